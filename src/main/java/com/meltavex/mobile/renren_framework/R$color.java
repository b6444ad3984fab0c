/*
 * Names the color resources for the shared edit text, the title bar, the friends search box and
 * the dialog, each mapped to an ID in the 0x7f07 range. Code passes that ID to Resources to get
 * the actual color.
 */
package com.meltavex.mobile.renren_framework;

public final class R$color {
    /**
     * Constants are not kept in ID order: transparent, 0x7f0700c0, comes before white, 0x7f0700c9.
     * Only its value links a name to a color, so the order of declarations has no effect.
     */
    public static final int transparent = 0x7f0700c0;
    public static final int white = 0x7f0700c9;
    /** * @color/common_edit_text_text_hint */
    public static final int common_edit_text_text_hint = 0x7f07003a;
    /**
     * The other five common_edit_text colors run one step apart from 0x7f070035 to 0x7f070039,
     * just below the text hint at 0x7f07003a.
     */
    public static final int common_edit_text_bg_border = 0x7f070035;
    public static final int common_edit_text_bg_box_shadow = 0x7f070036;
    public static final int common_edit_text_bg_divider_line = 0x7f070037;
    public static final int common_edit_text_bg_solid = 0x7f070038;
    public static final int common_edit_text_text = 0x7f070039;
    public static final int transparent_titlebar_default = 0x7f0700c6;
    public static final int transparent_titlebar_pressed = 0x7f0700c7;
    public static final int titlebar_title_shadow_color = 0x7f0700bf;
    public static final int friends_search_edit_text_color = 0x7f070055;
    /**
     * The renren_dialog_ colors fall into shadow, button, content, list and title groups, and the
     * shadow, button, content and list item backgrounds each have a _pressed partner.
     */
    public static final int renren_dialog_bg_shadow = 0x7f0700a1;
    public static final int renren_dialog_bg_shadow_pressed = 0x7f0700a2;
    public static final int renren_dialog_btn_bg = 0x7f0700a3;
    public static final int renren_dialog_btn_bg_pressed = 0x7f0700a4;
    public static final int renren_dialog_btn_cancel_text = 0x7f0700a5;
    public static final int renren_dialog_btn_divider = 0x7f0700a6;
    public static final int renren_dialog_btn_ok_text = 0x7f0700a7;
    public static final int renren_dialog_btn_text_pressed = 0x7f0700a8;
    public static final int renren_dialog_content_bg = 0x7f0700a9;
    public static final int renren_dialog_content_bg_pressed = 0x7f0700aa;
    public static final int renren_dialog_content_divider = 0x7f0700ab;
    public static final int renren_dialog_content_text = 0x7f0700ac;
    public static final int renren_dialog_list_divider = 0x7f0700ad;
    public static final int renren_dialog_list_item_bg = 0x7f0700ae;
    public static final int renren_dialog_list_item_bg_pressed = 0x7f0700af;
    /**
     * list_item_text, 0x7f0700b1, and list_item_bg_pressed_special, 0x7f0700b0, are declared in
     * reverse of their ID order; swapping the two lines changes nothing.
     */
    public static final int renren_dialog_list_item_text = 0x7f0700b1;
    public static final int renren_dialog_list_item_bg_pressed_special = 0x7f0700b0;
    public static final int renren_dialog_list_special_item_text = 0x7f0700b2;
    public static final int renren_dialog_title_text = 0x7f0700b3;
}
