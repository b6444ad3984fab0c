/*
 * Maps sixteen array names to integer identifiers in one ascending run from 2131034112 to
 * 2131034127, one value per field and no repeats. Being compile-time constants, they can serve as
 * case labels in a switch and are inlined into the classes that read them.
 */
package com.meltavex.teach.teacher;

public final class R$array {
    public static final int auth_array = 2131034112;
    public static final int delete_items = 2131034113;
    public static final int detailplay_half_tabs = 2131034114;
    public static final int dialog_msg_arrays = 2131034115;
    public static final int educations = 2131034116;
    public static final int educations_profile = 2131034117;
    public static final int email_suffix = 2131034118;
    public static final int feedback_age = 2131034119;
    public static final int feedback_sex = 2131034120;
    public static final int liveplay_half_tabs = 2131034121;
    public static final int select_customer_service = 2131034122;
    public static final int select_duration_items = 2131034123;
    public static final int select_pay_mode_items = 2131034124;
    public static final int video_categories = 2131034125;
    public static final int video_long_click_menu = 2131034126;
    public static final int weekday_name = 2131034127;
}
