/*
 * Gives six boolean-resource names the consecutive integer identifiers 2131099648 to 2131099653 in
 * listed order; each field is an int identifier and holds no true or false value itself.
 */
package com.meltavex.teach.teacher;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131099648;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131099649;
    public static final int abc_config_actionMenuItemAllCaps = 2131099650;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131099651;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131099652;
    public static final int abc_split_action_bar_is_narrow = 2131099653;
}
