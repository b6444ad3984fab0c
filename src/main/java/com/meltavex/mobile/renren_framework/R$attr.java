/*
 * Maps the custom XML attribute names used by this library's views to attribute resource IDs, each
 * in the 0x7f01 range. The R$styleable arrays list these same values, so obtainStyledAttributes
 * returns them in a fixed order. For example, ptrMode is 0x7f01007b, which is entry 6 of
 * R$styleable.PullToRefresh.
 */
package com.meltavex.mobile.renren_framework;

public final class R$attr {
    public static final int recycling_src = 0x7f01005a;
    public static final int ptrRefreshableViewBackground = 0x7f010075;
    public static final int ptrHeaderBackground = 0x7f010076;
    public static final int ptrHeaderTextColor = 0x7f010077;
    public static final int ptrHeaderSubTextColor = 0x7f010078;
    public static final int ptrFooterBackground = 0x7f010079;
    public static final int ptrFooterSubTextColor = 0x7f01007a;
    public static final int ptrMode = 0x7f01007b;
    public static final int ptrShowIndicator = 0x7f01007c;
    public static final int ptrDrawable = 0x7f01007d;
    public static final int ptrDrawableStart = 0x7f01007e;
    public static final int ptrDrawableEnd = 0x7f01007f;
    public static final int ptrOverScroll = 0x7f010080;
    public static final int ptrHeaderTextAppearance = 0x7f010081;
    public static final int ptrSubHeaderTextAppearance = 0x7f010082;
    public static final int ptrAnimationStyle = 0x7f010083;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010084;
    public static final int ptrListViewExtrasEnabled = 0x7f010085;
    public static final int ptrRotateDrawableWhilePulling = 0x7f010086;
    public static final int ptrAdapterViewBackground = 0x7f010087;
    public static final int ptrDrawableTop = 0x7f010088;
    public static final int ptrDrawableBottom = 0x7f010089;
    /**
     * corner_radius through round_background, 0x7f010090 to 0x7f010093, fill slots 1 to 4 of
     * R$styleable.RoundedImageView, after the framework scaleType attribute at slot 0.
     */
    public static final int corner_radius = 0x7f010090;
    public static final int border_width = 0x7f010091;
    public static final int border_color = 0x7f010092;
    public static final int round_background = 0x7f010093;
    /**
     * img_left, img_background_default and img_background_hover are, in this order, the three
     * entries of R$styleable.SearchEditText.
     */
    public static final int img_left = 0x7f010094;
    public static final int img_background_default = 0x7f010095;
    public static final int img_background_hover = 0x7f010096;
}
