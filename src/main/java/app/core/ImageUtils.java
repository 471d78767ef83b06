package app.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Loads pictures into image views through Glide. */
public class ImageUtils {

    public static void loadImage(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }

    public static void loadImage(Context context, ImageView view, String path) {
        Glide.with(context).load(new File(path)).into(view);
    }

    public static void loadImage(Context context, ImageView view, String path, int width, int height) {
        Glide.with(context).load(new File(path)).override(width, height).centerCrop().into(view);
    }

    public static void load(Context context, ImageView view, String path) {
        loadImage(context, view, path);
    }
}
