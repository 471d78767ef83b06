package com.quameza.app.main.new_clean;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.core.BoostPrefs;
import app.core.ServiceLocator2;
import core.JunkTreeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTmpTest {
    @Test
    public void shot() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BoostPrefs engine = ServiceLocator2.getInstance().get(BoostPrefs.class);
        File log = new File(engine.root, "logs/app.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), new byte[3000000]);
        File apk = new File(engine.root, "Download/x.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[5000000]);
        JunkCleanActivity a = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        Looping.until(() -> a.recyclerView.getAdapter() instanceof JunkTreeAdapter);
        Looping.until(() -> true);
        for (int i = 0; i < 40; i++) Looping.until(() -> true);
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/t6_junk.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
