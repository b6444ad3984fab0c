/*
 * Handles the reply to updateTeacherBasicInfo sent by submitUserInfo. It closes the loading dialog
 * first. On a successful JSON reply while the fragment is still active, it writes the submitted
 * name, gender and non-empty image URLs into the UserInfo singleton and sets the status to 1. It
 * then ends the activity with user_status 1 in the result intent.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;

class CompleteUserInfoFragment$8 implements INetResponse {
    /**
     * Captures the exact values sent with the request so the stored profile matches them even if
     * the fragment's fields change before the reply.
     */
    CompleteUserInfoFragment$8(final CompleteUserInfoFragment fragment, final String name, final int gender, final String mainUrl, final String xlargeUrl, final String largeUrl, final String headUrl, final String tinyUrl) {
        this.fragment = fragment;
        this.name = name;
        this.gender = gender;
        this.mainUrl = mainUrl;
        this.xlargeUrl = xlargeUrl;
        this.largeUrl = largeUrl;
        this.headUrl = headUrl;
        this.tinyUrl = tinyUrl;
    }

    @Override
    public void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        // Dismissed before any check, so the dialog closes on every reply, including failures and
        // non-object replies.
        Methods.dismissDialog(this.fragment.getActivity(), this.fragment.dialog);
        if (!(jsonValue instanceof JsonObject)) {
            return;
        }
        final JsonObject object = (JsonObject) jsonValue;
        // The active check stops a reply that arrives after the fragment is gone from reaching its
        // activity; in that case nothing is stored either.
        if (ServiceError.isSuccess(object) && Methods.isFragmentActive(this.fragment)) {
            UserInfo.getInstance().setUserName2(this.name);
            UserInfo.getInstance().setGender(this.gender);
            // Empty URLs are skipped so they do not replace stored values; mainUrl, xlargeUrl,
            // largeUrl and tinyUrl go to extraA, extraB, extraC and remark in that order.
            if (!TextUtils.isEmpty(this.mainUrl)) {
                UserInfo.getInstance().setExtraA(this.mainUrl);
            }
            if (!TextUtils.isEmpty(this.xlargeUrl)) {
                UserInfo.getInstance().setExtraB(this.xlargeUrl);
            }
            if (!TextUtils.isEmpty(this.largeUrl)) {
                UserInfo.getInstance().setExtraC(this.largeUrl);
            }
            if (!TextUtils.isEmpty(this.headUrl)) {
                UserInfo.getInstance().setHeadUrl(this.headUrl);
            }
            if (!TextUtils.isEmpty(this.tinyUrl)) {
                UserInfo.getInstance().setRemark(this.tinyUrl);
            }
            UserInfo.getInstance().setStatus(1);
            final Intent intent = new Intent();
            intent.putExtra("user_status", 1);
            // Replaces the user_status 0 result set in onCreate, so the caller sees 1 only after a
            // successful update.
            this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            this.fragment.getActivity().finish();
        }
    }

    final CompleteUserInfoFragment fragment;

    final String headUrl;

    final String largeUrl;

    final String mainUrl;

    final String name;

    final String tinyUrl;

    final String xlargeUrl;

    final int gender;
}
