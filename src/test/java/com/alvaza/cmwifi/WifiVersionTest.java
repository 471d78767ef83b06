/*
 * Drives the Wi-Fi build's MainActivity in three flows. Wi-Fi broadcasts update the state label on
 * the Wi-Fi tab; Back first closes the drawer, then needs two presses to leave; the settings tab
 * opens the terms page. Each test builds the activity with Robolectric and idles the main looper,
 * so posted work and broadcast receivers run before the asserts.
 */
package com.alvaza.cmwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alvaza.cmwifi.logic.MyFactory;
import com.alvaza.cmwifi.logic.wifi.IWifiMgr;
import com.alvaza.cmwifi.main.MainActivity;
import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.WebViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WifiVersionTest {

    @Test
    public void receiverReportsWifiStateToTheWifiTab() {
        Context context = ApplicationProvider.getApplicationContext();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Selecting page 0 and idling lets the Wi-Fi tab create its views, including the state
        // label read below.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The manager from MyFactory keeps its state as a string resource id, which is checked
        // directly after the broadcast.
        IWifiMgr wifiMgr = MyFactory.getInstance().createInstance(IWifiMgr.class);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a broadcast reporting Wi-Fi disabled is expected to map to
        // wifi_state_lost.
        shadowOf(cm).setActiveNetworkInfo(null);

        context.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.string.wifi_state_lost, wifiMgr.state);
        TextView state = main.findViewById(R.id.tv_wifi_state);
        assertEquals(context.getString(R.string.wifi_state_lost), state.getText().toString());

        // A connected network of type Wi-Fi, sent as the network-state extra, switches the same
        // label to wifi_state_connected.
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.wifi_state_connected), state.getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenAsksTwiceBeforeLeaving() {
        // With "from" set to "lock" the activity opens on page 0, while the plain launch in the
        // third test lands on page 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("from", "lock")).setup().get();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        DrawerLayout drawer = main.findViewById(R.id.drawable_layout);
        main.openDrawer();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // Back while the drawer is open only closes it; the activity is not finishing afterwards.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // The first Back with the drawer closed only shows the exit tip toast, and the next Back
        // finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsTabOpensTheTermsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // The terms row starts WebViewActivity with the bundled user agreement asset passed in the
        // "url" extra.
        main.findViewById(R.id.sv_term_service).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("file:///android_asset/user_agreement.html", started.getStringExtra("url"));
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here. */
    private static void settle(DrawerLayout drawer) {
        // Fifty steps of 20 ms give the drawer one second of looper time, with its scroll advanced
        // after each step.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }
}
