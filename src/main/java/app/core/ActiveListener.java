/*
 * Callback that receives the new value whenever an on/off active state changes.
 */
package app.core;

public interface ActiveListener {

    void onActiveChanged(boolean active);
}
