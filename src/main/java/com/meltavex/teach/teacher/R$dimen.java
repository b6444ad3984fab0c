/*
 * Maps each dimension resource name to the int identifier that Android's Resources dimension
 * getters, such as getDimensionPixelSize, take to look up a size for the current configuration.
 * Every field is a public static final int with a constant initializer, so the Java compiler
 * copies the number into each class that reads it, and a class compiled against other values keeps
 * those old numbers until it is recompiled. The class holds only these constants, so no call order
 * applies.
 */
package com.meltavex.teach.teacher;

/**
 * Read each value from the top byte down: 0x7f is the package byte, 0x09 marks the dimension type,
 * and the low 16 bits are the entry number. For example, abc_action_bar_default_height below is
 * 0x7f090000, entry 0.
 */
public final class R$dimen {
	public static final int abc_action_bar_default_height = 0x7f090000;
	public static final int abc_action_bar_icon_vertical_padding = 0x7f090001;
	public static final int abc_action_bar_progress_bar_size = 0x7f090002;
	public static final int abc_action_bar_stacked_max_height = 0x7f090003;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f090004;
	public static final int abc_action_bar_subtitle_bottom_margin = 0x7f090005;
	public static final int abc_action_bar_subtitle_text_size = 0x7f090006;
	public static final int abc_action_bar_subtitle_top_margin = 0x7f090007;
	public static final int abc_action_bar_title_text_size = 0x7f090008;
	public static final int abc_action_button_min_width = 0x7f090009;
	public static final int abc_config_prefDialogWidth = 0x7f09000a;
	public static final int abc_dropdownitem_icon_width = 0x7f09000b;
	public static final int abc_dropdownitem_text_padding_left = 0x7f09000c;
	public static final int abc_dropdownitem_text_padding_right = 0x7f09000d;
	public static final int abc_panel_menu_list_width = 0x7f09000e;
	public static final int abc_search_view_preferred_width = 0x7f09000f;
	public static final int abc_search_view_text_min_width = 0x7f090010;
	/**
	 * Entry numbers rise by one per line in the character order of the names, so a field's low
	 * bits equal the count of names sorting before it. For example, activity_horizontal_margin at
	 * 0x11 has the 17 names above it ahead of it.
	 */
	public static final int activity_horizontal_margin = 0x7f090011;
	public static final int activity_vertical_margin = 0x7f090012;
	public static final int booking_courses_widget_height = 0x7f090013;
	public static final int booking_courses_widget_item_text_size = 0x7f090014;
	public static final int booking_courses_widget_item_width = 0x7f090015;
	public static final int chat_btn_img_size = 0x7f090016;
	public static final int chat_content_between_head = 0x7f090017;
	public static final int chat_content_padding_horizontal = 0x7f090018;
	public static final int chat_content_padding_vertical = 0x7f090019;
	public static final int chat_head_img_top = 0x7f09001a;
	public static final int chat_head_size = 0x7f09001b;
	public static final int chat_image_round_size = 0x7f09001c;
	public static final int chat_input_frame_height = 0x7f09001d;
	public static final int chat_item_margin_bottom = 0x7f09001e;
	public static final int chat_item_margin_left = 0x7f09001f;
	public static final int chat_item_margin_right = 0x7f090020;
	public static final int chat_item_margin_top = 0x7f090021;
	public static final int chat_item_small_widget = 0x7f090022;
	public static final int chat_publiser_height = 0x7f090023;
	public static final int chat_time_height = 0x7f090024;
	public static final int confirm_order_course_item_height = 0x7f090025;
	/**
	 * All thirteen fontsize names carry two-digit numbers, so their character order matches
	 * numeric order, and 10 through 24 land on 0x26 through 0x32 in sequence.
	 */
	public static final int fontsize_10px = 0x7f090026;
	public static final int fontsize_11px = 0x7f090027;
	public static final int fontsize_12px = 0x7f090028;
	public static final int fontsize_13px = 0x7f090029;
	public static final int fontsize_14px = 0x7f09002a;
	public static final int fontsize_15px = 0x7f09002b;
	public static final int fontsize_16px = 0x7f09002c;
	public static final int fontsize_17px = 0x7f09002d;
	public static final int fontsize_18px = 0x7f09002e;
	public static final int fontsize_19px = 0x7f09002f;
	public static final int fontsize_20px = 0x7f090030;
	public static final int fontsize_22px = 0x7f090031;
	public static final int fontsize_24px = 0x7f090032;
	public static final int header_footer_left_right_padding = 0x7f090033;
	public static final int header_footer_top_bottom_padding = 0x7f090034;
	public static final int indicator_corner_radius = 0x7f090035;
	public static final int indicator_internal_padding = 0x7f090036;
	public static final int indicator_right_padding = 0x7f090037;
	public static final int item_padding = 0x7f090038;
	public static final int letv_dimens_text_10 = 0x7f090039;
	public static final int letv_dimens_text_11 = 0x7f09003a;
	public static final int letv_dimens_text_12 = 0x7f09003b;
	public static final int letv_dimens_text_13 = 0x7f09003c;
	public static final int letv_dimens_text_14 = 0x7f09003d;
	public static final int letv_dimens_text_15 = 0x7f09003e;
	public static final int letv_dimens_text_16 = 0x7f09003f;
	public static final int letv_dimens_text_17 = 0x7f090040;
	public static final int letv_dimens_text_18 = 0x7f090041;
	public static final int letv_dimens_text_20 = 0x7f090042;
	public static final int letv_dimens_text_21 = 0x7f090043;
	public static final int letv_dimens_text_24 = 0x7f090044;
	public static final int letv_dimens_text_28 = 0x7f090045;
	public static final int letv_dimens_text_30 = 0x7f090046;
	/**
	 * Character order, not numeric order, sets these places: '7' and '8' compare above the '3' of
	 * _30, so letv_dimens_text_7 and _8 take 0x47 and 0x48, after letv_dimens_text_30 at 0x46.
	 */
	public static final int letv_dimens_text_7 = 0x7f090047;
	public static final int letv_dimens_text_8 = 0x7f090048;
	public static final int letv_pl_btn_height_30dp = 0x7f090049;
	public static final int letv_pl_btn_width_56dp = 0x7f09004a;
	public static final int letv_pl_line_height = 0x7f09004b;
	public static final int order_course_item_checkbox_height = 0x7f09004c;
	public static final int order_course_item_height = 0x7f09004d;
	public static final int order_course_item_padding = 0x7f09004e;
	public static final int order_course_item_text_size = 0x7f09004f;
	public static final int personal_info_img_height = 0x7f090050;
	public static final int personal_item_height = 0x7f090051;
	public static final int status_hint_margin = 0x7f090052;
	public static final int status_left_margin = 0x7f090053;
	public static final int status_right_margin = 0x7f090054;
	public static final int status_state_size = 0x7f090055;
	public static final int tabhost_height = 0x7f090056;
	public static final int tabhost_topextra_height = 0x7f090057;
	public static final int teacher_course_plan_item_height = 0x7f090058;
	public static final int teacher_profile_width = 0x7f090059;
	public static final int titlebar_chat_imagebtn_width = 0x7f09005a;
	public static final int titlebar_height = 0x7f09005b;
	public static final int titlebar_imagebtn_width = 0x7f09005c;
	public static final int titlebar_rightbtn_text_size = 0x7f09005d;
	/**
	 * A name that extends another sorts right after it, so titlebar_rightbtn_text_size_small takes
	 * 0x5e, one past titlebar_rightbtn_text_size.
	 */
	public static final int titlebar_rightbtn_text_size_small = 0x7f09005e;
	public static final int titlebar_shadow_height = 0x7f09005f;
	/**
	 * This is the last entry at 0x60, which gives 97 dimension identifiers numbered 0 through 96.
	 */
	public static final int titlebar_title_text_size = 0x7f090060;
}
