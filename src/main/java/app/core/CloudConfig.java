/*
 * Declares a configuration contract filled through loadFromJson, whose accessors supply the
 * trigger-rate and weight maps, the delay and the minimum interval that InterstitialController
 * reads, plus per-placement settings and flags. It also extends BaseInterface and AdLoader.
 */
package app.core;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface CloudConfig extends BaseInterface, AdLoader {
    boolean isAutoShowEnabled();
    Map<String, Float> getAnimationFallbackWeights();
    void loadFromJson(JSONObject config);
    int getDelay();
    boolean isInterstitialAllowed();
    boolean isCacheEnabled();
    boolean isAnimationEnabled();
    Map<String, Float> getWeights();
    Map<String, Float> getAnimationWeights();
    List<String> getPlacements();
    int getIntervalMillis();
    Map<String, Float> getTriggerRates();
    void reset();
    boolean isExitOnRefuse();
    PlacementConfig getPlacementConfig(String placement);
    String getSourceName();
}
