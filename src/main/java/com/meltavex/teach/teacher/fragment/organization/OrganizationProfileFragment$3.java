/*
 * Handles the organization profile reply. When it is a JSON object that ServiceError.isSuccess
 * accepts, its data object is parsed into OrganiztionProfileInfo, stored on the fragment, used to
 * queue the share image download from headUrl and passed to bindProfile.
 */
package com.meltavex.teach.teacher.fragment.organization;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

class OrganizationProfileFragment$3 implements INetResponse {
  final OrganizationProfileFragment fragment;
  OrganizationProfileFragment$3(OrganizationProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(INetRequest req, JsonValue response) {
    if (response instanceof JsonObject) {
      JsonObject obj = (JsonObject) response;
      if (ServiceError.isSuccess(obj)) {
        JsonObject data = obj.getJsonObject("data");
        // Storing info before binding lets click handlers and shareAgency use the new profile; a
        // failed or non-object reply leaves any earlier info untouched.
        fragment.info = OrganiztionProfileInfo.parse(data);
        fragment.downloadShareImage(fragment.info.headUrl);
        fragment.bindProfile(fragment.info);
      }
    }
    // Always end the pull-to-refresh state, whatever the response was.
    AppInfo.getMainHandler().post(new OrganizationProfileFragment$3$1(this));
  }
}
