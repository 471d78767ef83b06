package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cloud.wifi.fifth.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionActivityTest {

    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    public static class Screen extends PermissionActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public String[] getPermissions() {
            return new String[]{PHONE, STORAGE};
        }

        @Override
        public void onPermissionsGranted() {
            calls.add("all");
        }

        @Override
        public void onPermissionGranted(List<String> granted) {
            calls.add("granted " + granted);
        }

        @Override
        public void onPermissionDenied(List<String> denied) {
            calls.add("denied " + denied);
        }

        @Override
        public void onPermissionResult(boolean allowed) {
            calls.add("result " + allowed);
        }
    }

    @Test
    public void grantedPermissionsNeedNoRequest() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        shadowOf(screen.getApplication()).grantPermissions(PHONE, STORAGE);
        screen.checkPermissions();
        assertEquals(Collections.singletonList("all"), screen.calls);
        assertFalse(screen.requestingPermission);
    }

    @Test
    public void requestAsksOnlyDeniedAndReportsEachOutcome() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        shadowOf(screen.getApplication()).grantPermissions(STORAGE);
        screen.checkPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{PHONE}, request.requestedPermissions);
        assertTrue(screen.requestingPermission);

        screen.onRequestPermissionsResult(request.requestCode, new String[]{PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(screen.requestingPermission);
        assertEquals(List.of("denied [" + PHONE + "]", "result false"), screen.calls);

        screen.calls.clear();
        screen.onRequestPermissionsResult(request.requestCode, new String[]{PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("granted [" + PHONE + "]", "result true"), screen.calls);
    }
}
