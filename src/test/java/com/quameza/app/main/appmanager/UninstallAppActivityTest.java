/*
 * Drives the uninstall screen end to end under Robolectric with one fake package in the shadow
 * package manager. The screen is opened from the intent its start helper records, and the test
 * checks the listed row, its details dialog, the delete intent from the uninstall button, and the
 * list after a removal broadcast. The steps must run in this order, because each click acts on the
 * row or dialog left by the step before it.
 */
package com.quameza.app.main.appmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.core.ServiceLocator;

import com.cloud.wifi.fifth.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UninstallAppActivityTest {

    @Test
    public void listsAppsShowsDetailsAndUninstalls() throws Exception {
        // Initialised first, with the same application whose package manager receives the fake
        // package below.
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.versionName = "3.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The row's name view is later expected to show this label.
        info.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Under Robolectric, starting an activity only records the intent, so the test builds the
        // activity itself from that recorded intent and keeps whatever the helper put in it.
        UninstallAppActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        UninstallAppActivity activity = Robolectric.buildActivity(UninstallAppActivity.class, intent).setup().get();
        // Polls up to 1000 rounds of idle plus 10 ms sleep (about 10 s) until the list turns
        // visible; the extra idle afterwards runs work posted during the last round.
        for (int i = 0; i < 1000 && activity.mRecyclerView.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.mProgressBar.getVisibility());
        View row = activity.mRecyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("Notes", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // A click on the row body opens the details dialog; the uninstall view inside the same row
        // is clicked separately further down.
        row.performClick();
        assertEquals("3.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_version)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        row.findViewById(R.id.tv_uninstall).performClick();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The delete intent carries the package in the standard "package:" URI form.
        assertEquals("package:com.example.notes", delete.getDataString());

        // The removal broadcast uses the same package URI, and the main looper must be idled
        // before the receiver runs and the adapter count can drop to zero.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED,
                Uri.parse("package:com.example.notes")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.mRecyclerView.getAdapter().getItemCount());
    }
}
