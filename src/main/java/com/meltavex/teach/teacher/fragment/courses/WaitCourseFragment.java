/*
 * Shows appointments waiting for class or carrying a cancel request from either side, using the
 * cached AppointmentModel rows and server pages. initData only loads the cache and sets the empty
 * view from its size; it does not start a network load. loadPage's callback dismisses the dialog,
 * deletes the cached rows of the three statuses on a successful page 0 and passes the array to
 * handleListResponse. fillList saves models in a background database request.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.os.Bundle;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.AppointmentModel;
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

public class WaitCourseFragment extends AppointmentBaseFragment {

	@Override
	public void loadPage(final int pageToLoad) {
		// Asks for page pageToLoad, 20 rows at a time.
		ServiceProvider.getAppointmentsByStatus(pageToLoad, 20, 5, new INetResponse() {
			
			@Override
			public void onResponse(INetRequest req, JsonValue response) {
				Methods.dismissDialog(getActivity(), dialog);
				// A response that is not a JSON object leaves the empty view as it is and goes
				// straight to finishRefresh.
				if(response instanceof JsonObject) {
					JsonObject result = (JsonObject) response;
					if (ServiceError.isSuccess(result)) {
						JsonArray arr = result.getJsonArray("data");
						// A fresh first page clears the cached rows for all three statuses before
						// the new data arrives. Each status is matched as ordinal plus one, as in
						// the select in initData.
						if (pageToLoad == 0) {
							new Delete()
								.from(AppointmentModel.class)
								.where("appointment_status in ( ?, ? ,?)",
										AppointmentStatus.WAIT_FOR_CLASS
												.ordinal() + 1,
										AppointmentStatus.STUDENT_APPLY_CANCEL
												.ordinal() + 1,
										AppointmentStatus.TEACHER_APPLY_CANCEL
												.ordinal() + 1).execute();
						}
						handleListResponse(pageToLoad, arr);
					} else {
						// On a server error the empty view is shown only when the adapter holds no
						// rows.
						if (adapter.getCount() == 0)
							showEmptyView();
						else
							hideEmptyView();
					}
				}
				// Reached for every response, so the refresh indicator always stops.
				finishRefresh();
			}
		});
	}

	@Override
	public void fillList(final ArrayList appointments) {
		BusinessDBEvent.sendDbRequest(new BusinessDBRequest(null) {
			@Override
			public void onDbOperationFinish(Object reqId, Object data) {
			}
			
			@Override
			public Object dbOperation(Object data) {
				// Raw list cast, so every element must be an AppointmentModel.
				for (AppointmentModel model : (ArrayList<AppointmentModel>) appointments) {
					model.save();
				}
				return null;
			}
		});
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// This fragment starts the inherited page field at 1.
		page = 1;
	}
	
	public void onEventMainThread(AppointmentEvent event) {
	}

	@Override
	public void initData() {
		BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {
			@SuppressWarnings("unchecked")
			public void applyLoaded(Object reqId, List data) {
				ArrayList<AppointmentModel> list = new ArrayList<AppointmentModel>();
				list.addAll(data);
				adapter.replaceAppointments(list);
				// The cache decides the empty view here because no network load follows.
				if (adapter.getCount() > 0) {
					hideEmptyView();
				} else { 
					showEmptyView();
				}
			}
			
			@Override
			public Object dbOperation(Object data) {
				return queryWaitingAppointments(data);
			}
			
			public List queryWaitingAppointments(Object data) {
				// Must use the same three statuses as the delete in loadPage, or cached rows would
				// be missed or left behind.
				return new Select().from(AppointmentModel.class).where("appointment_status in ( ?, ? ,?)", AppointmentStatus.WAIT_FOR_CLASS.ordinal() + 1,  AppointmentStatus.STUDENT_APPLY_CANCEL.ordinal() + 1, AppointmentStatus.TEACHER_APPLY_CANCEL.ordinal() + 1).execute(); 
			}
			
			@Override
			public void onDbOperationFinishInUI(Object reqId, Object data) {
				applyLoaded(reqId, (List) data);
			}
		});
	}


}
