package app.core;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the request and the task of a {@link BoostManager} run; the two match when they carry
 * the same code.
 */
public class ProcessCleaner {

    public static class Request {
        public final int code;

        public Request(int code) {
            this.code = code;
        }
    }

    public static class Task {
        public final int code;
        public final List<String> packages;
        public final Activity activity;

        public Task(int code, List<String> packages, Activity activity) {
            this.code = code;
            this.packages = packages;
            this.activity = activity;
        }
    }

    public ProcessCleaner(Context context) {
    }

    public Request buildRequest(int code) {
        return new Request(code);
    }

    public Task buildTask(int code, List<String> packages, Activity activity) {
        return new Task(code, new ArrayList<>(packages), activity);
    }
}
