package app.core;

import android.app.Application;
import android.content.Context;

/**
 * The application base: on create it keeps itself as the process-wide context, builds the app
 * config from createAppConfig and hands on with onConfigLoaded.
 */
public abstract class AppContext extends Application {

    private static AppContext sInstance;

    public AppConfig appConfig;

    public static AppContext get() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    public abstract AppConfig createAppConfig();

    /** Runs once the config is loaded; loadFromServer is false for the config built locally. */
    public void onConfigLoaded(boolean loadFromServer) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        appConfig = createAppConfig();
        onConfigLoaded(false);
    }
}
