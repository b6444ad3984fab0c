/*
 * Resolves chat user ids that arrive by broadcast as a comma-separated list, working on the
 * business database thread. An id whose local student row already has a name goes straight to the
 * chat contact store. Each remaining id is marked in the static pending set and fetched from the
 * server in one profiles request. The reply is written by a second database request that saves
 * student rows and updates contacts. Each contact update ends with a "reload_contact" broadcast
 * sent from the main thread.
 */
package com.meltavex.teach.teacher.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.eventhandler.DBInUiRequest;
import com.meltavex.sdk.talk.eventhandler.actions.DBEvent;
import com.meltavex.sdk.talk.utils.T;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.StudentModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ServiceError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TalkUnknownUserReceiver extends BroadcastReceiver {

	// ids of users whose profiles are currently being requested from the server
	public static Set pendingUserIds = new HashSet();

	@Override
	public void onReceive(Context context, Intent intent) {
		T.v("jdoe", "talk unkown user receiver");
		String userIdsStr = intent.getStringExtra("unknown_user_ids");
		// An absent or empty extra ends the broadcast with no work done.
		if (TextUtils.isEmpty(userIdsStr)) {
			return;
		} else {
			// Example: "12,34" splits to {"12","34"}; a piece that is not a number makes
			// Long.parseLong throw, and BusinessEventHandler catches that, so the rest of the list
			// is skipped.
			final String[] userIds = TextUtils.split(userIdsStr, ",");
			// Lists only the ids this broadcast asks the server for, so the response releases
			// exactly those ids from pendingUserIds and no others.
			final ArrayList needSyncSet = new ArrayList();
			// The split ids become the request argument and come back as arg in both callbacks;
			// all lookups run later on the business event thread, not inside onReceive.
			BusinessDBEvent.sendDbRequest(new BusinessDBRequest(userIds) {

				@Override
				public Object dbOperation(Object arg) {
					return syncUnknownUsers((String[]) arg);
				}

				@Override
				public void onDbOperationFinish(Object arg, Object result) {
					finishSync((String[]) arg, result);
				}

				public Object syncUnknownUsers(String[] userIds) {
					for (String userId : userIds) {
						// For an unseen id this saves a new empty row, so on a later broadcast the
						// flag is false and only the empty-name check sends it for fetching again.
						Pair model = StudentModel.findOrCreateById(Long.parseLong(userId));
						// The flag is true when the row was created just now and has no name or
						// head yet, so it must be fetched; so must a row an earlier fetch left nameless.
						if ((Boolean)model.second || TextUtils.isEmpty(((StudentModel)model.first).studentName)) {
							// Example: while a request for "5" is unanswered, a broadcast of "5,6"
							// adds only 6 to needSyncSet, so 5 is not requested twice.
							if (!pendingUserIds.contains(userId)) {
								pendingUserIds.add(userId);
								needSyncSet.add(userId);
							}
						} else {
							StudentModel student = (StudentModel)model.first;
							// A student with a stored name goes to the contact store with its
							// saved name and head URL, and no server call is made for it.
							updateContact(userId, student.studentName, student.headUrl);
						}
					}
					// When every id was known or already pending, no network request is made at
					// all.
					if (!needSyncSet.isEmpty()) {
						String[] senders = new String[needSyncSet.size()];
						needSyncSet.toArray(senders);
						// All new ids share one request, for example {"12","34"} joined to
						// "12,34".
						final String joinIds = TextUtils.join(",", senders);
						ServiceProvider.getProfiles(joinIds, new INetResponse() {

							@Override
							public void onResponse(INetRequest req, JsonValue response) {
								JsonObject objectData = (JsonObject) response;
								// The requested ids are released whatever the outcome, so they can be fetched again.
								for (Object requestedId : needSyncSet) {
									pendingUserIds.remove(requestedId);
								}
								// Only a successful reply with a non-empty data array reaches
								// saveUsers; otherwise the released ids stay nameless until a
								// later broadcast names them again.
								if (ServiceError.isSuccess(objectData)) {
									JsonArray data = objectData.getJsonArray("data");
									if (data != null && data.size() > 0) {
										saveUsers(data);
									}
								}
							}
						});
					}
					return null;
				}

				private void finishSync(String[] userIds, Object result) {
				}

			});
		}
	}

	/**
	 * Runs as a separate database request, so the writes happen on the business thread and not in
	 * the network callback that received the array.
	 */
	final void saveUsers(final JsonArray array) {
		BusinessDBEvent.sendDbRequest(new BusinessDBRequest(null) {

			@Override
			public Object dbOperation(Object arg) {
				int count = array.size();
				for (int i = 0; i < count; ++i) {
					JsonObject object = (JsonObject) array.get(i);
					long id = object.getNum("userId");
					String name = object.getString("userName");
					String headUrl = object.getString("headUrl");
					int identity = (int) object.getNum("identity");
					
					// Uses the string form so it matches ids stored from the broadcast, for
					// example 12 becomes "12".
					pendingUserIds.remove(String.valueOf(id));
					
					// Only entries with identity 1 create or update a student row, but every
					// entry, whatever its identity, still updates the chat contact below.
					if (identity == 1) {
						Pair<StudentModel, Boolean> result = StudentModel.findOrCreateById(id);
						StudentModel student = result.first;
						student.studentName = name;
						student.headUrl = headUrl;
						// Once saved with a name, the next lookup of this id takes the
						// known-student path and skips the server.
						student.save();
					}
					
					updateContact(String.valueOf(id), name, headUrl);
					
				}
				return null;
			}

			@Override
			public void onDbOperationFinish(Object arg, Object result) {
			}
		});
	}
	
	/**
	 * Calls Contact.getContact with the uid, name and head URL on the chat library's database
	 * thread, then broadcasts the Contact it returns from the main thread.
	 */
	final void updateContact(final String uid, final String name, final String headUrl) {
		DBEvent.sendDbRequest(new DBInUiRequest(null) {

			@Override
			public Object dbOperation(Object arg) {
				return queryContact(arg);
			}

			public Contact queryContact(Object arg) {
				Contact contact = Contact.getContact(uid, name, headUrl);
				return contact;
			}

			public void broadcastContactReload(Object arg, Contact contact) {
				Intent intent = new Intent("reload_contact");
				intent.putExtra("contact", contact);
				TeachApplication.getInstance().sendBroadcast(intent);
			}
			@Override
			public void onDbOperationFinishInUI(Object arg, Object result) {
				// Runs on the UI thread after the query, and the result is cast back to Contact
				// before it is broadcast.
				broadcastContactReload(arg, (Contact) result);
			}
		});
	}
}
