/*
 * Maps each style resource name to a fixed integer ID, with one public static final int per style,
 * so other code can pass a style as a constant instead of looking it up by name. No method or
 * shared state is involved, because every member is a compile-time constant that other classes
 * read directly. The values form one unbroken run from 0x7f0c0000 to 0x7f0c0118, which is 281
 * entries, and each one must equal the ID that the packaged resource table gives the same style.
 * Java inlines these constants into every class that reads them, so a changed value reaches a
 * caller only after that caller is recompiled.
 */
package com.meltavex.teach.teacher;

/**
 * The class holds only static constants, so no instance is ever needed to read them. It is final,
 * so it cannot be subclassed. Because no constructor is declared, Java supplies a public
 * no-argument one.
 */
public final class R$style {
    /**
     * Each ID follows the Android resource layout 0xPPTTEEEE. The top byte 0x7f is the application
     * package, the next byte 0x0c is the type that every entry in this class shares, and the low
     * sixteen bits are the entry index. This entry has index 0, and each following line adds one,
     * so CityDialog is 0x7f0c0001 with index 1.
     */
    public static final int AnimationEnterActivity=0x7f0c0000;
    public static final int CityDialog=0x7f0c0001;
    public static final int CustomProgressDialog=0x7f0c0002;
    /**
     * Android turns both a dot and an underscore in a resource name into an underscore in the Java
     * identifier. A name like this one may therefore be written with dots in the style
     * definitions, so a search for its definition should try both forms.
     */
    public static final int Dialog_Fullscreen=0x7f0c0003;
    public static final int Dialog_MaskLayer=0x7f0c0004;
    public static final int LoadingDialog_Fullscreen=0x7f0c0005;
    public static final int NoTitleActivityStyle=0x7f0c0006;
    public static final int NoTitleAndHasBackgroundActivityStyle=0x7f0c0007;
    /**
     * Lookups use only the integer value, never the identifier text. If this number did not match
     * the packaged resource table, a caller would get a different style or no style at all, with
     * no compile-time error.
     */
    public static final int RenrenConceptDialog=0x7f0c0008;
    public static final int SingleIMGViewTheme=0x7f0c0009;
    /**
     * The TextAppearance entries start here at index 0x0a, which is 10, and run without a gap
     * through index 0x32, which is 50. That makes 41 consecutive IDs, and each can be passed
     * wherever Android expects a text appearance style resource ID.
     */
    public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog=0x7f0c000a;
    public static final int TextAppearance_AppCompat_Base_SearchResult=0x7f0c000b;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle=0x7f0c000c;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Title=0x7f0c000d;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large=0x7f0c000e;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small=0x7f0c000f;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult=0x7f0c0010;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle=0x7f0c0011;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title=0x7f0c0012;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large=0x7f0c0013;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small=0x7f0c0014;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0c0015;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0c0016;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0c0017;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0c0018;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0c0019;
    public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f0c001a;
    /**
     * Here is a worked check of the layout: 0x7f0c001b splits into package 0x7f, type 0x0c and
     * entry 0x001b, which is decimal 27. That matches this line's position as the twenty-eighth
     * constant when counting from the first entry as zero.
     */
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0c001b;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0c001c;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0c001d;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0c001e;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0c001f;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0c0020;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0c0021;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0c0022;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0c0023;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu=0x7f0c0024;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle=0x7f0c0025;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse=0x7f0c0026;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title=0x7f0c0027;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse=0x7f0c0028;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle=0x7f0c0029;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse=0x7f0c002a;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title=0x7f0c002b;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse=0x7f0c002c;
    /**
     * The Base and non-Base variants of a name are separate resources with separate IDs. Using one
     * in place of the other silently selects the other style definition.
     */
    public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem=0x7f0c002d;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f0c002e;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0c002f;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0c0030;
    public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item=0x7f0c0031;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0c0032;
    /**
     * The Theme entries run from index 0x33 (51) to 0x41 (65). IDs like these are the int
     * arguments that Context.setTheme(int) and the Dialog(Context, int) constructor accept.
     */
    public static final int Theme_AppCompat=0x7f0c0033;
    public static final int Theme_AppCompat_Base_CompactMenu=0x7f0c0034;
    public static final int Theme_AppCompat_Base_CompactMenu_Dialog=0x7f0c0035;
    public static final int Theme_AppCompat_CompactMenu=0x7f0c0036;
    public static final int Theme_AppCompat_CompactMenu_Dialog=0x7f0c0037;
    public static final int Theme_AppCompat_Light=0x7f0c0038;
    public static final int Theme_AppCompat_Light_DarkActionBar=0x7f0c0039;
    /**
     * Theme_Base and Theme_Base_AppCompat are two different IDs, one apart. Code must use the
     * exact constant for the style it wants, because no prefix relationship carries over into the
     * numbers.
     */
    public static final int Theme_Base=0x7f0c003a;
    public static final int Theme_Base_AppCompat=0x7f0c003b;
    public static final int Theme_Base_AppCompat_Light=0x7f0c003c;
    public static final int Theme_Base_AppCompat_Light_DarkActionBar=0x7f0c003d;
    public static final int Theme_Base_Light=0x7f0c003e;
    /**
     * Theme_Transparent is 0x7f0c003f, and its low bits 0x003f are 63, the sixty-fourth entry.
     * ThemeActivity follows at 64 even though an ASCII sort of the names would put it before this
     * one. The numbering follows the order the resource table assigned, not any order a maintainer
     * might infer from the names.
     */
    public static final int Theme_Transparent=0x7f0c003f;
    public static final int ThemeActivity=0x7f0c0040;
    public static final int ThemeEnterActivity=0x7f0c0041;
    /**
     * The Widget entries take index 0x42 (66) through 0x8f (143), which is 78 consecutive IDs.
     * Each one is a style that a view or widget definition can be given by ID.
     */
    public static final int Widget_AppCompat_ActionBar=0x7f0c0042;
    public static final int Widget_AppCompat_ActionBar_Solid=0x7f0c0043;
    public static final int Widget_AppCompat_ActionBar_TabBar=0x7f0c0044;
    public static final int Widget_AppCompat_ActionBar_TabText=0x7f0c0045;
    public static final int Widget_AppCompat_ActionBar_TabView=0x7f0c0046;
    public static final int Widget_AppCompat_ActionButton=0x7f0c0047;
    public static final int Widget_AppCompat_ActionButton_CloseMode=0x7f0c0048;
    public static final int Widget_AppCompat_ActionButton_Overflow=0x7f0c0049;
    public static final int Widget_AppCompat_ActionMode=0x7f0c004a;
    public static final int Widget_AppCompat_ActivityChooserView=0x7f0c004b;
    public static final int Widget_AppCompat_AutoCompleteTextView=0x7f0c004c;
    public static final int Widget_AppCompat_Base_ActionBar=0x7f0c004d;
    public static final int Widget_AppCompat_Base_ActionBar_Solid=0x7f0c004e;
    public static final int Widget_AppCompat_Base_ActionBar_TabBar=0x7f0c004f;
    public static final int Widget_AppCompat_Base_ActionBar_TabText=0x7f0c0050;
    public static final int Widget_AppCompat_Base_ActionBar_TabView=0x7f0c0051;
    public static final int Widget_AppCompat_Base_ActionButton=0x7f0c0052;
    public static final int Widget_AppCompat_Base_ActionButton_CloseMode=0x7f0c0053;
    public static final int Widget_AppCompat_Base_ActionButton_Overflow=0x7f0c0054;
    public static final int Widget_AppCompat_Base_ActionMode=0x7f0c0055;
    public static final int Widget_AppCompat_Base_ActivityChooserView=0x7f0c0056;
    public static final int Widget_AppCompat_Base_AutoCompleteTextView=0x7f0c0057;
    public static final int Widget_AppCompat_Base_DropDownItem_Spinner=0x7f0c0058;
    public static final int Widget_AppCompat_Base_ListPopupWindow=0x7f0c0059;
    public static final int Widget_AppCompat_Base_ListView_DropDown=0x7f0c005a;
    public static final int Widget_AppCompat_Base_ListView_Menu=0x7f0c005b;
    public static final int Widget_AppCompat_Base_PopupMenu=0x7f0c005c;
    public static final int Widget_AppCompat_Base_ProgressBar=0x7f0c005d;
    public static final int Widget_AppCompat_Base_ProgressBar_Horizontal=0x7f0c005e;
    /**
     * A constant initialised with a literal like this is a Java constant variable, so it can
     * appear as a case label in a switch. Every class that uses it stores the number itself, not a
     * reference to this field.
     */
    public static final int Widget_AppCompat_Base_Spinner=0x7f0c005f;
    public static final int Widget_AppCompat_DropDownItem_Spinner=0x7f0c0060;
    public static final int Widget_AppCompat_Light_ActionBar=0x7f0c0061;
    public static final int Widget_AppCompat_Light_ActionBar_Solid=0x7f0c0062;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f0c0063;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x7f0c0064;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f0c0065;
    public static final int Widget_AppCompat_Light_ActionBar_TabText=0x7f0c0066;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0c0067;
    public static final int Widget_AppCompat_Light_ActionBar_TabView=0x7f0c0068;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f0c0069;
    public static final int Widget_AppCompat_Light_ActionButton=0x7f0c006a;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f0c006b;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x7f0c006c;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x7f0c006d;
    public static final int Widget_AppCompat_Light_ActivityChooserView=0x7f0c006e;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x7f0c006f;
    public static final int Widget_AppCompat_Light_Base_ActionBar=0x7f0c0070;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid=0x7f0c0071;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse=0x7f0c0072;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar=0x7f0c0073;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse=0x7f0c0074;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText=0x7f0c0075;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse=0x7f0c0076;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView=0x7f0c0077;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse=0x7f0c0078;
    public static final int Widget_AppCompat_Light_Base_ActionButton=0x7f0c0079;
    public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode=0x7f0c007a;
    public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow=0x7f0c007b;
    public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse=0x7f0c007c;
    public static final int Widget_AppCompat_Light_Base_ActivityChooserView=0x7f0c007d;
    public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView=0x7f0c007e;
    public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner=0x7f0c007f;
    public static final int Widget_AppCompat_Light_Base_ListPopupWindow=0x7f0c0080;
    public static final int Widget_AppCompat_Light_Base_ListView_DropDown=0x7f0c0081;
    public static final int Widget_AppCompat_Light_Base_PopupMenu=0x7f0c0082;
    public static final int Widget_AppCompat_Light_Base_Spinner=0x7f0c0083;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f0c0084;
    public static final int Widget_AppCompat_Light_ListPopupWindow=0x7f0c0085;
    public static final int Widget_AppCompat_Light_ListView_DropDown=0x7f0c0086;
    public static final int Widget_AppCompat_Light_PopupMenu=0x7f0c0087;
    /**
     * The Light_Spinner_DropDown_ActionBar and Spinner_DropDown_ActionBar entries sit thirteen IDs
     * apart, at 0x88 and 0x8f. Neighbouring numbers do not imply related styles, so code must not
     * compute one ID from another by adding offsets.
     */
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f0c0088;
    public static final int Widget_AppCompat_ListPopupWindow=0x7f0c0089;
    public static final int Widget_AppCompat_ListView_DropDown=0x7f0c008a;
    public static final int Widget_AppCompat_ListView_Menu=0x7f0c008b;
    public static final int Widget_AppCompat_PopupMenu=0x7f0c008c;
    public static final int Widget_AppCompat_ProgressBar=0x7f0c008d;
    public static final int Widget_AppCompat_ProgressBar_Horizontal=0x7f0c008e;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f0c008f;
    /**
     * WindowAnimationBottom is index 0x90, which is 144. It is the last capitalised name before
     * the lowercase entries begin at 0x91.
     */
    public static final int WindowAnimationBottom=0x7f0c0090;
    /**
     * Java identifiers are case-sensitive, so these lowercase names are distinct members even
     * where they resemble capitalised ones above. Each has its own ID, starting at index 0x91,
     * which is 145.
     */
    public static final int account_balance_time_text_style=0x7f0c0091;
    public static final int account_balance_title_text_style=0x7f0c0092;
    public static final int buy_course_package_result_key_style=0x7f0c0093;
    public static final int buy_course_package_result_value_style=0x7f0c0094;
    public static final int chat_content_image_style=0x7f0c0095;
    public static final int chat_content_text_from_style=0x7f0c0096;
    public static final int chat_content_text_to_style=0x7f0c0097;
    public static final int chat_content_voice_style=0x7f0c0098;
    public static final int chat_input_text_style=0x7f0c0099;
    public static final int chat_text_content_from_style=0x7f0c009a;
    public static final int chat_text_content_to_style=0x7f0c009b;
    public static final int chat_text_title_from_style=0x7f0c009c;
    public static final int chat_text_title_to_style=0x7f0c009d;
    public static final int chat_time_text_style=0x7f0c009e;
    public static final int cities_list_item_text=0x7f0c009f;
    public static final int course_balance_content_text_style=0x7f0c00a0;
    public static final int course_detail_content_text_style=0x7f0c00a1;
    public static final int course_detail_title_text_style=0x7f0c00a2;
    /**
     * The dialog entries from 0xa3 to 0xa6 are four separate IDs. Code must reference the exact
     * constant, since nothing groups them beyond their adjacent numbers.
     */
    public static final int dialog_alert_style=0x7f0c00a3;
    public static final int dialog_btn_text=0x7f0c00a4;
    public static final int dialog_content_style=0x7f0c00a5;
    public static final int dialog_title_style=0x7f0c00a6;
    public static final int gradeRatingBar=0x7f0c00a7;
    /**
     * The letv entries run from index 0xa8 (168) to 0xe4 (228), which is 61 constants. Their names
     * are kept exactly as the resource names give them, and the only data each field carries is
     * its ID.
     */
    public static final int letv_11_54bceb=0x7f0c00a8;
    public static final int letv_16_aeaeae=0x7f0c00a9;
    public static final int letv_16_ececec=0x7f0c00aa;
    public static final int letv_19_9a9a9a=0x7f0c00ab;
    public static final int letv_19_e6e6e6=0x7f0c00ac;
    public static final int letv_20_d8d8d8=0x7f0c00ad;
    public static final int letv_22_ececec=0x7f0c00ae;
    public static final int letv_application_theme=0x7f0c00af;
    public static final int letv_channel_filter_txt=0x7f0c00b0;
    public static final int letv_channel_txt_15_ff393939=0x7f0c00b1;
    public static final int letv_my_null_tip_text=0x7f0c00b2;
    public static final int letv_pay_main_text=0x7f0c00b3;
    public static final int letv_text_11_ff969696=0x7f0c00b4;
    public static final int letv_text_11_ffdfdfdf=0x7f0c00b5;
    public static final int letv_text_13_blue_white=0x7f0c00b6;
    public static final int letv_text_13_ff00a0e9=0x7f0c00b7;
    public static final int letv_text_13_ff393939=0x7f0c00b8;
    public static final int letv_text_13_ff5c5c5c=0x7f0c00b9;
    public static final int letv_text_13_ff969696=0x7f0c00ba;
    public static final int letv_text_13_ffa1a1a1=0x7f0c00bb;
    public static final int letv_text_13_ffdfdfdf=0x7f0c00bc;
    public static final int letv_text_13_ffdfdfdf_shadow=0x7f0c00bd;
    public static final int letv_text_13_ffeaeaea=0x7f0c00be;
    public static final int letv_text_13_ffececec=0x7f0c00bf;
    public static final int letv_text_13_fff6f6f6=0x7f0c00c0;
    public static final int letv_text_13_ffffffff=0x7f0c00c1;
    /**
     * The suffixes on these letv_text names do not affect the values, which simply continue the
     * sequence. For example, this entry is 0xc2, one above letv_text_13_ffffffff at 0xc1.
     */
    public static final int letv_text_13_gray_blue=0x7f0c00c2;
    public static final int letv_text_13_green_white=0x7f0c00c3;
    public static final int letv_text_13_main_white=0x7f0c00c4;
    public static final int letv_text_13_red_white=0x7f0c00c5;
    public static final int letv_text_13_white_blue=0x7f0c00c6;
    public static final int letv_text_14_ff00a0e9=0x7f0c00c7;
    public static final int letv_text_14_ff969696=0x7f0c00c8;
    public static final int letv_text_14_ffffffff=0x7f0c00c9;
    public static final int letv_text_15_blue_white_style=0x7f0c00ca;
    public static final int letv_text_15_blue_white_unenable=0x7f0c00cb;
    public static final int letv_text_15_ff000000=0x7f0c00cc;
    public static final int letv_text_15_ff00a0e9=0x7f0c00cd;
    public static final int letv_text_15_ff393939=0x7f0c00ce;
    public static final int letv_text_15_ff5c5c5c=0x7f0c00cf;
    public static final int letv_text_15_ff969696=0x7f0c00d0;
    public static final int letv_text_15_ffa1a1a1=0x7f0c00d1;
    public static final int letv_text_15_ffececec=0x7f0c00d2;
    public static final int letv_text_15_red_white=0x7f0c00d3;
    public static final int letv_text_16_blue_white=0x7f0c00d4;
    public static final int letv_text_17_blue_white=0x7f0c00d5;
    public static final int letv_text_18_ff393939=0x7f0c00d6;
    public static final int letv_text_18_ff616161=0x7f0c00d7;
    public static final int letv_text_18_ffdfdfdf=0x7f0c00d8;
    public static final int letv_text_18_ffdfdfdf_shadow=0x7f0c00d9;
    public static final int letv_text_18_ffffffff_shadow=0x7f0c00da;
    public static final int letv_text_20_ff5c5c5c=0x7f0c00db;
    public static final int letv_text_20_ffffffff=0x7f0c00dc;
    public static final int letv_text_21_ff000000=0x7f0c00dd;
    public static final int letv_text_21_ff393939=0x7f0c00de;
    public static final int letv_text_21_ffa1a1a1=0x7f0c00df;
    public static final int letv_text_28_ffbababa=0x7f0c00e0;
    public static final int letv_text_30_bold_shadow_ffffff=0x7f0c00e1;
    public static final int letv_text_30_ffdfdfdf=0x7f0c00e2;
    public static final int letv_text_30_ffdfdfdf_shadow=0x7f0c00e3;
    /**
     * Here letv_text_8_ffffffff comes after the letv_text_30 entries, so the position of an entry
     * does not follow the numbers inside its name. Find an entry by searching for its full name
     * rather than by expecting it next to similar-looking neighbours.
     */
    public static final int letv_text_8_ffffffff=0x7f0c00e4;
    public static final int livemybook_btn_style=0x7f0c00e5;
    public static final int loading_dialog=0x7f0c00e6;
    public static final int loading_dialog_progress=0x7f0c00e7;
    public static final int order_course_text_content_style=0x7f0c00e8;
    public static final int order_course_text_title_style=0x7f0c00e9;
    public static final int personal_info_item_key_style=0x7f0c00ea;
    public static final int personal_info_item_value_style=0x7f0c00eb;
    public static final int popwin_anim_style=0x7f0c00ec;
    /**
     * The progressBar entry at index 0xed (237) is distinct from the AppCompat progress bar styles
     * at 0x8d and 0x8e. Passing the wrong one compiles but applies the other definition.
     */
    public static final int progressBar=0x7f0c00ed;
    public static final int pull_to_refresh_sub_text_style=0x7f0c00ee;
    public static final int pull_to_refresh_text_style=0x7f0c00ef;
    public static final int renren_dialog_cancel_btn_text=0x7f0c00f0;
    public static final int renren_dialog_content_text=0x7f0c00f1;
    public static final int renren_dialog_list_item_text=0x7f0c00f2;
    public static final int renren_dialog_ok_btn_text=0x7f0c00f3;
    public static final int select_12_50_style=0x7f0c00f4;
    public static final int shareTransparent=0x7f0c00f5;
    public static final int share_icon=0x7f0c00f6;
    /**
     * The text_ entries run from index 0xf7 (247) to 0x113 (275), which is 29 constants. Their
     * names are used as they stand and carry no meaning in the code beyond their IDs.
     */
    public static final int text_3f94eb_16_style=0x7f0c00f7;
    public static final int text_50_12_style=0x7f0c00f8;
    public static final int text_50_13_style=0x7f0c00f9;
    public static final int text_50_14_style=0x7f0c00fa;
    public static final int text_50_16_style=0x7f0c00fb;
    public static final int text_50_17_style=0x7f0c00fc;
    public static final int text_50_18_style=0x7f0c00fd;
    public static final int text_78_12_style=0x7f0c00fe;
    /**
     * Index 0xff (255) is followed by 0x100 (256) on the next line. The entry field is sixteen
     * bits, so the count carries into the third hex digit and the type byte 0x0c stays unchanged.
     * Only an index beyond 0xffff would overflow the field.
     */
    public static final int text_78_13_style=0x7f0c00ff;
    public static final int text_78_14_style=0x7f0c0100;
    public static final int text_78_16_style=0x7f0c0101;
    public static final int text_a0_10_style=0x7f0c0102;
    public static final int text_a0_11_style=0x7f0c0103;
    public static final int text_a0_12_style=0x7f0c0104;
    public static final int text_a0_13_style=0x7f0c0105;
    public static final int text_a0_14_style=0x7f0c0106;
    public static final int text_a0_16_style=0x7f0c0107;
    public static final int text_a0_17_style=0x7f0c0108;
    public static final int text_a0_18_style=0x7f0c0109;
    public static final int text_c8_11_style=0x7f0c010a;
    public static final int text_c8_12_style=0x7f0c010b;
    public static final int text_c8_14_style=0x7f0c010c;
    public static final int text_c8_15_style=0x7f0c010d;
    public static final int text_c8_16_style=0x7f0c010e;
    /**
     * The ff5f19 group has a bold variant at 0x110 that sits between the 12 and the plain 16
     * entries. When IDs are chosen in code, the bold and plain forms must be picked explicitly,
     * because their numbers differ by one.
     */
    public static final int text_ff5f19_12_style=0x7f0c010f;
    public static final int text_ff5f19_16_bold_style=0x7f0c0110;
    public static final int text_ff5f19_16_style=0x7f0c0111;
    public static final int text_ff5f19_17_style=0x7f0c0112;
    public static final int text_ff5f19_18_style=0x7f0c0113;
    public static final int transaction_detail_text_style=0x7f0c0114;
    public static final int upload_video_edit_info_text_style=0x7f0c0115;
    public static final int video_gallery_bottom_text_style=0x7f0c0116;
    /**
     * weekName and weekName_weekend are the final two entries, at index 0x117 (279) and 0x118
     * (280). They close the run that began at 0 on the first constant. Any newly added style only
     * gets a usable ID here if the packaged resource table assigns the same number.
     */
    public static final int weekName=0x7f0c0117;
    public static final int weekName_weekend=0x7f0c0118;
}
