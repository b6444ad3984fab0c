/*
 * Maps each layout resource name to the int identifier that Android's layout inflation calls, such
 * as LayoutInflater.inflate or Activity.setContentView, take to build a view tree. Each value has
 * 0x7f in its top byte, 0x03 as the type byte and an entry number in the low 16 bits. The entries
 * run from 0x000 to 0x122, one per line, in the character order of the names. As compile-time
 * constants the values are copied into every class that reads them, and nothing here is mutable or
 * depends on call order.
 */
package com.meltavex.teach.teacher;

/**
 * Because every field is a plain int, the compiler accepts an identifier from another table where
 * a layout is expected. The middle byte is what marks a value as a layout: 0x03 here, against 0x09
 * in R$dimen.
 */
public final class R$layout {
	/**
	 * abc_action_bar_decor is 0x7f030000, entry 0. The 23 abc_ names fill entries 0x00 through
	 * 0x16 because "abc" sorts before the "acc" of account_balance_list_header, since 'b' < 'c'.
	 */
	public static final int abc_action_bar_decor = 0x7f030000;
	/**
	 * A name that is a prefix of another sorts first, so abc_action_bar_decor_include follows
	 * abc_action_bar_decor at 0x01, and the _overlay variant comes next at 0x02.
	 */
	public static final int abc_action_bar_decor_include = 0x7f030001;
	public static final int abc_action_bar_decor_overlay = 0x7f030002;
	public static final int abc_action_bar_home = 0x7f030003;
	public static final int abc_action_bar_tab = 0x7f030004;
	public static final int abc_action_bar_tabbar = 0x7f030005;
	public static final int abc_action_bar_title_item = 0x7f030006;
	public static final int abc_action_bar_view_list_nav_layout = 0x7f030007;
	public static final int abc_action_menu_item_layout = 0x7f030008;
	public static final int abc_action_menu_layout = 0x7f030009;
	public static final int abc_action_mode_bar = 0x7f03000a;
	public static final int abc_action_mode_close_item = 0x7f03000b;
	public static final int abc_activity_chooser_view = 0x7f03000c;
	public static final int abc_activity_chooser_view_include = 0x7f03000d;
	public static final int abc_activity_chooser_view_list_item = 0x7f03000e;
	public static final int abc_expanded_menu_layout = 0x7f03000f;
	public static final int abc_list_menu_item_checkbox = 0x7f030010;
	public static final int abc_list_menu_item_icon = 0x7f030011;
	public static final int abc_list_menu_item_layout = 0x7f030012;
	public static final int abc_list_menu_item_radio = 0x7f030013;
	public static final int abc_popup_menu_item_layout = 0x7f030014;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
	public static final int abc_search_view = 0x7f030016;
	/**
	 * An entry number equals the count of names sorting ahead of it: account_balance_list_header
	 * at 0x17 has the 23 abc_ names before it.
	 */
	public static final int account_balance_list_header = 0x7f030017;
	public static final int account_balance_list_item = 0x7f030018;
	public static final int activity_crop_image = 0x7f030019;
	public static final int activity_gallery = 0x7f03001a;
	/**
	 * activity_main is entry 0x1b, which is 27 and matches its position counted from
	 * abc_action_bar_decor at 0.
	 */
	public static final int activity_main = 0x7f03001b;
	public static final int activity_photo = 0x7f03001c;
	public static final int activity_session = 0x7f03001d;
	public static final int activity_single_img_viewer = 0x7f03001e;
	public static final int activity_upload_photo_preview = 0x7f03001f;
	public static final int activity_wrapper = 0x7f030020;
	public static final int agency_detail_information_content = 0x7f030021;
	public static final int agency_detail_information_header = 0x7f030022;
	public static final int agency_profile_course_item = 0x7f030023;
	public static final int agency_profile_fragment = 0x7f030024;
	public static final int agency_teach_course = 0x7f030025;
	public static final int agency_teacher_fragment = 0x7f030026;
	public static final int alipay_h5_main = 0x7f030027;
	public static final int appointment_change_pop = 0x7f030028;
	public static final int appointment_empty_layout = 0x7f030029;
	public static final int area_list_item = 0x7f03002a;
	public static final int bank_card_list_item = 0x7f03002b;
	public static final int calendar_item = 0x7f03002c;
	public static final int calendar_layout = 0x7f03002d;
	public static final int chat_audio_pop = 0x7f03002e;
	public static final int chat_input_item = 0x7f03002f;
	/**
	 * Each chat_item pair differs only after its last underscore, and the 'f' of _from sorts
	 * before the 't' of _to. So in every pair here the _from layout holds the lower number, for
	 * example 0x30 for image_from and 0x31 for image_to.
	 */
	public static final int chat_item_image_from = 0x7f030030;
	public static final int chat_item_image_to = 0x7f030031;
	public static final int chat_item_rich_text_from = 0x7f030032;
	public static final int chat_item_rich_text_to = 0x7f030033;
	public static final int chat_item_softmessage_view = 0x7f030034;
	public static final int chat_item_text_from = 0x7f030035;
	public static final int chat_item_text_to = 0x7f030036;
	public static final int chat_item_view_from = 0x7f030037;
	public static final int chat_item_view_to = 0x7f030038;
	public static final int chat_item_voice_from = 0x7f030039;
	public static final int chat_item_voice_to = 0x7f03003a;
	public static final int chat_publisher_item_viewpager = 0x7f03003b;
	public static final int chat_publisher_layout = 0x7f03003c;
	public static final int chat_view_from = 0x7f03003d;
	public static final int chat_view_to = 0x7f03003e;
	/**
	 * common_list_item_divider_1px_de at 0x3f sits between chat_view_to and contact_list_item. It
	 * comes after chat_ because 'h' < 'o' in the second character, and before contact_ because 'm'
	 * < 'n' in the third.
	 */
	public static final int common_list_item_divider_1px_de = 0x7f03003f;
	public static final int contact_list_item = 0x7f030040;
	public static final int course_balance_empty_layout = 0x7f030041;
	public static final int course_balance_item = 0x7f030042;
	public static final int course_hour_detail_footer = 0x7f030043;
	public static final int course_hour_detail_header = 0x7f030044;
	public static final int course_hour_detail_item = 0x7f030045;
	public static final int dialog_cities = 0x7f030046;
	public static final int district_grid_item = 0x7f030047;
	public static final int district_grid_view = 0x7f030048;
	public static final int edit_position_address_fragment = 0x7f030049;
	public static final int edit_video_upload_info_fragment = 0x7f03004a;
	public static final int empty_footer = 0x7f03004b;
	public static final int empty_layout = 0x7f03004c;
	public static final int expandable_list_course_grid_item = 0x7f03004d;
	public static final int fragment_add_bank_card = 0x7f03004e;
	public static final int fragment_add_invite_code = 0x7f03004f;
	/**
	 * The three fragment_add_ names take 0x4e to 0x50 in the order bank_card, invite_code,
	 * red_packet, following 'b' < 'i' < 'r'.
	 */
	public static final int fragment_add_red_packet = 0x7f030050;
	public static final int fragment_agency_photo = 0x7f030051;
	public static final int fragment_agency_photo_header = 0x7f030052;
	public static final int fragment_appointment = 0x7f030053;
	public static final int fragment_appointment_detail = 0x7f030054;
	/**
	 * fragment_appointment_detail_v4 extends fragment_appointment_detail, so it takes the very
	 * next entry, 0x54 + 1 = 0x55.
	 */
	public static final int fragment_appointment_detail_v4 = 0x7f030055;
	public static final int fragment_bind_phone_number = 0x7f030056;
	public static final int fragment_chat_content = 0x7f030057;
	public static final int fragment_choose_course = 0x7f030058;
	public static final int fragment_choose_school = 0x7f030059;
	public static final int fragment_complete_user_info = 0x7f03005a;
	public static final int fragment_contact_us = 0x7f03005b;
	public static final int fragment_district_chooser = 0x7f03005c;
	public static final int fragment_excellent_rank = 0x7f03005d;
	public static final int fragment_forget_password = 0x7f03005e;
	public static final int fragment_gallery = 0x7f03005f;
	public static final int fragment_group_appoint_detail = 0x7f030060;
	public static final int fragment_group_class_detail = 0x7f030061;
	public static final int fragment_guide = 0x7f030062;
	public static final int fragment_login_password_set = 0x7f030063;
	public static final int fragment_message_center = 0x7f030064;
	public static final int fragment_my_all_group_class = 0x7f030065;
	public static final int fragment_my_group_class_detail = 0x7f030066;
	public static final int fragment_my_invite = 0x7f030067;
	public static final int fragment_my_photo = 0x7f030068;
	public static final int fragment_my_red_packet = 0x7f030069;
	public static final int fragment_my_wallet = 0x7f03006a;
	public static final int fragment_new_appointment = 0x7f03006b;
	public static final int fragment_no_title_refresh = 0x7f03006c;
	public static final int fragment_order_course = 0x7f03006d;
	public static final int fragment_password_manage = 0x7f03006e;
	public static final int fragment_pay_phone_set = 0x7f03006f;
	public static final int fragment_photo_video = 0x7f030070;
	public static final int fragment_platform_auth_time_line = 0x7f030071;
	/**
	 * fragment_progress at 0x72 comes before fragment_progress_grid and fragment_progress_list,
	 * and those two follow 'g' < 'l'.
	 */
	public static final int fragment_progress = 0x7f030072;
	public static final int fragment_progress_grid = 0x7f030073;
	public static final int fragment_progress_list = 0x7f030074;
	public static final int fragment_register = 0x7f030075;
	public static final int fragment_reset_password_success = 0x7f030076;
	public static final int fragment_search_course_list = 0x7f030077;
	public static final int fragment_select_group_class_time = 0x7f030078;
	public static final int fragment_select_order_time = 0x7f030079;
	public static final int fragment_session = 0x7f03007a;
	public static final int fragment_set_group_class = 0x7f03007b;
	public static final int fragment_set_password = 0x7f03007c;
	public static final int fragment_share_intro = 0x7f03007d;
	public static final int fragment_signin = 0x7f03007e;
	public static final int fragment_student = 0x7f03007f;
	public static final int fragment_student_comment = 0x7f030080;
	public static final int fragment_student_session = 0x7f030081;
	/**
	 * The fragment_teacher run spans 0x82 to 0x97, 22 entries. It starts with the bare
	 * fragment_teacher name because a prefix sorts before its extensions.
	 */
	public static final int fragment_teacher = 0x7f030082;
	public static final int fragment_teacher_all_group_class = 0x7f030083;
	public static final int fragment_teacher_auth_time_line = 0x7f030084;
	public static final int fragment_teacher_base_infomation = 0x7f030085;
	public static final int fragment_teacher_course = 0x7f030086;
	public static final int fragment_teacher_course_edit = 0x7f030087;
	public static final int fragment_teacher_course_package = 0x7f030088;
	public static final int fragment_teacher_course_package_edit = 0x7f030089;
	public static final int fragment_teacher_course_plan = 0x7f03008a;
	public static final int fragment_teacher_detail_information = 0x7f03008b;
	public static final int fragment_teacher_glory_edit = 0x7f03008c;
	public static final int fragment_teacher_idverify = 0x7f03008d;
	public static final int fragment_teacher_introduction = 0x7f03008e;
	public static final int fragment_teacher_main = 0x7f03008f;
	public static final int fragment_teacher_main_auth = 0x7f030090;
	public static final int fragment_teacher_main_list_header = 0x7f030091;
	public static final int fragment_teacher_main_list_item = 0x7f030092;
	public static final int fragment_teacher_other_auth_edit = 0x7f030093;
	public static final int fragment_teacher_other_auth_infos = 0x7f030094;
	public static final int fragment_teacher_photo = 0x7f030095;
	public static final int fragment_teacher_profile_edit = 0x7f030096;
	public static final int fragment_teacher_video = 0x7f030097;
	public static final int fragment_title_refresh = 0x7f030098;
	public static final int fragment_transaction_detail = 0x7f030099;
	public static final int fragment_upload_photo = 0x7f03009a;
	public static final int fragment_upload_photo_queue = 0x7f03009b;
	public static final int fragment_verify = 0x7f03009c;
	public static final int fragment_web = 0x7f03009d;
	public static final int fragment_welcome = 0x7f03009e;
	public static final int fragment_withdraw_cash = 0x7f03009f;
	public static final int gallery_album_item = 0x7f0300a0;
	public static final int gallery_item = 0x7f0300a1;
	public static final int glory_list_item = 0x7f0300a2;
	public static final int group_course_detail_footer = 0x7f0300a3;
	public static final int group_course_detail_header = 0x7f0300a4;
	public static final int header_my_all_group_class_list = 0x7f0300a5;
	public static final int how_to_become_teacher_fragment = 0x7f0300a6;
	public static final int info_identification_fragment = 0x7f0300a7;
	public static final int item_agency_course = 0x7f0300a8;
	public static final int item_agency_school = 0x7f0300a9;
	public static final int item_agency_teacher = 0x7f0300aa;
	public static final int item_cities = 0x7f0300ab;
	public static final int item_my_all_group_class_list = 0x7f0300ac;
	public static final int item_my_invitation = 0x7f0300ad;
	public static final int item_newfeature_guide = 0x7f0300ae;
	public static final int item_one_to_one_course_list = 0x7f0300af;
	public static final int item_rank_teacher = 0x7f0300b0;
	public static final int item_select_group_class_time_list = 0x7f0300b1;
	public static final int item_teacher_all_group_class_list = 0x7f0300b2;
	public static final int item_teacher_photo_image = 0x7f0300b3;
	public static final int item_teacher_photo_image_slide = 0x7f0300b4;
	public static final int item_teacher_video = 0x7f0300b5;
	public static final int item_upload_photo_image = 0x7f0300b6;
	public static final int item_upload_photo_queue = 0x7f0300b7;
	/**
	 * The letv_pl_ names occupy 0xb8 through 0xc7, 16 consecutive entries. They come after item_
	 * because 'i' < 'l', and before list_ because 'e' < 'i'.
	 */
	public static final int letv_pl_activity_main = 0x7f0300b8;
	public static final int letv_pl_activity_play = 0x7f0300b9;
	public static final int letv_pl_detailplay_full_controller = 0x7f0300ba;
	public static final int letv_pl_detailplay_full_introduction = 0x7f0300bb;
	public static final int letv_pl_detailplay_full_videos = 0x7f0300bc;
	public static final int letv_pl_fragment_play = 0x7f0300bd;
	public static final int letv_pl_loadingdialog = 0x7f0300be;
	public static final int letv_pl_media_epsiodes_list_selecter = 0x7f0300bf;
	public static final int letv_pl_ok_toast_layout = 0x7f0300c0;
	public static final int letv_pl_play_full_play = 0x7f0300c1;
	public static final int letv_pl_play_full_sound = 0x7f0300c2;
	public static final int letv_pl_play_full_top = 0x7f0300c3;
	public static final int letv_pl_play_gesture_layout = 0x7f0300c4;
	public static final int letv_pl_play_loading_layout = 0x7f0300c5;
	public static final int letv_pl_play_loading_view = 0x7f0300c6;
	public static final int letv_pl_public_loading_layout = 0x7f0300c7;
	public static final int list_item_booking_widget_item = 0x7f0300c8;
	public static final int list_item_choose_course_category_dcgriditem = 0x7f0300c9;
	public static final int list_item_choose_course_category_dhitem = 0x7f0300ca;
	public static final int list_item_choose_course_category_item = 0x7f0300cb;
	public static final int list_item_other_authinfo = 0x7f0300cc;
	public static final int list_item_search_filter = 0x7f0300cd;
	public static final int list_item_select_course = 0x7f0300ce;
	public static final int list_item_select_teacher = 0x7f0300cf;
	public static final int list_item_teacher_glory_item = 0x7f0300d0;
	public static final int list_item_teacher_teachingdistrict_item = 0x7f0300d1;
	public static final int list_item_teachercourse_item = 0x7f0300d2;
	public static final int list_item_teachercoursepackage_item = 0x7f0300d3;
	public static final int load_progressbar = 0x7f0300d4;
	public static final int loading_dialog = 0x7f0300d5;
	public static final int message_list_item = 0x7f0300d6;
	public static final int mine_position_fragment = 0x7f0300d7;
	public static final int mine_position_info_view = 0x7f0300d8;
	public static final int my_appointment_list_item_new = 0x7f0300d9;
	public static final int my_bank_card_empty_layout = 0x7f0300da;
	public static final int my_group_appoint_item = 0x7f0300db;
	public static final int my_invitations_empty_layout = 0x7f0300dc;
	/**
	 * new_fragment_order_course at 0xdd is far from fragment_order_course at 0x6d. Ordering
	 * compares whole names from their first character, so the new_ prefix places it among the n
	 * names.
	 */
	public static final int new_fragment_order_course = 0x7f0300dd;
	public static final int new_fragment_teacher_contact_student = 0x7f0300de;
	public static final int new_list_item_select_course = 0x7f0300df;
	public static final int other_app_login_container = 0x7f0300e0;
	public static final int participate_list_item = 0x7f0300e1;
	public static final int personal_info_high_15_separator = 0x7f0300e2;
	public static final int personal_info_separator = 0x7f0300e3;
	/**
	 * progressdialog at 0xe4 has no underscore, yet it still sorts before
	 * pull_to_refresh_header_horizontal because 'r' < 'u' in the second character.
	 */
	public static final int progressdialog = 0x7f0300e4;
	public static final int pull_to_refresh_header_horizontal = 0x7f0300e5;
	public static final int pull_to_refresh_header_vertical = 0x7f0300e6;
	public static final int pulldown_footer = 0x7f0300e7;
	public static final int red_packet_detail_header = 0x7f0300e8;
	public static final int red_packet_detail_record_item = 0x7f0300e9;
	public static final int red_packet_list_header = 0x7f0300ea;
	public static final int red_packet_list_item = 0x7f0300eb;
	public static final int renren_dialog_layout = 0x7f0300ec;
	public static final int renren_dialog_list_item = 0x7f0300ed;
	public static final int school_item = 0x7f0300ee;
	/**
	 * The three search_course_list_ entries run child at 0xef, grandson at 0xf0 and group at 0xf1:
	 * 'c' comes before 'g', and "gra" before "gro" because 'a' < 'o'.
	 */
	public static final int search_course_list_child_item = 0x7f0300ef;
	public static final int search_course_list_grandson_item = 0x7f0300f0;
	public static final int search_course_list_group_item = 0x7f0300f1;
	public static final int search_result_pop_window_layout = 0x7f0300f2;
	public static final int select_bank_list_item = 0x7f0300f3;
	public static final int select_pay_method_dialog_item = 0x7f0300f4;
	public static final int server_change_fragment = 0x7f0300f5;
	public static final int session_fragment_empty = 0x7f0300f6;
	public static final int session_item = 0x7f0300f7;
	public static final int session_list_item = 0x7f0300f8;
	public static final int share_popup = 0x7f0300f9;
	public static final int student_comment_list_item = 0x7f0300fa;
	/**
	 * support_simple_spinner_dropdown_item lies at 0xfb, after student_comment_list_item because
	 * 't' < 'u' in the second character, and before tab_indicator because 's' < 't'.
	 */
	public static final int support_simple_spinner_dropdown_item = 0x7f0300fb;
	public static final int tab_indicator = 0x7f0300fc;
	/**
	 * The teach_ names at 0xfd through 0x101 come ahead of every teacher_ name starting at 0x102,
	 * because the underscore, code 0x5f, sorts below the letter 'e', code 0x65.
	 */
	public static final int teach_dialog_layout = 0x7f0300fd;
	public static final int teach_dialog_list_item = 0x7f0300fe;
	public static final int teach_district_edit = 0x7f0300ff;
	public static final int teach_level_header = 0x7f030100;
	public static final int teach_level_item = 0x7f030101;
	/**
	 * The teacher_base_infomation_ entries at 0x102 through 0x109 precede
	 * teacher_base_information_base_info at 0x10a because "infom" sorts before "inform". The two
	 * spellings are distinct names with separate identifiers.
	 */
	public static final int teacher_base_infomation_auth = 0x7f030102;
	public static final int teacher_base_infomation_available_time = 0x7f030103;
	public static final int teacher_base_infomation_course = 0x7f030104;
	public static final int teacher_base_infomation_glory = 0x7f030105;
	public static final int teacher_base_infomation_introduce = 0x7f030106;
	public static final int teacher_base_infomation_photo = 0x7f030107;
	public static final int teacher_base_infomation_student_comment = 0x7f030108;
	public static final int teacher_base_infomation_video = 0x7f030109;
	public static final int teacher_base_information_base_info = 0x7f03010a;
	/**
	 * The teacher_detail_information_ entries at 0x10b and 0x10c follow the teacher_base_ group
	 * because 'b' < 'd' in the second word.
	 */
	public static final int teacher_detail_information_base_info = 0x7f03010b;
	public static final int teacher_detail_information_header = 0x7f03010c;
	public static final int teacher_fragment_empty = 0x7f03010d;
	public static final int teacher_main = 0x7f03010e;
	public static final int teacher_main_excellent_item = 0x7f03010f;
	public static final int teacher_main_title_right_btn = 0x7f030110;
	public static final int teacher_main_visitor_item = 0x7f030111;
	public static final int teacher_profile_tab = 0x7f030112;
	public static final int teacher_video_fragment = 0x7f030113;
	/**
	 * video_gallery_item at 0x114 precedes video_gallery_layout at 0x115 because 'i' < 'l' after
	 * the shared prefix.
	 */
	public static final int video_gallery_item = 0x7f030114;
	public static final int video_gallery_layout = 0x7f030115;
	public static final int video_info_item = 0x7f030116;
	public static final int video_info_list_header = 0x7f030117;
	public static final int video_item_layout = 0x7f030118;
	public static final int voice_player_view_layout = 0x7f030119;
	public static final int webview_left_back = 0x7f03011a;
	/**
	 * The widget_ names at 0x11b through 0x121 are ordered by what follows "widget_": booking,
	 * course, excellent, feed, then the three teacher_ names split by course, main and
	 * teachingdistrict.
	 */
	public static final int widget_booking_courses = 0x7f03011b;
	public static final int widget_course_tab = 0x7f03011c;
	public static final int widget_excellent_tab = 0x7f03011d;
	public static final int widget_feed_tab = 0x7f03011e;
	public static final int widget_teacher_course_header = 0x7f03011f;
	public static final int widget_teacher_main_title_tab = 0x7f030120;
	public static final int widget_teacher_teachingdistrict_header = 0x7f030121;
	/**
	 * withdraw_success_layout is the last entry at 0x122, which gives 291 layout identifiers
	 * numbered 0 to 290, each line exactly one step above the line before.
	 */
	public static final int withdraw_success_layout = 0x7f030122;
}
