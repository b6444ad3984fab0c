/*
 * Receives the progress and result callbacks for one queued image upload, then registers the
 * uploaded image sizes as a teacher photo through a second request. onUploadStart records the byte
 * total and puts this instance in UploadPhotoQueueFragment.uploadResponses under the image path
 * plus row id. onUploadProgress turns bytes sent into a percentage for the listener. onResponse
 * sends the reply to handleUploadResult or handleUploadFailure. Success deletes the queue row and
 * posts an ImageEvent of type 0 carrying the new photo; failure saves the row as failed and posts
 * type 1. Both outcomes notify the listener and remove the map entry.
 */
package com.meltavex.teach.teacher.fragment.photo;

import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.dao.module.UploadImageQueueModel;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.net.INetUploadProgressResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ServiceError;

import de.greenrobot.event.EventBus;

/**
 * 照片队列队列中图片上传回调
 *
 */
public class UploadPhotoResponse implements INetUploadProgressResponse {

	public UploadPhotoListener listener;
	public UploadImageQueueModel uploadModel;
	/**
	 * Content length reported by onUploadStart; it is the divisor for every later progress update.
	 */
	private int total;
	/**
	 * Last percentage sent to the listener, from 0 to 100.
	 */
	public int progress;

	public UploadPhotoResponse(UploadImageQueueModel model, UploadPhotoListener listener) {
		this.uploadModel = model;
		this.listener = listener;
	}

	public void setListener(UploadPhotoListener listener) {
		this.listener = listener;
	}

	/**
	 * Takes the five size URLs from the upload reply's "data" object and sends them to
	 * addTeacherPhoto; the photo only counts as saved once that second reply succeeds.
	 */
	public void handleUploadResult(final INetRequest request, final JsonObject response) {
		final JsonObject data = response.getJsonObject("data");
		String mainUrl = data.getString("mainUrl");
		String xlargeUrl = data.getString("xlargeUrl");
		String largeUrl = data.getString("largeUrl");
		String headUrl = data.getString("headUrl");
		String tinyUrl = data.getString("tinyUrl");

		ServiceProvider.addTeacherPhoto(tinyUrl, headUrl, largeUrl, mainUrl, xlargeUrl, new INetResponse() {
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				if (response instanceof JsonObject) {
					JsonObject json = (JsonObject)response;
					if (ServiceError.isSuccess(json)) {
						// 保存，加入相册
						if (uploadModel != null) {
							// The upload is finished, so its queue row is removed before
							// subscribers hear about it.
							uploadModel.delete();

							ImageEvent event = new ImageEvent();
							// Type 0 means success; subscribers get both the finished queue row
							// and the new photo model.
							event.eventType = 0;
							event.queueModel = uploadModel;

							TeacherPhotoModel photoModel = new TeacherPhotoModel();
							photoModel.photoId = json.getNum("photoId");
							// Here request is the addTeacherPhoto request, because the inner
							// parameter shadows the upload request, so the URLs are read back from
							// the data that call sent.
							photoModel.tinyUrl = request.getData().getString("tinyUrl");
							photoModel.headUrl = request.getData().getString("headUrl");
							photoModel.largeUrl = request.getData().getString("largeUrl");
							photoModel.mainUrl = request.getData().getString("mainUrl");
							photoModel.xlargeUrl = request.getData().getString("xlargeUrl");

							event.photoModel = photoModel;
							EventBus.getDefault().post(event);
						}

						if (listener != null) {
							listener.onSuccess();
						}

						// The key must match the one built in onUploadStart, or the entry stays in
						// the shared map.
						UploadPhotoQueueFragment.uploadResponses.remove(uploadModel.uploadImagePath + uploadModel.getId());
					} else {
						handleUploadFailure(request, json);
					}
				}

			}
		});

	}

	@Override
	public void onResponse(INetRequest request, JsonValue jsonValue) {
		// Both branches cast jsonValue to JsonObject, so this reply is expected to be a JSON
		// object.
		if (ServiceError.handleResponse((JsonObject) jsonValue, false)) {
			handleUploadResult(request, (JsonObject) jsonValue);
		}else {
			handleUploadFailure(request, (JsonObject) jsonValue);
		}
	}

	public void handleUploadFailure(INetRequest request, JsonObject response) {
		if (uploadModel != null) {
			// The failed state is saved to the row so the queue can show it after this callback
			// ends.
			uploadModel.uploadImageStatus = ImageUploadState.UPLOAD_FAILED;
			uploadModel.save();

			ImageEvent event = new ImageEvent();
			// Type 1 means failure; no photo model is attached.
			event.eventType = 1;
			event.queueModel = uploadModel;
			EventBus.getDefault().post(event);
		}

		if (listener != null) {
			listener.onFailure();
		}

		UploadPhotoQueueFragment.uploadResponses.remove(uploadModel.uploadImagePath + uploadModel.getId());
	}

	@Override
	public void onUploadStart(int contentLength) {
		this.total = contentLength;
		if (listener != null) {
			listener.onStart();
		}
		// Registers this live callback under path plus id so the queue screen can find it by the
		// same key while the upload runs.
		UploadPhotoQueueFragment.uploadResponses.put(uploadModel.uploadImagePath + uploadModel.getId(),
				UploadPhotoResponse.this);
	}

	@Override
	public void onUploadProgress(int currentLength) {
		// Multiplying before dividing keeps integer precision: 51200 of 204800 bytes gives 5120000
		// / 204800 = 25.
		progress = currentLength * 100 / total;
		if (listener != null) {
			listener.onProgress(progress);
		}
	}

	@Override
	public void onUploadComplete() {

	}


}
