package app.core;

/**
 * Marker for the app's service contracts.
 */
public interface BaseInterface {
}
