/*
 * A Robolectric test runs WeChatCleanManager over a tree of zero-filled files in a temporary
 * folder. It records the listener's callback order and the result groups. It then checks how the
 * scan filled the singleton holders and that clean removes only the safe group's files. Scan
 * results arrive through callbacks on the main looper, so the test idles it until "finished"
 * appears.
 */
package com.quameza.app.main.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.core.FileStore;
import app.core.IWeChatCleanListener;
import app.core.SelectionManager;
import app.core.WeChatCleanManager;

import com.quameza.app.bean.wechat.IWeChatGroupItem;

import core.ReceivedFilesHolder;
import core.FavoriteImagesHolder;
import core.ChatImagesHolder;
import core.VoiceFileManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatCleanManagerTest {
    /**
     * 32 lowercase hex characters; files under "notanaccount" sit outside any such folder.
     */
    private static final String ACCOUNT = "0123456789abcdef0123456789abcdef";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file(String path, int bytes) throws IOException {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void scanGroupsFillsTheHoldersAndCleansOnlyTheSafeGroup() throws Exception {
        // Files go under two roots, "Android/data/com.tencent.mm/MicroMsg" and "tencent/MicroMsg",
        // plus "DCIM/WeiXin".
        String mm = "Android/data/com.tencent.mm/MicroMsg/";
        File log = file(mm + "xlog/a.xlog", 100);
        File sns = file("tencent/MicroMsg/" + ACCOUNT + "/sns/s1", 200);
        File image = file(mm + ACCOUNT + "/image2/ab/i.jpg", 10);
        File voice = file(mm + ACCOUNT + "/voice2/v.amr", 20);
        file(mm + ACCOUNT + "/video/c.mp4", 30);
        file(mm + ACCOUNT + "/favorite/f.jpg", 40);
        file(mm + "Download/report.pdf", 50);
        file("tencent/MicroMsg/WeiXin/mmexport1.jpg", 60);
        file("tencent/MicroMsg/WeiXin/mmexport2.mp4", 70);
        file("DCIM/WeiXin/wx_camera_3.mp4", 80);
        file(mm + "notanaccount/image2/x.jpg", 5);

        WeChatCleanManager manager = new WeChatCleanManager(RuntimeEnvironment.getApplication());
        manager.root = tmp.getRoot();
        final List<String> order = new ArrayList<>();
        final List<IWeChatGroupItem> result = new ArrayList<>();
        manager.addListener(new IWeChatCleanListener() {
            public void onScanStart() { order.add("start"); }
            // onScanPath fires repeatedly, so only its first call is recorded to keep the order
            // list stable.
            public void onScanPath(String path) { if (!order.contains("path")) order.add("path"); }
            public void onScanSizeChanged(String value, String unit) { }
            public void onScanProgress() { order.add("progress"); }
            public void onScanResult(List<IWeChatGroupItem> groups) { order.add("result"); result.addAll(groups); }
            public void onScanFinished() { order.add("finished"); }
            public void onSelectionSizeChanged() { }
            public Context getViewContext() { return null; }
        });
        manager.startScan();
        for (int i = 0; i < 1000 && !order.contains("finished"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Start comes first and finished last, with path, progress and result in between, each
        // once.
        assertEquals("[start, path, progress, result, finished]", order.toString());

        assertEquals("放心清理", result.get(0).getTitle());
        // The safe group's first child holds the 100-byte xlog file and its second the 200-byte
        // sns file.
        assertEquals(100, result.get(0).getChildBeanList().get(0).fileSize());
        assertEquals(200, result.get(0).getChildBeanList().get(1).fileSize());
        assertEquals("聊天文件", result.get(1).getTitle());
        // The video child adds the account video (30), the exported mp4 (70) and the camera mp4
        // (80) = 180. The image child adds 10 + 60 + 40 = 110, leaving out the 5-byte file under
        // "notanaccount".
        assertEquals(30 + 70 + 80, result.get(1).getChildBeanList().get(0).fileSize());
        assertEquals(10 + 60 + 40, result.get(1).getChildBeanList().get(1).fileSize());

        // The scan fills the holder singletons: chat images, voice, favourites, exported images
        // and received files each get their own totals.
        assertEquals(image, ChatImagesHolder.getInstance().getSelection().getFiles().get(0));
        assertEquals(voice, VoiceFileManager.getInstance().getInfo().getFileList().get(0));
        assertEquals(40, FavoriteImagesHolder.getInstance().getSelection().getTotalSize());
        assertEquals(60, SelectionManager.getInstance().getSelection().getTotalSize());
        assertEquals(50, ReceivedFilesHolder.getInstance().getInfo().getTotalSize());
        // Video sizes are split three ways: 30 from the account folder as the total, 70 exported
        // as saved and 80 from the camera folder as tasked.
        FileStore.Snapshot videos = FileStore.instance().current();
        assertEquals(30, videos.getTotalSize());
        assertEquals(70, videos.getSavedTotalSize());
        assertEquals(80, videos.getTaskedTotalSize());

        // Deletion runs off the test thread, so the loop only sleeps; images and voice lie outside
        // the safe group and must still exist.
        manager.clean();
        for (int i = 0; i < 1000 && (log.exists() || sns.exists()); i++) {
            Thread.sleep(10);
        }
        assertFalse(log.exists());
        assertFalse(sns.exists());
        assertTrue(image.exists());
        assertTrue(voice.exists());
    }
}
