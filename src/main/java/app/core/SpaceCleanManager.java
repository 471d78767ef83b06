package app.core;

import android.content.Context;

import core.CleanManager;

/**
 * The space manager as the image pager names it: the same shared instance as {@link CleanManager}.
 */
public class SpaceCleanManager extends CleanManager {
    public SpaceCleanManager(Context context) {
        super(context);
    }
}
