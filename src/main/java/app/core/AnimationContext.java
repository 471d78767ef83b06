package app.core;

import android.view.Window;

/**
 * A screen that can play a guide animation over its window (every Activity can).
 */
public interface AnimationContext {

    Window getWindow();
}
