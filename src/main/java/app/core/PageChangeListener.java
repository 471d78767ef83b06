/*
 * Callbacks for a paged view: page start and end, plus selection, scroll-state and scroll-offset
 * updates.
 */
package app.core;

public interface PageChangeListener {
    void onPageStart();

    void onPageEnd();

    void onPageSelected(int index);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int index, float positionOffset, int positionOffsetPixels);
}
