/*
 * Holds the one UserInfoManager, created when the JVM first initializes this holder class.
 */
package com.meltavex.teach.teacher.utils;

class UserInfoManager$SettingManagerHolder {

    /**
     * Built on the first read, which comes from UserInfoManager.getInstance.
     */
    static final UserInfoManager instance = new UserInfoManager();

    private UserInfoManager$SettingManagerHolder() {
    }
}
