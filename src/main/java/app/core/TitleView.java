package app.core;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * The MagicIndicator tab title under the name the app uses.
 */
public interface TitleView extends IPagerTitleView {
}
