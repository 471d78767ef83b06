package app.core;

import androidx.fragment.app.FragmentManager;

/** The fragment pager base of the home tabs (androidx's FragmentPagerAdapter). */
public abstract class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
