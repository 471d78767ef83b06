package core;

import android.util.Log;

/**
 * Stand-in for the vendor keep-alive SDK (daemon processes and wake-ups that keep the app
 * running in the background). It cannot be had and a JVM host has no processes to keep alive:
 * starting it is written to the Android log.
 */
public class KeepAliveService {

    public void start() {
        Log.d("KeepAliveService", "start");
    }
}
