package com.alvaza.cmwifi.logic.config.tab;

import org.json.JSONObject;

import app.core.RemoteConfigService;
import app.core.ServiceLocator;

/** The tab config: whether launch extras ("from", "main_tab_index") may pick the main screen's tab. */
public class IConfigMgr {

    public boolean isEnabled() {
        JSONObject config = ServiceLocator.getInstance().get(RemoteConfigService.class).getConfig();
        return config == null || config.optBoolean("main_tab_enabled", true);
    }
}
