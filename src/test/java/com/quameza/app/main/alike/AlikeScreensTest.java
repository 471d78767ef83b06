/*
 * Runs the similar-files hub and its item page end to end on Robolectric's external storage. Each
 * test initialises ServiceLocator, writes a file where a category looks, points the shared
 * AlikeDataService root at external storage, taps a hub tile, and builds the item page from the
 * intent the hub started. The first test drives selection and cleaning through the page's views;
 * the second uses native graphics so a real PNG can be decoded and scored.
 */
package com.quameza.app.main.alike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import app.core.AlikeDataService;
import app.core.ServiceLocator;

import com.cloud.wifi.fifth.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AlikeScreensTest {

    @Test
    public void hubOpensScreenshotsWhichAreCleanedToTheRecycleBin() throws Exception {
        // init must run before getInstance().get is used below.
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        File shot = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/s1.png");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // 1024 zero bytes, so the size on the clean button reads 1.0KB.
            out.write(new byte[1024]);
        }
        // The root is set on the shared service before the hub starts, so the page lists files
        // from this folder.
        ServiceLocator.getInstance().get(AlikeDataService.class).root = Environment.getExternalStorageDirectory();

        ALikeActivity hub = Robolectric.buildActivity(ALikeActivity.class).setup().get();
        hub.findViewById(R.id.ll_alike_shorts).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        AlikeItemActivity page = Robolectric.buildActivity(AlikeItemActivity.class, intent).setup().get();
        // Runs posted work so the list is filled before its items are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.mViewRecycler.getAdapter().getItemCount());
        // Clean stays disabled while nothing is selected.
        assertFalse(page.mBtAlikeItemClean.isEnabled());

        page.mViewRecycler.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(page.mBtAlikeItemClean.isEnabled());
        assertEquals("删除1.0KB", page.mBtAlikeItemClean.getText().toString());
        // Unticked by hand, the select-all icon then ticks every file again.
        shadowOf(Looper.getMainLooper()).idle();
        page.mViewRecycler.getLayoutManager().findViewByPosition(0).performClick();
        assertFalse(page.mBtAlikeItemClean.isEnabled());
        page.mIvSelectAll.performClick();
        assertTrue(page.mBtAlikeItemClean.isEnabled());
        // Clean asks for confirmation first; the file is removed only after confirm is clicked.
        page.mBtAlikeItemClean.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action_confirm).performClick();
        assertFalse(shot.exists());
        assertEquals(0, page.mViewRecycler.getAdapter().getItemCount());
        assertFalse(page.mBtAlikeItemClean.isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blurryPageListsAFlatPhotoWithNativeGraphics() throws Exception {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/flat.png");
        photo.getParentFile().mkdirs();
        Bitmap flat = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // A uniform gray image has a Laplacian variance of 0, below BLUR_THRESHOLD, which is why
        // it is expected on the blurry page.
        flat.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            flat.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ServiceLocator.getInstance().get(AlikeDataService.class).root = Environment.getExternalStorageDirectory();

        ALikeActivity hub = Robolectric.buildActivity(ALikeActivity.class).setup().get();
        hub.findViewById(R.id.ll_alike_dim).performClick();
        AlikeItemActivity page = Robolectric.buildActivity(AlikeItemActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // The list fills asynchronously, so the loop alternates draining the main looper with real
        // 10 ms sleeps, stopping once an item appears or after 1000 rounds.
        for (int i = 0; i < 1000 && page.mViewRecycler.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, page.mViewRecycler.getAdapter().getItemCount());
    }
}
