/*
 * Lets a host register a listener that receives the system window insets as a Rect.
 */
package app.core;

import android.graphics.Rect;

public interface FitWindowsHost {
    void setOnFitSystemWindowsListener(FitWindowsListener listener);

    public interface FitWindowsListener {
        void onFitSystemWindows(Rect insets);
    }
}
