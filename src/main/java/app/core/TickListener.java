/*
 * Callback that receives one long progress value on each tick.
 */
package app.core;

public interface TickListener {
    void onTick(long progress);

}
