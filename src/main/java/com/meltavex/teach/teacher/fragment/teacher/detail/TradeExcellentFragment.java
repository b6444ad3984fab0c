/*
 * Loads one page of the teacher ranking list for the base list fragment. Each data item is parsed
 * into a HomeRecommendTeacherDataModel, and the page goes to showResults with a first-page flag
 * and the response's hasMore. Loading stops and the dialog is dismissed for every response,
 * successful or not. setAdapterType gives the ranking adapter type 1.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

import java.util.ArrayList;
import java.util.List;

/**
 * 同行优秀界面 详情页面
 */
public class TradeExcellentFragment extends ExcellentListBaseFragment {

    @Override
    protected void loadPage(final int pageIndex) {
        ServiceProvider.getTeacherRankingList(pageIndex, 10, 1, new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                // The dialog is dismissed here through Methods.dismissDialog and again directly
                // after stopLoading at the end.
                Methods.dismissDialog(mContext, dialog);
                if (response instanceof JsonObject) {
                    JsonObject json = (JsonObject) response;
                    if (ServiceError.isSuccess(json)) {
                        JsonArray jsonArray = json.getJsonArray("data");
                        ArrayList<HomeRecommendTeacherDataModel> list = new ArrayList<HomeRecommendTeacherDataModel>();
                        // A null or empty data array still sends an empty list to showResults.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                HomeRecommendTeacherDataModel dataModel = HomeRecommendTeacherDataModel
                                        .fromJson((JsonObject) jsonArray.get(i));
                                list.add(dataModel);
                            }
                        }
                        boolean hasMore = json.getBool("hasMore");
                        // The flag is true only for page 0; loading page 2, for example, passes
                        // false.
                        showResults(list, pageIndex == 0, hasMore);
                    }
                }
                stopLoading();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setAdapterType() {
        rankAdapter.setRankType(1);
    }
}
