/*
 * Reads one config record from JSON and keeps it only when its app version equals the running
 * app's version code. The key, version and index then form the cache id. A record for another
 * version leaves configKey null, so buildCacheId returns null for it.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*
  一条配置数据：从 JSON 中读取 key、index 和 app 版本号
 */

public class AppConfigEntry implements PrefsService {

    public String configKey = null;
    // app版本号
    public int appVersion = -1;
    public int index = -1;


    public AppConfigEntry() {
        init();
    }
    public String getConfigKey() {
        return configKey;
    }


    public final void init() {

    }


    @Override
    public void loadFromJson(JSONObject jsonObject) {
        try {
            if (jsonObject == null) {
                return;
            }
            appVersion = -1;
            // On a version mismatch the method returns before key and index are read, so both keep
            // their earlier values.
            appVersion = JsonUtil.optValue(jsonObject, "app_version", -1);
            // 只接受与当前 app 版本号一致的数据
            if (appVersion != AppInfoUtils.getVersionCode(ServiceLocator.getContext())) {
                return;
            }
            configKey = JsonUtil.optValue(jsonObject, "key", "");
            // A missing "index" keeps the current value instead of resetting it.
            index = JsonUtil.optValue(jsonObject, "index", index);
            if (jsonObject.has("content")) {
                JSONObject contentJson = jsonObject.getJSONObject("content");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public String buildCacheId() {
        if (TextUtils.isEmpty(configKey)) {
            return null;
        }
        // Example: key "theme", version 12 and index 3 give "theme_12_3".
        return configKey + "_" + appVersion+"_"+index;
    }

    @Override
    public int getIndex() {
        return index;
    }

    public int getAppVersion() { return appVersion; }

    @Override
    public int getLockStyle() {
        // Returns the same value as getIndex.
        return index;
    }
}
