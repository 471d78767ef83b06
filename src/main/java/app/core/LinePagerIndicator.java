package app.core;

import android.content.Context;

/**
 * MagicIndicator's LinePagerIndicator under the name the app uses.
 */
public class LinePagerIndicator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
        implements IndicatorView {
    public LinePagerIndicator(Context context) {
        super(context);
    }
}
