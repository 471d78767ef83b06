/*
 * Starts from the launcher intent, or from the activity named by -Dscreen, and opens each activity
 * in turn. After each one it prints the visible texts and saves a screenshot. With no -Dscreen it
 * follows the next activity each screen started, for at most six hops. open and show are static,
 * and StartTest reuses open to get through consent and the splash. print and collect walk the view
 * tree depth first.
 */
package com.quameza.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does and shows what is on screen (README: "Start the app").
 * -Dscreen=<activity class> starts that activity instead, with -Dextras="key=text,key=int:3,key=bool:true".
 * Prints the visible texts of each screen it passes and saves a screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting phone and storage permissions up front keeps permission requests from stopping
        // the flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String screen = System.getProperty("screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            // If the package has no launcher activity this intent is null, and the loop below does
            // nothing.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(app, screen));
            putExtras(intent, System.getProperty("extras", ""));
        }
        File out = new File(System.getProperty("screens", "target/screens"));
        out.mkdirs();
        // With -Dscreen set the intent becomes null after the first hop, so only the named
        // activity is shown.
        for (int hop = 0; intent != null && hop < 6; hop++) {
            Activity activity = open(intent);
            show(activity, out);
            // getNextStartedActivity gives the next intent this activity started, or null, which
            // ends the walk.
            intent = screen.isEmpty() ? shadowOf(activity).getNextStartedActivity() : null;
        }
    }

    /** Starts the activity, answers the consent dialogs as a user who agrees, and waits out the splash. */
    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Four one-second rounds allow several consent dialogs in a row to be agreed to. A showing
        // dialog without the agree button ends the rounds early.
        for (int i = 0; i < 4; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                print("dialog", dialog.getWindow().getDecorView());
                View agree = dialog.findViewById(com.cloud.wifi.fifth.app.R.id.btn_consent_agree);
                if (agree == null) {
                    break;
                }
                agree.performClick();
            }
        }
        // Ten seconds of looper time let splash delays and timers run before the activity is
        // returned.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return activity;
    }

    static void show(Activity activity, File out) throws Exception {
        View decor = activity.getWindow().getDecorView();
        print(activity.getClass().getSimpleName(), decor);
        // Each size is kept at least 1 because a bitmap cannot have zero width or height, e.g.
        // before layout has run.
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white fill makes transparent areas of the window come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog still showing is drawn over the activity, starting at the canvas origin.
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().draw(canvas);
        }
        // Files are named after the activity's simple class name, so a later visit to the same
        // activity overwrites its screenshot.
        File file = new File(out, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    static void print(String title, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + title + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Views that are invisible or gone are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are kept, each appended as " [text]" in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void putExtras(Intent intent, String extras) {
        // Pairs are split on commas, so values cannot contain one; an empty string gives a single
        // empty pair that is skipped.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty key are ignored.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            // "count=int:3" puts the int 3. parseInt throws on anything that is not a number.
            if (value.startsWith("int:")) {
                intent.putExtra(key, Integer.parseInt(value.substring(4)));
            } else if (value.startsWith("bool:")) {
                // parseBoolean gives true only for "true" in any case, and false for every other
                // text.
                intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
            } else {
                intent.putExtra(key, value);
            }
        }
    }
}
