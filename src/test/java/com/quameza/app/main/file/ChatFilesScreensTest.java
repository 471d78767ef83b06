/*
 * Drives the chat voice, image and video screens through Robolectric, as a user would tap them.
 * Each test fills a shared holder (VoiceFileManager, ChatImagesHolder with SelectionManager, or
 * FileStore's snapshot) with files in a temporary folder before building the activity, which then
 * reads that holder. setUp registers MediaServiceImpl with the ServiceLocator so the screens can
 * save and play media. Grid rows are ticked through adapter views, then action buttons and dialogs
 * are clicked and the counters, the started intents and the files on disk are checked.
 */
package com.quameza.app.main.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.core.FileStore;
import app.core.MediaService;
import app.core.MediaServiceImpl;
import app.core.SelectionManager;
import app.core.ServiceLocator;
import app.core.SizeText;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.file.img.FileImgDetailActivity;
import com.quameza.app.main.file.img.GridViewChatImgFragment;
import com.quameza.app.main.file.img.GridViewTakedImgFragment;
import com.quameza.app.main.file.img.ImgAcitivity;
import com.quameza.app.main.file.video.FileDetailActivity;
import com.quameza.app.main.file.video.GridViewFragment;
import com.quameza.app.main.file.video.GridViewSavedFragment;

import core.ChatImagesHolder;
import core.VoiceFileManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatFilesScreensTest {
    @Before
    public void setUp() {
        // The locator is initialised before anything is registered, and this runs again for every
        // test.
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        ServiceLocator.register(MediaService.class, MediaServiceImpl::new);
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each file gets 1000 zero bytes, so SizeText.format(1000) is the size the screens should show
     * for one selected file.
     */
    private List<File> files(String... names) throws IOException {
        List<File> list = new ArrayList<>();
        for (String name : names) {
            File file = new File(tmp.getRoot(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[1000]);
            }
            list.add(file);
        }
        return list;
    }

    /**
     * Builds a fresh row view with no view to reuse and ticks its checkbox. The assertions after
     * each call expect the checkbox listener to update the screen's counter even though this view
     * is never attached to the grid.
     */
    private static void check(GridView grid, int row) {
        View view = grid.getAdapter().getView(row, null, grid);
        ((CheckBox) view.findViewById(R.id.checkbox_gridview)).setChecked(true);
    }

    /**
     * Returns the first fragment of the given type that the support fragment manager holds, and
     * fails the test with the class name if there is none.
     */
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void voiceFilesAreCheckedAndDeletedFromDisk() throws IOException {
        List<File> voice = files("a.amr", "b.amr");
        // The list is seeded before the activity is built because the grid reads it during setup.
        VoiceFileManager.getInstance().getInfo().set(voice);
        GridViewChatVoiceActivity activity = Robolectric.buildActivity(GridViewChatVoiceActivity.class).setup().get();
        assertEquals("聊天音频", activity.tvBarTitle.getText().toString());
        assertEquals(2, activity.gridFragment.getAdapter().getCount());

        check(activity.gridFragment, 0);
        assertEquals("1", activity.tvSizeSelect.getText().toString());
        // Delete opens a confirm dialog. Clicking its confirm button and then idling the looper
        // runs the deletion and the refresh that was posted.
        activity.tvDetailDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(tmp.getRoot(), "a.amr").exists());
        assertTrue(new File(tmp.getRoot(), "b.amr").exists());
        // Only a.amr is gone from disk; the grid drops to one row and the selected count returns
        // to 0.
        assertEquals(1, activity.gridFragment.getAdapter().getCount());
        assertEquals("0", activity.tvSizeSelect.getText().toString());

        // Select-all on the same screen counts only the file left.
        activity.checkboxAll.setChecked(true);
        assertEquals(SizeText.format(1000), activity.tvSelectSize.getText().toString());

        // A new visit's select-all counts only the file left.
        GridViewChatVoiceActivity again = Robolectric.buildActivity(GridViewChatVoiceActivity.class).setup().get();
        again.checkboxAll.setChecked(true);
        assertEquals("1", again.tvSizeSelect.getText().toString());
        assertEquals(SizeText.format(1000), again.tvSelectSize.getText().toString());
    }

    @Test
    public void imageTabsKeepTheirOwnSelectionAndSaveCopies() throws Exception {
        // The chat tab and the taken tab are fed from two separate holders, and the assertions
        // below show that each tab keeps its own selection.
        ChatImagesHolder.getInstance().getSelection().set(files("chat1.jpg", "chat2.jpg"));
        SelectionManager.getInstance().getSelection().set(files("mmexport1.jpg"));
        FileImgDetailActivity activity = Robolectric.buildActivity(FileImgDetailActivity.class).setup().get();
        // Idling lets the activity attach its fragments before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GridViewChatImgFragment chat = fragment(activity, GridViewChatImgFragment.class);
        GridViewTakedImgFragment taken = fragment(activity, GridViewTakedImgFragment.class);

        chat.checkboxAll.setChecked(true);
        check(taken.gridFragment, 0);
        assertEquals("2", chat.tvSizeSelect.getText().toString());
        assertEquals("1", taken.tvSizeSelect.getText().toString());

        // Tapping the preview of row 1 starts ImgAcitivity with the path of chat2.jpg in the url
        // extra.
        chat.gridFragment.getAdapter().getView(1, null, chat.gridFragment).findViewById(R.id.img_preview).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImgAcitivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new File(tmp.getRoot(), "chat2.jpg").getPath(), viewer.getStringExtra("url"));

        // Saving shows a dialog while the copies are written on another thread. The loop waits up
        // to about ten seconds of real time for chat2.jpg to appear in the DCIM save folder. It
        // then sleeps 50 ms more and advances the main looper by three simulated seconds, so that
        // work posted with a delay can close the dialog and clear the chat tab's selection.
        chat.tvDetailSave.performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving.isShowing());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), MediaServiceImpl.SAVE_FOLDER);
        for (int i = 0; i < 1000 && !new File(folder, "chat2.jpg").exists(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(new File(folder, "chat1.jpg").exists());
        assertFalse(saving.isShowing());
        // After saving, only the chat tab's count goes back to 0; the taken tab still shows its
        // one ticked file.
        assertEquals("0", chat.tvSizeSelect.getText().toString());
        assertEquals("1", taken.tvSizeSelect.getText().toString());
    }

    @Test
    public void videoTabsListTheirOwnFiles() throws IOException {
        // The chat list gets two files: chat.mp4 in external storage is never written, and
        // chat2.mp4 is a real file. The saved list is set on its own, and each tab shows only its
        // own list.
        FileStore.Snapshot snapshot = FileStore.getInstance().getSnapshot();
        File video = new File(Environment.getExternalStorageDirectory(), "chat.mp4");
        snapshot.set(Arrays.asList(video, files("chat2.mp4").get(0)));
        snapshot.saved.set(files("mmexport.mp4"));
        FileDetailActivity activity = Robolectric.buildActivity(FileDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView chat = fragment(activity, GridViewFragment.class).gridFragment;
        assertEquals(2, chat.getAdapter().getCount());
        GridViewSavedFragment saved = fragment(activity, GridViewSavedFragment.class);
        assertEquals(1, saved.gridFragment.getAdapter().getCount());

        // A tap plays the video through a content Uri that a player can open.
        chat.getAdapter().getView(0, null, chat).findViewById(R.id.img_preview).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", player.getData().getScheme());
        assertEquals("video/*", player.getType());
    }
}
