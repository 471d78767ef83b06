/*
 * Walks the download clean screen through scan, selection, confirm dialog and deletion of one old
 * APK, then opens the screen again to check that a fresh scan runs. Files are backdated ten days
 * so they appear in the week-before list of the APK tab. The manager's root is pointed at external
 * storage before either screen is built, and both visits wait until the manager reports data.
 */
package com.quameza.app.main.download_clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import app.core.DownloadCleanManager;
import app.core.ServiceLocator;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownLoadCleanActivityTest {

    @Test
    public void selectsAnOldApkAndCleansIt() throws Exception {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/old.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[2048]);
        }
        // 10 × 24 × 3600 × 1000 = 864,000,000 ms, or ten days back, which places the file in the
        // week-before list.
        apk.setLastModified(System.currentTimeMillis() - 10L * 24 * 3600 * 1000);
        // The root is set on the locator's shared manager before the screen is built, so the
        // screen's scan uses it.
        ServiceLocator.getInstance().get(DownloadCleanManager.class).root = Environment.getExternalStorageDirectory();

        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        DownLoadCleanActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<DownLoadCleanActivity> controller = Robolectric.buildActivity(DownLoadCleanActivity.class, intent).setup();
        DownLoadCleanActivity activity = controller.get();
        DownloadCleanManager manager = activity.cleanManager;
        // Polls up to 1000 rounds of idle plus 10 ms until the manager has data, then idles once
        // more for the UI updates posted after it.
        for (int i = 0; i < 1000 && !manager.hasData(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Index 4 is the APK tab, as its tab text below confirms.
        DownloadCleanFragment apkTab = (DownloadCleanFragment) activity.fragments.get(4);
        assertEquals("安装包", activity.mViewTab.getTabAt(4).getText().toString());
        assertEquals(1, apkTab.beforeAdapter.getItemCount());
        // 2048 bytes are shown as 2.0KB. The clean button stays disabled until something is
        // ticked.
        assertEquals("2.0KB", apkTab.mTvWeekBeforeTotalSize.getText().toString());
        assertFalse(activity.mBtDownloadClean.isEnabled());

        apkTab.mIvWeekBeforeSelect.performClick();
        assertTrue(activity.mBtDownloadClean.isEnabled());
        assertEquals("清理2.0KB", activity.mBtDownloadClean.getText().toString());

        // The clean button opens the confirm dialog. Its title names the count of 1 file.
        activity.mBtDownloadClean.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("共选中1个文件，确定删除吗？", activity.cleanDialog.mTvDialogTitle.getText().toString());
        // Confirming starts the animation and finishes the screen, but the file is deleted
        // afterwards, so the test polls for it to vanish.
        dialog.findViewById(R.id.tv_clean).performClick();
        assertEquals(CourseAnimActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        for (int i = 0; i < 1000 && apk.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(apk.exists());

        // A new visit scans again: the cleaned file is gone and a new download is listed, unticked.
        controller.pause().stop().destroy();
        File newer = new File(apk.getParentFile(), "new.apk");
        try (FileOutputStream out = new FileOutputStream(newer)) {
            out.write(new byte[1024]);
        }
        newer.setLastModified(System.currentTimeMillis() - 10L * 24 * 3600 * 1000);
        DownLoadCleanActivity again = Robolectric.buildActivity(DownLoadCleanActivity.class, intent).setup().get();
        for (int i = 0; i < 1000 && !again.cleanManager.hasData(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        apkTab = (DownloadCleanFragment) again.fragments.get(4);
        assertEquals(1, apkTab.beforeAdapter.getItemCount());
        // Only the new 1024-byte file is listed, shown as 1.0KB and unticked, so the button starts
        // disabled again.
        assertEquals("1.0KB", apkTab.mTvWeekBeforeTotalSize.getText().toString());
        assertFalse(again.mBtDownloadClean.isEnabled());
    }
}
