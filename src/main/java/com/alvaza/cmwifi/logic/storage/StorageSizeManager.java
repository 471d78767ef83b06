/*
 * Stores one size and the day number it was written on. A day number is whole 24-hour periods
 * since the epoch, so needUpdateSize turns true after UTC midnight.
 */
package com.alvaza.cmwifi.logic.storage;

import app.core.PreferenceUtils;

/** The estimated size the main screen stores once a day. */
public class StorageSizeManager {

    private static final String KEY_SIZE = "storage_size";
    private static final String KEY_DAY = "storage_size_day";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public boolean needUpdateSize() {
        // It is also true when no day has been stored yet, since the default -1 never matches.
        return PreferenceUtils.getLong(KEY_DAY, -1) != System.currentTimeMillis() / DAY;
    }

    public void updateSize(long size) {
        PreferenceUtils.putLong(KEY_SIZE, size);
        PreferenceUtils.putLong(KEY_DAY, System.currentTimeMillis() / DAY);
    }

    public long getSize() {
        return PreferenceUtils.getLong(KEY_SIZE, 0);
    }
}
