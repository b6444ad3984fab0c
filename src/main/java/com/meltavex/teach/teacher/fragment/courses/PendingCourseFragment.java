/*
 * Shows appointments in five pending statuses. Each status is stored as ordinal() + 1. initData
 * reads cached rows from the database into the adapter and toggles the empty view. loadPage
 * fetches pages of 20 from the service and passes them to handleListResponse after marking whether
 * the page is the first. fillList saves a page on the database request path, first deleting the
 * cached pending rows when shouldClearOld is set.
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

public class PendingCourseFragment extends AppointmentBaseFragment {

	/**
	 * Set when a page arrives: a first page replaces the cached pending rows.
	 */
	boolean shouldClearOld;
	
	/**
	 * Statuses are stored as ordinal() + 1. Reordering AppointmentStatus therefore changes which
	 * rows match. The five statuses here must stay the same as the query in initData, or stale
	 * rows survive.
	 */
	@Override
	public void fillList(final ArrayList appointments) {
		//需要时先删除数据库中已有的待处理预约，再保存新数据
		BusinessDBEvent.sendDbRequest(new BusinessDBRequest(null) {
					
			// Runs through BusinessDBEvent instead of inline, so the delete and the saves happen
			// inside the database request rather than in the caller.
			@Override
            public Object dbOperation(final Object params) {
				if(shouldClearOld){
					// Removes every cached row in the five pending statuses, including rows the
					// new page no longer returns. A page-0 refresh therefore replaces the list
					// instead of merging into it.
					new Delete().from(AppointmentModel.class).where("appointment_status in (?, ?, ?, ? ,?)",   
							AppointmentStatus.CLASS_OVER_WAIT_PAY.ordinal() + 1, 
							AppointmentStatus.PAY_ONLINE_NOT_FINISH.ordinal() + 1, 
							AppointmentStatus.TEACHER_APPLY_CANCEL.ordinal() + 1, 
							AppointmentStatus.STUDENT_APPLY_CANCEL.ordinal() + 1,
							AppointmentStatus.WAIT_CONFIRM_PAY_SUCCESS.ordinal() + 1
							).execute();
				}
				// Each save inserts a new row or updates the row the model already maps to.
				for (AppointmentModel appointmentDb : (ArrayList<AppointmentModel>) appointments) {
					appointmentDb.save();
				}
				// Nothing is passed on, and the finish callback below does nothing, so the list is
				// not reloaded from the database here.
				return null;
			}
			
			@Override
            public void onDbOperationFinish(Object params, Object dbOperationParam) {
			}
		});
	}
	
	@Override
	public void loadPage(final int page) {
		
		// Page size is fixed at 20 per request.
		ServiceProvider.getAppointmentsByStatus(page, 20, 4,  new INetResponse() {
			@Override
			public void onResponse(INetRequest req, JsonValue response) {

				// Dismissed before the response is checked, so the dialog also closes on errors
				// and non-object responses.
				Methods.dismissDialog(getActivity(), dialog);

				if (response instanceof JsonObject) {
					JsonObject object = (JsonObject) response;
					if (ServiceError.isSuccess(object)) {
						JsonArray data = object.getJsonArray("data");
						// Only page 0 clears old rows. For example, page 0 sets true and page 1
						// sets false, so later pages append.
						shouldClearOld = page == 0;
						handleListResponse(page, data);
					}
				}
				// Called on success and failure alike, so the refresh indicator always stops.
				finishRefresh();
			}
		});
	}
	
	@Override
    public void initData() {
		
		BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {
			
			public void updateList(Object dbParams, List dbResult) {
				// Copies the query result into a new ArrayList before handing it to the adapter.
				ArrayList items = new ArrayList(dbResult);
				adapter.replaceAppointments(items);
				
				if (items.size() > 0) {
					hideEmptyView();
				} else {
					showEmptyView();
				}
			}

			@Override
            public Object dbOperation(Object dbParams) {
		        return queryPendingAppointments(dbParams);
            }

			public List queryPendingAppointments(Object dbParms) {
				// Must list the same five statuses as the delete in fillList. Rows come back with
				// the latest begin_time first.
				List list = new Select()
		                .from(AppointmentModel.class)
		                .where("appointment_status in (?, ?, ?, ? ,?)", 
		                		AppointmentStatus.CLASS_OVER_WAIT_PAY.ordinal() + 1, 
		                		AppointmentStatus.PAY_ONLINE_NOT_FINISH.ordinal() + 1, 
		                		AppointmentStatus.TEACHER_APPLY_CANCEL.ordinal() + 1, 
		                		AppointmentStatus.STUDENT_APPLY_CANCEL.ordinal() + 1,
		                		AppointmentStatus.WAIT_CONFIRM_PAY_SUCCESS.ordinal() + 1)
		                .orderBy("begin_time DESC")
		                .execute();
		        
		        return list;
            }
			
			@Override
            public void onDbOperationFinishInUI(Object dbParams, Object dbRet) {
	            updateList(dbParams, (List) dbRet);
            }
        });
    }
	
	/**
	 * Receives AppointmentEvent without acting on it.
	 */
	public void onEventMainThread(AppointmentEvent event) {
	}
}
