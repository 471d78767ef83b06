package core;

import androidx.fragment.app.FragmentManager;

import app.core.MainPagerAdapter;

/** The home screen's fragment pager base; the tab layout reads it as a {@link MainPagerAdapter}. */
public abstract class BaseFragmentAdapter extends MainPagerAdapter {

    public BaseFragmentAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
