/*
 * Robolectric tests hand a VersionBean with a high version code to the DownloadTask observers once
 * HomeActivity is set up, and act on the UpdateAppDialog that appears. A JDK HttpServer on a free
 * local port serves a 20000-byte package, so downloads go over real sockets. The optional case
 * runs on simulated Wi-Fi, hands the URL to UpdateDownLoadService and waits for the service to
 * stop itself. The forced case waits for a ProgressDialog to take the prompt's place.
 */
package com.quameza.app.main.update;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.core.DownloadTask;
import app.core.ProgressDialog;
import app.core.ServiceLocator;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.bean.VersionBean;
import com.quameza.app.core.update.impl.UpdateDownLoadService;
import com.quameza.app.main.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer served version makes home offer the update, and the update service downloads it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppDialogTest {

    /** Serves a 20 kB file at /app.apk. */
    private static HttpServer apkServer() throws Exception {
        // The body is zero-filled; the Content-Length sent equals its length, so the client can
        // tell when the whole file has arrived.
        byte[] apk = new byte[20000];
        // Port 0 lets the system choose a free port, read back through getAddress; backlog 0 means
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void optionalUpdateOnWifiDownloadsInTheService() throws Exception {
        HttpServer server = apkServer();
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is faked as a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The home screen is set up before the broadcast so the update prompt has a screen to show
        // on.
        Robolectric.buildActivity(HomeActivity.class).setup();
        String url = "http://localhost:" + server.getAddress().getPort() + "/app.apk";
        // versioncode 999 is higher than the running app's version code, so the bean reads as an
        // update; updatetype is 2 here and 1 in the forced test.
        VersionBean bean = VersionBean.fromJson(new JSONObject().put("versioncode", 999).put("versionname", "2.0")
                .put("updatetype", 2).put("content", "Faster").put("file_url", url));
        ServiceLocator.getInstance().get(DownloadTask.class).forEachObserver(listener -> listener.onUpdate(bean, 1));

        UpdateAppDialog dialog = (UpdateAppDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        dialog.findViewById(R.id.tv_update).performClick();
        // Tapping update starts the download service with the URL in "downloadUrl" instead of
        // downloading in the dialog; Robolectric only records the started service.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateDownLoadService.class.getName(), download.getComponent().getClassName());
        assertEquals(url, download.getStringExtra("downloadUrl"));

        // Because the started service was only recorded, it is built and created here and
        // onStartCommand is called by hand.
        UpdateDownLoadService service = Robolectric.buildService(UpdateDownLoadService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        // The service stops itself once the whole file has arrived.
        for (int i = 0; i < 1000 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server is stopped before the assertion, so it shuts down whether or not the service
        // finished.
        server.stop(0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void forcedUpdateShowsTheDownloadProgress() throws Exception {
        HttpServer server = apkServer();
        Robolectric.buildActivity(HomeActivity.class).setup();
        VersionBean bean = VersionBean.fromJson(new JSONObject().put("versioncode", 999).put("versionname", "2.0")
                .put("updatetype", 1).put("file_url", "http://localhost:" + server.getAddress().getPort() + "/app.apk"));
        ServiceLocator.getInstance().get(DownloadTask.class).forEachObserver(listener -> listener.onUpdate(bean, 1));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        // The prompt closes on the first progress, and the progress dialog takes its place.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
