/*
 * Edits a list of teaching districts, up to 10 entries, and returns the edited list to the calling
 * activity. Arguments give the starting list in onCreate. onCreateView builds the views, and
 * onActivityCreated fills DistrictAdapter and records a snapshot of its codes. The add row and
 * each row's edit option open a district chooser with request code 402 or 403. onActivityResult
 * applies what comes back, rejecting duplicate codes. The complete button sets an OK result
 * holding the list and a comma-joined code string, but only if the codes differ from the snapshot.
 * Both title-bar buttons finish the activity.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.personal.DistrictChooserFragment;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.util.ArrayList;

public class TeachDistrictEditFragment extends Fragment implements ITitleBar {
	protected View emptyView;
	protected TitleBar mTitleBar;
	protected ListView mList;
	private View mRootView;

	/**
	 * Stays null when there are no arguments or no list under the key. In that case the adapter
	 * starts empty.
	 */
	private ArrayList districtList = null;

	protected DistrictAdapter districtAdapter;

	/**
	 * Runs from onCreateView after mRootView is inflated. It creates the adapter that
	 * onActivityCreated and onActivityResult use later.
	 */
	private void initViews(LayoutInflater inflater) {
		mTitleBar = (TitleBar) mRootView.findViewById(R.id.edit_title_bar);
		mTitleBar.setTitleBarListener(this);
		emptyView = mRootView.findViewById(R.id.ll_teach_district_empty);
		mList = (ListView) mRootView.findViewById(R.id.edit_list_view);
		View footerView = inflater.inflate(
				R.layout.teach_district_edit_footer_view, null);

		// The add row is added as a list header, so it sits above the district rows. It is not
		// counted by districtAdapter.getCount.
		mList.addHeaderView(footerView);
		districtAdapter = new DistrictAdapter();
		mList.setAdapter(districtAdapter);
		footerView.findViewById(R.id.ll_add_teach_district).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Counts only district rows. With 10 already listed, the chooser is not
						// opened and a toast shows the limit.
						if (districtAdapter.getCount() >= 10) {
							AppMethods.showToast("最多可选10个授课范围哦~");
						} else {
							Bundle arg = new Bundle();
							arg.putString("title", getString(R.string.district_chooser_teach_district_add));
							TerminalActivity
									.startFragmentForResult(TeachDistrictEditFragment.this,
											DistrictChooserFragment.class, arg,
											402);
						}
					}
				});
	}

	private void loadArguments() {
		Bundle args = getArguments();
		if (args != null) {
			districtList = (ArrayList) args.getSerializable("teach_district_list");
		}
	}
	/**
	 * Snapshot taken in onActivityCreated. It stays empty when no list was passed, so adding any
	 * district counts as a change.
	 */
	String initialCodes = "";

	/**
	 * Joins codes with commas and no trailing separator: codes "11" and "12" give "11,12". The
	 * result is empty when the adapter is missing or has no rows.
	 */
	final String getCodesString() {
		String result = "";
		if (districtAdapter != null && districtAdapter.getCount() != 0) {
			ArrayList<TeachDistrictMode> list = districtAdapter.getModes();
			for (int i = 0; i < list.size(); i++) {
				if (i == list.size() - 1) {
					result += list.get(i).districtCode;
				} else {
					result += list.get(i).districtCode + ",";
				}
			}
		}
		return result;
	}

	@Override
	public View createLeftView(Context context, ViewGroup container) {
		ImageView v = TitleBarUtils.createIconView(context);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without calling setResult, so the caller gets the default cancelled
				// result.
				getActivity().finish();
			}
		});
		return v;
	}

	@Override
	public View createCenterView(Context context, ViewGroup container) {
		TextView v = TitleBarUtils.createTitleTextView(context);
		v.setText("授课范围");
		return v;
	}

	@Override
	public void onCenterViewAttached(ViewGroup container) {
	}

	@Override
	public View createRightView(Context context, ViewGroup container) {
		TextView v = TitleBarUtils.createButton(context, getResources().getString(
				R.string.complete));
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares separator-free code strings with the snapshot. Deleting and re-adding
				// the same district at the end gives the same string only if it was last before.
				// When nothing differs, no result is set.
				if (!initialCodes.equals(districtAdapter
						.getConcatenatedCodes())) {
					Intent result = new Intent();
					result.putParcelableArrayListExtra("teach_district_list",
							districtAdapter == null ? new ArrayList()
									: districtAdapter.getModes());
					result.putExtra("teach_district_codes", getCodesString());
					getActivity().setResult(Activity.RESULT_OK, result);
				}
				getActivity().finish();
			}
		});
		return v;
	}

	@Override
	public void onRightViewAttached(ViewGroup container) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so the adapter and emptyView already exist. setModes also
		// refreshes the empty view.
		if (districtList != null) {
			districtAdapter.setModes(districtList);
			initialCodes = districtAdapter.getConcatenatedCodes();
		}
	}

	/**
	 * Set by the row menu's edit option and read when the 403 result returns. These values are not
	 * saved with the instance state.
	 */
	TeachDistrictMode selectedMode = null;
	int selectedIndex = 0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores cancelled choosers and results without data, for either request code.
		if (data == null || resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 402:
			ArrayList<String> addressStr = data
					.getStringArrayListExtra("addressStr");
			String addressCode = data.getStringExtra("addressCode");
			Log.d("TeachDistrictEdit", " addresss" + addressCode + " " + (addressStr == null ? 0 : addressStr.size()));
			if (addressStr != null && addressStr.size() > 0) {
				Log.d("TeachDistrictEdit", addressStr.get(0) + "size > 0");
				TeachDistrictMode mode = new TeachDistrictMode();
				// Joins the chosen address parts with "-", so ["A", "B"] becomes the name "A-B".
				mode.districtName = TextUtils.join("-", addressStr);
				mode.districtCode = addressCode;
				districtAdapter.addMode(mode);
			}
			break;
		case 403:
			addressStr = data.getStringArrayListExtra("addressStr");
			addressCode = data.getStringExtra("addressCode");

			try {
				// An unchanged code leaves the row as it is. Otherwise every other row is checked
				// for the new code, skipping selectedIndex so the edited row cannot collide with
				// itself. With codes A, B, C and row 1 changed to C, row 2 matches, so a toast
				// shows and nothing changes.
				if (!selectedMode.districtCode.equals(addressCode)) {
					boolean allowToChangeCode = true;
					for (int i = 0; i < districtAdapter.getCount(); i++) {
						TeachDistrictMode temp = (TeachDistrictMode) districtAdapter
								.getItem(i);
						if (i != selectedIndex && temp.districtCode.equals(addressCode)) {
							AppMethods.showToast("不能添加相同的授课范围哦~");
							allowToChangeCode = false;
							break;
						}
					}
					if (allowToChangeCode) {
						TeachDistrictMode mode = new TeachDistrictMode();
						mode.districtName = TextUtils.join("-", addressStr);
						mode.districtCode = addressCode;
						districtAdapter.updateMode(mode, selectedIndex);
					}
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.teach_district_edit_fragment,
				container, false);
		initViews(inflater);
		return mRootView;
	}

	class DistrictAdapter extends BaseAdapter {

		/**
		 * getModes returns this same list object, so callers share the adapter's data rather than
		 * a copy.
		 */
		ArrayList<TeachDistrictMode> modes;

		public DistrictAdapter() {
			this.modes = new ArrayList<TeachDistrictMode>();
		}

		/**
		 * Duplicates are matched by districtCode and rejected with a toast. updateEmptyView runs
		 * even when nothing was added.
		 */
		public void addMode(TeachDistrictMode mode) {
			for (TeachDistrictMode teachDistrictMode : modes) {
				if (teachDistrictMode.districtCode.equals(mode.districtCode)) {
					AppMethods.showToast("不能添加相同的授课范围哦~");
					return;
				}
			}
			if (mode != null) {
				modes.add(mode);
				notifyDataSetChanged();
			}
			updateEmptyView();
		}

		/**
		 * Changes the existing object in place. Because setModes copies references, the same
		 * object in districtList changes too.
		 */
		public void updateMode(TeachDistrictMode mode, int index) {
			if (index < 0 || index >= modes.size() || mode == null
					|| modes.get(index) == null) {
				return;
			}
			TeachDistrictMode oldMode = modes.get(index);
			oldMode.districtCode = mode.districtCode;
			oldMode.districtName = mode.districtName;

			notifyDataSetChanged();
		}

		/**
		 * Removes the first row whose code matches, not necessarily the same object that was
		 * passed.
		 */
		public void removeMode(TeachDistrictMode mode) {
			TeachDistrictMode modeEmp = null;
			for (TeachDistrictMode teachDistrictMode : modes) {
				if (teachDistrictMode.districtCode.equals(mode.districtCode)) {
					modeEmp = teachDistrictMode;
					break;
				}
			}
			if (modeEmp != null) {
				modes.remove(modeEmp);
				notifyDataSetChanged();
			}
			updateEmptyView();
		}

		public void setModes(ArrayList<TeachDistrictMode> modes) {
			this.modes.clear();
			this.modes.addAll(modes);
			this.notifyDataSetChanged();
			updateEmptyView();
		}

		public ArrayList<TeachDistrictMode> getModes() {
			return modes;
		}

		/**
		 * Codes are joined with no separator and used only to detect changes. Codes "11" and "12"
		 * give "1112".
		 */
		public String getConcatenatedCodes() {
			if (modes.size() == 0) {
				return "";
			}
			StringBuilder stringBuilder = new StringBuilder();
			for (TeachDistrictMode teachDistrictMode : modes) {
				stringBuilder.append(teachDistrictMode.districtCode);
			}
			return stringBuilder.toString();
		}

		@Override
		public int getCount() {
			return modes.size();
		}

		@Override
		public Object getItem(int position) {
			return modes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(getActivity(),
						R.layout.teach_district_edit_list_item, null);
			}
			TextView teach_district_list_item_text = (TextView) convertView
					.findViewById(R.id.teach_district_list_item_text);
			final TeachDistrictMode mode = modes.get(position);
			teach_district_list_item_text.setText(mode.districtName);

			// A listener is set on every bind, so a recycled row always opens the menu for its
			// current mode and position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showItemMenu(mode, position);
				}
			});
			return convertView;
		}

		final void showItemMenu(final TeachDistrictMode mode,
				final int position) {
			// Menu index 0 opens the chooser to edit, 1 deletes, and 2 does nothing.
			new TeachDialog.Builder(getActivity())
					.setListItems(new String[] { "修改", "删除", "取消" },
							new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView parent,
										View view, int index, long id) {
									if (index == 0) {
										Bundle arg = new Bundle();
										arg.putString("address_str", mode.districtName);
										arg.putString("address_code", mode.districtCode);
										TerminalActivity.startFragmentForResult(
												TeachDistrictEditFragment.this,
												DistrictChooserFragment.class,
												arg, 403);
										// Recorded for onActivityResult. Setting it after the
										// start call is fine because the result arrives later, on
										// the UI thread.
										selectedMode = mode;
										selectedIndex = position;
									} else if (index == 1) {
										districtAdapter.removeMode(mode);
									}
								}
							}).setSingleButtonMode(false).build().show();
		}
	}

	/**
	 * Shows the empty view only when the adapter exists and has no rows.
	 */
	public void updateEmptyView() {
		if (districtAdapter == null) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView
					.setVisibility(districtAdapter.getCount() > 0 ? View.GONE
							: View.VISIBLE);
		}
	}
}
