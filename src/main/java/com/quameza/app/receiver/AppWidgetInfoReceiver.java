/*
 * Provides the home-screen widget. Each update gives every widget instance a click that launches
 * SplashActivity with widget extras. A stored "widget_add" flag makes the added event report once,
 * until the last instance is removed. Static helpers ask the launcher to pin the widget and decide
 * whether to prompt for it at most once per day, based on placed widgets, the day count and stored
 * counters.
 */
package com.quameza.app.receiver;

import app.core.DayUtils;
import app.core.PreferenceUtils;
import app.core.WidgetReporter;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import com.quameza.app.SplashActivity;
import com.cloud.wifi.fifth.app.R;

public class AppWidgetInfoReceiver extends AppWidgetProvider {
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d(AppWidgetInfoReceiver.class.getSimpleName(), "onEnabled");
    }

    /**
     * The flag is read once before the loop, so several ids in one callback still lead to at most
     * one report.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.d(AppWidgetInfoReceiver.class.getSimpleName(), "onUpdate size=" + appWidgetIds.length);
        // 如果一个添加多个，只在第一个添加的时候上报
        boolean pinned = PreferenceUtils.getBoolean("widget_add", false);

        for (int appWidgetId : appWidgetIds) {
            Log.d(AppWidgetInfoReceiver.class.getSimpleName(), "onUpdate id=" + appWidgetId);
            final RemoteViews views = new RemoteViews(
                    context.getPackageName(),
                    R.layout.layout_app_widget_info);

            // NEW_TASK lets the activity start from a receiver context, and CLEAR_TOP clears
            // activities above an existing SplashActivity in that task. The extras tell it the
            // launch came from the widget.
            Intent splashIntent = new Intent(context, SplashActivity.class);
            splashIntent.setAction("com.cloud.wifi.fifth.app.action.splash");
            splashIntent.addCategory(Intent.CATEGORY_DEFAULT);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            splashIntent.putExtra("intent_extra_scene", "pull_boost");
            splashIntent.putExtra("intent_extra_type", "widget");
            // Request code 0 and equal intents are used for every id, so all instances share the
            // same PendingIntent.
            PendingIntent launchIntent = PendingIntent.getActivities(context, 0, new Intent[]{splashIntent}, 0);
            views.setOnClickPendingIntent(R.id.launch, launchIntent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        // 默认无视脏数据的可能，只在第一次上报
        if (!pinned) {
            // 第一个数据更新，就认为是 pin 的回调
            PreferenceUtils.putBoolean("widget_add", true);
            WidgetReporter.reportAdded();
        }
    }

    /**
     * Runs when the last instance is removed; clearing the flag lets the next added widget report
     * again. For example, add, remove, add gives two added reports and one removed report.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d(AppWidgetInfoReceiver.class.getSimpleName(), "onDisabled");
        WidgetReporter.reportRemoved();
        PreferenceUtils.putBoolean("widget_add", false);
    }

    /**
     * Acts only on API 26+ with a launcher that supports pinning; otherwise it does nothing. The
     * pin result arrives as a broadcast with action action_request_place and request code 100, and
     * FLAG_UPDATE_CURRENT updates any existing matching PendingIntent.
     */
    public static void requestPinWidget(Context context) {
        if(context == null) {
            return;
        }
        AppWidgetManager appWidgetManager = (AppWidgetManager) context.getSystemService(Context.APPWIDGET_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported()) {
            Intent pinnedWidgetCallbackIntent = new Intent("action_request_place");
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, pinnedWidgetCallbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // The request runs 300 ms later on the main thread. reportPinRequested fires before
            // the call, so it counts even when requestPinAppWidget throws IllegalStateException,
            // which the platform does for a caller not in the foreground and which is swallowed
            // here.
            new Handler(context.getMainLooper()).postDelayed(() -> {
                try {
                    WidgetReporter.reportPinRequested();
                    ComponentName provider = new ComponentName(context, AppWidgetInfoReceiver.class);
                    appWidgetManager.requestPinAppWidget(provider, null, pendingIntent);

                } catch (IllegalStateException e) {

                }
            }, 300);
        }
    }

    public static void pinWidget(Context context) {
        requestPinWidget(context);
    }

    /**
     * True when at least one instance of this provider is on the home screen.
     */
    public static boolean hasPlacedWidget(Context context) {
        AppWidgetManager appWidgetManager = (AppWidgetManager) context.getSystemService(Context.APPWIDGET_SERVICE);
        ComponentName provider = new ComponentName(context, AppWidgetInfoReceiver.class);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(provider);
        return widgetIds.length > 0;
    }

    /**
     * Checks run in order and the first match wins. A null context, a placed widget, a day count
     * above 3 or a flag already stored for today give false. Otherwise intoHome equal to 2,
     * clean_count equal to 2 (default 1) or force gives true and stores today's flag, so there is
     * at most one true per day. For example, with force and no flag for day d, the first call
     * returns true and stores "widget"+d, and the next call that day returns false.
     */
    public static boolean shouldShowWidgetPrompt(Context context, boolean force) {
        if (context == null) {
            return false;
        }

        long day = DayUtils.getDay(System.currentTimeMillis());


        if(hasPlacedWidget(context)){
            return false;
        }

        if(DayUtils.getDayCount() > 3){
            return false;
        }

        if(PreferenceUtils.getBoolean("widget" + day, false)){
            return false;
        }
        
        int intoHome = PreferenceUtils.getInt("intoHome", 0);

        if (intoHome == 2){
            PreferenceUtils.putBoolean("widget" + day, true);
            return true;
        }

        int cleanCount = PreferenceUtils.getInt("clean_count", 1);
        if (cleanCount == 2) {
            PreferenceUtils.putBoolean("widget" + day, true);
            return true;
        }

        if(force){
            PreferenceUtils.putBoolean("widget" + day, true);
            return true;
        }


        return false;
    }
}
