/*
 * Gives the string resource IDs, in the 0x7f0b range, for dialog buttons, load-more and
 * pull-to-refresh labels, the progress text, the app name, and the image loading and disk space
 * error messages.
 */
package com.meltavex.mobile.renren_framework;

public final class R$string {
    public static final int dialog_cancel = 0x7f0b014b;
    public static final int dialog_positive = 0x7f0b014d;
    public static final int click_to_load_more = 0x7f0b00e3;
    public static final int load_more_loading = 0x7f0b0208;
    public static final int load_more_no_more = 0x7f0b0209;
    /**
     * Each pull-to-refresh label has a plain form and a from_bottom form, three of each: pull,
     * release and refreshing.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0b030d;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0b030e;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f0b030f;
    public static final int pull_to_refresh_pull_label = 0x7f0b0311;
    public static final int pull_to_refresh_refreshing_label = 0x7f0b0312;
    public static final int pull_to_refresh_release_label = 0x7f0b0313;


    public static final int progress_loading_text = 0x7f0b0307;
    public static final int app_name = 0x7f0b0078;

    /** * @string/disk_no_space_exception */
    public static final int disk_no_space_exception = 0x7f0b0152;
    /** * @string/imageloader_error_other */
    public static final int imageloader_error_other = 0x7f0b01c7;
    /** * @string/imageloader_network_exception */
    public static final int imageloader_network_exception = 0x7f0b01c8;
}
