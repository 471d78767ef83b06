/*
 * Drives the notification-manager feature and the app's ongoing bar. It builds the persistent bar
 * with shortcut buttons, and a summary notification that shows how many notifications are stored.
 * It reads and edits the stored notifications and app list through NotificationDbHelper and
 * reports results to observers via forEachObserver. Slow work goes to the AnimationScheduler as
 * BackgroundTask objects, whose onPostExecute then reloads or publishes. registerReceivers must
 * run first, because only it sets context, notificationManager and flashlight, which the
 * notification builders and the click receiver read. Button taps come back as broadcasts to
 * NotificationClickReceiver, which opens SplashActivity with a scene extra or toggles the
 * flashlight, then logs the click.
 */
package app.core;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cm.lib.core.im.CMObserver;

import com.quameza.app.SplashActivity;
import com.quameza.app.bean.AppInfo;
import com.quameza.app.bean.NotificationInfo;
import com.quameza.app.core.notification.NotificationManagerService;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter for the notification-bar feature: builds the persistent bar and the summary
 * notification, keeps the app list and stored notifications, and forwards events to observers
 * through forEachObserver.
 */
public class NotificationBarPresenter extends CMObserver<NotificationObserver> implements PackageScanService {

    /**
     * Stays null until setNotificationService is called; loadActiveNotifications returns early
     * while it is null.
     */
    public NotificationManagerService notificationService;

    /**
     * Set only in registerReceivers, from ServiceLocator; the notification builders and the click
     * receiver read it, so they fail or return null before that call.
     */
    public Context context;

    /**
     * Also set only in registerReceivers; cancelSummaryNotification uses it without a null check.
     */
    public NotificationManager notificationManager;

    /**
     * Set in registerReceivers; the receiver's flashlight case reads and toggles it.
     */
    public FlashlightController flashlight;

    public final AnimationScheduler taskManager;

    public NotificationBarPresenter() {
        // Fetched once at construction; the app queries and database deletes are handed to it as
        // BackgroundTask objects.
        taskManager = ServiceLocator.getInstance().get(AnimationScheduler.class);
    }

    // Initial letter used to group apps; anything that is not a-z falls into "#"
    public static String computeInitial(String name) {
        // Null and empty names both land in "#", so callers never get null back.
        if (TextUtils.isEmpty(name)) {
            return "#";
        }

        // A leading digit returns before any conversion, e.g. "360 Browser" gives "#".
        if (Character.isDigit(name.toLowerCase().charAt(0))) {
            return "#";
        }
        // Only the first character is converted. The first letter of the first token's pinyin
        // text, lowercased, becomes the initial if it is a to z.
        ArrayList<PinyinConverter.Token> tokens = PinyinConverter.getInstance().convert(name.substring(0, 1));
        if (tokens == null) return "#";

        if (tokens.size() > 0) {
            if (tokens.get(0).pinyin.length() > 0) {
                String lowerCase = tokens.get(0).pinyin.substring(0, 1).toLowerCase();
                char charAt = lowerCase.charAt(0);

                if (charAt >= 'a' && charAt <= 'z') {
                    return lowerCase;
                }
            }
        }
        // Every other outcome (no tokens, empty pinyin, a non-letter) falls through to "#", which
        // loadInstalledApps sorts after all letters.
        return "#";
    }

    @Override
    public void blockApp(AppInfo appInfo) {
        // Stores the app in the table that loadInstalledApps reads back to mark apps as selected;
        // blockUnwhitelistedApps calls this for each app it does not exempt.
        NotificationDbHelper.insertApp(appInfo);
    }

    @Override
    public void removeApp(AppInfo appInfo) {
        // Inverse of blockApp: the app is no longer marked selected on the next loadInstalledApps.
        NotificationDbHelper.deleteApp(appInfo);
    }

    @Override
    public int countLaunchableApps(PackageManager packageManager) {
        Intent intent = new Intent();
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setAction("android.intent.action.MAIN");
        // Counts matching launcher activities, not packages: a package with two launcher
        // activities adds 2.
        return packageManager.queryIntentActivities(intent, 0).size();
    }

    @Override
    public void deleteNotifications(final List<NotificationInfo> notifications) {
        // Deletes one row per entry off the caller's path. The reload then runs in onPostExecute,
        // so observers and the summary notification see only the remaining rows.
        taskManager.execute(new BackgroundTask() {

            @Override
            public void doInBackground() {
                for (NotificationInfo notificationInfo :
                        notifications) {
                    NotificationDbHelper.deleteNotification(notificationInfo);
                }
            }

            @Override
            public void onPostExecute() {
                super.onPostExecute();
                reloadNotifications();
            }
        });

    }

    @Override
    public void refreshNotification(List<NotificationInfo> list) {
        try {
            // An empty list posts a different layout under id 23. A non-empty list first cancels
            // 23, so only the id 22 count version shows. Any exception, such as a null list or a
            // null manager before registerReceivers, is swallowed.
            if (list.size() == 0) {
                notificationManager.notify(23, buildSummaryNotification(list));
            } else {
                notificationManager.cancel(23);
                notificationManager.notify(22, buildSummaryNotification(list));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public Notification buildPersistentNotification() {
        try {
            // Channels exist only on API 26 and up. The channel is low importance with vibration
            // and sound off so the ongoing bar stays silent, and each build registers it again
            // under the same id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("com.cloud.wifi.fifth.app.ongoing", context.getPackageName() + "com.cloud.wifi.fifth.app.ongoing", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);

                notificationManager.createNotificationChannel(notificationChannel);
            }
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_new_notification);

            Intent intent = new Intent(context, SplashActivity.class);
            // Tapping the icon opens SplashActivity.
            PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{intent}, 0);
            remoteViews.setOnClickPendingIntent(R.id.iv_notification_icon, pendingIntent);

            Intent intentCPU = new Intent("com.cloud.wifi.fifth.app.action.notification.cpu");
            // The four button broadcasts share request code 3 but differ by action, so each gets
            // its own PendingIntent; FLAG_UPDATE_CURRENT refreshes an existing one instead of
            // adding another. Their actions are among those filtered in registerReceivers.
            PendingIntent pendingIntentCPU = PendingIntent.getBroadcast(context, 3, intentCPU, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.lin_cool, pendingIntentCPU);


            Intent intentClean = new Intent("com.cloud.wifi.fifth.app.action.notification.clean");
            PendingIntent pendingIntentClean = PendingIntent.getBroadcast(context, 3, intentClean, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.lin_clean, pendingIntentClean);


            Intent intentClickBoost = new Intent("com.cloud.wifi.fifth.app.action.notification.accelerate");
            PendingIntent pendingIntentBoost = PendingIntent.getBroadcast(context, 3, intentClickBoost, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.lin_booster, pendingIntentBoost);

            Intent intentSaver = new Intent("com.cloud.wifi.fifth.app.action.notification.battery");
            PendingIntent pendingIntentSaver = PendingIntent.getBroadcast(context, 3, intentSaver, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.lin_saver, pendingIntentSaver);


            // The same view serves the collapsed and expanded states, and setOngoing keeps the bar
            // from being swiped away.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.cloud.wifi.fifth.app.ongoing");
            builder.setOngoing(true);
            builder.setCustomContentView(remoteViews);
            builder.setCustomBigContentView(remoteViews);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
            builder.setSound(null);
            builder.setVibrate(null);
            return builder.build();
        } catch (Exception e) {
            // Any failure, e.g. context still null before registerReceivers, yields null instead
            // of a throw, so callers must check the result.
            return null;
        }
    }

    @Override
    public void reloadNotifications() {
        // Loading is reported as finished before the read, and the database read runs on the
        // calling thread.
        forEachObserver(observer -> observer.onNotificationsLoading(false));
        List<NotificationInfo> notifications = NotificationDbHelper.getNotifications();
        // For a null or empty store, observers get onNotificationsEmpty and summary id 22 is
        // cancelled. Otherwise the summary is reposted with the new count before observers receive
        // the list.
        if (notifications == null || notifications.size() == 0) {
            forEachObserver(observer -> observer.onNotificationsEmpty());
            cancelSummaryNotification();
        } else {
            refreshNotification(notifications);
            forEachObserver(observer -> observer.onNotificationsLoaded(notifications));
        }
    }

    @Override
    public void loadInstalledApps(PackageManager packageManager) {
        // Observers get onAppsLoading(true) at once, but onAppsLoading(false) and the list only in
        // onPostExecute.
        forEachObserver(observer -> observer.onAppsLoading(true));

        taskManager.execute(new BackgroundTask() {
            // Filled in doInBackground and handed to observers in onPostExecute.
            public List<AppInfo> installedApps;

            @Override
            public void doInBackground() {
                installedApps = new ArrayList<>();
                Intent intent = new Intent();
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setAction("android.intent.action.MAIN");
                List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
                for (ResolveInfo next : queryIntentActivities) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.setIcon(next.loadIcon(packageManager));
                    appInfo.setAppName(next.loadLabel(packageManager).toString());
                    appInfo.setPackageName(next.activityInfo.packageName);
                    // The label is loaded a second time here to derive the grouping initial.
                    appInfo.setInitial(computeInitial(next.loadLabel(packageManager).toString()));
                    installedApps.add(appInfo);
                }
                // Apps whose package matches a stored app are flagged selected and collected. A
                // stored package with several launcher activities flags each of them.
                List<AppInfo> savedApps = NotificationDbHelper.getApps();
                List<AppInfo> selectedApps = new ArrayList<>();
                for (AppInfo app : installedApps) {
                    for (AppInfo savedApp : savedApps) {
                        if (savedApp.getPackageName().equals(app.getPackageName())) {
                            app.setSelect(true);
                            selectedApps.add(app);
                        }
                    }
                }
                // Selected apps are ordered by initial with "#" after every letter, and equal
                // initials are ordered by name. E.g. initials "m", "#", "b" sort as "b", "m", "#".
                Collections.sort(selectedApps, (left, right) -> {
                    if (left.getInitial().equals(right.getInitial())) {
                        return left.getAppName().compareTo(right.getAppName());
                    }

                    if ("#".equals(left.getInitial())) {
                        return 1;
                    }
                    if ("#".equals(right.getInitial())) {
                        return -1;
                    }
                    return left.getInitial().compareTo(right.getInitial());
                });
                // Removing and re-adding moves the selected apps to the end in that sorted order,
                // while unselected apps stay in front in the package manager's order.
                installedApps.removeAll(selectedApps);
                installedApps.addAll(selectedApps);
            }

            @Override
            public void onPostExecute() {
                super.onPostExecute();
                forEachObserver(observer -> observer.onAppsLoading(false));
                forEachObserver(observer -> observer.onAppsLoaded(installedApps));
            }
        });
    }

    @Override
    public void loadActiveNotifications() {
        try {
            // Returns silently until setNotificationService has supplied the listener service, or
            // when it reports no notifications.
            if (notificationService == null) return;
            StatusBarNotification[] active = notificationService.getActiveNotifications();
            if (active == null) return;
            List<StatusBarNotification> notifications = new ArrayList<>();

            for (int i = 0; i < active.length; i++) {
                // Notifications without a title are dropped, here and in onNotificationPosted
                // alike.
                if (!hasTitle(active[i])) continue;
                notifications.add(active[i]);
            }
            // Newest first: post times 100, 300, 200 become 300, 200, 100.
            Collections.sort(notifications, (lhs, rhs) -> Long.compare(rhs.getPostTime(), lhs.getPostTime()));
            forEachObserver(observer -> observer.onActiveNotificationsLoaded(notifications));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setNotificationService(NotificationManagerService notificationService) {
        this.notificationService = notificationService;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification, boolean posted) {
        // Untitled notifications are not forwarded; the posted flag is passed through unchanged.
        if (hasTitle(statusBarNotification)) {
            forEachObserver(observer -> observer.onNotificationPosted(statusBarNotification, posted));
        }
    }

    @Override
    public void registerReceivers() {
        // Sets the shared fields that the notification builders and the receiver rely on, so this
        // must run before them.
        context = ServiceLocator.getContext();
        flashlight = FlashlightFactory.getController();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Six actions are filtered. Four are wired to buttons in buildPersistentNotification, and
        // the receiver's switch handles five of them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cloud.wifi.fifth.app.action.notification.accelerate");
        intentFilter.addAction("com.cloud.wifi.fifth.app.action.notification.cpu");
        intentFilter.addAction("com.cloud.wifi.fifth.app.action.notification.clean");
        intentFilter.addAction("com.cloud.wifi.fifth.app.action.notification.battery");
        intentFilter.addAction("com.cloud.wifi.fifth.app.action.notification.flashlight");
        intentFilter.addAction("com.cloud.wifi.fifth.app.action.notification.kill");
        try {
            // Each call registers a new receiver instance, and registration errors are ignored.
            context.registerReceiver(new NotificationClickReceiver(), intentFilter);
        } catch (Exception e) {
        }
    }

    @Override
    public void deleteAllNotifications() {

        // Clears the store in the background, then reloads; the reload finds it empty and cancels
        // summary id 22.
        taskManager.execute(new BackgroundTask() {
            @Override
            public void doInBackground() {
                NotificationDbHelper.deleteAllNotifications();
            }

            @Override
            public void onPostExecute() {
                super.onPostExecute();
                reloadNotifications();
            }
        });
    }

    @Override
    public void blockUnwhitelistedApps(PackageManager packageManager) {
        taskManager.execute(new BackgroundTask() {

            public List<AppInfo> installedApps;

            @Override
            public void doInBackground() {
                // Unlike loadInstalledApps, a failed package query is caught and keeps whatever
                // apps were collected before it.
                installedApps = new ArrayList<>();
                Intent intent = new Intent();
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setAction("android.intent.action.MAIN");
                try {
                    List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
                    for (ResolveInfo next : queryIntentActivities) {
                        AppInfo appInfo = new AppInfo();
                        appInfo.setIcon(next.loadIcon(packageManager));
                        appInfo.setAppName(next.loadLabel(packageManager).toString());
                        appInfo.setPackageName(next.activityInfo.packageName);
                        installedApps.add(appInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each launcher activity whose package is not whitelisted is stored through
                // blockApp, one insert per activity. No observer is told when this finishes.
                for (AppInfo app : installedApps) {
                    if (!isWhitelisted(app.getPackageName())) {
                        blockApp(app);
                    }
                }
            }
        });
    }

    public void cancelSummaryNotification() {
        // Cancels only id 22, the count version of the summary, and needs registerReceivers to
        // have set notificationManager.
        notificationManager.cancel(22);
    }

    @Override
    public void openNotificationSettings(Context context) {
        try {
            // Opens the system screen where the user grants notification listener access.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            if (!(context instanceof Activity)) {
                // startActivity requires a new task when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If that screen can't be opened, a toast shows the guide_fail string; a failure of
            // the toast itself is only logged.
            try {

                ToastUtils.show(context.getString(R.string.guide_fail));

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds a fixed list of nine package names on every call and compares them exactly.
     * packageName must not be null, since equals is called on it.
     */
    public final boolean isWhitelisted(String packageName) {
        List<String> arrayList = new ArrayList<>();
        arrayList.add("com.tencent.mm");
        arrayList.add("com.android.contacts");
        arrayList.add("com.android.mms");
        arrayList.add("com.android.calendar");
        arrayList.add("com.android.dialer");
        arrayList.add("com.android.settings");
        arrayList.add("com.android.phone");
        arrayList.add("com.cloud.wifi.fifth.app");
        arrayList.add("com.android.providers.downloads.ui");
        for (int i = 0; i < arrayList.size(); i++) {
            if (packageName.equals(arrayList.get(i))) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasTitle(StatusBarNotification statusBarNotification) {
        if (statusBarNotification == null) return false;
        Bundle notificationExtras = statusBarNotification.getNotification().extras;
        if (notificationExtras == null) return false;
        // Reads the standard title extra; a null notification, null extras or an empty title all
        // count as untitled.
        return !TextUtils.isEmpty(notificationExtras.getCharSequence("android.title"));
    }

    public Notification buildSummaryNotification(List<NotificationInfo> list) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("com.cloud.wifi.fifth.app.ongoing", context.getPackageName() + "com.cloud.wifi.fifth.app.ongoing", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }


            // An empty list gets a layout without a count. A non-empty one shows the count twice,
            // e.g. 5 entries put "5" plus a fixed label in one view and "5" alone in the other.
            if (list.size() == 0) {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_mangers);
                Intent intent = new Intent(context, SplashActivity.class);
                // Tapping either variant starts SplashActivity in a fresh task, with extra "from"
                // marking where the launch came from.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from", "NotificationManger");
                // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an already
                // existing matching PendingIntent.
                remoteViews.setOnClickPendingIntent(R.id.notification_manger_bg, PendingIntent.getActivities(context, 0, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT));

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.cloud.wifi.fifth.app.ongoing");
                builder.setOngoing(true);
                builder.setCustomContentView(remoteViews);
                builder.setCustomBigContentView(remoteViews);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
                builder.setSound(null);
                builder.setVibrate(null);
                return builder.build();
            } else {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_manger);
                remoteViews.setTextViewText(R.id.tv_notification_size, list.size() + "条垃圾通知");
                remoteViews.setTextViewText(R.id.tv_tips_size, list.size() + "");

                Intent intent = new Intent(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from", "NotificationManger");
                remoteViews.setOnClickPendingIntent(R.id.notification_manger_bg, PendingIntent.getActivities(context, 0, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT));

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.cloud.wifi.fifth.app.ongoing");
                builder.setOngoing(true);
                builder.setCustomContentView(remoteViews);
                builder.setCustomBigContentView(remoteViews);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
                builder.setSound(null);
                builder.setVibrate(null);
                return builder.build();
            }
        } catch (Exception e) {
            // Failures return null instead of throwing.
            return null;
        }
    }

    /**
     * Handles the bar's button broadcasts registered in registerReceivers, and reads the
     * presenter's context and flashlight through the static accessors.
     */
    public class NotificationClickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing outside the main process, or for an intent without an action.
            if (ProcessUtils.isMainProcess(context)) {
                String action = intent.getAction();

                if (action == null) return;

                // This is started from the presenter's non-Activity context, so
                // FLAG_ACTIVITY_NEW_TASK is needed. Each launch case tags it with type
                // "notification" and a scene naming the button.
                Intent intent2 = new Intent(getContext(NotificationBarPresenter.this), SplashActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                switch (action) {
                    case "com.cloud.wifi.fifth.app.action.notification.clean":
                        intent2.putExtra("intent_extra_type", "notification");
                        intent2.putExtra("intent_extra_scene", "pull_clean");
                        getContext(NotificationBarPresenter.this).startActivity(intent2);
                        JSONObject jSONObject = new JSONObject();
                        JsonUtil.put(jSONObject, "from", "clean");
                        Analytics.log("bar", "click", jSONObject);
                        return;
                    case "com.cloud.wifi.fifth.app.action.notification.accelerate":
                        intent2.putExtra("intent_extra_type", "notification");
                        intent2.putExtra("intent_extra_scene", "pull_boost");
                        getContext(NotificationBarPresenter.this).startActivity(intent2);
                        JSONObject jSONObject2 = new JSONObject();
                        JsonUtil.put(jSONObject2, "from", "booster");
                        Analytics.log("bar", "click", jSONObject2);
                        return;
                    case "com.cloud.wifi.fifth.app.action.notification.battery":
                        JSONObject jSONObject3 = new JSONObject();
                        JsonUtil.put(jSONObject3, "from", "kill");
                        Analytics.log("bar", "click", jSONObject3);
                        intent2.putExtra("intent_extra_type", "notification");
                        intent2.putExtra("intent_extra_scene", "pull_battery");
                        getContext(NotificationBarPresenter.this).startActivity(intent2);
                        return;
                    case "com.cloud.wifi.fifth.app.action.notification.flashlight":
                        // Flips the current state: off turns on and records true, on turns off and
                        // records false. The logged status says which way it went.
                        boolean isOpen = getFlashlight(NotificationBarPresenter.this).isOpen();
                        JSONObject jSONObject4 = new JSONObject();
                        JsonUtil.put(jSONObject4, "from", "flashlight");
                        if (!isOpen) {
                            getFlashlight(NotificationBarPresenter.this).turnOn();
                            FlashlightStateHelper.update(getContext(NotificationBarPresenter.this), true);

                            JsonUtil.put(jSONObject4, "status", "open");
                        } else {
                            getFlashlight(NotificationBarPresenter.this).turnOff();
                            FlashlightStateHelper.update(getContext(NotificationBarPresenter.this), false);
                            JsonUtil.put(jSONObject4, "status", "close");
                        }
                        Analytics.log("bar", "click", jSONObject4);
                        return;

                    case "com.cloud.wifi.fifth.app.action.notification.cpu":
                        intent2.putExtra("intent_extra_type", "notification");
                        intent2.putExtra("intent_extra_scene", "pull_cool");
                        getContext(NotificationBarPresenter.this).startActivity(intent2);
                        JSONObject jSONObject5 = new JSONObject();
                        JsonUtil.put(jSONObject5, "from", "cool");
                        Analytics.log("bar", "click", jSONObject5);
                        return;
                    // Other actions, including the registered kill action, are ignored.
                    default:
                }
            }

        }
    }

    /**
     * Static accessors let the inner receiver read the presenter's fields; isPackageExcluded
     * delegates to isWhitelisted.
     */
    public static Context getContext(NotificationBarPresenter notificationBarPresenter) {
        return notificationBarPresenter.context;
    }

    public static FlashlightController getFlashlight(NotificationBarPresenter notificationBarPresenter) {
        return notificationBarPresenter.flashlight;
    }

    public static boolean isPackageExcluded(NotificationBarPresenter notificationBarPresenter, String packageName) {
        return notificationBarPresenter.isWhitelisted(packageName);
    }

}
