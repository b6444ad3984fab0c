/*
 * Fetches the teacher ranking one page at a time with list type 2 and passes the parsed rows to
 * the shared list base class. The response callback hides the loading dialog and turns each
 * element of "data" into a teacher model. It then hands over the page with the server's "hasMore"
 * flag. setAdapterType gives the adapter the same type 2, so the captions match the request.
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

/**
 * 模块名：浏览最多名师Fragment
 *
 */
public class BrowseExcellentFragment extends ExcellentListBaseFragment {

	@Override
	protected void loadPage(final int pageIndex) {
		ServiceProvider.getTeacherRankingList(pageIndex, PAGE_SIZE, 2, new INetResponse(){

			@Override
			public void onResponse(INetRequest req, JsonValue response) {
				Methods.dismissDialog(mContext, dialog);
				if (response instanceof JsonObject) {
					JsonObject result = (JsonObject)response;
					if (ServiceError.isSuccess(result)) {
						JsonArray array = result.getJsonArray("data");
						ArrayList<HomeRecommendTeacherDataModel> models = new ArrayList<HomeRecommendTeacherDataModel>();
						if (array != null && array.size() > 0) {
							for (int i = 0; i < array.size(); i++) {
								models.add(HomeRecommendTeacherDataModel.fromJson((JsonObject)array.get(i)));
							}
						}
						boolean hasMore = result.getBool("hasMore");
						// A page index of 0 (first load or pull-down refresh) clears the old rows
						// before adding these. Any other index appends to them.
						showResults(models, (pageIndex == 0), hasMore);
					}
				}
				// Reached whether or not the response parsed as a success, so the refresh and
				// load-more indicators are reset after every reply.
				stopLoading();
				dialog.dismiss();
			}});
	}

	@Override
	public void setAdapterType() {
		rankAdapter.setRankType(2);
	}

}
