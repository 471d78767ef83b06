package com.quameza.app.core.update.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.core.DownloadTask;
import app.core.ServiceLocator;

/**
 * Downloads an optional update in the background (extra "downloadUrl"); the installer opens
 * when the download ends, and the service stops.
 */
public class UpdateDownLoadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("downloadUrl");
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        ServiceLocator.getInstance().get(DownloadTask.class).downloadApk(url, progress -> {
            if (progress >= 1f) {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
