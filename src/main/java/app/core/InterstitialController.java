/*
 * Decides whether to show an interstitial popup and notifies registered InterstitialCallback
 * observers. loadConfig copies the rate and weight maps from CloudConfig and turns the weights
 * into running totals in cumulativeRates. start then ticks once a second until the configured
 * delay has passed and calls canShow. canShow applies its gates in order: permissions, one show
 * per load, the animation check, the minimum time since last_show_time, and a per-placement
 * trigger chance. It then maps a weighted roll to a key and calls showAd, which sets shown and
 * stores the time.
 */
package app.core;

import android.util.ArrayMap;

import cm.lib.core.im.CMObserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class InterstitialController extends CMObserver<InterstitialCallback> implements EventTracker {
    /**
     * Per-placement chance that isTriggered passes, compared against Math.random().
     */
    public Map<String, Float> triggerRates      = new ArrayMap<>();
    /**
     * Running totals of weights. The LinkedHashMap keeps insertion order, which the
     * first-bound-above-roll search in pickKeyFromCumulative depends on.
     */
    public Map<String, Float> cumulativeRates   = new LinkedHashMap<>();
    public Map<String, Float> weights           = new ArrayMap<>();
    public Map<String, Float> animationWeights  = new ArrayMap<>();
    public Map<String, Float> animationFallbackWeights = new ArrayMap<>();
    /**
     * Set by showAd. It blocks further shows until loadConfig clears it.
     */
    public boolean shown    = false;
    /**
     * Milliseconds counted by the start timer toward config.getDelay(). cancelTimer resets it to
     * 0.
     */
    public int elapsedMillis = 0;
    public CountdownTimer timer;
    public boolean delayElapsed = false;
    public CloudConfig config = ServiceLocator.getInstance().createInstance(CloudConfig.class);
    public boolean forced = false;

    public InterstitialController() {
        PrefsService prefsService = ServiceLocator.getInstance().createInstance(PrefsService.class);
    }

    @Override
    public boolean canShow(String placement) {
        // Any permission from SplashTexts.PERMISSIONS that is still denied blocks showing.
        if (PermissionUtils.getDeniedPermissions(ServiceLocator.getApplication(), SplashTexts.PERMISSIONS).size() != 0) {
            return false;
        }
        if (this.shown) {
            return false;
        }
        if (!checkAnimation(placement)) {
            return false;
        }
        float rollWeight = rollWeight();
        // Example: with a 30000 ms interval, a show stored 20000 ms ago blocks. A missing
        // preference defaults to 0, so the first show passes this check.
        if (System.currentTimeMillis() - PreferenceUtils.getLong("last_show_time", 0L) <= this.config.getIntervalMillis()) {
            return false;
        }
        if (!isTriggered(placement)) {
            return false;
        }
        String pickKeyFromCumulative = pickKeyFromCumulative(rollWeight);
        if (StringUtils.isEmpty(pickKeyFromCumulative)) {
            return false;
        }
        // When the animation path has set forced, this returns true once without showing here.
        if (!this.forced) {
            showAd(placement, pickKeyFromCumulative);
        }
        this.forced = false;
        return true;
    }

    @Override
    public void cancelTimer() {
        this.elapsedMillis = 0;
        if (this.timer != null) {
            this.timer.stop();
        }
    }
    
    /**
     * A null rate or any other exception yields false. Example: a rate of 0.3 passes on about 30%
     * of calls. A rate of 0 never passes, and a rate of 1 or more always passes, because
     * Math.random() is below 1.
     */
    public final boolean isTriggered(String placement) {
        boolean triggered = false;
        try {
            if (!StringUtils.isEmpty(placement) && this.triggerRates != null && this.triggerRates.size() > 0 && this.triggerRates.containsKey(placement) && Math.random() < this.triggerRates.get(placement).floatValue()) {
                triggered = true;
            }
        } catch (Exception ignored) {
        }
        return triggered;
    }
    
    /**
     * Returns the first key whose bound exceeds roll, so the map must hold ascending running
     * totals. It returns an empty string when roll is at or beyond the last total.
     */
    public final String pickKey(Map<String, Float> map, float roll) {
        for (Map.Entry<String, Float> entry : map.entrySet()) {
            if (roll < entry.getValue().floatValue()) {
                return entry.getKey();
            }
        }
        return "";
    }
    
    /**
     * Draws a value in steps of 0.1, from 0 up to just below the total weight. Example: weights
     * summing to 2.5 give nextInt(25), so the result ranges from 0.0 to 2.4.
     */
    public final float rollWeight() {
        float total = 0.0f;
        if (this.weights == null || this.weights.size() <= 0) {
            return 0.0f;
        }
        Random random = new Random();
        for (Map.Entry<String, Float> entry : this.weights.entrySet()) {
            total += entry.getValue().floatValue();
        }
        return (float) (random.nextInt((int) (total * 10.0f)) / 10.0);
    }
    
    /**
     * Fills target with running totals of the source values, in the source's iteration order. A
     * null or empty source leaves target untouched rather than cleared. Example: {a:0.3, b:0.5}
     * becomes {a:0.3, b:0.8}.
     */
    public final void copyCumulative(Map<String, Float> target, Map<String, Float> source) {
        if (source == null || source.size() <= 0) {
            return;
        }
        target.clear();
        float total = 0.0f;
        for (Map.Entry<String, Float> entry : source.entrySet()) {
            total += entry.getValue().floatValue();
            target.put(entry.getKey(), Float.valueOf(total));
        }
    }

    /**
     * Must run before canShow can pick a key from the weights. It also re-enables showing by
     * clearing shown.
     */
    @Override
    public void loadConfig() {
        this.triggerRates         = this.config.getTriggerRates();
        this.weights              = this.config.getWeights();
        this.animationWeights     = this.config.getAnimationWeights();
        this.animationFallbackWeights = this.config.getAnimationFallbackWeights();
        buildCumulativeRates(this.weights);
        this.shown          = false;
        this.delayElapsed   = false;
    }
    
    /**
     * Same running-total build as copyCumulative, but into cumulativeRates. A null or empty map
     * keeps the previous totals.
     */
    public final void buildCumulativeRates(Map<String, Float> map) {
        if (map == null || map.size() <= 0) {
            return;
        }
        this.cumulativeRates.clear();
        float total = 0.0f;
        for (Map.Entry<String, Float> entry : map.entrySet()) {
            total += entry.getValue().floatValue();
            this.cumulativeRates.put(entry.getKey(), Float.valueOf(total));
        }
    }

    @Override
    public void logEvent(String name) {
        AdEventLogger.log("interstitial_main", name);
    }
    
    /**
     * Only the "animation" placement is gated. If a weighted pick returns "ad", an ad is requested
     * and showing is blocked. In the fallback, a roll below "ad" sets forced and requests an ad,
     * and a roll above "dialog" blocks. Any exception, including a missing fallback key, allows
     * showing. forced is cleared first, so it holds for the current canShow call only.
     */
    public final boolean checkAnimation(String placement) {
        this.forced = false;
        try {
            if ("animation".equals(placement)) {
                float random = (float) Math.random();
                if (this.animationWeights != null && !this.animationWeights.isEmpty()) {
                    Map<String, Float> cumulative = new LinkedHashMap<>();
                    copyCumulative(cumulative, this.animationWeights);
                    String key = pickKey(cumulative, random);
                    if (StringUtils.isEmpty(key)) {
                        return true;
                    }
                    if ("ad".equals(key)) {
                        forEachObserver(callback -> {
                            callback.onRequestAd("interstitial_animation_back");
                        });
                        return false;
                    }
                } else if (this.animationFallbackWeights != null && !this.animationFallbackWeights.isEmpty()) {
                    // Example with ad=0.2 and dialog=0.6: a roll of 0.1 sets forced and allows,
                    // 0.4 allows, and 0.7 blocks. With ad=0.8 and dialog=0.3, a roll of 0.5
                    // requests an ad and then blocks, leaving forced true until the next check
                    // clears it.
                    if (random < this.animationFallbackWeights.get("ad").floatValue() && random < this.animationFallbackWeights.get("dialog").floatValue()) {
                        this.forced = true;
                        forEachObserver(callback -> {
                            callback.onRequestAd("interstitial_animation_back");
                        });
                    } else {
                        if (random < this.animationFallbackWeights.get("ad").floatValue()) {
                            this.forced = true;
                            forEachObserver(callback -> {
                                callback.onRequestAd("interstitial_animation_back");
                            });
                        }
                        if (random > this.animationFallbackWeights.get("dialog").floatValue()) {
                            return false;
                        }
                    }
                }
            }
            return true;
        } catch (Exception ignored) {
            return true;
        }
    }

    @Override
    public void onReset() { }

    /**
     * Observers receive the picked weight key and the placement. The stored time feeds the
     * interval check in canShow.
     */
    public final void showAd(String placement, String key) {
        forEachObserver(interstitialCallback -> interstitialCallback.onPopupShow(key, placement));
        this.shown = true;
        PreferenceUtils.putLong("last_show_time", System.currentTimeMillis());
    }
    
    /**
     * Example: with cumulative totals {x:1.0, y:3.0}, a roll of 1.4 returns y. A roll of 3.0 or
     * more returns an empty string, which makes canShow return false.
     */
    public final String pickKeyFromCumulative(float roll) {
        if (this.cumulativeRates != null && this.cumulativeRates.size() > 0) {
            for (Map.Entry<String, Float> entry : this.cumulativeRates.entrySet()) {
                if (roll < entry.getValue().floatValue()) {
                    return entry.getKey();
                }
            }
        }
        return "";
    }

    /**
     * Ticks every 1000 ms. elapsedMillis grows by 1000 per tick until it reaches getDelay; then
     * the timer stops and canShow runs once. Ticks are ignored while delayElapsed is true.
     */
    @Override
    public void start(String placement) {
        // Stops any earlier timer and zeroes the count, so repeated calls never leave two timers
        // ticking.
        cancelTimer();
        this.timer = ServiceLocator.getInstance().createInstance(CountdownTimer.class);
        this.timer.start(0L, 1000L, new TickListener() {
            @Override
            public void onTick(long ticks) {
                if (delayElapsed) {
                    return;
                }
                // Example: with a delay of 3000, the first three ticks raise the count to 3000 and
                // the fourth tick calls canShow.
                if (elapsedMillis < config.getDelay()) {
                    elapsedMillis += 1000;
                    return;
                }
                cancelTimer();
                canShow(placement);
            }
        });
    }

    /**
     * Drops the key from both maps and rebuilds the totals from the remaining weights, so the
     * bounds of later keys shift down. If weights becomes empty, the rebuild returns early and
     * cumulativeRates keeps what was left after the removal.
     */
    @Override
    public void removePlacement(String placement) {
        if (StringUtils.isEmpty(placement)) {
            return;
        }
        if (this.cumulativeRates != null && !this.cumulativeRates.isEmpty()) {
            this.cumulativeRates.remove(placement);
        }
        if (this.weights == null || this.weights.isEmpty()) {
            return;
        }
        this.weights.remove(placement);
        buildCumulativeRates(this.weights);
    }
}
