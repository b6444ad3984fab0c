/*
 * Fills the header image, name, contact and address views from a StudentInfo and runs on the UI
 * thread. An empty phone or address is replaced with placeholder text before being formatted into
 * string resources. One image resource serves for both the loading and the failed state. A
 * non-empty name is stored on the fragment and the title bar is rebuilt, so createCenterView shows
 * that name.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.text.TextUtils;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.teach.teacher.fragment.personal.StudentInfo;

class TeacherStudentFragment$6 implements Runnable {
    final TeacherStudentFragment fragment;
    final StudentInfo info;

    TeacherStudentFragment$6(TeacherStudentFragment fragment, StudentInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        String headUrl = this.info.headUrl;
        String name = this.info.name;
        String phone = this.info.phoneNo;
        String address = this.info.dwellAddress;
        if(TextUtils.isEmpty(phone)) {
            phone = "暂无";
        }

        if(TextUtils.isEmpty(address)) {
            address = "暂无";
        }

        LoadOptions options = new LoadOptions();
        options.loadingResId = 2130837811;
        options.failResId = 2130837811;
        this.fragment.mHeader.loadImage(headUrl, options, null);
        this.fragment.mName.setText(name);
        this.fragment.mContact.setText(this.fragment.getResources().getString(2131427588, phone));
        this.fragment.mAddress.setText(this.fragment.getResources().getString(2131427434, address));
        if(!TextUtils.isEmpty(name)) {
            this.fragment.studentName = name;
            this.fragment.mTitleBar.setTitleBar(this.fragment, true);
        }
    }
}
