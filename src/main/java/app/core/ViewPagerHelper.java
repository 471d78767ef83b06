package app.core;

/**
 * MagicIndicator's ViewPagerHelper under the name the app uses; bind(indicator, pager) is
 * inherited.
 */
public class ViewPagerHelper extends net.lucode.hackware.magicindicator.ViewPagerHelper {
}
