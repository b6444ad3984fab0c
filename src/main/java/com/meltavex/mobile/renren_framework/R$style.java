/*
 * Holds the style resource IDs, in the 0x7f0c range, for the progress bar, the pull-to-refresh
 * text, the dialog theme and the dialog's text styles.
 */
package com.meltavex.mobile.renren_framework;

public final class R$style {
    public static final int progressBar = 0x7f0c00ed;

    public static final int pull_to_refresh_sub_text_style = 0x7f0c00ee;
    public static final int pull_to_refresh_text_style = 0x7f0c00ef;



    public static final int renren_dialog_content_text = 0x7f0c00f1;
    public static final int renren_dialog_list_item_text = 0x7f0c00f2;
    public static final int renren_dialog_ok_btn_text = 0x7f0c00f3;

    /**
     * RenrenConceptDialog sits far lower, at 0x7f0c0008, than the other styles, which run from
     * 0x7f0c00ed to 0x7f0c00f3.
     */
    public static final int RenrenConceptDialog = 0x7f0c0008;
    public static final int renren_dialog_cancel_btn_text = 0x7f0c00f0;


}
