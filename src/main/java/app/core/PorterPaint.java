/*
 * Paint subclass whose constructors can also set a Porter-Duff transfer mode, saving a separate
 * setXfermode call.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class PorterPaint extends Paint {

    public PorterPaint() {
        super();
    }

    public PorterPaint(int flags) {
        super(flags);
    }

    public PorterPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public PorterPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * The empty body ignores every text-locale change, so text keeps the locales it already has.
     */
    @Override
    public void setTextLocales(LocaleList locales) {}
}
