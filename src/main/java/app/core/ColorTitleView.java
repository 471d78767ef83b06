package app.core;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * MagicIndicator's colour-changing tab title under the name the app uses.
 */
public class ColorTitleView extends ColorTransitionPagerTitleView implements TitleView {
    public ColorTitleView(Context context) {
        super(context);
    }
}
