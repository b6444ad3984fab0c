/*
 * Feeds a list view with teacher auth entries held in an in-memory list, each row showing a name
 * and a colored status text. Callers fill or change the list through setItems, addItem,
 * replaceItem and removeById, and each one redraws the list after a change. A tap on a row opens
 * TeacherAuthTimeLineFragment with that entry. A long press offers a menu whose first choice opens
 * TeacherOtherAuthEditFragment and whose second hands the auth id to the registered
 * ItemOperationListener, which does the deleting.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.util.ArrayList;

public class TeacherOtherAuthAdapter extends BaseAdapter {

	Context mContext;
	private ArrayList<TeacherAuthInfo> items;
	ItemOperationListener itemListener;
	
	public TeacherOtherAuthAdapter(Context ctx) {
		mContext = ctx;
		items = new ArrayList<TeacherAuthInfo>();
	}
	/**
	 * Status codes 1, 2 and 3 each get their own color; any other value, including 0, falls to the
	 * last color.
	 */
	private void setStatusColor(TextView text,int status){
		int colorId = 0;
		if(status == 1){
			colorId = R.color.auth_line_fucking;
		}else if(status == 2){
			colorId = R.color.auth_blue;
		}else if(status == 3){
			colorId = R.color.auth_line_weak;
		}else{
			colorId = R.color.auth_line_naked;
		}
		text.setTextColor(mContext.getResources().getColor(colorId));
	}
	/**
	 * Removes only the first entry whose authId matches; an unknown id leaves both the list and
	 * the view untouched.
	 */
	public void removeById(long authId){
		TeacherAuthInfo deleteItem = null;
		for(TeacherAuthInfo info:items){
			if(info.authId == authId){
				deleteItem = info;
				break;
			}
		}
		if(deleteItem != null){
			items.remove(deleteItem);
			notifyDataSetChanged();
		}
	}
	
	public void setItemOperationListener(ItemOperationListener listener){
		itemListener = listener;
	}
	
	/**
	 * Puts item at the index of the first entry with the same authId, so the row keeps its place:
	 * with ids [5, 7, 9] and a new item of id 7, the result is [5, new 7, 9]. If no id matches,
	 * item is dropped, not appended.
	 */
	public void replaceItem(TeacherAuthInfo item){
		TeacherAuthInfo newItem = null;
		for(TeacherAuthInfo info:items){
			if(info.authId == item.authId){
				newItem = info;
				break;
			}
		}
		if(newItem != null){
			// The index is read before removal because it is the slot the new item goes back into.
			int position = items.indexOf(newItem);
			items.remove(newItem);
			items.add(position, item);
			notifyDataSetChanged();
		}
	}
	
	public void addItem(TeacherAuthInfo item){
		if(item != null){
			items.add(item);
			notifyDataSetChanged();
		}
	}
	
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated only when no recycled view is offered; the holder is stored as the tag
		// so a reused view skips the id lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.list_item_other_authinfo, null);
			convertView.setTag(viewHolder);
			ButterKnife.inject(viewHolder, convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// info is final so both click listeners below capture this row's entry; the listeners are
		// set again on every call, so a recycled row never acts on its previous entry.
		final TeacherAuthInfo info = items.get(position);
		String authName = info.authName;
		String authStatus = TeacherAuthInfo.getAuthStatusText(info.authStatus);
		viewHolder.name.setText(authName);
		viewHolder.status.setText(authStatus);
		viewHolder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("info", info);
				Log.d("devlog", "before pass "+info.authStatus);
				TerminalActivity.startFragment(mContext, TeacherAuthTimeLineFragment.class, bundle);

			}
		});
		setStatusColor(viewHolder.status, info.authStatus);
		viewHolder.layout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// This local items shadows the adapter's list; only its first two positions are
				// handled below (edit, then delete), and any further entries do nothing.
				String[] items = mContext.getResources().getStringArray(R.array.auth_array);
				new TeachDialog.Builder(mContext)
						.setListItems(items, new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> listview, View item,
									int position, long id) {
								if(position == 0){
									Bundle bundle = new Bundle();
									bundle.putString("type_key", "edit_auth");
									bundle.putParcelable("info_key", info);
									TerminalActivity.startFragment(mContext, TeacherOtherAuthEditFragment.class, bundle);
								}else if(position == 1){
									// Without a registered listener the delete choice has no
									// effect.
									if(itemListener != null){
										itemListener.onItemDelete(info.authId);
									}
								}
							}
						}).setSingleButtonMode(false).build().show();
				return true;
			}
		});
		return convertView;
	}

	/**
	 * Copies the given entries instead of keeping the caller's list; null or empty input just
	 * clears all rows.
	 */
	public void setItems(ArrayList<TeacherAuthInfo> info) {
		items.clear();
		if (info != null && info.size() > 0) {
			items.addAll(info);
		}
		notifyDataSetChanged();
	}

	/**
	 * Implemented by whoever owns the adapter, to act on a delete request for an auth id.
	 */
	static public interface ItemOperationListener{
		public void onItemDelete(long deleteAuthId);
	}
	static class ViewHolder {
		@InjectView(R.id.auth_item_layout)
		RelativeLayout layout;
		@InjectView(R.id.auth_name)
		TextView name;
		@InjectView(R.id.auth_status)
		TextView status;
		
	}
}
