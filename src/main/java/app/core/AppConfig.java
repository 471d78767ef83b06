/*
 * Holds the values an AppContext subclass builds in createAppConfig; every field is final and is
 * set once in the constructor.
 */
package app.core;

/**
 * The app's identity as handed to the analytics and config backends.
 */
public class AppConfig {

    public final boolean debug;
    public final String appId;
    public final String appSecret;
    public final String channel;
    public final String campaign;
    public final String product;
    public final boolean testServer;

    /**
     * Each value is stored as given, null included, with no checks.
     */
    public AppConfig(boolean debug, String appId, String appSecret, String channel,
                     String campaign, String product, boolean testServer) {
        this.debug = debug;
        this.appId = appId;
        this.appSecret = appSecret;
        this.channel = channel;
        this.campaign = campaign;
        this.product = product;
        this.testServer = testServer;
    }
}
