/*
 * Assigns each attribute name an integer identifier; the 173 fields cover every value from
 * 2130771968 to 2130772140 once, so no two names share a number. Every field is set from a literal
 * and nothing is computed at run time. Listed order mostly follows the numbers, but a few small
 * groups appear out of numeric order, so a field's position is not a reliable guide to its value.
 * Reading a field from another class copies the literal into that class without loading this one,
 * so a changed number takes effect there only after recompiling.
 */
package com.meltavex.teach.teacher;

public final class R$attr {
    /**
     * The run starts here, and from this field through textAllCaps each value is the previous one
     * plus one: actionBarDivider is 2130771968 and textAllCaps, 91 fields later, is 2130771968 +
     * 91 = 2130772059.
     */
    public static final int actionBarDivider = 2130771968;
    public static final int actionBarItemBackground = 2130771969;
    public static final int actionBarSize = 2130771970;
    public static final int actionBarSplitStyle = 2130771971;
    public static final int actionBarStyle = 2130771972;
    public static final int actionBarTabBarStyle = 2130771973;
    public static final int actionBarTabStyle = 2130771974;
    public static final int actionBarTabTextStyle = 2130771975;
    public static final int actionBarWidgetTheme = 2130771976;
    public static final int actionButtonStyle = 2130771977;
    public static final int actionMenuTextAppearance = 2130771978;
    public static final int actionMenuTextColor = 2130771979;
    public static final int actionModeBackground = 2130771980;
    public static final int actionModeCloseButtonStyle = 2130771981;
    public static final int actionModeCloseDrawable = 2130771982;
    public static final int actionModeCopyDrawable = 2130771983;
    public static final int actionModeCutDrawable = 2130771984;
    public static final int actionModeFindDrawable = 2130771985;
    public static final int actionModePasteDrawable = 2130771986;
    public static final int actionModePopupWindowStyle = 2130771987;
    public static final int actionModeSelectAllDrawable = 2130771988;
    public static final int actionModeShareDrawable = 2130771989;
    public static final int actionModeSplitBackground = 2130771990;
    public static final int actionModeStyle = 2130771991;
    public static final int actionModeWebSearchDrawable = 2130771992;
    public static final int actionOverflowButtonStyle = 2130771993;
    public static final int activityChooserViewStyle = 2130771994;
    public static final int buttonBarButtonStyle = 2130771995;
    public static final int buttonBarStyle = 2130771996;
    public static final int dividerHorizontal = 2130771997;
    public static final int dividerVertical = 2130771998;
    public static final int dropDownListViewStyle = 2130771999;
    /**
     * A short name such as height is reached as R$attr.height or through a static import; a field
     * with the same name in another class is a separate constant with its own value.
     */
    public static final int height = 2130772000;
    public static final int homeAsUpIndicator = 2130772001;
    public static final int horizontal_absHListViewStyle = 2130772002;
    public static final int horizontal_listPreferredItemWidth = 2130772003;
    public static final int horizontal_listViewStyle = 2130772004;
    public static final int isLightTheme = 2130772005;
    public static final int listPopupWindowStyle = 2130772006;
    public static final int listPreferredItemHeight = 2130772007;
    public static final int listPreferredItemHeightLarge = 2130772008;
    public static final int listPreferredItemHeightSmall = 2130772009;
    public static final int listPreferredItemPaddingLeft = 2130772010;
    public static final int listPreferredItemPaddingRight = 2130772011;
    public static final int searchDropdownBackground = 2130772012;
    public static final int searchResultListItemHeight = 2130772013;
    public static final int searchViewAutoCompleteTextView = 2130772014;
    public static final int searchViewCloseIcon = 2130772015;
    public static final int searchViewEditQuery = 2130772016;
    public static final int searchViewEditQueryBackground = 2130772017;
    public static final int searchViewGoIcon = 2130772018;
    public static final int searchViewSearchIcon = 2130772019;
    public static final int searchViewTextField = 2130772020;
    public static final int searchViewTextFieldRight = 2130772021;
    public static final int searchViewVoiceIcon = 2130772022;
    public static final int selectableItemBackground = 2130772023;
    public static final int spinnerDropDownItemStyle = 2130772024;
    public static final int spinnerStyle = 2130772025;
    public static final int textAppearanceLargePopupMenu = 2130772026;
    public static final int textAppearanceListItem = 2130772027;
    public static final int textAppearanceListItemSmall = 2130772028;
    public static final int textAppearanceSearchResultSubtitle = 2130772029;
    public static final int textAppearanceSearchResultTitle = 2130772030;
    public static final int textAppearanceSmallPopupMenu = 2130772031;
    public static final int textColorSearchUrl = 2130772032;
    /**
     * From title onward the names no longer follow alphabetical order, but the values keep
     * climbing by one: title is 2130772033 and stackFromRight, the next field, is 2130772034.
     */
    public static final int title = 2130772033;
    public static final int stackFromRight = 2130772034;
    public static final int transcriptMode = 2130772035;
    public static final int navigationMode = 2130772036;
    public static final int displayOptions = 2130772037;
    public static final int subtitle = 2130772038;
    public static final int titleTextStyle = 2130772039;
    public static final int subtitleTextStyle = 2130772040;
    public static final int icon = 2130772041;
    public static final int logo = 2130772042;
    public static final int divider = 2130772043;
    public static final int background = 2130772044;
    public static final int backgroundStacked = 2130772045;
    public static final int backgroundSplit = 2130772046;
    public static final int customNavigationLayout = 2130772047;
    public static final int homeLayout = 2130772048;
    public static final int progressBarStyle = 2130772049;
    public static final int indeterminateProgressStyle = 2130772050;
    public static final int progressBarPadding = 2130772051;
    public static final int itemPadding = 2130772052;
    public static final int windowActionBar = 2130772053;
    public static final int windowActionBarOverlay = 2130772054;
    public static final int windowSplitActionBar = 2130772055;
    public static final int initialActivityCount = 2130772056;
    public static final int expandActivityOverflowButtonDrawable = 2130772057;
    public static final int recycling_src = 2130772058;
    public static final int textAllCaps = 2130772059;
    /**
     * countDownInterval and secondsInFuture are listed in swapped numeric order: countDownInterval
     * holds 2130772061 while secondsInFuture, listed after it, holds 2130772060, and tickString
     * resumes the climb at 2130772062.
     */
    public static final int countDownInterval = 2130772061;
    public static final int secondsInFuture = 2130772060;
    public static final int tickString = 2130772062;
    public static final int beginString = 2130772063;
    public static final int finishString = 2130772064;
    public static final int tickTextColor = 2130772065;
    public static final int beginTextColor = 2130772066;
    public static final int finishTextColor = 2130772067;
    public static final int tickBackground = 2130772068;
    public static final int beginBackground = 2130772069;
    public static final int finishBackground = 2130772070;
    /**
     * From clearButtonDrawable at 2130772071 through drag_edge at 2130772125, the values again
     * rise by exactly one per field, across 55 fields.
     */
    public static final int clearButtonDrawable = 2130772071;
    public static final int clearButtonOffset = 2130772072;
    public static final int dividerWidth = 2130772073;
    public static final int headerDividersEnabled = 2130772074;
    public static final int footerDividersEnabled = 2130772075;
    public static final int overScrollHeader = 2130772076;
    public static final int overScrollFooter = 2130772077;
    public static final int measureWithChild = 2130772078;
    public static final int showDividers = 2130772079;
    public static final int dividerPadding = 2130772080;
    public static final int showAsAction = 2130772081;
    public static final int actionLayout = 2130772082;
    public static final int actionViewClass = 2130772083;
    public static final int actionProviderClass = 2130772084;
    /**
     * The ptr-prefixed fields run unbroken from ptrRefreshableViewBackground at 2130772085 to
     * ptrDrawableDrag at 2130772106, 22 fields in all.
     */
    public static final int ptrRefreshableViewBackground = 2130772085;
    public static final int ptrHeaderBackground = 2130772086;
    public static final int ptrHeaderTextColor = 2130772087;
    public static final int ptrHeaderSubTextColor = 2130772088;
    public static final int ptrFooterBackground = 2130772089;
    public static final int ptrFooterSubTextColor = 2130772090;
    public static final int ptrMode = 2130772091;
    public static final int ptrShowIndicator = 2130772092;
    public static final int ptrDrawable = 2130772093;
    public static final int ptrDrawableStart = 2130772094;
    public static final int ptrDrawableEnd = 2130772095;
    public static final int ptrOverScroll = 2130772096;
    public static final int ptrHeaderTextAppearance = 2130772097;
    public static final int ptrSubHeaderTextAppearance = 2130772098;
    public static final int ptrAnimationStyle = 2130772099;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130772100;
    public static final int ptrListViewExtrasEnabled = 2130772101;
    public static final int ptrRotateDrawableWhilePulling = 2130772102;
    public static final int ptrAdapterViewBackground = 2130772103;
    public static final int ptrDrawableTop = 2130772104;
    public static final int ptrDrawableBottom = 2130772105;
    public static final int ptrDrawableDrag = 2130772106;
    /**
     * The five star fields take the consecutive values 2130772107 to 2130772111, and the four
     * corner and border fields that follow continue at 2130772112 to 2130772115.
     */
    public static final int starDrawable = 2130772107;
    public static final int starWidth = 2130772108;
    public static final int starMargin = 2130772109;
    public static final int starNumber = 2130772110;
    public static final int starCheckable = 2130772111;
    public static final int corner_radius = 2130772112;
    public static final int border_width = 2130772113;
    public static final int border_color = 2130772114;
    public static final int round_background = 2130772115;
    public static final int img_left = 2130772116;
    public static final int img_background_default = 2130772117;
    public static final int img_background_hover = 2130772118;
    /**
     * iconifiedByDefault through disableChildrenWhenDisabled take 2130772119 to 2130772124, six
     * consecutive values in listed order.
     */
    public static final int iconifiedByDefault = 2130772119;
    public static final int queryHint = 2130772120;
    public static final int prompt = 2130772121;
    public static final int spinnerMode = 2130772122;
    public static final int popupPromptView = 2130772123;
    public static final int disableChildrenWhenDisabled = 2130772124;
    public static final int drag_edge = 2130772125;
    public static final int show_mode = 2130772126;
    /**
     * These three fields are listed in descending order: popupMenuStyle is 2130772129,
     * dropdownListPreferredItemHeight is 2130772128 and actionDropDownStyle is 2130772127, so the
     * smallest value of the group is the one listed last.
     */
    public static final int popupMenuStyle = 2130772129;
    public static final int dropdownListPreferredItemHeight = 2130772128;
    public static final int actionDropDownStyle = 2130772127;
    /**
     * panelMenuListWidth, panelMenuListTheme and listChoiceBackgroundIndicator return to ascending
     * order at 2130772130, 2130772131 and 2130772132.
     */
    public static final int panelMenuListWidth = 2130772130;
    public static final int panelMenuListTheme = 2130772131;
    public static final int listChoiceBackgroundIndicator = 2130772132;
    /**
     * animatioDuration is listed before paddingStart and paddingEnd but holds the largest of the
     * three values, 2130772135, while paddingStart and paddingEnd take 2130772133 and 2130772134.
     */
    public static final int animatioDuration = 2130772135;
    public static final int paddingStart = 2130772133;
    public static final int paddingEnd = 2130772134;
    /**
     * galleryStyle, unselectedAlpha and spacing run downward from 2130772138 to 2130772136, so
     * sorting these three by value reverses their listed order.
     */
    public static final int galleryStyle = 2130772138;
    public static final int unselectedAlpha = 2130772137;
    public static final int spacing = 2130772136;
    /**
     * gravity at 2130772139 and entries at 2130772140 close the run, and entries holds the highest
     * value in the class.
     */
    public static final int gravity = 2130772139;
    public static final int entries = 2130772140;
}
