package t9scratch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.core.NotificationBarPresenter;
import app.core.NotificationDbHelper;
import app.core.PackageScanService;
import app.core.PreferenceUtils;
import app.core.ServiceLocator2;

import com.quameza.app.bean.NotificationInfo;
import com.quameza.app.main.notificatoin.NotificationListActivity;
import com.quameza.app.main.security.SecurityScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class T9ScratchTest {
    static void shot(android.app.Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 540, 960);
        Bitmap b = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/t9/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void look() throws Exception {
        System.out.println("PINYIN " + NotificationBarPresenter.computeInitial("微信") + NotificationBarPresenter.computeInitial("支付宝") + NotificationBarPresenter.computeInitial("Maps") + NotificationBarPresenter.computeInitial("7zip"));
        SecurityScanActivity scan = Robolectric.buildActivity(SecurityScanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        shot(scan, "scan_running");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shot(scan, "scan_result");
        for (int i = 1; i <= 3; i++) {
            NotificationDbHelper.insertNotification(new NotificationInfo("com.spam", "title " + i, "text " + i, i));
        }
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                RuntimeEnvironment.getApplication().getPackageName() + "/x.Y");
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shot(list, "notif_list");
    }
}
