/*
 * Creates the controller lazily from the ServiceLocator context; synchronization makes concurrent
 * first calls share one instance.
 */
package app.core;

/**
 * Hands out the one {@link FlashlightController}.
 */
public class FlashlightFactory {

    private static FlashlightController controller;

    public static synchronized FlashlightController getController() {
        if (controller == null) {
            controller = new FlashlightController(ServiceLocator.getContext());
        }
        return controller;
    }
}
