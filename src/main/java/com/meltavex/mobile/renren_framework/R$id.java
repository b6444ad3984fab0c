/*
 * Holds view IDs for the pull-to-refresh header and footer, the progress and list or grid
 * containers and the dialog's parts, which code finds with findViewById. It also holds a group of
 * low IDs named after pull-to-refresh modes and styles. All of them sit in the 0x7f08 range.
 */
package com.meltavex.mobile.renren_framework;

public final class R$id {
    public static final int pulldown_footer_content = 0x7f0803ce;

    /**
     * The eleven renren_dialog IDs form one unbroken run from content_layout at 0x7f0803df to
     * ok_btn at 0x7f0803e9. The ones declared lower in the class fill the gaps left here.
     */
    public static final int renren_dialog_content_layout = 0x7f0803df;
    public static final int renren_dialog_title_view = 0x7f0803e0;
    public static final int renren_dialog_check_message_view = 0x7f0803e5;
    public static final int renren_dialog_list_view = 0x7f0803e6;
    public static final int renren_dialog_btn_divider = 0x7f0803e8;

    /**
     * rotate, flip, manualOnly, disabled, both and the four pull direction IDs all lie between
     * 0x7f080000 and 0x7f08001b. They are declared in no particular order.
     */
    public static final int rotate = 0x7f08001a;
    public static final int flip = 0x7f08001b;
    /**
     * The pull-to-refresh header IDs ascend as fl_inner 0x7f0803c7, image c8 and progress c9, then
     * text cc and sub_text cd.
     */
    public static final int pull_to_refresh_progress = 0x7f0803c9;
    public static final int pull_to_refresh_image = 0x7f0803c8;
    public static final int fl_inner = 0x7f0803c7;
    public static final int pull_to_refresh_text = 0x7f0803cc;
    public static final int pull_to_refresh_sub_text = 0x7f0803cd;
    public static final int webview = 0x7f080037;
    public static final int scrollview = 0x7f080036;
    public static final int list_container = 0x7f080138;
    public static final int grid_container = 0x7f0801f1;
    public static final int grid = 0x7f0801f2;
    /**
     * content_container, progress_container, progress_text, grid_container and grid are
     * consecutive, 0x7f0801ee to 0x7f0801f2, while list_container stands apart at 0x7f080138.
     */
    public static final int progress_container = 0x7f0801ef;
    public static final int progress_text = 0x7f0801f0;
    public static final int gridview = 0x7f080031;
    public static final int container = 0x7f08002f;
    public static final int manualOnly = 0x7f080017;
    public static final int disabled = 0x7f080000;
    public static final int pullFromStart = 0x7f080014;
    public static final int renren_dialog_ok_btn = 0x7f0803e9;
    public static final int renren_dialog_cancel_btn = 0x7f0803e7;
    public static final int renren_dialog_check_box = 0x7f0803e4;
    public static final int renren_dialog_check_layout = 0x7f0803e3;
    public static final int renren_dialog_edit_text = 0x7f0803e2;
    public static final int pullDownFromTop = 0x7f080018;
    public static final int renren_dialog_message_view = 0x7f0803e1;
    public static final int content_container = 0x7f0801ee;
    public static final int pullUpFromBottom = 0x7f080019;
    /**
     * The pulldown_footer IDs run from content at 0x7f0803ce through divider, layout and text to
     * loading at 0x7f0803d2.
     */
    public static final int pulldown_footer_layout = 0x7f0803d0;
    public static final int both = 0x7f080016;
    public static final int pulldown_footer_text = 0x7f0803d1;
    public static final int pulldown_footer_loading = 0x7f0803d2;
    public static final int pulldown_footer_divider = 0x7f0803cf;
    public static final int pullFromEnd = 0x7f080015;
}
