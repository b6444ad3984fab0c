/*
 * Handles the comment reply. It marks the comment load done and closes the loading dialog if the
 * course load is also done. A successful reply stores the first entry of data.comments as JSON
 * text, or an empty string when data or the array is missing or empty, then saves it and refreshes
 * the footer. An error reply falls back to the stored comment, and a non-JSON reply leaves
 * mCommentJson and the footer untouched.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class FavoriteCourseDetailFragment$4 implements INetResponse {
    final FavoriteCourseDetailFragment fragment;
    
    FavoriteCourseDetailFragment$4(FavoriteCourseDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest req, JsonValue response) {
        fragment.mCommentLoaded = true;
        if (fragment.mCourseLoaded) {
            Methods.dismissDialog(fragment.mContext, fragment.dialog);
        }
        if (response instanceof JsonObject) {
            JsonObject json = (JsonObject)response;
            if (ServiceError.isSuccess(json)) {
                JsonObject data = json.getJsonObject("data");
                if (data != null) {
                    JsonArray comments = data.getJsonArray("comments");
                    if (comments != null && comments.size() > 0) {
                        // Only the first comment is kept; any later entries are ignored.
                        JsonObject comment = (JsonObject) comments.get(0);
                        fragment.mCommentJson = comment.toJsonString();
                    } else {
fragment.                        mCommentJson = "";
                    }
                } else {
fragment.                    mCommentJson = "";
                }
                // The save comes before the footer update, and both read mCommentJson as it stands
                // when they run.
                fragment.saveCommentToDb();
                fragment.updateCommentView();
            } else {
                BusinessDBEvent.sendDbRequest(new FavoriteCourseDetailFragment$4$1(this,null));
            }
        }
        // This runs for every reply, so the refresh animation stops once both loads have reported.
        fragment.stopRefreshIfDone();
    }
}
