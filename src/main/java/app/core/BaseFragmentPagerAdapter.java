package app.core;

import androidx.fragment.app.FragmentManager;

/** The fragment pager base of the private photo tabs (androidx's FragmentPagerAdapter). */
public abstract class BaseFragmentPagerAdapter extends MainPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
