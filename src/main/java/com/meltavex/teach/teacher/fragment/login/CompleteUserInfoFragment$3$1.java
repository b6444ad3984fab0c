/*
 * Handles the reply to the head-photo upload started by the done button. From a successful JSON
 * object it reads five image URLs out of the data object. It passes them to submitUserInfo
 * together with the name and invite code captured at click time. That call leaves the loading
 * dialog open until the update reply arrives. Failed or non-object replies only close the dialog.
 */
package com.meltavex.teach.teacher.fragment.login;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class CompleteUserInfoFragment$3$1 implements INetResponse {
    CompleteUserInfoFragment$3$1(final CompleteUserInfoFragment$3 clickListener, final String name, final String inviteCode) {
        this.clickListener = clickListener;
        this.name = name;
        this.inviteCode = inviteCode;
    }

    @Override
    public void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            final JsonObject object = (JsonObject)jsonValue;
            if (ServiceError.isSuccess(object)) {
                final JsonObject data = object.getJsonObject("data");
                final String mainUrl = data.getString("mainUrl");
                final String xlargeUrl = data.getString("xlargeUrl");
                final String largeUrl = data.getString("largeUrl");
                final String headUrl = data.getString("headUrl");
                final String tinyUrl = data.getString("tinyUrl");
                // gender is read from the fragment when the reply arrives, not captured at click
                // time, so a sex change made in between is what gets submitted.
                this.clickListener.fragment.submitUserInfo(this.name, this.clickListener.fragment.gender, mainUrl, xlargeUrl, largeUrl, headUrl, tinyUrl, this.inviteCode);
            }
            else {
                // No update is sent on failure, so the dialog is closed here and the user can
                // press done again.
                Methods.dismissDialog(this.clickListener.fragment.getActivity(), this.clickListener.fragment.dialog);
            }
        }
        else {
            // Anything other than a JSON object ends the flow the same way as a failure, with the
            // dialog closed.
            Methods.dismissDialog(this.clickListener.fragment.getActivity(), this.clickListener.fragment.dialog);
        }
    }

    final CompleteUserInfoFragment$3 clickListener;

    final String inviteCode;

    final String name;
}
