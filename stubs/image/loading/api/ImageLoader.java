package image.loading.api;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Stand-in for the ad SDK's image loader; Glide does the loading. */
public class ImageLoader {
    public static void initialize(Context context) {
        Glide.get(context);
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
