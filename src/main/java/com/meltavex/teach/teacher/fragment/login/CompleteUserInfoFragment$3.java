/*
 * Handles the done button by validating the entered name and chosen sex, then submitting the
 * profile by one of two routes. With a newly cropped photo, it uploads compressed image bytes and
 * submits from the upload reply. Without one, it submits the profile URLs loaded earlier, but only
 * if the fragment was asked to load the profile and a head URL arrived. Otherwise it only shows a
 * toast asking for a photo.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;

class CompleteUserInfoFragment$3 implements View.OnClickListener {
    CompleteUserInfoFragment$3(final CompleteUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View view) {
        AppMethods.hideSoftInput(this.fragment.getActivity().getCurrentFocus());
        // The name is trimmed, so a name of only spaces counts as empty and is rejected before any
        // request.
        final String name = this.fragment.mUserNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AppMethods.showToast(this.fragment.getResources().getString(2131428473), true, true);
            return;
        }
        // -1 is the fragment's initial gender and means no sex has been chosen yet.
        if (this.fragment.gender == -1) {
            AppMethods.showToast(this.fragment.getResources().getString(2131427737), true, true);
            return;
        }
        final String inviteCode = this.fragment.mInviteCodeEt.getText().toString().trim();
        // A new photo takes priority over any URLs from the loaded profile.
        if (this.fragment.headImageUri != null) {
            final String path = this.fragment.headImageUri.getPath();
            Methods.showDialog(this.fragment.getActivity(), this.fragment.dialog);
            // The dialog is shown before compression; the upload reply or the later submit reply
            // closes it.
            final byte[] imageBytes = Methods.getCompressedImageBytes(path);
            // 上传头像
            ServiceProvider.uploadImage(path, imageBytes, 1, new CompleteUserInfoFragment$3$1(this, name, inviteCode));
            return;
        }
        // Both conditions are needed: in this code headUrl is filled only by the profile load,
        // which runs only when needGetProfile is set.
        if (this.fragment.needGetProfile && !TextUtils.isEmpty(this.fragment.headUrl)) {
            this.fragment.submitUserInfo(name, this.fragment.gender, this.fragment.mainUrl, this.fragment.xlargeUrl, this.fragment.largeUrl, this.fragment.headUrl, this.fragment.tinyUrl, inviteCode);
            return;
        }
        // Reached when there is neither a new photo nor a loaded head URL; nothing is sent.
        AppMethods.showToast("请上传你的照片", true, true);
    }

    final CompleteUserInfoFragment fragment;
}
