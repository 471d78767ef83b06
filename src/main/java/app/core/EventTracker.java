package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * The scene popup decision: a config load allows one popup, a placement ("main", "back",
 * "animation") shows one when its trigger rate and the weights pick a popup type, and listeners
 * hear which type to show where. {@link InterstitialController} is the implementation.
 */
public interface EventTracker {
    void addListener(LifecycleOwner owner, InterstitialCallback listener);

    void removeListener(InterstitialCallback listener);

    /** Reads the weights and rates from the cloud config and allows one more popup. */
    void loadConfig();

    /** Decides now whether the placement shows a popup; true when it does. */
    boolean canShow(String placement);

    /** Decides for the placement once the configured delay has passed. */
    void start(String placement);

    void cancelTimer();

    /** Drops a popup type, for example the feature whose result is showing. */
    void removePlacement(String placement);

    void logEvent(String name);

    void onReset();
}
