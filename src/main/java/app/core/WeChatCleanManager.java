/*
 * startScan resets the running total, reports the start and queues the whole walk on one
 * background thread. collect reports each folder and the bytes found so far. The finished lists
 * are then split into the two groups and passed to the holders and the listener in a single
 * main-thread task. Only one listener is kept, and every report reads it at the moment it runs.
 * clean works only on the groups of the last finished scan and deletes on the same thread.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.bean.wechat.IWeChatGroupItem;
import com.quameza.app.bean.wechat.WeChatResultChildBean;
import com.quameza.app.bean.wechat.WeChatResultGroupBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.CleanManager;
import core.ReceivedFilesHolder;
import core.FavoriteImagesHolder;
import core.ChatImagesHolder;
import core.VoiceFileManager;

/**
 * The WeChat scan. It reads WeChat's folders on the shared storage (the current
 * Android/data/com.tencent.mm/MicroMsg and the older tencent/MicroMsg, each with one folder per
 * account), fills the holders the chat-file screens read, and reports two groups: "放心清理"
 * (logs and caches, selected, cleaned by {@link #clean()}) and "聊天文件" (chat videos, pictures,
 * voice and received files, opened in their own screens). Reports reach the screen on the main
 * thread.
 */
public class WeChatCleanManager implements IWeChatCleanManager {
    /**
     * clean finds the group to delete by this title, so a different title here changes what gets
     * cleaned.
     */
    public static final String SAFE_GROUP = "放心清理";
    public static final String CHAT_GROUP = "聊天文件";
    private static final String[] JUNK_DIRS = {"xlog", "crash", "CheckResUpdate"};
    private static final String[] CACHE_DIRS = {"wxacache", "wxafiles"};
    /**
     * These are looked up inside each account folder, while CACHE_DIRS sit directly under
     * MicroMsg.
     */
    private static final String[] ACCOUNT_CACHE_DIRS = {"sns", "avatar", "brandicon"};
    /**
     * These paths are relative to the storage root, not to MicroMsg; their files are sorted by
     * type into saved pictures and videos.
     */
    private static final String[] SAVED_DIRS = {"tencent/MicroMsg/WeiXin", "Pictures/WeiXin", "DCIM/WeiXin",
            "Download/WeiXin"};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread makes scans and cleans run one at a time, in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * volatile, so a listener set or cleared on one thread is seen by reports that run on another.
     */
    private volatile IWeChatCleanListener listener;
    private final List<IWeChatGroupItem> groups = new ArrayList<>();
    public File root;
    /**
     * The byte total for the current scan. It is reset by startScan and then grows only on the
     * scan thread.
     */
    private long foundSize;

    public WeChatCleanManager(Context context) {
        root = Environment.getExternalStorageDirectory();
    }

    @Override
    public void addListener(IWeChatCleanListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeListener() {
        listener = null;
    }

    /** The groups of the last scan. */
    public List<IWeChatGroupItem> getGroups() {
        return groups;
    }

    /**
     * The report reads the listener when it runs, not when it was posted, so a listener removed in
     * between gets nothing.
     */
    private void post(Report report) {
        mainHandler.post(() -> {
            IWeChatCleanListener l = listener;
            if (l != null) {
                report.to(l);
            }
        });
    }

    private interface Report {
        void to(IWeChatCleanListener listener);
    }

    @Override
    public void startScan() {
        foundSize = 0;
        post(IWeChatCleanListener::onScanStart);
        executor.execute(this::scan);
    }

    private void scan() {
        List<File> junk = new ArrayList<>();
        List<File> cache = new ArrayList<>();
        List<File> chatVideos = new ArrayList<>();
        List<File> chatImages = new ArrayList<>();
        List<File> voices = new ArrayList<>();
        List<File> favorites = new ArrayList<>();
        List<File> received = new ArrayList<>();
        List<File> savedImages = new ArrayList<>();
        List<File> savedVideos = new ArrayList<>();
        List<File> shotVideos = new ArrayList<>();
        // Both the current and the older layout are walked, and their files go into the same
        // lists.
        for (String base : new String[]{"Android/data/com.tencent.mm/MicroMsg", "tencent/MicroMsg"}) {
            File microMsg = new File(root, base);
            for (String dir : JUNK_DIRS) {
                collect(new File(microMsg, dir), junk);
            }
            for (String dir : CACHE_DIRS) {
                collect(new File(microMsg, dir), cache);
            }
            collect(new File(microMsg, "Download"), received);
            // Returns null when the base folder is absent or unreadable; the account walk for that
            // base is then skipped.
            File[] accounts = microMsg.listFiles();
            if (accounts == null) {
                continue;
            }
            for (File account : accounts) {
                // Only folders named by exactly 32 lowercase hex characters count as accounts.
                if (!account.isDirectory() || !account.getName().matches("[0-9a-f]{32}")) {
                    continue;
                }
                for (String dir : ACCOUNT_CACHE_DIRS) {
                    collect(new File(account, dir), cache);
                }
                collect(new File(account, "video"), chatVideos);
                collect(new File(account, "image2"), chatImages);
                collect(new File(account, "voice2"), voices);
                // Files go into a scratch list first so that only pictures reach favorites; the
                // other files are dropped, but collect has already added their bytes to the
                // running total.
                List<File> favorite = new ArrayList<>();
                collect(new File(account, "favorite"), favorite);
                for (File file : favorite) {
                    if (CleanManager.getFileType(file.getName()) == CleanManager.TYPE_PICTURE) {
                        favorites.add(file);
                    }
                }
            }
        }
        for (String dir : SAVED_DIRS) {
            List<File> saved = new ArrayList<>();
            collect(new File(root, dir), saved);
            for (File file : saved) {
                // Pictures count as saved images, videos named wx_camera_ count as shot, and other
                // videos count as saved; any other type is dropped, although its bytes were
                // counted.
                int type = CleanManager.getFileType(file.getName());
                if (type == CleanManager.TYPE_PICTURE) {
                    savedImages.add(file);
                } else if (type == CleanManager.TYPE_VIDEO) {
                    (file.getName().startsWith("wx_camera_") ? shotVideos : savedVideos).add(file);
                }
            }
        }
        // Sent once, after the whole walk, not once per folder.
        post(IWeChatCleanListener::onScanProgress);

        // The safe group and its children start selected, and the chat group does not, so clean
        // never reaches chat files.
        final List<IWeChatGroupItem> result = new ArrayList<>();
        WeChatResultGroupBean safe = group(SAFE_GROUP, true);
        safe.addChildBeanList(child("垃圾文件", "聊天记录以外的日志与临时文件", R.drawable.icon_wechat_junk, junk, true));
        safe.addChildBeanList(child("缓存文件", "朋友圈、头像与小程序缓存", R.drawable.icon_wechat_cache, cache, true));
        result.add(safe);
        WeChatResultGroupBean chat = group(CHAT_GROUP, false);
        // Each chat child joins three sources in order; for example, 2 chat, 1 saved and 3 shot
        // videos make one child of 6 files.
        chat.addChildBeanList(child("微信小视频", "聊天、保存与拍摄的小视频", R.drawable.icon_wechat_video,
                join(chatVideos, savedVideos, shotVideos), false));
        chat.addChildBeanList(child("聊天图片", "聊天、保存与收藏的图片", R.drawable.icon_wechat_image,
                join(chatImages, savedImages, favorites), false));
        chat.addChildBeanList(child("聊天音频", "聊天中的语音", R.drawable.icon_wechat_voice, voices, false));
        chat.addChildBeanList(child("接收的文件", "聊天中接收的文件", R.drawable.icon_wechat_file, received, false));
        result.add(chat);

        // The holders, the groups and the listener are all updated in this one main-thread task,
        // so the screens never see a half-built result.
        mainHandler.post(() -> {
            VoiceFileManager.getInstance().getInfo().set(voices);
            ReceivedFilesHolder.getInstance().getInfo().set(received);
            ChatImagesHolder.getInstance().getSelection().set(chatImages);
            FavoriteImagesHolder.getInstance().getSelection().set(favorites);
            SelectionManager.getInstance().getSelection().set(savedImages);
            FileStore.Snapshot videos = FileStore.getInstance().getSnapshot();
            videos.set(chatVideos);
            videos.saved.set(savedVideos);
            videos.tasked.set(shotVideos);
            // The list is cleared and refilled in place, so a list taken earlier from getGroups
            // shows the new scan.
            groups.clear();
            groups.addAll(result);
            IWeChatCleanListener l = listener;
            if (l != null) {
                // onScanResult comes before onScanFinished, and both are skipped if no listener is
                // set.
                l.onScanResult(result);
                l.onScanFinished();
            }
        });
    }

    private static List<File> join(List<File> a, List<File> b, List<File> c) {
        List<File> all = new ArrayList<>(a);
        all.addAll(b);
        all.addAll(c);
        return all;
    }

    private static WeChatResultGroupBean group(String title, boolean select) {
        WeChatResultGroupBean group = new WeChatResultGroupBean();
        group.setTitle(title);
        group.setSelect(select);
        return group;
    }

    /**
     * The size is the sum of file lengths read at this moment; a file that is gone by then counts
     * as 0.
     */
    private static WeChatResultChildBean child(String title, String subTitle, int icon, List<File> files, boolean select) {
        WeChatResultChildBean child = new WeChatResultChildBean();
        child.setTitle(title);
        child.setSubTitle(subTitle);
        child.setIconRes(icon);
        child.setFiles(files);
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        child.setFileSize(size);
        child.setSelect(select);
        return child;
    }

    /** Adds every file under dir, reporting the folder and the bytes found so far. */
    private void collect(File dir, List<File> out) {
        // Returns null for a missing or unreadable path, or one that is not a folder, so absent
        // folders add nothing.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        final String path = dir.getAbsolutePath();
        for (File child : children) {
            if (child.isDirectory()) {
                // Subfolders recurse first, so a nested folder reports before its parent. For
                // example, starting from 0, with 3 bytes in a/b and 5 in a, b reports 3 and then a
                // reports 8.
                collect(child, out);
            } else {
                out.add(child);
                foundSize += child.length();
            }
        }
        // The total is formatted now, on the scan thread, so each report carries the total of its
        // own moment.
        final String[] size = SizeFormatter.formatSize(foundSize);
        post(l -> {
            l.onScanPath(path);
            l.onScanSizeChanged(size[0], size[1]);
        });
    }

    @Override
    public void clean() {
        // Only children of the safe group that are still selected are gathered, on the caller's
        // thread.
        final List<WeChatResultChildBean> selected = new ArrayList<>();
        for (IWeChatGroupItem group : groups) {
            if (SAFE_GROUP.equals(group.getTitle())) {
                for (WeChatResultChildBean child : group.getChildBeanList()) {
                    if (child.isSelect()) {
                        selected.add(child);
                    }
                }
            }
        }
        // Runs on the scan thread after anything already queued. Each cleaned child is then
        // emptied to no files and 0 bytes, and no report is sent.
        executor.execute(() -> {
            for (WeChatResultChildBean child : selected) {
                child.clean();
                child.setFiles(new ArrayList<>());
                child.setFileSize(0);
            }
        });
    }
}
