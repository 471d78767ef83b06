/*
 * Opens a content URI as a read-only AssetFileDescriptor through the ContentResolver for the
 * UriDataLoader base, and closes that descriptor when closeResource is called.
 */
package app.core;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/** A wrapper class for loading data from a content URI pointing to an AssetFileDescriptor. */
public final class AssetFileDescriptorLoader extends UriDataLoader<AssetFileDescriptor> {

    public AssetFileDescriptorLoader(ContentResolver contentResolver, Uri mediaUri) {
        super(contentResolver, mediaUri);
    }

    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public AssetFileDescriptor openDescriptor(
            Uri mediaUri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor =
                contentResolver.openAssetFileDescriptor(mediaUri, "r");
        // The resolver may return null; throwing FileNotFoundException with the URI means a null
        // descriptor never reaches the caller.
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + mediaUri);
        }
        return assetFileDescriptor;
    }

    @Override
    public void closeResource(AssetFileDescriptor data) throws IOException {
        data.close();
    }

}
