package app.core;

import com.quameza.app.bean.spaceclean.RecycleGroupBean;

import java.util.List;

import core.CleanListener;

/**
 * The image pager's events from the space manager, beside those of {@link CleanListener}.
 */
public abstract class SpaceCleanCallback extends CleanListener {
    /** The recycle groups changed after a delete or a recovery. */
    public void onGroupsChanged(List<RecycleGroupBean> groups) {
    }

    public void onGroupsLoaded(List<RecycleGroupBean> groups) {
    }

    /** size bytes were deleted (pictures moved to the recycle bin, or removed from it). */
    public void onDeleted(long size) {
    }
}
