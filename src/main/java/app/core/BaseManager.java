package app.core;

/**
 * Marker of the app's managers.
 */
public interface BaseManager {
}
