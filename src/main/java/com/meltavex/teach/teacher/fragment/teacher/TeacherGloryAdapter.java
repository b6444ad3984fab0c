/*
 * List adapter that shows a teacher's honours, each row giving the month of the honour, its title
 * and its description. A tap on a row opens TeacherGloryEditFragment with the honour and usage 1.
 * A long press opens a dialog offering edit or delete. Delete asks the server first and drops the
 * row only on success. The public add, update, remove and replace methods change the in-memory
 * list and then refresh the view. getLatestSummary builds a two-line text from the honour with the
 * latest date.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

public class TeacherGloryAdapter extends BaseAdapter {

	/**
	 * Raw list holding TeacherGlory items in display order; every getView and summary call casts
	 * its elements back to TeacherGlory.
	 */
	ArrayList glories;
	Context mContext;
	
	// 在老师荣誉列表是否发生过删除事件;
	public boolean removed = false;

	public TeacherGloryAdapter(Context context) {
		mContext = context;
		glories = new ArrayList();
	}

	/**
	 * Shared by all rows, so only the year and month of each honour's millisecond date are shown.
	 */
	private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");

	static class ViewHolder {

		@InjectView(R.id.teacher_glory_date_tv)
		TextView mGloryDate;
		@InjectView(R.id.more_iv)
		ImageView mMore;
		@InjectView(R.id.teacher_glory_title_tv)
		TextView mGloryTitle;
		@InjectView(R.id.teacher_glory_description_tv)
		TextView mGloryDesc;

		@InjectView(R.id.line_ll)
		LinearLayout mLayout;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

	/**
	 * Entry 0 of the options array opens the edit screen with the same bundle a row tap sends,
	 * entry 1 starts the server delete, and any other entry does nothing.
	 */
	final void showOptions(final TeacherGlory glory) {

		String[] entries = mContext.getResources().getStringArray(
				R.array.teacher_glory_more_options);

		TeachDialog dialog = new TeachDialog.Builder(mContext).build();
		dialog.setListItems(entries, new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View view, int id,
					long arg3) {
				if (id == 0) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("glory", glory);
					bundle.putInt("usage", 1);
					TerminalActivity.startFragment(mContext,
							TeacherGloryEditFragment.class, bundle);

				} else if (id == 1) {
					deleteGlory(glory);
				}
			}

		});

		dialog.setButtonBarMode(false);
		dialog.show();
	}

	/**
	 * Removal waits for the server reply; on failure or a non-success status the list stays
	 * unchanged.
	 */
	final void deleteGlory(final TeacherGlory glory) {
		ServiceProvider.deleteTeacherGlory(glory.id, new INetResponse(){

			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				// The reply may arrive off the UI thread, so the list change is posted through
				// runOnUiThread, which requires mContext to be an Activity.
				if(ServiceError.isSuccess((JsonObject) response)){
					((Activity) mContext).runOnUiThread(new Runnable(){

						@Override
						public void run() {
							glories.remove(glory);
							removed = true;
							notifyDataSetChanged();
						}
						
					});
				}
			}
			
		});
	}

	/**
	 * New honours go to index 0 so they appear at the top of the list.
	 */
	public void addGlory(final TeacherGlory glory) {
		glories.add(0, glory);
		notifyDataSetChanged();
	}

	public void updateGlory(TeacherGlory newGlory) {
		if (newGlory == null) {
			return;
		}

		TeacherGlory targetGlory = null;

		// Items with an id of 0 or below are never matched, so unsaved honours cannot be updated
		// this way.
		if (newGlory.id > 0) {
			for (Iterator iter = glories.iterator(); iter.hasNext();) {
				TeacherGlory glory = (TeacherGlory) iter.next();
				if (glory.id == newGlory.id) {
					targetGlory = glory;
					break;
				}
			}

			if (targetGlory != null) {
				glories.remove(targetGlory);
				// The replacement is appended at the end of the list rather than kept at the old
				// row's position.
				glories.add(newGlory);
				notifyDataSetChanged();
			}
		}

	}

	/**
	 * The parameter shadows the field. Clearing first means a null or empty argument leaves the
	 * adapter empty, and the view refreshes in every case.
	 */
	public void replaceGlories(final ArrayList glories) {
		this.glories.clear();

		if (glories != null && glories.size() > 0) {
			this.glories.addAll(glories);
		}
		notifyDataSetChanged();
	}

	public void removeGlory(TeacherGlory newGlory) {

		if (newGlory == null) {
			return;
		}

		TeacherGlory targetGlory = null;

		// Matching is by id, not by reference, so a copy of an honour removes the stored instance.
		if (newGlory.id > 0) {
			for (Iterator iter = glories.iterator(); iter.hasNext();) {
				TeacherGlory glory = (TeacherGlory) iter.next();
				if (glory.id == newGlory.id) {
					targetGlory = glory;
					break;
				}
			}

			if (targetGlory != null) {
				glories.remove(targetGlory);
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getCount() {
		return glories.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// Recycled rows reuse the ViewHolder stored in the tag, avoiding a fresh inflate and view
		// lookup for each row.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.teacher_glory_item_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final TeacherGlory glory = (TeacherGlory) glories.get(position);

		// A bad date only leaves the date text unset; the title and description are still bound.
		try {
			holder.mGloryDate.setText(monthFormat.format(new Date(
					glory.gloryDate)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.mGloryTitle.setText(glory.gloryTitle);
		holder.mGloryDesc.setText(glory.gloryDescription);

		// The listeners are set again on every bind, so a recycled row always acts on the honour
		// it currently shows.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("glory", glory);
				bundle.putInt("usage", 1);
				TerminalActivity.startFragment(mContext, TeacherGloryEditFragment.class,
						bundle);
			}
		});

		convertView.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				showOptions(glory);
				// Returning true consumes the long press, so the plain click handler does not also
				// fire.
				return true;

			}
		});

		return convertView;
	}

	/**
	 * Returns "" when there are no honours; otherwise, for example, dates 100 and 200 yield the
	 * month of 200, a newline, then that honour's title.
	 */
	public String getLatestSummary() {

		String summary;

		if (getCount() == 0) {
			summary = "";
		} else {

			ArrayList sortedGlories = new ArrayList();
			// The sort runs on a copy, so the adapter's display order is untouched.
			sortedGlories.addAll(glories);
			// newest glory first
			Collections.sort(sortedGlories, new Comparator() {

				@Override
				public int compare(Object one, Object other) {
					return compareByDate((TeacherGlory) one,(TeacherGlory) other);
				}

				public int compareByDate(final TeacherGlory one,
						final TeacherGlory other) {
					// The comparator sorts in descending date order, so the newest honour comes
					// first; equal dates compare as 0 and keep their relative order.
					return one.gloryDate > other.gloryDate ? -1
							: (one.gloryDate < other.gloryDate ? 1 : 0);
				}
			});

			TeacherGlory latestGlory = (TeacherGlory) sortedGlories.get(0);
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(latestGlory.gloryDate);
			summary = format.format(calendar.getTime()) + "\n"
					+ latestGlory.gloryTitle;
		}

		return summary;
	}

}
