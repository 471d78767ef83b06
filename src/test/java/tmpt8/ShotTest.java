package tmpt8;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.core.*;
import com.quameza.app.main.lock.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTest {
    static void shot(Activity a, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/t8_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void shots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator2.init(app);
        ServiceLocator2.register(AppLockManager.class, c -> new AppLockManager(c));
        ServiceLocator2.register(Observable.class, c -> ServiceLocator2.getInstance().get(AppLockManager.class));
        ServiceLocator2.register(PrefsService.class, c -> new PrefsService() {
            public void loadFromJson(JSONObject j) {}
            public JSONObject toJson() { return null; }
            public String buildCacheId() { return ""; }
            public int getIndex() { return 2; }
            public int getLockStyle() { return 2; }
        });
        AppLockActivity.startAppLock(app, 1);
        AppLockBActivity b = Robolectric.buildActivity(AppLockBActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shot(b, "b_pattern");
        b.mTvChange.performClick();
        b.mLayoutNumberLock.onKey("1");
        shot(b, "b_number");
        AppLockListActivity l = Robolectric.buildActivity(AppLockListActivity.class).setup().get();
        shot(l, "list");
        AppLockSecretSettingActivity s = Robolectric.buildActivity(AppLockSecretSettingActivity.class).setup().get();
        shot(s, "setting");
        SecretGuardActivity g = Robolectric.buildActivity(SecretGuardActivity.class).setup().get();
        shot(g, "guard");
    }
}
