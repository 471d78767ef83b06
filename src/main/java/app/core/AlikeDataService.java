/*
 * Builds one picture list per type on loadFiles and keeps it in filesByType, where selection and
 * cleaning later find it by type. Scanning walks folders under root recursively: screenshots and
 * photos are recognised by extension, caches by their first bytes. Blur is judged on a downsampled
 * grey copy of each photo through laplacianVariance. setItemSelected, setAllSelected and clean
 * work on the stored list in place and report totals to the callbacks.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.lifecycle.LifecycleOwner;

import com.quameza.app.bean.spaceclean.FileBean;
import com.quameza.app.bean.spaceclean.IFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.CleanManager;

/**
 * Finds the pictures the similar-photo pages offer to clean: "cache" image caches of the apps,
 * "dim" blurry photos (low variance of the Laplacian), "shorts" screenshots. Selection is kept per
 * type by position; cleaning moves the selected pictures to the recycle bin of the space manager.
 * Methods are called and callbacks made on the main thread.
 */
public class AlikeDataService {
    /** A photo whose Laplacian variance lies below this is blurry. */
    public static final double BLUR_THRESHOLD = 100;
    /**
     * The longest edge that blur checks aim for when downsampling.
     */
    private static final int SAMPLE_EDGE = 256;

    private final CleanManager recycleBin;
    private final ListenerSet<CleanCallback> callbacks = new ListenerSet<>();
    private final Map<String, List<IFile>> filesByType = new HashMap<>();
    /**
     * Defaults to the external storage directory; every scan path is resolved against whatever it
     * holds at the time of loadFiles.
     */
    public File root;

    public AlikeDataService(Context context, CleanManager recycleBin) {
        this.recycleBin = recycleBin;
        root = Environment.getExternalStorageDirectory();
    }

    public void addCallback(LifecycleOwner owner, final CleanCallback callback) {
        callbacks.addListener(owner, callback);
    }

    public void removeCallback(CleanCallback callback) {
        callbacks.removeListener(callback);
    }

    /** Scans for the pictures of a type; the list returned stays the one this service changes. */
    public List<IFile> loadFiles(String type) {
        List<IFile> files = new ArrayList<>();
        switch (type) {
            case "shorts":
                for (String dir : new String[]{"DCIM/Screenshots", "Pictures/Screenshots", "Screenshots"}) {
                    collectImages(new File(root, dir), files, false);
                }
                break;
            case "dim":
                for (String dir : new String[]{"DCIM", "Pictures"}) {
                    List<IFile> photos = new ArrayList<>();
                    collectImages(new File(root, dir), photos, false);
                    for (IFile photo : photos) {
                        // Photos in a Screenshots folder under DCIM or Pictures are left to the
                        // "shorts" type.
                        if (!photo.getPath().contains("Screenshots") && isBlurry(photo.getPath())) {
                            files.add(photo);
                        }
                    }
                }
                break;
            // Any unknown type is scanned as "cache".
            case "cache":
            default:
                // The cache subfolder of each app folder under Android/data is scanned; listFiles
                // gives null when the folder can't be read.
                File[] apps = new File(root, "Android/data").listFiles();
                if (apps != null) {
                    for (File app : apps) {
                        collectImages(new File(app, "cache"), files, true);
                    }
                }
                for (String dir : new String[]{"DCIM/.thumbnails", "Pictures/.thumbnails"}) {
                    collectImages(new File(root, dir), files, true);
                }
                break;
        }
        // A new scan replaces the stored list for that type, so selections made on the old list
        // are lost and positions refer to the new one.
        filesByType.put(type, files);
        return files;
    }

    /**
     * Adds the pictures under dir: by their content when byContent (caches have no extension),
     * else by extension.
     */
    private void collectImages(File dir, List<IFile> out, boolean byContent) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Empty files are never added, whichever check applies.
        for (File child : children) {
            if (child.isDirectory()) {
                // Hidden folders are skipped only in the extension scan; cache scans go into them
                // as well.
                if (byContent || !child.getName().startsWith(".")) {
                    collectImages(child, out, byContent);
                }
            } else if (child.length() > 0 && (byContent ? isImageContent(child)
                    : CleanManager.getFileType(child.getName()) == CleanManager.TYPE_PICTURE)) {
                out.add(new FileBean(child));
            }
        }
    }

    /** Whether the file starts like a JPEG, PNG, GIF or WebP picture. */
    public static boolean isImageContent(File file) {
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(file)) {
            // Files shorter than 12 bytes, and unreadable ones, are not taken as pictures.
            if (in.read(head) < 12) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // Checks the JPEG (FF D8), PNG (0x89 "PNG"), GIF ("GIF") and WebP ("RIFF", then "WEBP" at
        // offset 8) signatures; && binds tighter than ||, so the last two tests form one case.
        return (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8
                || (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G'
                || head[0] == 'G' && head[1] == 'I' && head[2] == 'F'
                || head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P';
    }

    private static boolean isBlurry(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills in the size; a file the decoder can't read leaves the size
        // at 0 or below and counts as not blurry.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int edge = Math.max(options.outWidth, options.outHeight);
        if (edge <= 0) {
            return false;
        }
        options.inJustDecodeBounds = false;
        // Downsamples so that the longest edge comes near SAMPLE_EDGE: a 4000-pixel edge gives a
        // sample size of 15, and any edge up to 511 pixels is decoded at 1.
        options.inSampleSize = Math.max(1, edge / SAMPLE_EDGE);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The pixels are copied out first, so the bitmap can be freed before the grey pass.
        bitmap.recycle();
        int[] gray = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Weighted luma from the red, green and blue bytes, with weights summing to 1000 so
            // values stay in 0–255; pure red 0xFFFF0000 gives 255 × 299 / 1000 = 76.
            gray[i] = (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
        }
        return laplacianVariance(gray, w, h) < BLUR_THRESHOLD;
    }

    /** Variance of the 4-neighbour Laplacian of a grey image: low for a blurred picture. */
    public static double laplacianVariance(int[] gray, int w, int h) {
        // Such an image has no inner pixel. The 0 returned falls below BLUR_THRESHOLD, so a
        // picture this small counts as blurry.
        if (w < 3 || h < 3) {
            return 0;
        }
        double sum = 0;
        double sumSq = 0;
        int n = 0;
        // Border pixels are skipped, so n is (w−2)(h−2). For 3×3 only the centre counts: a centre
        // of 10 with zero neighbours gives lap −40 and a variance of 0.
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int lap = gray[i - 1] + gray[i + 1] + gray[i - w] + gray[i + w] - 4 * gray[i];
                sum += lap;
                sumSq += (double) lap * lap;
                n++;
            }
        }
        double mean = sum / n;
        // Variance as the mean of squares minus the squared mean.
        return sumSq / n - mean * mean;
    }

    private List<IFile> files(String type) {
        List<IFile> files = filesByType.get(type);
        // A type not yet loaded gives an empty list, so selection and cleaning then change
        // nothing; setAllSelected and clean still report a total of 0.
        return files == null ? new ArrayList<>() : files;
    }

    /** Toggles the picture at position. */
    public void setItemSelected(String type, int position, int status) {
        List<IFile> files = files(type);
        // Out-of-range positions change nothing and send no callback.
        if (position < 0 || position >= files.size()) {
            return;
        }
        IFile file = files.get(position);
        file.setSelect(!file.isSelect());
        // Totals are counted over the whole list after the toggle, so callbacks get the full
        // selected size and count, not the change.
        long size = 0;
        int count = 0;
        for (IFile f : files) {
            if (f.isSelect()) {
                size += f.getSize();
                count++;
            }
        }
        for (CleanCallback callback : callbacks) {
            callback.onSelectionChanged(size, count);
        }
    }

    public void setAllSelected(String type, boolean selected) {
        long size = 0;
        for (IFile file : files(type)) {
            file.setSelect(selected);
            // Deselecting reports 0; selecting reports the sum of all sizes.
            size += selected ? file.getSize() : 0;
        }
        for (CleanCallback callback : callbacks) {
            callback.onAllSelectChanged(size);
        }
    }

    /** Moves the selected pictures of a type to the recycle bin. */
    public void clean(String type) {
        List<IFile> files = files(type);
        List<IFile> moved = new ArrayList<>();
        long size = 0;
        for (IFile file : files) {
            // A file counts as cleaned only when moveToRecycle gives non-null; the others stay
            // selected in the list.
            if (file.isSelect() && recycleBin.moveToRecycle(file) != null) {
                moved.add(file);
                size += file.getSize();
            }
        }
        // Removed from the stored list in place, so the list returned by loadFiles shrinks too,
        // and positions after a removed file shift down.
        files.removeAll(moved);
        for (CleanCallback callback : callbacks) {
            callback.onCleanFinished(size);
        }
    }
}
