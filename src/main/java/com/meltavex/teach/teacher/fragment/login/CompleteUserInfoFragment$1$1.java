/*
 * Copies a parsed TeacherBaseInfo into the fragment's name field, sex label, gender value and head
 * image; the profile response handler posts it to the UI thread.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.text.TextUtils;

import com.meltavex.teach.teacher.fragment.teacher.detail.TeacherBaseInfo;

class CompleteUserInfoFragment$1$1 implements Runnable {
    CompleteUserInfoFragment$1$1(final CompleteUserInfoFragment$1 response, final TeacherBaseInfo teacherBaseInfo) {
        this.response = response;
        this.teacherBaseInfo = teacherBaseInfo;
    }

    @Override
    public void run() {
        this.response.fragment.mUserNameEt.setText(this.teacherBaseInfo.name);
        // Only gender codes 0 and 1 are mapped; any other code leaves mSexTv and the fragment's
        // gender unchanged, so gender can stay -1 and the done button then asks for a sex.
        if (this.teacherBaseInfo.gender == 0) {
            this.response.fragment.mSexTv.setText(2131427875);
            this.response.fragment.gender = 0;
        }
        else if (this.teacherBaseInfo.gender == 1) {
            this.response.fragment.mSexTv.setText(2131427700);
            this.response.fragment.gender = 1;
        }
        // A null or empty headUrl skips the load, leaving the image view as it was.
        if (!TextUtils.isEmpty(this.teacherBaseInfo.headUrl)) {
            this.response.fragment.mUserHeadRiv.loadUri(this.teacherBaseInfo.headUrl);
        }
    }

    final CompleteUserInfoFragment$1 response;

    final TeacherBaseInfo teacherBaseInfo;
}
