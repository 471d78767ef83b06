package app.core;

import androidx.fragment.app.FragmentManager;

/** The fragment pager base of the tabbed file screens (androidx's FragmentPagerAdapter). */
public abstract class FragmentPagerAdapter extends MainPagerAdapter {

    public FragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
