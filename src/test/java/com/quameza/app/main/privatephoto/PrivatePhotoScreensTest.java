/*
 * Robolectric tests for hiding photos in a private vault and showing them again. A stub MediaStore
 * provider lists the photo files the test writes to external storage. One test hides a photo from
 * the picker and restores it from the vault. Another opens a large folder in full to choose from
 * it. A third deletes a page in the detail view and restores a photo from a vault folder. The
 * helpers lay out lists so rows exist, and sleep while idling the looper so background loads can
 * post back.
 */
package com.quameza.app.main.privatephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppConfig;
import app.core.AppContext;
import app.core.PrivatePhotoPresenter;
import app.core.PrivatePhotoVault;
import app.core.PrivatePhotoView;
import app.core.ServiceLocator;

import com.cloud.wifi.fifth.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = PrivatePhotoScreensTest.App.class)
public class PrivatePhotoScreensTest {

    /**
     * The application runs as an AppContext whose createAppConfig returns null.
     */
    public static class App extends AppContext {
        @Override
        public AppConfig createAppConfig() {
            return null;
        }
    }

    /** The gallery: one image row per file in {@link #images}. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test sets it before the provider is created. openPicker replaces it for
         * each test.
         */
        static File[] images = new File[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // addRow requires one value per projected column, so the caller's projection must have
            // exactly two columns: path, then folder name.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the external images URI gets rows; every other query returns an empty cursor.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (File image : images) {
                    cursor.addRow(new Object[]{image.getAbsolutePath(), image.getParentFile().getName()});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        // The presenter factory is registered before each test, since the vault screens and the
        // detail test look it up.
        ServiceLocator.register(PrivatePhotoView.class, PrivatePhotoPresenter::new);
    }

    /** Lets ButterKnife's click debounce, which waits for the main looper, open again. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File[] photos(String folder, int count) throws IOException {
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            // Each file is p0.jpg to p(count-1).jpg in the named folder, 100 zero bytes each.
            files[i] = new File(Environment.getExternalStorageDirectory(), folder + "/p" + i + ".jpg");
            files[i].getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                out.write(new byte[100]);
            }
        }
        return files;
    }

    private static void idle() throws InterruptedException {
        // Thirty passes of 10 ms sleep and idle give background loads about 300 ms of real time to
        // post results back.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The cells of the first folder row. */
    private static RecyclerView cells(RecyclerView list) throws InterruptedException {
        idle();
        // Lays out the outer list, then the grid inside its first folder row, so both have child
        // views.
        return layout(layout(list).getChildAt(0).findViewById(R.id.recycler_view));
    }

    private PrivatePhotoSelectedActivity openPicker(File[] gallery) throws InterruptedException {
        Gallery.images = gallery;
        // Registers the stub under the media authority, so the picker's image query reaches it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), PrivatePhotoSelectedActivity.class).putExtra("type", 1);
        return Robolectric.buildActivity(PrivatePhotoSelectedActivity.class, pick).setup().get();
    }

    @Test
    public void hideFromTheGalleryThenUnhideFromTheVault() throws Exception {
        File photo = photos("DCIM/Camera", 1)[0];
        PrivatePhotoSelectedActivity picker = openPicker(new File[]{photo});
        cells(picker.recyclerView).getChildAt(0).performClick();
        // Hiding moves the chosen photo out of the gallery, so its original path no longer exists.
        picker.tvGone.performClick();
        assertFalse(photo.exists());
        assertTrue(picker.isFinishing());

        PrivatePhotoActivity vault = Robolectric.buildActivity(PrivatePhotoActivity.class).setup().get();
        PrivatePhotoFragment images = vault.fragments.get(0);
        idle();
        assertEquals(View.GONE, images.tvEmpty.getVisibility());
        // A cell click selects only in select mode, so the vault is switched into it first.
        vault.toggleSelectMode();
        cells(images.recyclerView).getChildAt(0).performClick();
        images.getView().findViewById(R.id.ll_visible).performClick();
        // Confirming the dialog restores the photo to its old path and ends select mode; the vault
        // tab is then empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action_confirm).performClick();
        idle();
        assertTrue(photo.exists());
        assertFalse(vault.selectMode);
        assertEquals(View.VISIBLE, images.tvEmpty.getVisibility());
    }

    @Test
    public void aLargeFolderOpensWholeForChoosing() throws Exception {
        File[] gallery = photos("DCIM/Screenshots", 10);
        PrivatePhotoSelectedActivity picker = openPicker(gallery);
        RecyclerView cells = cells(picker.recyclerView);
        // Ten photos fit in eight cells: seven show photos, and the eighth reads "+3" for the 10 -
        // 7 left.
        assertEquals(8, cells.getChildCount());
        assertEquals("+3", ((TextView) cells.getChildAt(7).findViewById(R.id.tv_last_count)).getText().toString());
        // Tapping the count cell opens the whole folder in SelectPhotoActivity.
        cells.getChildAt(7).performClick();

        SelectPhotoActivity folder = Robolectric.buildActivity(SelectPhotoActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        // Position 9 is p9.jpg, so the confirm label counts one choice.
        layout(folder.recyclerView).getChildAt(9).performClick();
        assertEquals("确定(1)", folder.tvConfirm.getText().toString());
        folder.tvConfirm.performClick();
        idle();
        assertTrue(folder.isFinishing());
        picker.tvGone.performClick();
        assertFalse(gallery[9].exists());
        // Only the chosen p9 is hidden; its neighbour p8 stays.
        assertTrue(gallery[8].exists());
    }

    @Test
    public void detailDeletesThePageAndTheFolderUnhidesTheChosen() throws Exception {
        File[] files = photos("Pictures", 4);
        PrivatePhotoVault vault = new PrivatePhotoVault(RuntimeEnvironment.getApplication().getExternalFilesDir("private_photo"));
        for (File file : files) {
            // Hides all four photos as type 1 directly, without the screens.
            vault.hide(file, 1);
        }
        // The folders are loaded into the shared presenter before the screens that read them open.
        ServiceLocator.getInstance().get(PrivatePhotoView.class).loadVaultFolders(1);
        idle();
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), PrivatePhotoDetailActivity.class)
                .putExtra("position", 1).putExtra("photo_type", 1);
        PrivatePhotoDetailActivity detail = Robolectric.buildActivity(PrivatePhotoDetailActivity.class, detailIntent).setup().get();
        // Position 1 shows as page 2 of 4.
        assertEquals("2/4", detail.tvNum.getText().toString());
        String second = detail.adapter.getItem(1).getFilePath();
        detail.findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action_confirm).performClick();
        idle();
        assertFalse(new File(second).exists());
        // Deleting removes the vault file and leaves the pager on page 2 of the 3 remaining.
        assertEquals("2/3", detail.tvNum.getText().toString());

        Intent folderIntent = new Intent(RuntimeEnvironment.getApplication(), PrivatePhotoGoneListActivity.class)
                .putExtra("group_position", 0).putExtra("photo_type", 1);
        PrivatePhotoGoneListActivity folder = Robolectric.buildActivity(PrivatePhotoGoneListActivity.class, folderIntent).setup().get();
        // The title is the source folder's name.
        assertEquals("Pictures", folder.tvTitle.getText().toString());
        layout(folder.recyclerView).getChildAt(0).performClick();
        layout(folder.recyclerView).getChildAt(0).performClick();
        idle();
        folder.findViewById(R.id.ll_visible).performClick();
        // Of the 3 photos in the folder, one is restored, which leaves 2.
        assertEquals(2, layout(folder.recyclerView).getAdapter().getItemCount());
        int back = 0;
        for (File file : files) {
            back += file.exists() ? 1 : 0;
        }
        // Four hidden, one deleted and one restored leave exactly one original path back on disk.
        assertEquals(1, back);
    }
}
