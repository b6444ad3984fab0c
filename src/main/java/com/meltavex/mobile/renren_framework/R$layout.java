/*
 * Names the layout resources, in the 0x7f03 range, for progress screens in plain, grid and list
 * forms, the horizontal and vertical pull-to-refresh headers, the pull-down footer, and the dialog
 * with its list item.
 */
package com.meltavex.mobile.renren_framework;

public final class R$layout {
    public static final int fragment_progress = 0x7f030072;
    public static final int fragment_progress_grid = 0x7f030073;
    public static final int fragment_progress_list = 0x7f030074;
    public static final int pulldown_footer = 0x7f0300e7;
    public static final int renren_dialog_layout = 0x7f0300ec;
    public static final int pull_to_refresh_header_horizontal = 0x7f0300e5;
    public static final int pull_to_refresh_header_vertical = 0x7f0300e6;
    public static final int renren_dialog_list_item = 0x7f0300ed;
}
