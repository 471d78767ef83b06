/*
 * Robolectric UI tests run the space-clean screens end to end against Robolectric's external
 * storage. pictures() initialises the shared ServiceLocator, grants storage permissions, writes
 * 3000-byte files under DCIM/Camera and points the located SpaceCleanManager at storage. The first
 * test opens the picture category from the home list and deletes a picture into the recycle bin
 * through the confirm dialog. It then restores the picture from RecycleActivity. The second checks
 * that ImageDetailActivity deletes only pictures it was opened on, for scanned pictures and then
 * for recycle-bin day groups. Each next screen is built from the intent the starting activity's
 * shadow captured.
 */
package com.quameza.app.main.spaceclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.core.ServiceLocator;
import app.core.SpaceCleanManager;

import com.quameza.app.bean.spaceclean.IFile;

import com.cloud.wifi.fifth.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SpaceScreensTest {

    /**
     * Each round runs the main looper's pending work and then sleeps 10 ms, giving background
     * threads time to post their results.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Grants storage, writes 3000-byte pictures under DCIM/Camera and points the scan at storage. */
    private static SpaceCleanManager pictures(String... names) throws Exception {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[3000]);
            }
        }
        // The manager comes from the locator, the same instance the screens look up, so setting
        // scanRoot here changes what they scan.
        SpaceCleanManager manager = ServiceLocator.getInstance().get(SpaceCleanManager.class);
        manager.scanRoot = Environment.getExternalStorageDirectory();
        return manager;
    }

    @Test
    public void scansDeletesAPictureToTheRecycleBinAndRecoversIt() throws Exception {
        SpaceCleanManager manager = pictures("a.jpg");
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.jpg");

        // setup() takes the home screen through create, start and resume; the hundred idle rounds
        // give its scan time to finish before the picture count is checked.
        SpaceCleanActivity home = Robolectric.buildActivity(SpaceCleanActivity.class).setup().get();
        idle(100);
        assertEquals(1, manager.getPictures().size());
        View pictureRow = home.recyclerView.getLayoutManager().findViewByPosition(0);
        // 3000 bytes / 1024 = 2.93, shown with one decimal as "2.9KB".
        assertEquals("2.9KB", ((TextView) pictureRow.findViewById(R.id.tv_size)).getText().toString());
        pictureRow.performClick();
        Intent detailIntent = shadowOf(home).getNextStartedActivity();
        // Type 0 is the picture category whose size the home row showed.
        assertEquals(0, detailIntent.getIntExtra("type", -1));

        SpaceFileDetailActivity detail = Robolectric.buildActivity(SpaceFileDetailActivity.class, detailIntent).setup().get();
        // The delete label shows the selected size, 0B until tvSelect ticks the picture, then
        // 2.9KB.
        assertEquals("删除选中的图片(0B)", detail.tvDelete.getText().toString());
        detail.tvSelect.performClick();
        assertEquals("删除选中的图片(2.9KB)", detail.tvDelete.getText().toString());
        detail.tvDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action_confirm).performClick();
        // Deletion finishes off the main thread, so the loop idles until the file is gone; the
        // extra rounds let the screen switch to its empty layout.
        for (int i = 0; i < 1000 && picture.exists(); i++) {
            idle(1);
        }
        idle(5);
        assertFalse(picture.exists());
        assertEquals(View.VISIBLE, detail.emptyLayout.getVisibility());

        // tv_space_right on the home screen starts the recycle bin screen.
        home.findViewById(R.id.tv_space_right).performClick();
        Intent recycleIntent = shadowOf(home).getNextStartedActivity();
        RecycleActivity recycle = Robolectric.buildActivity(RecycleActivity.class, recycleIntent).setup().get();
        idle(2);
        // The bin holds the one deleted picture; selecting it and pressing bt_recycle puts the
        // file back at its original path and empties the list.
        assertEquals(1, recycle.adapter.getItemCount());
        recycle.tvSelect.performClick();
        recycle.findViewById(R.id.bt_recycle).performClick();
        idle(2);
        assertTrue(picture.exists());
        assertEquals(0, recycle.adapter.getItemCount());
        assertEquals(View.VISIBLE, recycle.emptyLayout.getVisibility());
    }

    @Test
    public void pictureViewerDeletesOnlyThePicturesItShows() throws Exception {
        // No home screen runs here, so the scan is started directly and the loop waits until all
        // three pictures are listed.
        SpaceCleanManager manager = pictures("a.jpg", "b.jpg", "c.jpg");
        manager.startScan();
        for (int i = 0; i < 1000 && manager.getPictures().size() < 3; i++) {
            idle(1);
        }

        // The scanned pictures: the viewer deletes the ticked one; nothing is left selected.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImageDetailActivity.start(caller, 0, 0, 100);
        ImageDetailActivity viewer = Robolectric.buildActivity(ImageDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Ticking the shown picture makes the label read its 3000 bytes as 2.9KB.
        viewer.selectLayout.performClick();
        manager.loadRecycleList();
        assertEquals("删除选中的图片 (2.9KB)", viewer.deleteButton.getText().toString());
        viewer.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action_confirm).performClick();
        // Once the deletion brings the list down to two pictures, nothing stays selected: the
        // label returns to 0B and another delete only shows a toast.
        for (int i = 0; i < 1000 && manager.getPictures().size() > 2; i++) {
            idle(1);
        }
        assertEquals("删除选中的图片 (0B)", viewer.deleteButton.getText().toString());
        viewer.deleteButton.performClick();
        assertEquals("请选择要删除图片", ShadowToast.getTextOfLatestToast());

        // Two day groups in the recycle bin: a ticked picture of one stays when the other's viewer deletes.
        manager.moveToRecycle(manager.getPictures().get(0)).setDeleteDate(System.currentTimeMillis() - 24L * 3600 * 1000);
        manager.moveToRecycle(manager.getPictures().get(1));
        manager.loadRecycleList();
        assertEquals(2, manager.getGroupList().size());
        // The older picture is ticked directly on its bean, outside the viewer that is opened
        // next.
        IFile older = manager.getGroupList().get(1).getList().get(0);
        older.setSelect(true);
        IFile newer = manager.getGroupList().get(0).getList().get(0);
        ImageDetailActivity.start(caller, 0, 0, 101);
        viewer = Robolectric.buildActivity(ImageDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        viewer.selectLayout.performClick();
        viewer.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action_confirm).performClick();
        // Only the viewer's own ticked picture loses its recycled copy; the one ticked in the
        // other group keeps its file.
        assertFalse(new File(newer.getDeletePath()).exists());
        assertTrue(new File(older.getDeletePath()).exists());
    }
}
