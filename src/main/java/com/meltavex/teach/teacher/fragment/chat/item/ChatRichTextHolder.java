/*
 * Renders a chat message whose rich text describes an appointment action as a card.
 * createContentView inflates the layout and builds the ViewHolder. bindContent parses the message,
 * fills title, start time, mode, duration, changed duration and location, and hides the optional
 * rows when they have no data. The click listener reuses the parsed appointment to open the
 * appointment detail screen with its id.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.courses.AppointmentDetailFragment;
import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;
import com.meltavex.teach.teacher.utils.DateFormat;

import java.util.Date;
import java.util.HashMap;

public class ChatRichTextHolder extends ChatItemBaseHolder {

	// action type -> title string resource
	private static final HashMap actionTitleResIds = new HashMap() {
		{
			put("applyAppointment", 2131427517);
			put("acceptAppointment", 2131427516);
			put("cancelAppointment", 2131427523);
			put("approveCancelAppointment", 2131427519);
			put("refuseCancelAppointment", 2131427525);
			put("changeAppointmentDuring", 2131427524);
			put("approveChangeAppointmentDuring", 2131427520);
			put("refuseChangeAppointmentDuring", 2131427526);
		}
	};
	
	protected ViewHolder viewHolder;

	AppointmentItem appointment;

	protected ChatRichTextHolder() {
		super(null, null, false);
	}

	@Override
	protected View createContentView() {
		// Chooses between two layouts depending on whether the current user sent the message. Both
		// must carry the six ids the ViewHolder binds.
		View view = mInflater.inflate(mIsSelf ? 2130903083
				: 2130903082, null);

		// viewHolder is only created here, so bindContent depends on createContentView having run
		// first.
		viewHolder = new ViewHolder(view);

		return view;
	}

	@Override
	protected void bindContent(ChatItem chatItem) {

		// Stored in a field so the click listener can reuse it without parsing again.
		appointment = AppointmentItem.parseRichText(chatItem.mMessage.getRichText());

		try {
			// An action type missing from the map gives null, and unboxing that null throws. A
			// missing resource throws as well. The catch turns both cases into the fallback title
			// courseName followed by "课程".
			viewHolder.mTitle.setText(mContext.getResources().getString((Integer) actionTitleResIds.get(appointment.actionType), appointment.courseName));
		}
		catch(Exception e) {
			viewHolder.mTitle.setText(appointment.courseName + "课程");
		}
		
		// beginTime is passed to new Date(long), so it is read as epoch milliseconds.
		viewHolder.mBeginTime.setText(DateFormat.formatDate(new Date(appointment.beginTime), "MM月dd日 HH:mm"));
		
		if (!TextUtils.isEmpty(appointment.teachMode)) {
			viewHolder.mTeachMode.setText(appointment.teachMode);
			viewHolder.mTeachMode.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mTeachMode.setVisibility(View.GONE);
		}
		
		viewHolder.mDuring.setText(DateFormat.formatDuration(appointment.during));
		
		// The changed duration appears only for the three change-duration actions and only when it
		// is non-zero. For example, changeAppointmentDuring with changedDuring 0 hides the row.
		if (("changeAppointmentDuring".equals(appointment.actionType) || "approveChangeAppointmentDuring".equals(appointment.actionType) || 
				"refuseChangeAppointmentDuring".equals(appointment.actionType))
				&& appointment.changedDuring != 0) {
			viewHolder.mChangedDuring.setText(DateFormat.formatDuration(appointment.changedDuring));
			viewHolder.mChangedDuring.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mChangedDuring.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(appointment.location)) {
			// The location is inserted into a formatted string resource rather than shown raw.
			viewHolder.mLocation.setText(mContext.getResources().getString(2131427518, appointment.location));
			viewHolder.mLocation.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mLocation.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected View.OnClickListener getContentClickListener(final ChatItem chatItem) {
		
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Uses the appointment from the most recent bindContent. The chat item is parsed
				// here only when nothing has been bound yet.
				if (appointment == null) {
					appointment = AppointmentItem.parseRichText(chatItem.mMessage.getRichText());
				}
				
				Bundle bundle = new Bundle();
				// Only the id is handed over, under the key appointId.
				bundle.putLong("appointId", appointment.id);
				TerminalActivity.startFragment(mContext, AppointmentDetailFragment.class, bundle);
			}
		};
	}
	
	/**
	 * An additional class, which contains all fields required at view
	 * representation
	 */
	static class ViewHolder {
		@InjectView(R.id.chat_appointment_title)
		TextView mTitle;
		@InjectView(R.id.chat_appointment_beginTime)
		TextView mBeginTime;
		@InjectView(R.id.chat_appointment_teachmode)
		TextView mTeachMode;
		@InjectView(R.id.chat_appointment_during)
		TextView mDuring;
		@InjectView(R.id.chat_appointment_changedDuring)
		TextView mChangedDuring;
		@InjectView(R.id.chat_appointment_location)
		TextView mLocation;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
