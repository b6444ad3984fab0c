/*
 * Handles the course-detail reply. It marks the course load done and closes the shared loading
 * dialog only if the comment load is already done. On a successful JSON object with a data member,
 * it rebuilds mCourseModel and schedules the header refresh. It ends on every reply by asking the
 * fragment to stop the pull-to-refresh animation once both loads are finished.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class FavoriteCourseDetailFragment$1 implements INetResponse {
    final FavoriteCourseDetailFragment fragment;
    
    FavoriteCourseDetailFragment$1 (FavoriteCourseDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest req, JsonValue response) {
// The flag is set before the dialog check, so whichever of the two replies arrives second sees the
// other load as finished and closes the dialog.
fragment.    mCourseLoaded = true;
        if (fragment.mCommentLoaded) {
            Methods.dismissDialog(fragment.mContext, fragment.dialog);
        }
        if (response instanceof JsonObject) {
            JsonObject json = (JsonObject)response;
            if (ServiceError.isSuccess(json)) {
                JsonObject data = json.getJsonObject("data");
                if (data != null) {
fragment.        mCourseModel = fragment.parseCourseModel(data);
fragment.                    updateCourseView();
                }
            }
        }
        fragment.stopRefreshIfDone();
    }
}
