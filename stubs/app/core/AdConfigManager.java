package app.core;

import org.json.JSONObject;

/**
 * Stand-in for the ad mediation SDK's configuration. It hands on the "ad" section of the config
 * shipped with the app (see {@link RemoteConfigService}), an empty one when there is none.
 */
public class AdConfigManager {

    private final RemoteConfigService remoteConfig;

    public AdConfigManager(RemoteConfigService remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public JSONObject getAdConfig() {
        JSONObject config = remoteConfig.getConfig();
        JSONObject ad = config == null ? null : config.optJSONObject("ad");
        return ad == null ? new JSONObject() : ad;
    }
}
