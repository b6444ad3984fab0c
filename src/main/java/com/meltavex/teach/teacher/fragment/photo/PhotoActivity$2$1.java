/*
 * Handles the server reply to a photo delete and holds the model and pager position chosen at
 * click time. On a successful JSON object reply it posts an ImageEvent of type 2 carrying the
 * model on the default event bus. It then queues the local database delete. Any other reply is
 * ignored.
 */
package com.meltavex.teach.teacher.fragment.photo;

import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

import de.greenrobot.event.EventBus;

class PhotoActivity$2$1 implements INetResponse {
	final PhotoActivity$2 outer;
	final TeacherPhotoModel model;
	final int position;

	PhotoActivity$2$1(PhotoActivity$2 outer, TeacherPhotoModel model, int position) {
		this.outer = outer;
		this.model = model;
		this.position = position;
	}

	@Override
	public void onResponse(INetRequest request,
			JsonValue response) {
		if ((response instanceof JsonObject)) {
			if (ServiceError.isSuccess((JsonObject) response)) {
				ImageEvent imageEvent = new ImageEvent();
				imageEvent.eventType = 2;
				imageEvent.photoModel = this.model;
				EventBus.getDefault().post(imageEvent);
				// The database step is queued after the event is posted; its UI callback updates
				// the pager.
				BusinessDBEvent.sendDbRequest(new PhotoActivity$2$1$1(this, null));
			}
		}
	}
}
