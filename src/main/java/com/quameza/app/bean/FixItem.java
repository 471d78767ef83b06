/*
 * One fix entry, identified by its type string and shown with an icon resource, title and
 * subtitle. onClick logs the click and then maps the type to one of four settings flows:
 * auto-start, notification access, usage access and battery optimization. Each of the first three
 * opens its settings and then shows a guide, or falls back to opening settings for a result with
 * request code 273. Equality and toString use only the type.
 */
package com.quameza.app.bean;

import app.core.AdProvider;
import app.core.DeviceHelper;
import app.core.FixEventLogger;
import app.core.FixStats;
import app.core.IntentNavigator;
import app.core.PackageScanService;
import app.core.SettingsOpener;
import app.core.ServiceLocator;
import app.core.ToastUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.quameza.app.main.permission.GuideAnimActivity;

public class FixItem
{

    public int res;
    public String title;
    public String sub;
    public String type;

    public FixItem(String type, int res, String title, String sub)
    {
        this.type = type;
        this.res = res;
        this.title = title;
        this.sub = sub;

    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof FixItem)
        {
            // TextUtils.equals treats two null types as equal.
            return TextUtils.equals(type, ((FixItem) obj).type);
        }
        return false;
    }

    @Override
    public String toString()
    {
        return type;
    }

    /**
     * Both log calls run before the type is dispatched, so every click is recorded, even one whose
     * type matches no flow.
     */
    public void onClick(View view)
    {
        FixStats.logFixClick(type);
        FixEventLogger.logEvent(type);
        // An unknown type leaves func at -1, which no case handles, so that click only logs.
        int func = -1;
        switch (type)
        {
            case "AutoStart":
                func = 0;
                break;
            case "AccessNotifications":
                func = 1;
                break;
            case "UsageAccess":
                func = 2;
                break;
            case "IgnoreBatteryOptimization":
                func = 3;
                break;
        }
        switch (func)
        {
            // Auto-start prefers the animated guide, then the settings guide, and finally opening
            // settings for a result.
            case 0:
                ServiceLocator locator = ServiceLocator.getInstance();
                AdProvider adProvider = locator.get(AdProvider.class);
                adProvider.requestAutoStart(view.getContext());
                if (ToastUtils.canShowGuide())
                {
                    GuideAnimActivity.start(view.getContext());
                } else if (DeviceHelper.isGuideAvailable())
                {
                    SettingsOpener.openGuide(view.getContext());
                } else
                {
                    // The cast requires the view's context to be an Activity; the result comes
                    // back to it with request code 273.
                    ToastUtils.openSettingsForResult((Activity) view.getContext(), 273);
                }
                break;
            case 1:
                ServiceLocator serviceLocator = ServiceLocator.getInstance();
                PackageScanService packageScanService = serviceLocator.get(PackageScanService.class);
                packageScanService.openNotificationAccess(view.getContext());
                if (DeviceHelper.isGuideAvailable())
                {
                    SettingsOpener.openGuide(view.getContext());
                } else
                {
                    ToastUtils.openSettingsForResult((Activity) view.getContext(), 273);
                }
                break;
            case 2:
                IntentNavigator.openUsageAccess(view.getContext());
                if (DeviceHelper.isGuideAvailable())
                {
                    SettingsOpener.openGuide(view.getContext());
                } else
                {
                    ToastUtils.openSettingsForResult((Activity) view.getContext(), 273);
                }
                break;
            case 3:
                // The battery flow opens its page with no guide and no fallback.
                IntentNavigator.openBatteryOptimization(view.getContext());
                break;

        }

    }
}
