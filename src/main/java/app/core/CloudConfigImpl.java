/*
 * Holds the cloud config's values and fills them from a JSON object. loadFromJson merges: each
 * scalar falls back to its current value, and a map or the placement list is replaced only when
 * its key is present, so a second load layers over the first. reset builds new collections, so
 * maps handed out earlier keep their old contents. Getters return the live collections, so changes
 * made to them change the config.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import cm.lib.core.im.CMObserver;

/**
 * The cloud config as the served JSON gives it; every key is optional and a missing one keeps
 * its default (no popup weights, no delay, flags off).
 */
public class CloudConfigImpl extends CMObserver<Object> implements CloudConfig {

    public Map<String, Float> weights = new LinkedHashMap<>();
    public Map<String, Float> triggerRates = new LinkedHashMap<>();
    public Map<String, Float> animationWeights = new LinkedHashMap<>();
    public Map<String, Float> animationFallbackWeights = new LinkedHashMap<>();
    /**
     * Placement names in JSON order. A load clears and refills this list rather than replacing it,
     * so a list returned earlier sees the new names.
     */
    public List<String> placements = new ArrayList<>();
    public int delay;
    public int intervalMillis;
    public boolean autoShow;
    public boolean cacheEnabled;
    public boolean animationEnabled;
    public boolean interstitialAllowed;
    public boolean exitOnRefuse;
    public String sourceName = "";

    @Override
    public void reset() {
        weights = new LinkedHashMap<>();
        triggerRates = new LinkedHashMap<>();
        animationWeights = new LinkedHashMap<>();
        animationFallbackWeights = new LinkedHashMap<>();
        placements = new ArrayList<>();
        delay = 0;
        intervalMillis = 0;
        autoShow = false;
        cacheEnabled = false;
        animationEnabled = false;
        interstitialAllowed = false;
        exitOnRefuse = false;
        sourceName = "";
    }

    @Override
    public void loadFromJson(JSONObject config) {
        // A null object leaves every value as it was.
        if (config == null) {
            return;
        }
        // Example: {"auto_show":true} changes only autoShow; delay and every other field keep
        // their values.
        delay = config.optInt("interstitial_delay", delay);
        intervalMillis = config.optInt("interstitial_interval", intervalMillis);
        autoShow = config.optBoolean("auto_show", autoShow);
        cacheEnabled = config.optBoolean("cache_enabled", cacheEnabled);
        animationEnabled = config.optBoolean("animation_enabled", animationEnabled);
        interstitialAllowed = config.optBoolean("interstitial_allowed", interstitialAllowed);
        exitOnRefuse = config.optBoolean("exit_on_refuse", exitOnRefuse);
        sourceName = config.optString("source_name", sourceName);
        readMap(config.optJSONObject("weights"), weights);
        readMap(config.optJSONObject("trigger_rates"), triggerRates);
        readMap(config.optJSONObject("animation_weights"), animationWeights);
        readMap(config.optJSONObject("animation_fallback_weights"), animationFallbackWeights);
        JSONArray array = config.optJSONArray("placements");
        if (array != null) {
            // Cleared only when the array is present; an empty array empties the list.
            placements.clear();
            for (int i = 0; i < array.length(); i++) {
                placements.add(array.optString(i));
            }
        }
    }

    /** Keeps the JSON's key order, which the weighted picks walk. */
    private static void readMap(JSONObject json, Map<String, Float> target) {
        if (json == null) {
            return;
        }
        // A present but empty object clears the map; values that are not numbers are stored as 0.
        target.clear();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            target.put(key, (float) json.optDouble(key, 0));
        }
    }

    @Override
    public boolean isAutoShowEnabled() {
        return autoShow;
    }

    @Override
    public Map<String, Float> getAnimationFallbackWeights() {
        return animationFallbackWeights;
    }

    @Override
    public int getDelay() {
        return delay;
    }

    @Override
    public boolean isInterstitialAllowed() {
        return interstitialAllowed;
    }

    @Override
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    @Override
    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    @Override
    public boolean isExitOnRefuse() {
        return exitOnRefuse;
    }

    @Override
    public Map<String, Float> getWeights() {
        return weights;
    }

    @Override
    public Map<String, Float> getAnimationWeights() {
        return animationWeights;
    }

    @Override
    public List<String> getPlacements() {
        return placements;
    }

    @Override
    public int getIntervalMillis() {
        return intervalMillis;
    }

    @Override
    public Map<String, Float> getTriggerRates() {
        return triggerRates;
    }

    @Override
    public PlacementConfig getPlacementConfig(String placement) {
        // Placements without a trigger rate get 0. Example: trigger_rates {"home":0.3} gives home
        // 0.3 and any other placement 0.
        Float rate = triggerRates.get(placement);
        return new PlacementConfig(placement, rate == null ? 0f : rate);
    }

    @Override
    public String getSourceName() {
        return sourceName;
    }
}
