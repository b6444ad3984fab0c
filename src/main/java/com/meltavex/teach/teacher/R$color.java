/*
 * Assigns each color name an integer identifier; the 218 fields use every value from 2131165184 to
 * 2131165401 once, so no two names collide. The values rise by one per field in two stretches, and
 * one field, abc_search_url_text_holo, is listed first but numbered between the two stretches. All
 * fields are compile-time constants, so other classes receive the literal numbers when they are
 * compiled and must be recompiled to see a change.
 */
package com.meltavex.teach.teacher;

public final class R$color {
    /**
     * abc_search_url_text_holo is listed first yet holds 2131165387, one above
     * white_transparent_70 at 2131165386 and one below become_teacher_status_btn_text_selector at
     * 2131165388, so code that takes the first field as the smallest value would be wrong here.
     */
    public static final int abc_search_url_text_holo = 2131165387;
    /**
     * The first ascending stretch begins here at 2131165184 and runs field by field to
     * white_transparent_70, 202 fields later, at 2131165184 + 202 = 2131165386.
     */
    public static final int abc_search_url_text_normal = 2131165184;
    public static final int abc_search_url_text_pressed = 2131165185;
    public static final int abc_search_url_text_selected = 2131165186;
    public static final int account_balance_cash = 2131165187;
    public static final int apply_refund_course_hour = 2131165188;
    public static final int auth_blue = 2131165189;
    public static final int auth_fucking = 2131165190;
    public static final int auth_line_fucked = 2131165191;
    public static final int auth_line_fucking = 2131165192;
    public static final int auth_line_naked = 2131165193;
    public static final int auth_line_weak = 2131165194;
    public static final int auth_naked = 2131165195;
    public static final int bg_share_color = 2131165196;
    public static final int black = 2131165197;
    public static final int black_eighty = 2131165198;
    /**
     * blue_3f95ec at 2131165199 and color_3f94eb at 2131165209 are separate fields whose names
     * differ in more than the prefix, so one cannot stand in for the other.
     */
    public static final int blue_3f95ec = 2131165199;
    public static final int chat_button_bg = 2131165200;
    public static final int chat_message_name_color = 2131165201;
    public static final int chatlist_view_background = 2131165202;
    public static final int cities_list_divider = 2131165203;
    public static final int cities_list_item_bg = 2131165204;
    public static final int cities_list_item_bg_pressed = 2131165205;
    public static final int cities_list_item_text = 2131165206;
    public static final int cities_list_item_text_pressed = 2131165207;
    public static final int color_30_d2d2d2 = 2131165208;
    public static final int color_3f94eb = 2131165209;
    /**
     * color_41CA7E and color_41ca7e differ only in letter case, and Java treats them as two fields
     * holding 2131165210 and 2131165211, so a reference must use the exact case of the field it
     * means.
     */
    public static final int color_41CA7E = 2131165210;
    public static final int color_41ca7e = 2131165211;
    public static final int color_505050 = 2131165212;
    public static final int color_76baff = 2131165213;
    public static final int color_787878 = 2131165214;
    public static final int color_a0a0a0 = 2131165215;
    public static final int color_afd59f = 2131165216;
    public static final int color_c0bfbf = 2131165217;
    public static final int color_c8c8c8 = 2131165218;
    public static final int color_dedede = 2131165219;
    public static final int color_e0e0e0 = 2131165220;
    public static final int color_e6e6e6 = 2131165221;
    public static final int color_e9e9e9 = 2131165222;
    public static final int color_eeeded = 2131165223;
    public static final int color_efedec = 2131165224;
    public static final int color_f0f0f0 = 2131165225;
    /**
     * color_f0f0f0_tran95 is its own field at 2131165226, separate from color_f0f0f0 at
     * 2131165225.
     */
    public static final int color_f0f0f0_tran95 = 2131165226;
    /**
     * color_f34545 at 2131165227 and red_f34545 at 2131165344 are separate fields with different
     * values, so swapping one for the other in a caller changes which identifier it passes.
     */
    public static final int color_f34545 = 2131165227;
    public static final int color_f4f4f4 = 2131165228;
    public static final int color_f7f7f7 = 2131165229;
    public static final int color_fabfbf = 2131165230;
    public static final int color_fdb99b = 2131165231;
    public static final int color_fdfdfd = 2131165232;
    public static final int color_fe976a = 2131165233;
    public static final int color_ff5a5a = 2131165234;
    public static final int color_ff5f19 = 2131165235;
    /**
     * The seven common_ fields take 2131165236 to 2131165242 in listed order.
     */
    public static final int common_cell_bg_border = 2131165236;
    public static final int common_edit_text_bg_border = 2131165237;
    public static final int common_edit_text_bg_box_shadow = 2131165238;
    public static final int common_edit_text_bg_divider_line = 2131165239;
    public static final int common_edit_text_bg_solid = 2131165240;
    public static final int common_edit_text_text = 2131165241;
    public static final int common_edit_text_text_hint = 2131165242;
    public static final int complete_user_info_tip = 2131165243;
    public static final int course_background_color = 2131165244;
    public static final int course_clock_text = 2131165245;
    public static final int course_item_press_color = 2131165246;
    public static final int course_page_progress_color = 2131165247;
    /**
     * The ten default_ fields take 2131165248 to 2131165257 in listed order, and the nine dialog_
     * fields after them continue at 2131165258 to 2131165266.
     */
    public static final int default_bg = 2131165248;
    public static final int default_divider_bg = 2131165249;
    public static final int default_divider_bg_2 = 2131165250;
    public static final int default_edittext = 2131165251;
    public static final int default_edittext_hint = 2131165252;
    public static final int default_orange_bg = 2131165253;
    public static final int default_orange_tip = 2131165254;
    public static final int default_tip = 2131165255;
    public static final int default_titlebar_bg = 2131165256;
    public static final int default_titlebar_middle_text_color = 2131165257;
    public static final int dialog_bg = 2131165258;
    public static final int dialog_btn_bg_normal = 2131165259;
    public static final int dialog_btn_bg_pressed = 2131165260;
    public static final int dialog_btn_text_clicked = 2131165261;
    public static final int dialog_btn_text_normal = 2131165262;
    public static final int dialog_content = 2131165263;
    public static final int dialog_divider = 2131165264;
    public static final int dialog_right_btn_bg_pressed = 2131165265;
    public static final int dialog_title = 2131165266;
    public static final int divider_color = 2131165267;
    public static final int finish_course_null_text_color = 2131165268;
    public static final int friends_search_edit_text_color = 2131165269;
    /**
     * A number inside a name, as in gray_160 or transparent_30, has no link to the field's value:
     * gray_160 holds 2131165270.
     */
    public static final int gray_160 = 2131165270;
    public static final int gray_d2d2d2 = 2131165271;
    public static final int gray_eaeaea = 2131165272;
    public static final int home_bg = 2131165273;
    public static final int home_search_text_color = 2131165274;
    public static final int indicator_color = 2131165275;
    /**
     * The block starting here holds 44 fields with the consecutive values 2131165276 to
     * 2131165319, and the field after it, which has a shorter prefix, continues at 2131165320.
     */
    public static final int letv_color_00000000 = 2131165276;
    public static final int letv_color_00f0f0f0 = 2131165277;
    public static final int letv_color_00ffffff = 2131165278;
    public static final int letv_color_55000000 = 2131165279;
    public static final int letv_color_77067ac7 = 2131165280;
    public static final int letv_color_773995d2 = 2131165281;
    public static final int letv_color_77e14b4b = 2131165282;
    public static final int letv_color_80000000 = 2131165283;
    public static final int letv_color_8000a0e9 = 2131165284;
    public static final int letv_color_99000000 = 2131165285;
    public static final int letv_color_b3000000 = 2131165286;
    public static final int letv_color_cc3c3c3c = 2131165287;
    public static final int letv_color_cc494949 = 2131165288;
    public static final int letv_color_cd000000 = 2131165289;
    public static final int letv_color_ff000000 = 2131165290;
    public static final int letv_color_ff00a0e9 = 2131165291;
    public static final int letv_color_ff067ac7 = 2131165292;
    public static final int letv_color_ff07c708 = 2131165293;
    public static final int letv_color_ff08c809 = 2131165294;
    public static final int letv_color_ff393939 = 2131165295;
    public static final int letv_color_ff3995d2 = 2131165296;
    public static final int letv_color_ff474747 = 2131165297;
    public static final int letv_color_ff5c5c5c = 2131165298;
    public static final int letv_color_ff606060 = 2131165299;
    public static final int letv_color_ff616161 = 2131165300;
    public static final int letv_color_ff808080 = 2131165301;
    public static final int letv_color_ff969696 = 2131165302;
    public static final int letv_color_ffa1a1a1 = 2131165303;
    public static final int letv_color_ffadadad = 2131165304;
    public static final int letv_color_ffb4b4b4 = 2131165305;
    public static final int letv_color_ffbababa = 2131165306;
    public static final int letv_color_ffdadada = 2131165307;
    public static final int letv_color_ffdc0101 = 2131165308;
    public static final int letv_color_ffdfdfdf = 2131165309;
    public static final int letv_color_ffe14b4b = 2131165310;
    public static final int letv_color_ffe60012 = 2131165311;
    public static final int letv_color_ffe6e6e6 = 2131165312;
    public static final int letv_color_ffeaeaea = 2131165313;
    public static final int letv_color_ffec7171 = 2131165314;
    public static final int letv_color_ffececec = 2131165315;
    public static final int letv_color_fff0f0f0 = 2131165316;
    public static final int letv_color_fff6f6f6 = 2131165317;
    public static final int letv_color_fff9a038 = 2131165318;
    public static final int letv_color_ffffffff = 2131165319;
    public static final int letv_ff494949 = 2131165320;
    public static final int login_edittext_bg = 2131165321;
    public static final int main_blue = 2131165322;
    public static final int main_darkgray = 2131165323;
    public static final int main_disable = 2131165324;
    public static final int main_gray = 2131165325;
    public static final int main_white = 2131165326;
    public static final int master_action_purchase = 2131165327;
    public static final int master_action_reserve = 2131165328;
    public static final int order_button_bg = 2131165329;
    public static final int personal_attach_info_separator_color = 2131165330;
    public static final int personal_info_background = 2131165331;
    public static final int personal_info_separator_color = 2131165332;
    public static final int personal_key_txt_color = 2131165333;
    public static final int personal_value_txt_color = 2131165334;
    /**
     * The eight publisher_photo_ fields take 2131165335 to 2131165342 in listed order.
     */
    public static final int publisher_photo_effect_bottom_background = 2131165335;
    public static final int publisher_photo_effect_photo_background = 2131165336;
    public static final int publisher_photo_filter_select = 2131165337;
    public static final int publisher_photo_stamp_item = 2131165338;
    public static final int publisher_photo_stamp_select = 2131165339;
    public static final int publisher_photo_stamp_undownloaded = 2131165340;
    public static final int publisher_photo_tag_hint_add_tag = 2131165341;
    public static final int publisher_photo_tag_hint_content = 2131165342;
    /**
     * red at 2131165343 and red_f34545 at 2131165344 are adjacent but distinct fields.
     */
    public static final int red = 2131165343;
    public static final int red_f34545 = 2131165344;
    /**
     * The 19 fields in this block hold 2131165345 to 2131165363 in listed order.
     */
    public static final int renren_dialog_bg_shadow = 2131165345;
    public static final int renren_dialog_bg_shadow_pressed = 2131165346;
    public static final int renren_dialog_btn_bg = 2131165347;
    public static final int renren_dialog_btn_bg_pressed = 2131165348;
    public static final int renren_dialog_btn_cancel_text = 2131165349;
    public static final int renren_dialog_btn_divider = 2131165350;
    public static final int renren_dialog_btn_ok_text = 2131165351;
    public static final int renren_dialog_btn_text_pressed = 2131165352;
    public static final int renren_dialog_content_bg = 2131165353;
    public static final int renren_dialog_content_bg_pressed = 2131165354;
    public static final int renren_dialog_content_divider = 2131165355;
    public static final int renren_dialog_content_text = 2131165356;
    public static final int renren_dialog_list_divider = 2131165357;
    public static final int renren_dialog_list_item_bg = 2131165358;
    public static final int renren_dialog_list_item_bg_pressed = 2131165359;
    public static final int renren_dialog_list_item_bg_pressed_special = 2131165360;
    public static final int renren_dialog_list_item_text = 2131165361;
    public static final int renren_dialog_list_special_item_text = 2131165362;
    public static final int renren_dialog_title_text = 2131165363;
    public static final int school_text_color = 2131165364;
    public static final int search_activity_pop_bg = 2131165365;
    public static final int search_item_high_light_color = 2131165366;
    public static final int selected_interest_course_bg_border = 2131165367;
    public static final int share_cancel_btn_press_color = 2131165368;
    public static final int show_login_up_text_color = 2131165369;
    public static final int tab_bg_default = 2131165370;
    public static final int tab_bg_pressed = 2131165371;
    public static final int teacher_detail_information_hint = 2131165372;
    public static final int teacher_profile_divider_bg = 2131165373;
    public static final int teacher_profile_fragment_bg = 2131165374;
    public static final int titlebar_title_shadow_color = 2131165375;
    /**
     * Each transparent-prefixed name is a distinct field: transparent is 2131165376, and the seven
     * variants after it take 2131165377 to 2131165383.
     */
    public static final int transparent = 2131165376;
    public static final int transparent_10 = 2131165377;
    public static final int transparent_30 = 2131165378;
    public static final int transparent_90 = 2131165379;
    public static final int transparent_background = 2131165380;
    public static final int transparent_shadow = 2131165381;
    public static final int transparent_titlebar_default = 2131165382;
    public static final int transparent_titlebar_pressed = 2131165383;
    public static final int unfinish_course_null_text_color = 2131165384;
    /**
     * white at 2131165385 and white_transparent_70 at 2131165386 end the first stretch, and the
     * next value, 2131165387, belongs to the field listed first in the class.
     */
    public static final int white = 2131165385;
    public static final int white_transparent_70 = 2131165386;
    /**
     * The second ascending stretch starts here, and the fourteen fields from here to the end of
     * the class take 2131165388 through 2131165401.
     */
    public static final int become_teacher_status_btn_text_selector = 2131165388;
    public static final int choose_course_grid_text_color = 2131165389;
    public static final int common_titlebar_btn_text_color = 2131165390;
    public static final int confirm_order_course_text_color = 2131165391;
    public static final int enroll_group_class_text_selector = 2131165392;
    public static final int guide_go_text_selector = 2131165393;
    public static final int red_white_selector = 2131165394;
    public static final int search_result_sort_text_color = 2131165395;
    public static final int tab_text_color = 2131165396;
    public static final int teacher_detail_info_talk_with_text_selector = 2131165397;
    public static final int teacher_main_tab_text_selector = 2131165398;
    /**
     * white_red_selector at 2131165399 and red_white_selector at 2131165394 are distinct fields
     * even though their names use the same words.
     */
    public static final int white_red_selector = 2131165399;
    public static final int widget_booking_course_item_text_selector = 2131165400;
    /**
     * widget_course_tab_text_color holds 2131165401, the largest value in the class.
     */
    public static final int widget_course_tab_text_color = 2131165401;
}
