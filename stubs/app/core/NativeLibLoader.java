package app.core;

import android.util.Log;

/**
 * Stand-in for loading the vendor SDKs' native libraries (.so files), which are not shipped and
 * cannot load on a JVM host: loading is written to the Android log.
 */
public class NativeLibLoader {

    public static void load() {
        Log.d("NativeLibLoader", "no native libraries to load");
    }
}
