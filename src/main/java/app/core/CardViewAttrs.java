/*
 * Integer attribute ids for card views, one field per attribute; cardViewStyle alone is assigned
 * in a static block instead of inline, so it is not a compile-time constant and is read when the
 * class loads.
 */
package app.core;

public final class CardViewAttrs {
    public static final int cardBackgroundColor = 2130968823;
    public static final int cardCornerRadius = 2130968824;
    public static final int cardElevation = 2130968825;
    public static final int cardMaxElevation = 2130968827;
    public static final int cardPreventCornerOverlap = 2130968828;
    public static final int cardUseCompatPadding = 2130968829;
    public static final int cardViewStyle;
    public static final int contentPadding = 2130968912;
    public static final int contentPaddingBottom = 2130968913;
    public static final int contentPaddingLeft = 2130968914;
    public static final int contentPaddingRight = 2130968915;
    public static final int contentPaddingTop = 2130968916;

    static {
        cardViewStyle = 2130968830;
    }
}
