package app.core;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * The MagicIndicator pager indicator under the name the app uses.
 */
public interface IndicatorView extends IPagerIndicator {
}
