/*
 * Lets a teacher toggle which teaching levels are selected and submit that choice. onCreate parses
 * the "teach_level" argument into two lists built from the same JSON: levels, which is edited, and
 * originalLevels, a snapshot. onCreateView binds the views and gives levels to the adapter, whose
 * row clicks flip a level's status and push the list again. Back compares the two lists by status
 * and offers to submit if they differ. submit sends the comma-separated selected ids and, on
 * success, returns the full level array as the activity result.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.TeachDialog;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;

/**
 * 老师教授等级
 * 
 */
public class TeachLevelEditFragment extends SmartFragment implements ITitleBar,
		RenrenPullToRefreshListView$OnPullDownListener {
	/**
	 * Filled by ButterKnife.inject in onCreateView, so it is null until then.
	 */
	@InjectView(0x7f080108)
	TitleBar mFragmentTb;
	@InjectView(0x7f0801a9)
	RenrenPullToRefreshListView mFragmentListview;

	Context mContext;
	/**
	 * Loading dialog created in onCreateView and shown only while submit's request is in flight;
	 * the confirm dialog in back is a separate local.
	 */
	Dialog dialog;

	private TeachLevelAdapter adapter;
	/**
	 * Parsed separately from the same JSON, so toggling a status in levels leaves these objects
	 * unchanged; hasChanges relies on both lists keeping the same index order.
	 */
	private ArrayList originalLevels = new ArrayList();
	ArrayList levels = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		mContext = getActivity();
		// Without arguments both lists stay empty: the list shows only its header and submit
		// refuses to send.
		if (bundle != null) {
			loadLevels(bundle);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_layout_listview, null);
		ButterKnife.inject(this, v);
		mFragmentTb.setTitleBarListener(this);
		// Must exist before submit can call showDialog, which is why it is made here rather than
		// on demand.
		dialog = Methods.createLoadingDialog(mContext, "数据提交中...");
		mFragmentListview.getRefreshableView()
				.addHeaderView(inflater.inflate(
						R.layout.textview_header_layout, null));
		// Pull-to-refresh is off because the data comes only from the arguments, so
		// onPullDownRefresh and onLoadMore are never needed.
		mFragmentListview.setRefreshEnabled(false);

		adapter = new TeachLevelAdapter(mContext);
		mFragmentListview.setAdapter(adapter);
		// The adapter copies references to the same TeachLevelInfo objects, so a status flipped
		// through levels shows up on the next setData.
		adapter.setData(levels);
		return v;
	}

	/**
	 * The argument is a nested array whose first element holds the level objects, e.g.
	 * [[{"id":3,"description":"A","status":1}]] yields one selected level with id 3. If the outer
	 * array is empty, json stays that empty array and nothing is added.
	 */
	private void loadLevels(Bundle bundle) {
		JsonArray json = JsonArray.parse(bundle.getString("teach_level"));
		if (json != null && json.size() > 0) {
			// Throws ClassCastException if the first element is not itself an array.
			json = (JsonArray) json.get(0);
		}
		if (json != null && json.size() > 0) {
			for (int i = 0; i < json.size(); i++) {
				levels.add(TeachLevelInfo.fromJson((JsonObject) json.get(i)));
				originalLevels.add(TeachLevelInfo.fromJson((JsonObject) json
						.get(i)));
			}
		}
	}

	/**
	 * Compares status index by index; ids and names are not compared. Example: original statuses
	 * [1,0] and current [1,1] differ at index 1, so the result is true.
	 */
	private boolean hasChanges() {
		boolean hasChanges = false;
		for (int i = 0; i < originalLevels.size(); i++) {
			if (((TeachLevelInfo) originalLevels.get(i)).status != ((TeachLevelInfo) levels
					.get(i)).status) {
				hasChanges = true;
				break;
			}
		}
		return hasChanges;
	}

	@Override
	public View createLeftView(Context ctx, ViewGroup parent) {
		ImageView view = TitleBarUtils.createIconView(ctx);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		return view;
	}

	@Override
	public View createCenterView(Context ctx, ViewGroup parent) {
		TextView view = TitleBarUtils.createTitleTextView(ctx);
		view.setText(R.string.teacher_live_teach_level_edit_title);
		return view;
	}

	@Override
	public View createRightView(Context ctx, ViewGroup parent) {
		ImageView view = TitleBarUtils.createDrawableImageView(ctx, R.drawable.common_ic_done);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		return view;
	}

	@Override
	public void onCenterViewAttached(ViewGroup parent) {
	}

	@Override
	public void onRightViewAttached(ViewGroup parent) {
	}

	@Override
	public boolean onBackPressed() {
		back();
		return true;
	}

	@Override
	public void onPullDownRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * With no changes the activity just finishes; otherwise OK submits (the activity closes only
	 * after a successful response) and Cancel discards the edits and finishes.
	 */
	final void back() {
		if (hasChanges()) {
			TeachDialog.Builder builder = new TeachDialog.Builder(mContext);
			builder.setTitleResId(R.string.dialog_custom_title_default);
			// This local shadows the loading-dialog field, so the listeners dismiss the confirm
			// dialog, not the loading one.
			final TeachDialog dialog = builder.build();
			dialog.setRightButton(mContext.getResources()
					.getString(R.string.common_ok_button),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							submit();
						}
					});
			dialog.setLeftButton(mContext.getResources().getString(
					R.string.common_cancel_button),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							getActivity().finish();
						}
					});

			dialog.show();
		} else {
			getActivity().finish();
		}
	}

	/**
	 * Builds two outputs in one pass: a JSON array of every level (id, description, status) for
	 * the result, and the ids of selected levels for the request. Example: ids 3 (status 1), 5
	 * (0), 7 (1) give "3,7," trimmed to "3,7".
	 */
	final void submit() {
		final JsonArray array = new JsonArray();
		StringBuffer sb = new StringBuffer();
		for (TeachLevelInfo info : (ArrayList<TeachLevelInfo>) levels) {
			JsonObject json = new JsonObject();
			json.put("id", info.id);
			json.put("description", info.name);
			json.put("status", info.status);
			array.add(json);
			if (info.status == 1) {
				sb.append(info.id).append(',');
			}
		}
		// An empty buffer means no level has status 1; a toast is shown and no request is made.
		if (TextUtils.isEmpty(sb)) {
			AppMethods.showToast(R.string.teacher_live_teach_level_cannot_empty);
		} else {
			// Drops the trailing comma left by the loop.
			sb.deleteCharAt(sb.length() - 1);

			Methods.showDialog(mContext, dialog);
			ServiceProvider.updateTeachType(sb.toString(),
					new INetResponse() {

						@Override
						public void onResponse(INetRequest request,
								JsonValue response) {
							// Dismissed on every response; on failure nothing else happens, so the
							// screen stays open and the user can submit again.
							Methods.dismissDialog(mContext, dialog);
							if (response instanceof JsonObject
									&& ServiceError
											.isSuccess((JsonObject) response)) {
								Intent intent = new Intent();
								// Uses the same "teach_level" key as the argument, and includes
								// unselected levels with status 0.
								intent.putExtra("teach_level", array);
								android.app.Activity activity = getActivity();
								// The response can arrive after the fragment has left its
								// activity, in which case the result is dropped.
								if (activity != null) {
									activity.setResult(
											android.app.Activity.RESULT_OK, intent);
									activity.finish();
								}
							}
						}
					});
		}
	}

	/**
	 * Keeps its own list of the same TeachLevelInfo objects held in levels; only setData replaces
	 * that list.
	 */
	class TeachLevelAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList items = new ArrayList();
		private Context mContext;

		public TeachLevelAdapter(Context ctx) {
			mContext = ctx;
			inflater = LayoutInflater.from(ctx);
		}

		public void setData(ArrayList list) {
			items.clear();
			items.addAll(list);

			notifyDataSetChanged();
		}

		public TeachLevelInfo getLevel(int position) {
			return (TeachLevelInfo) items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getLevel(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable across data changes.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// A recycled row already carries its holder in its tag, so views are bound only once
			// per inflated row.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(
						R.layout.teach_level_item_layout, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			final TeachLevelInfo info = getLevel(position);
			holder.mLevelName.setText(info.name);
			if (info.status == 1) {
				holder.mCheck.setChecked(true);
			} else {
				holder.mCheck.setChecked(false);
			}

			// The listener is replaced on every bind so it refers to the current position. It
			// flips levels.get(position), which is the same object as info, then calls setData to
			// redraw the check box.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (info.status == 1) {
						((TeachLevelInfo) levels.get(position)).status = 0;
					} else {
						((TeachLevelInfo) levels.get(position)).status = 1;
					}

					setData(levels);
				}
			});
			return convertView;
		}

		class ViewHolder {
			@InjectView(0x7f080437)
			TextView mLevelName;
			@InjectView(0x7f080438)
			CheckBox mCheck;

			ViewHolder(View v) {
				ButterKnife.inject(this, v);
			}
		}
	}
}
