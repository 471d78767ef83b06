package app.core;

/**
 * Hears the popup decisions of {@link EventTracker}.
 */
public interface InterstitialCallback {
    /** A popup of the given type ("clean", "boost", ...) is to show for the placement. */
    void onPopupShow(String popupType, String source);

    void onPopupClosed(String popupType);

    /** An ad was chosen instead of a popup; no ad network is wired in, so nothing is required. */
    default void onRequestAd(String placement) {
    }
}
