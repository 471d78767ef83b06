/*
 * A Robolectric test runs WeChatCleanActivity over a 3 MiB log and a voice file written into
 * Robolectric's external storage, with the located WeChatCleanManager rooted there. It waits for
 * the size unit to switch to MB and checks the two result groups and the clean label. It opens the
 * voice row, then cleans and expects only the log to be removed.
 */
package com.quameza.app.main.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import app.core.IWeChatCleanManager;
import app.core.ServiceLocator;
import app.core.WeChatCleanManager;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.file.GridViewChatVoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WeChatCleanActivityTest {

    /**
     * The zero-filled file of the given size sits under Robolectric's external storage, the root
     * the manager is pointed at.
     */
    private static File file(String path, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void scansShowsGroupsOpensVoiceAndCleansTheSafeGroup() throws Exception {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 3 × 1024 × 1024 bytes is exactly 3.0 MB in the clean label; the voice file sits under a
        // 32-character hex folder.
        File log = file("tencent/MicroMsg/xlog/1.xlog", 3 * 1024 * 1024);
        File voice = file("tencent/MicroMsg/0123456789abcdef0123456789abcdef/voice2/a/v.amr", 4096);
        ((WeChatCleanManager) ServiceLocator.getInstance().get(IWeChatCleanManager.class)).root =
                Environment.getExternalStorageDirectory();

        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WeChatCleanActivity.launch(caller, "main");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WeChatCleanActivity activity = Robolectric.buildActivity(WeChatCleanActivity.class, intent).setup().get();
        // The unit reads "B" until the scanned total grows; the loop idles until it changes, at
        // most about 1000 rounds.
        for (int i = 0; i < 1000 && activity.unitText.getText().toString().equals("B"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("MB", activity.unitText.getText().toString());
        // Advancing the looper clock four seconds runs delayed UI steps before the group list is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(2, activity.resultAdapter.getGroupCount());
        assertEquals("清理3.0MB", activity.cleanButton.getText().toString());
        // rows: 放心清理, 垃圾文件, 缓存文件, 聊天文件, 微信小视频, 聊天图片, 聊天音频, 接收的文件
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 3000);
        activity.recyclerView.getLayoutManager().findViewByPosition(6).performClick();
        assertEquals(GridViewChatVoiceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Cleaning opens CourseAnimActivity while files are deleted in the background, so the loop
        // only sleeps until the log is gone; the voice file must survive.
        activity.cleanButton.performClick();
        assertEquals(CourseAnimActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        for (int i = 0; i < 1000 && log.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(log.exists());
        assertTrue(voice.exists());
    }
}
