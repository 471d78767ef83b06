package app.core;

import android.app.Application;

/**
 * A part of the app that hooks itself into the application when registered.
 */
public interface AppModule {
    void register(Application application);
}
