package app.core;

/**
 * One popup placement of the cloud config and its trigger rate.
 */
public class PlacementConfig {
    public final String placement;
    public final float triggerRate;

    public PlacementConfig(String placement, float triggerRate) {
        this.placement = placement;
        this.triggerRate = triggerRate;
    }
}
