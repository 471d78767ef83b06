/*
 * Puts a full-screen overlay view over other apps and listens to BoostManager to update that view
 * as apps are stopped. showFloatWindow replaces any earlier view and listener, maps the given apps
 * by package name, and shows each scanned item's icon and a counter. On finish the listener
 * unregisters and relaunches DeepBoostActivity; on cancel or error it unregisters and removes the
 * view.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.boost.DeepBoostActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The window drawn over every app while a deep boost runs: it shows each app that
 * {@link BoostManager} stops, and when the run ends brings the deep boost screen back to go on to
 * its result.
 */
public class FloatWindowService {

    public final Context context;
    public View floatView;
    public BoostCallback callback;

    public FloatWindowService(Context context) {
        // The application context is used for the window manager and for string lookups.
        this.context = context.getApplicationContext();
    }

    public void showFloatWindow(Activity activity, int layoutRes, List<AppItem> items) {
        hideFloatWindow();
        floatView = LayoutInflater.from(activity).inflate(layoutRes, null);
        // TYPE_APPLICATION_OVERLAY is the overlay type allowed from Android O on; older versions
        // use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, type, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(floatView, params);

        final TextView progress = floatView.findViewById(R.id.tv_float_progress);
        final ImageView icon = floatView.findViewById(R.id.iv_float_icon);
        final Map<String, AppItem> byPackage = new HashMap<>();
        for (AppItem item : items) {
            // If a package name repeats, the last item wins.
            byPackage.put(item.getPackageName(), item);
        }
        final BoostManager manager = ServiceLocator.getInstance().get(BoostManager.class);
        // Unregisters the previous show's listener so that only one callback drives the view; this
        // one is removed again only by its end callbacks or the next show.
        if (callback != null) {
            manager.removeListener(callback);
        }
        callback = new BoostCallback() {
            @Override
            public void onItemScanned(ScanItem scanItem, int totalItems) {
                AppItem app = byPackage.get(scanItem.getPackageName());
                if (app != null && icon != null) {
                    icon.setImageDrawable(app.getIcon());
                }
                if (progress != null) {
                    // The counter is one-based: index 0 of 5 gives 1 and 5. When the package is
                    // not in the given list, its package name is shown instead of the app label.
                    progress.setText(context.getString(R.string.float_window_progress, scanItem.getIndex() + 1,
                            totalItems, app == null ? scanItem.getPackageName() : app.getAppName(context)));
                }
            }

            @Override
            public void onFinish(boolean success) {
                manager.removeListener(this);
                DeepBoostActivity.launch(activity, true);
            }

            @Override
            public void onCancel() {
                manager.removeListener(this);
                hideFloatWindow();
            }

            @Override
            public void onError() {
                // Errors follow the cancel path.
                onCancel();
            }
        };
        manager.addListener(null, callback);
    }

    public void hideFloatWindow() {
        if (floatView != null) {
            WindowUtils.removeViewSafely(context, floatView);
            // Cleared so that a repeated call does nothing.
            floatView = null;
        }
    }
}
