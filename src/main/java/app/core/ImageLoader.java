package app.core;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/** Image loading through the ad SDK's loader, which is Glide. */
public class ImageLoader {

    public static RequestManager with(Context context) {
        return image.loading.api.ImageLoader.with(context);
    }
}
