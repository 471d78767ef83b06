/*
 * Base Application that starts the app's SDKs, configuration and ad init in a fixed order.
 * attachBaseContext sets up key-value storage and per-process WebView and runtime settings. Then
 * onCreate, in the main process only, sets up logging and utils and registers listeners: a
 * finished config request reloads config and runs init, and a finished init calls the subclass's
 * requestAd. Depending on install type, config is either deferred by a 500 ms timer or loaded
 * synchronously first. The alive flag comes from debug mode, ROM type and a stored MMKV value.
 */
package cm.logic.tool;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;
import cm.lib.utils.UtilsEnv;
import cm.lib.utils.UtilsInstall;
import cm.lib.utils.UtilsMMkv;
import cm.lib.utils.UtilsSp;
import cm.lib.utils.UtilsSystem;
import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.config.in.IConfigMgrListener;
import cm.logic.core.init.in.IInitMgr;
import cm.logic.core.init.in.IInitMgrListener;
import cm.logic.utils.CMInitConfig;
import cm.logic.utils.RomUtil;
import cm.logic.utils.UtilsLogic;

import com.tencent.mmkv.MMKV;

import ext.lib.core.base.tool.SdkTool;
import ext.logic.core.active.IActiveMgr;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class CMApplication extends Application {

    /**
     * Set in onCreate, so getApplication returns null before that.
     */
    public static CMApplication sApplication;

    /**
     * Assigned only after the main-process check in onCreate, so in other processes this and the
     * listener stay null.
     */
    public static IConfigMgr sIConfigMgr;
    public static IConfigMgrListener sIConfigMgrListener;

    /**
     * Becomes true only outside debug mode and when isControlAliveMode is false; once true it is
     * never reset.
     */
    public boolean mHasInitAlive = false;

    public static CMApplication getApplication() {
        return sApplication;
    }

    /**
     * Runs before onCreate, so the MMKV and SharedPreferences helpers are ready before the rest of
     * this class reads storage, and the WebView suffix is set before any WebView can be created in
     * this process.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        UtilsMMkv.init(this);
        UtilsSp.init(this);
        fixTimeoutException();
        fixWebView();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        // Runs in every process, before the main-process check below returns early for the others.
        initAlive();
        if (!UtilsSystem.isMainProcess(this)) {
            return;
        }
        if (getInitConfig().isDebugMode()) {
            SdkTool.openLog();
            SdkTool.openDebug();
        }
        SdkTool.init(this);
        UtilsLogic.init(this, getInitConfig());

        // Init completion is the only place in this class that calls requestAd.
        IInitMgr iInitMgr = CMLogicFactory.getInstance().createInstance(IInitMgr.class);
        iInitMgr.addListener(new IInitMgrListener() {
            @Override
            public void onInitComplete() {
                requestAd();
            }
        });

        sIConfigMgr = CMLogicFactory.getInstance().createInstance(IConfigMgr.class);
        sIConfigMgrListener = new IConfigMgrListener() {
            @Override
            public void onRequestConfigAsyncComplete(boolean isSuccess) {
                loadConfig(true);
                iInitMgr.init();
                initAlive();
            }

            @Override
            public void onLoadConfigAsyncComplete(boolean isSuccess) {
            }
        };
        // Registered before either path below starts a request, so the request's completion is
        // observed.
        sIConfigMgr.addListener(sIConfigMgrListener);
        // Install type 1 or 2 defers the combined load-and-request by 500 ms on a timer. Any other
        // type loads local config synchronously, passes it to loadConfig(false), runs init, then
        // requests fresh config; when that completes, the listener runs init again.
        if (1 == UtilsInstall.getInstallType() || 2 == UtilsInstall.getInstallType()) {
            CMLibFactory.getInstance().createInstance(ICMTimer.class).start(500, 0, (l) -> {
                sIConfigMgr.postLoadAndRequestConfig();
            });
        } else {
            sIConfigMgr.loadConfigSync();
            loadConfig(false);
            iInitMgr.init();
            sIConfigMgr.requestConfigAsync(false);
        }

        String countryCode = UtilsEnv.getIPCountry(this);
        // A country request is made only when no IP country is available yet.
        if (TextUtils.isEmpty(countryCode)) {
            sIConfigMgr.requestCountryAsync();
        }

        // 亮灭屏时再次激活
        IActiveMgr activeMgr = CMLogicFactory.getInstance().createInstance(IActiveMgr.class);
        activeMgr.active(7);
        // Any Exception or Error while registering the receiver is swallowed, leaving only the
        // start-up activation above.
        try {
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenFilter.addAction(Intent.ACTION_USER_PRESENT);
            BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    activeMgr.active(7);
                }
            };
            registerReceiver(broadcastReceiver, screenFilter);
        } catch (Exception ex) {

        } catch (Error error) {

        }
    }

    // WebView初始化 解决多进程crash
    private void fixWebView() {
        try {
            // From Android P, each process other than the main one (whose name equals the package
            // name) gets its own WebView data directory suffix, since WebView cannot share one
            // data directory across processes; exceptions are ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = UtilsSystem.getMyProcessName(this);
                String packageName = getPackageName();
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called each time init completes.
     */
    public abstract void requestAd();

    /**
     * isNet is false after the synchronous local load and true after the async network request
     * completes.
     */
    public abstract void loadConfig(boolean isNet);

    public abstract CMInitConfig getInitConfig();

    /**
     * On OPPO devices below Android N only: loads the runtime's finalizer watchdog class, makes
     * its superclass's stop method accessible and invokes it on the static INSTANCE, stopping that
     * watchdog for this process. Reflection failures are printed and ignored.
     */
    private void fixTimeoutException() {
        //解决OPPO 7.0以下的timeoutException
        if (Build.BRAND.equalsIgnoreCase("oppo")) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                try {
                    Class<?> watchdogClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

                    Method method = watchdogClass.getSuperclass().getDeclaredMethod("stop");
                    method.setAccessible(true);

                    Field field = watchdogClass.getDeclaredField("INSTANCE");
                    field.setAccessible(true);

                    method.invoke(field.get(null));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True only on EMUI while the stored init_alive flag is false; in that case initAlive leaves
     * mHasInitAlive false.
     */
    public boolean isControlAliveMode() {
        return RomUtil.isEmui() && !isInitAlive();
    }

    public boolean isInitAlive() {
        boolean result = false;
        try {
            // Reads init_alive from the "logic_config" MMKV instance; any exception yields false.
            result = MMKV.mmkvWithID("logic_config", 4).getBoolean("init_alive", false);
        } catch (Exception e) {

        }
        return result;
    }

    private void initAlive() {
        // Once mHasInitAlive is true, later calls from onCreate and from each config completion
        // return at once.
        if (getInitConfig().isDebugMode() || mHasInitAlive) {
            return;
        }
        boolean isControlMode = isControlAliveMode();
        if (isControlMode) {
            return;
        }
        mHasInitAlive = true;
    }
}
