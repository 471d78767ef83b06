/*
 * Integer attribute ids for layout and font attributes, one field per attribute, covering the
 * font-provider, font-file and coordinator-layout names. coordinatorLayoutStyle alone is assigned
 * in a static block instead of inline, so unlike the others it is not a compile-time constant
 * copied into callers and is read from this class when it loads.
 */
package app.core;

public final class LayoutAttrs {
    public static final int alpha = 2130968616;
    public static final int coordinatorLayoutStyle;
    public static final int font = 2130969018;
    public static final int fontProviderAuthority = 2130969020;
    public static final int fontProviderCerts = 2130969021;
    public static final int fontProviderFetchStrategy = 2130969022;
    public static final int fontProviderFetchTimeout = 2130969023;
    public static final int fontProviderPackage = 2130969024;
    public static final int fontProviderQuery = 2130969025;
    public static final int fontStyle = 2130969026;
    public static final int fontVariationSettings = 2130969027;
    public static final int fontWeight = 2130969028;
    public static final int keylines = 2130969087;
    public static final int layout_anchor = 2130969092;
    public static final int layout_anchorGravity = 2130969093;
    public static final int layout_behavior = 2130969094;
    public static final int layout_dodgeInsetEdges = 2130969138;
    public static final int layout_insetEdge = 2130969147;
    public static final int layout_keyline = 2130969148;
    public static final int statusBarBackground = 2130969310;
    public static final int ttcIndex = 2130969412;

    static {
        coordinatorLayoutStyle = 2130968919;
    }
}
