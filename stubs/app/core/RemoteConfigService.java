package app.core;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the remote config backend, which cannot be had: the config is the file
 * assets/remote_config.json shipped with the app, read once. Null when the file is missing or is
 * not JSON, as when the backend has no config.
 */
public class RemoteConfigService {

    static final String FILE_NAME = "remote_config.json";
    private final Context context;
    private JSONObject config;
    private boolean loaded;

    public RemoteConfigService(Context context) {
        this.context = context;
    }

    public synchronized JSONObject getConfig() {
        if (!loaded) {
            loaded = true;
            try (InputStream in = context.getAssets().open(FILE_NAME)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                config = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                Log.w("RemoteConfigService", "no config in " + FILE_NAME, e);
            }
        }
        return config;
    }
}
