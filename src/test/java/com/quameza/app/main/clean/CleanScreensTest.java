/*
 * Drives the clean screens with storage permissions granted and external storage mounted before
 * each test. Deep clean scans the root held by the locator's ScanPresenter, video clean scans
 * external storage, and the guide screen is checked for closing. The row helper forces a layout so
 * that view holders exist before their views are clicked.
 */
package com.quameza.app.main.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.GroupAdapter;
import app.core.ScanPresenter;
import app.core.ServiceLocator;
import app.core.SizeFormatter;
import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.clean.adapter.ExAdapter;
import com.quameza.app.main.deepclean.DeepCleanGuideActivity;
import com.quameza.app.main.new_clean.Looping;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class CleanScreensTest {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState("mounted");
    }

    private static File file(File root, String path, long size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }

    /**
     * Under Robolectric a list is not laid out on its own, so it is measured and laid out at
     * 1080×1920 before holders can be looked up. Without that the lookup finds no holder.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void deepCleanGroupsFilesAndDeletesTheSelectedOnes() throws Exception {
        // The files are created under the root the locator's presenter holds, so the screen scans
        // exactly them.
        File root = ServiceLocator.getInstance().get(ScanPresenter.class).root;
        File big = file(root, "Movies/film.mp4", ScanPresenter.BIG_FILE_SIZE + 1);
        File apk = file(root, "Download/a.apk", 2000);
        File log = file(root, "x/run.log", 300);
        DeepCleanActivity activity = Robolectric.buildActivity(DeepCleanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeepCleanActivity.class).putExtra("from", "more")).setup().get();
        Looping.until(() -> activity.mButton.isEnabled());
        GroupAdapter adapter = (GroupAdapter) activity.mRecyclerView.getAdapter();
        // Three files give six adapter items. The total starts at big + 2000 + 300, with
        // everything selected.
        assertEquals(6, adapter.getItemCount());
        assertEquals(big.length() + 2300, activity.totalSize);

        ((GroupAdapter.RowHolder) row(activity.mRecyclerView, 5)).ivSelect.performClick();
        // Unticking row 5, the log, drops 300, so big + 2300 becomes big + 2000.
        assertEquals(big.length() + 2000, activity.totalSize);
        activity.mButton.performClick();
        // The animation opens at once, but the files are deleted later, hence the wait for both to
        // vanish.
        assertEquals(CourseAnimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Looping.until(() -> !big.exists() && !apk.exists());
        assertTrue(log.exists());
    }

    @Test
    public void videoCleanPairsEachTitleWithItsSizeAndDeletesTheSelectedGroup() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File video = file(root, "Android/data/com.ss.android.ugc.aweme/awemesplashcache/v1", 40000);
        File junk = file(root, "Android/data/com.ss.android.ugc.live/files/logs/l1", 600);
        VideoCleanActivity activity = Robolectric.buildActivity(VideoCleanActivity.class).setup().get();
        Looping.until(() -> activity.mRecyclerView.getAdapter() instanceof ExAdapter);
        RecyclerView list = activity.mRecyclerView;
        // Row 1 is a video child, and its size text must match SizeFormatter's format of 40000
        // with the flag true.
        TextView videoSize = ((ExAdapter.VideoChildViewHolder) row(list, 1)).tvSize;
        assertEquals(SizeFormatter.formatSize(40000, true), videoSize.getText().toString());
        assertEquals(activity.getString(R.string.junk_file_title), ((ExAdapter.VideoChildViewHolder) row(list, 2)).tvTitle.getText().toString());

        // A click on row 2 is expected to leave 40000 selected. After the button, the video file
        // is gone and the junk file remains.
        row(list, 2).itemView.performClick();
        assertEquals(40000, activity.selectedSize);
        activity.mButton.performClick();
        Looping.until(activity::isFinishing);
        assertFalse(video.exists());
        assertTrue(junk.exists());
        assertEquals(CourseAnimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deepCleanGuideClosesOnItsCloseView() {
        DeepCleanGuideActivity activity = Robolectric.buildActivity(DeepCleanGuideActivity.class).setup().get();
        // A click on the close view must finish the guide.
        activity.mViewClose.performClick();
        assertTrue(activity.isFinishing());
    }
}
