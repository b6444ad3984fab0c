/*
 * Shows appointments in the two waiting-for-acceptance statuses, first from the local
 * AppointmentModel cache and then from the server page by page. initData reads the cached rows in
 * a database request, puts them in the adapter on the UI thread, shows the progress dialog and
 * asks for page 0. loadPage's callback clears the cached rows of those statuses when page 0
 * succeeds, then passes the array to handleListResponse. fillList saves models in a background
 * database request, and main-thread events add or remove single appointments.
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

public class NewReviewAppointmentFragment extends AppointmentBaseFragment {

	@Override
	public void loadPage(final int pageToLoad) {
		// Asks for page pageToLoad, 20 rows at a time. The callback dismisses the dialog that
		// initData opened.
		ServiceProvider.getAppointmentsByStatus(pageToLoad, 20, 2, new INetResponse() {
			
			@Override
			public void onResponse(INetRequest req, JsonValue response) {
				Methods.dismissDialog(getActivity(), dialog);
				if(response instanceof JsonObject) {
					JsonObject result = (JsonObject) response;
					if (ServiceError.isSuccess(result)) {
						JsonArray arr = result.getJsonArray("data");
						// Only a successful first page wipes the cached rows for these statuses,
						// so rows the server no longer returns are removed while later pages add
						// to what is there. The column holds the enum ordinal plus one, so a
						// constant with ordinal 2 matches the stored value 3.
						if (pageToLoad == 0) {
							new Delete()
									.from(AppointmentModel.class)
									.where("appointment_status in ( ?, ?)",
											AppointmentStatus.WAIT_ACCEPT
													.ordinal() + 1,
											AppointmentStatus.WAIT_STUDENT_ACCEPT
													.ordinal() + 1).execute();
						}
						handleListResponse(pageToLoad, arr);
					} else {
						// On a server error the list keeps its rows, and the empty view appears
						// only if the adapter holds nothing.
						if (adapter.getCount() == 0)
							showEmptyView();
						else
							hideEmptyView();
					}
				} else if (adapter.getCount() == 0) {
					showEmptyView();
				} else {
					hideEmptyView();
				}
				// Reached for every response, so the refresh indicator always stops.
				finishRefresh();
			}
		});
	}
	
	@Override
	public void fillList(final ArrayList appointments) {
		// The finish callback is empty, so saving never touches the adapter.
		BusinessDBEvent.sendDbRequest(new BusinessDBRequest(null) {
			@Override
			public void onDbOperationFinish(Object reqId, Object data) {
			}
			
			@Override
			public Object dbOperation(Object data) {
				// Raw list cast, so every element must be an AppointmentModel or the loop throws
				// ClassCastException.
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
		page = 0;
	}
	
	/**
	 * listPosition 1 removes the appointment by id and 0 adds it from the event; any other value
	 * is ignored.
	 */
	public void onEventMainThread(AppointmentEvent event) {
		if (event.listPosition == 1) {
			removeAppointment(event.appointmentId);
		} else if (event.listPosition == 0) {
			addAppointmentFromEvent(event);
		}
	}
	
	@Override
	public void initData() {
		// Uses the same status filter as the delete in loadPage, so the cache and the refresh
		// cover the same rows.
		BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {
			@SuppressWarnings("unchecked")
			public void applyLoaded(Object reqId, List data) {
				ArrayList<AppointmentModel> list = new ArrayList<AppointmentModel>();
				list.addAll(data);
				adapter.replaceAppointments(list);
				// The dialog opened here is closed in loadPage's callback, whatever the response.
				Methods.showDialog(getActivity(), dialog);
				loadPage(0);
			}
			
			@Override
			public Object dbOperation(Object data) {
				return queryPendingAppointments(data);
			}
			
			public List queryPendingAppointments(Object data) {
				return new Select().from(AppointmentModel.class).where("appointment_status in ( ?, ?)", AppointmentStatus.WAIT_ACCEPT.ordinal() + 1, AppointmentStatus.WAIT_STUDENT_ACCEPT.ordinal() + 1).execute(); 
			}
			
			@Override
			public void onDbOperationFinishInUI(Object reqId, Object data) {
				applyLoaded(reqId, (List) data);
			}
		});
	}


}
