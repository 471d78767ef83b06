/*
 * Theme for native banner ads: applyTheme resolves the AdRefreshContainerView attributes from the
 * native_banner_style attribute, falling back to NativeBannerStyle, then recycles the TypedArray
 * without reading any value.
 */
package cm.tt.cmmediationchina.core.theme;

import android.content.Context;

import cm.tt.cmmediationchina.R;

public class NativeBannerTheme extends CMAdTheme {
    public NativeBannerTheme(Context context) {
        super(context);
    }

    @Override public void applyTheme(Context context) {
        context.obtainStyledAttributes(null, R.styleable.AdRefreshContainerView, R.attr.native_banner_style, R.style.NativeBannerStyle)
               .recycle();
    }
}
