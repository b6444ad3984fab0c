/*
 * Pairs attribute-ID arrays with index constants for the custom views' XML attributes. An array is
 * passed to obtainStyledAttributes, and each Name_attr constant is that attribute's position in
 * the array, and so in the returned TypedArray. For example, PullToRefresh_ptrMode is 6, and
 * PullToRefresh[6] is 0x7f01007b, which is R$attr.ptrMode. Index constants must stay in step with
 * their array, because a wrong index reads another attribute's value.
 */
package com.meltavex.mobile.renren_framework;

public final class R$styleable {
    /**
     * AutoRecyclingImageView has one attribute, so its only index is 0, which selects 0x7f01005a,
     * R$attr.recycling_src.
     */
    public static final int AutoRecyclingImageView_recycling_src = 0;
    /**
     * Indices 0 to 2 select, in order, the three entries of the ForegroundLinearLayout array
     * further down.
     */
    public static final int ForegroundLinearLayout_android_foreground = 0x00000000;
    public static final int ForegroundLinearLayout_android_foregroundGravity = 0x00000001;
    public static final int ForegroundLinearLayout_android_foregroundInsidePadding = 0x00000002;
    /**
     * RoundedImageView indices start at 1 because slot 0 belongs to the framework scaleType
     * attribute, whose index constant is RoundedImageView_android_scaleType below. Slots 1 to 4
     * hold 0x7f010090 to 0x7f010093.
     */
    public static final int RoundedImageView_corner_radius = 1;
    public static final int RoundedImageView_border_width = 2;
    public static final int RoundedImageView_border_color = 3;
    public static final int RoundedImageView_round_background = 4;
    /**
     * SearchEditText indices 0 to 2 follow the array order 0x7f010094, 0x7f010095 and 0x7f010096,
     * the IDs of img_left and the two img_background attributes in R$attr.
     */
    public static final int SearchEditText_img_left = 0;
    public static final int SearchEditText_img_background_default = 1;
    public static final int SearchEditText_img_background_hover = 2;
    public static final int RoundedImageView_android_scaleType = 0;
    /**
     * These three entries are written in decimal, unlike the other arrays, but they are read the
     * same way, through the ForegroundLinearLayout_ index constants.
     */
    public static final int[] ForegroundLinearLayout = {
            16843017, 16843264, 16843822
    };
    /**
     * PullToRefresh indices run from 0 to 0x14 (20) in array order. The last one,
     * ptrDrawableBottom, is 20 and reads 0x7f010089.
     */
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0x00000000;
    public static final int PullToRefresh_ptrHeaderBackground = 0x00000001;
    public static final int PullToRefresh_ptrHeaderTextColor = 0x00000002;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00000003;
    public static final int PullToRefresh_ptrFooterBackground = 0x00000004;
    public static final int PullToRefresh_ptrFooterSubTextColor = 0x00000005;
    public static final int PullToRefresh_ptrMode = 0x00000006;
    public static final int PullToRefresh_ptrShowIndicator = 0x00000007;
    public static final int PullToRefresh_ptrDrawable = 0x00000008;
    public static final int PullToRefresh_ptrDrawableStart = 0x00000009;
    public static final int PullToRefresh_ptrDrawableEnd = 0x0000000A;
    public static final int PullToRefresh_ptrOverScroll = 0x0000000B;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 0x0000000C;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x0000000D;
    public static final int PullToRefresh_ptrAnimationStyle = 0x0000000E;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x0000000F;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x00000010;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x00000011;
    public static final int PullToRefresh_ptrAdapterViewBackground = 0x00000012;
    public static final int PullToRefresh_ptrDrawableTop = 0x00000013;
    public static final int PullToRefresh_ptrDrawableBottom = 0x00000014;
    public static final int[] SearchEditText = {
            0x7f010094, 0x7f010095, 0x7f010096
    };
    public static final int[] AutoRecyclingImageView = {
            0x7f01005a
    };
    /**
     * Entries 0 to 20 equal the R$attr values from ptrRefreshableViewBackground to
     * ptrDrawableBottom, in the order R$attr declares them.
     */
    public static final int[] PullToRefresh = {
            0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079,
            0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e,
            0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082, 0x7f010083,
            0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088,
            0x7f010089, 0x7f01008a
    };
    /**
     * Entry 0, 0x0101011d, lies outside this package's 0x7f range and is read through
     * RoundedImageView_android_scaleType. The other four entries are the rounded image attributes
     * from R$attr.
     */
    public static final int[] RoundedImageView = {
            0x0101011d, 0x7f010090, 0x7f010091, 0x7f010092, 0x7f010093
    };
}
