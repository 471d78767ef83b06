/*
 * Gathers device checks and outbound navigation: the maker test, opening a video file in any
 * player, and showing the bundled policy pages in the in-app web view.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.WebViewActivity;

import java.io.File;

public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** Huawei and Honor ROMs (EMUI) keep the launching task; others clear it. */
    public static boolean isCompatDevice() {
        // A null maker reads as empty; matching is by substring on the lower-cased name.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("huawei") || maker.contains("honor");
    }

    public static void playVideo(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is passed as a file URI with a wildcard video type, so any video app can claim
        // it.
        intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
        start(context, intent);
    }

    public static void openPrivacyPolicy(Context context) {
        openPage(context, "privacy_policy.html", R.string.privacy_policy);
    }

    public static void openUserAgreement(Context context) {
        openPage(context, "user_agreement.html", R.string.term_of_service);
    }

    public static void openTermsOfService(Context context) {
        openPage(context, "user_agreement.html", R.string.term_of_service);
    }

    /** The policy texts ship with the app, under assets/. */
    private static void openPage(Context context, String asset, int title) {
        // Builds the asset URL from the file name and titles the page with the given string
        // resource.
        WebViewActivity.launch(context, "file:///android_asset/" + asset, context.getString(title));
    }

    private static void start(Context context, Intent intent) {
        // NEW_TASK lets a context that is not an activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "no activity for " + intent, e);
        }
    }
}
