/*
 * Lists the drawable resource IDs, all in the 0x7f02 range, for the loading and title bar
 * graphics, checkbox and dialog backgrounds, search box icons, pull-down and indicator
 * backgrounds, and the launcher icon.
 */
package com.meltavex.mobile.renren_framework;

public final class R$drawable {
    public static final int loading_bg = 0x7f0202ed;
    public static final int common_btn_back = 0x7f020111;
    public static final int common_bg_topbar = 0x7f020110;
    public static final int common_btn_more = 0x7f020112;
    public static final int common_edit_text_single_bg = 0x7f020118;
    /**
     * The seven dialog selector IDs run without a gap from 0x7f02037d to 0x7f020383. They directly
     * follow renren_dialog_bg, btn_bg and btn_bg_pressed at 0x7f02037a to 0x7f02037c, so all ten
     * dialog drawables form one unbroken run.
     */
    public static final int renren_dialog_btn_bg_selector = 0x7f02037d;
    public static final int renren_dialog_cancel_btn_text_selector = 0x7f02037e;
    public static final int renren_dialog_list_item_bg_selector = 0x7f02037f;
    public static final int renren_dialog_list_item_text_selector = 0x7f020380;
    /** * @drawable/renren_dialog_list_special_item_bg_selector */
    public static final int renren_dialog_list_special_item_bg_selector = 0x7f020381;
    /** * @drawable/renren_dialog_list_special_item_text_selector */
    public static final int renren_dialog_list_special_item_text_selector = 0x7f020382;
    public static final int renren_dialog_ok_btn_text_selector = 0x7f020383;
    public static final int ic_launcher = 0x7f020174;
    public static final int edit_search_icon = 0x7f020143;
    /** * @drawable/edit_search_clear_icon */
    public static final int edit_search_clear_icon = 0x7f020142;
    public static final int renren_dialog_bg = 0x7f02037a;
    public static final int renren_dialog_btn_bg = 0x7f02037b;
    public static final int renren_dialog_btn_bg_pressed = 0x7f02037c;
    public static final int pulldown_addmore_bg_selector = 0x7f020365;
    /**
     * The three common_checkbox_small IDs are consecutive, 0x7f020113 to 0x7f020115, with the
     * selector last.
     */
    public static final int common_checkbox_small = 0x7f020113;
    public static final int common_checkbox_small_disable = 0x7f020114;
    public static final int common_checkbox_small_selector = 0x7f020115;
    public static final int common_dialog_bg = 0x7f020117;
    public static final int indicator_bg_bottom = 0x7f0201c1;
    /** * @drawable/indicator_bg_top */
    public static final int indicator_bg_top = 0x7f0201c2;
}
