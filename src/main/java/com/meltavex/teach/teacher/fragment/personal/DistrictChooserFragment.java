/*
 * Lets the user pick a region of up to three levels from data loaded by DistrictsDataHelper, and
 * returns it to the calling activity. The grid shows provinces and the list shows the chosen
 * province's cities. Tapping a city that has sub-areas switches the grid to that city's districts
 * (area mode). Area mode hides the list and confirm button until a district is tapped or back is
 * pressed. Three indices into the nested lists (-1 meaning none) and a text buffer carry the
 * selection between the click handlers, back() and the confirm listener. onCreateView restores a
 * preselection from the "address_code" argument, using its length to tell the level.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.DistrictsDataHelper;
import com.meltavex.teach.teacher.utils.DistrictsDataHelper$District;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区Fragment。
 * 
 * Data:
 *  通过Bundle传入地区名和地区编号字符串,表明已选中的地区
 *  确定时Intent中会回传一个List<String>,表明用户选中的地区名,一个字符串表明地区编码。
 */
public class DistrictChooserFragment extends SmartFragment implements
		ITitleBar {

	@InjectView(com.meltavex.teach.teacher.R.id.titlebar_choose_city)
	TitleBar mChooseCityTitle;
	@InjectView(com.meltavex.teach.teacher.R.id.choose_district_content)
	TextView mChooseDistrictContent;
	@InjectView(com.meltavex.teach.teacher.R.id.choose_district_tip)
	TextView mChooseAreaTip;
	@InjectView(com.meltavex.teach.teacher.R.id.gv_district)
	GridView mDistrictGrid;
	@InjectView(com.meltavex.teach.teacher.R.id.lv_area)
	ListView mAreaList;

	private TextView titleView, confirmButton;
	private ImageView backButton;
	private String title;

	/**
	 * Top-level District objects; stays empty if loading gives nothing, and every selection index
	 * points into this list or its nested subdistricts.
	 */
	List districts = new ArrayList();

	// 省级列表（比如广东），进入第三级时显示区县
	private DistrictGridAdapter gridAdapter;
	// 城市列表（比如广州、深圳）
	private AreaListAdapter areaAdapter;

	// 网格是否正在显示第三级区县（否则显示的是广东、北京一类的省级）
	private boolean showingAreas;

	/**
	 * selectedProvince indexes districts, selectedCity indexes that province's subdistricts, and
	 * selectedDistrict indexes that city's subdistricts; -1 means no choice at that level.
	 * Choosing a different province resets the other two.
	 */
	int selectedProvince = -1;
	int selectedCity = -1, selectedDistrict = -1;
	/**
	 * Set when the user reopens the city whose district is already chosen; back() reads it to keep
	 * selectedDistrict instead of clearing it.
	 */
	boolean thirdLevelSelected;
	/**
	 * Builds the text shown in mChooseDistrictContent, growing as "Province-", then
	 * "Province-City-", then with the district name appended.
	 */
	private StringBuffer addressBuilder = new StringBuffer();

	/**
	 * Touches confirmButton, so createRightView must have run first. The tip is shown only when
	 * the area list has items, so a province without cities shows no hint.
	 */
	private void setAreaMode(boolean mode) {
		showingAreas = mode;
		if (mode) {
			// 进入第三级区县模式
			mAreaList.setVisibility(View.GONE);
			mChooseAreaTip.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
		} else {
			// 返回省级模式
			mAreaList.setVisibility(View.VISIBLE);
			if (areaAdapter.getCount() > 0) {
				mChooseAreaTip.setVisibility(View.VISIBLE);
			} else {
				mChooseAreaTip.setVisibility(View.GONE);
			}
			confirmButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 点击导航返回按钮
	 */
	final void back() {
		// In area mode, back returns to the province grid instead of finishing: the grid is
		// refilled with all provinces and the highlights are restored. If the user entered a new
		// city and left without picking, selectedDistrict is cleared, so confirm returns the city.
		if (showingAreas) {
			// 切换回省级
			setAreaMode(false);

			gridAdapter.setDistricts(districts);
			gridAdapter.setSelectedPosition(selectedProvince);
			if (thirdLevelSelected) {
				areaAdapter.setSelection(selectedCity, selectedDistrict);
			} else {
				selectedDistrict = -1;
				areaAdapter.setSelection(selectedCity, -1);
			}
		} else {
			getActivity().finish();
		}
	}

	/**
	 * Default selection when no preselection is given: the first province is highlighted and its
	 * cities are listed with none chosen. With no data, all highlights are cleared.
	 */
	private void initSelection() {
		if (districts.size() > 0) {
			gridAdapter.setSelectedPosition(0);
			selectedProvince = 0;
			addressBuilder.setLength(0);
			addressBuilder.append(((DistrictsDataHelper$District) districts.get(0)).name)
					.append("-");
			mChooseDistrictContent.setText(getString(
					R.string.district_chooser_hint, addressBuilder.toString()));
			areaAdapter
					.setDistricts(((DistrictsDataHelper$District) districts.get(0)).subdistricts);
			areaAdapter.setSelection(-1, -1);
			setAreaMode(false);
		} else {
			mChooseDistrictContent.setText(getString(
					R.string.district_chooser_hint, ""));
			gridAdapter.setSelectedPosition(-1);
			areaAdapter.setSelection(-1, -1);
			setAreaMode(false);
		}
	}

	@Override
	public View createLeftView(Context context, ViewGroup parent) {
		backButton = TitleBarUtils.createIconView(getActivity());
		backButton.setOnClickListener(new DistrictChooserFragment$1(this));
		return backButton;
	}

	/**
	 * Handles grid taps in both modes. The mode is told from the area list's visibility (GONE in
	 * area mode) rather than from showingAreas.
	 */
	@OnItemClick
	void clickFirstOrThirdDistrictItem(AdapterView parent, View view,
			int position, long id) {
		/**
		 * 1、选中省级更新中间文本 2、选中第三级更新中间文本
		 */
		if (selectedProvince != -1 && mAreaList.getVisibility() != View.VISIBLE) {
			if (selectedProvince != -1
					&& mAreaList.getVisibility() == View.GONE) {
				// 显示的是第三级，用户选择的是区县，保存区县信息
				this.selectedDistrict = position;
				// position indexes the current city's districts, which the grid shows in area
				// mode. The name is appended to the existing "Province-City-" text, then the
				// province grid and its highlight are restored.
				addressBuilder.append(((DistrictsDataHelper$District) districts
						.get(selectedProvince)).subdistricts.get(selectedCity).subdistricts
						.get(position).name);
				mChooseDistrictContent.setText(getString(
						R.string.district_chooser_hint, addressBuilder.toString()));
				// 更新省级网格的选中项
				gridAdapter.setDistricts(districts);
				gridAdapter.setSelectedPosition(selectedProvince);
				// 更新城市列表的选中项
				areaAdapter.setSelection(selectedCity, this.selectedDistrict);
				// 返回省级
				setAreaMode(false);
			}
		} else {
			// 显示的是省级，用户选择的是省，保存省信息
			DistrictsDataHelper$District selectedDistrict = (DistrictsDataHelper$District) districts.get(position);

			// Tapping the same province keeps the chosen city and district. A new province clears
			// both (see the !noChange step), so a stale city index never points into another
			// province's list.
			boolean noChange = false;
			if (selectedProvince == position) {
				// 用户重复选择了同一省
				noChange = true;
				addressBuilder.setLength(0);
				addressBuilder.append(selectedDistrict.name);
			} else {
				// 用户选择到一个新的省
				selectedProvince = position;
				addressBuilder.setLength(0);
				addressBuilder.append(selectedDistrict.name).append("-");
				mChooseDistrictContent.setText(getString(
						R.string.district_chooser_hint,
						addressBuilder.toString()));
			}
			gridAdapter.setSelectedPosition(selectedProvince);

			// 二级
			List subdistricts = selectedDistrict.subdistricts;
			// A province without cities gets an empty list, which also hides the tip through
			// setAreaMode.
			if (subdistricts != null && subdistricts.size() > 0) {
				// 显示二级目录
				areaAdapter.setDistricts(subdistricts);
				setAreaMode(false);
			} else {
				// 二级为空
				areaAdapter.setDistricts(new ArrayList());
				setAreaMode(false);
			}
			if (!noChange) {
				areaAdapter.setSelection(-1, -1);
				selectedCity = -1;
				this.selectedDistrict = -1;
			}
		}
	}

	@Override
	public View createCenterView(Context context, ViewGroup parent) {
		titleView = TitleBarUtils.createTitleTextView(context);
		titleView.setText(R.string.td_district);
		return titleView;
	}

	@Override
	public void onCenterViewAttached(ViewGroup parent) {
	}

	/**
	 * Handles taps in the city list; position indexes the selected province's subdistricts.
	 */
	@OnItemClick
	void clickSecondDistrictItem(AdapterView parent, View view, int position,
			long id) {
		if (selectedProvince == -1) {
			AppMethods.showToast("请先选择省城");
			return;
		}

		List subdistricts = ((DistrictsDataHelper$District) districts
				.get(selectedProvince)).subdistricts.get(position).subdistricts;
		// A city with no districts cannot open area mode. The list highlight is restored and
		// selectedCity stays unchanged, so tapping such a city does not select it.
		if (subdistricts == null || subdistricts.size() <= 0) {
			areaAdapter.setSelection(selectedCity, this.selectedDistrict);
			// 下级列表为空无法继续
			return;
		}

		// From here the grid shows the city's districts, so later grid taps take the area branch
		// of clickFirstOrThirdDistrictItem.
		setAreaMode(true);
		gridAdapter.setDistricts(subdistricts);
		// Reopening the city that already holds a district highlights that district in the grid
		// and sets thirdLevelSelected, so back keeps it. The displayed text is left as it was.
		if (selectedDistrict != -1 && this.selectedCity == position) {
			// 用户选择了同一城市
			addressBuilder.setLength(0);
			addressBuilder.append(
					((DistrictsDataHelper$District) districts.get(selectedProvince)).name).append(
					"-");
			addressBuilder.append(
					((DistrictsDataHelper$District) districts.get(selectedProvince)).subdistricts
							.get(position).name).append("-");
			gridAdapter.setSelectedPosition(this.selectedDistrict);
			thirdLevelSelected = true;
		} else {
			// A new city becomes selectedCity, and the grid starts with nothing highlighted.
			// selectedDistrict keeps its old value until back() clears it or a district is tapped.
			selectedCity = position;
			addressBuilder.setLength(0);
			addressBuilder.append(
					((DistrictsDataHelper$District) districts.get(selectedProvince)).name).append(
					"-");
			addressBuilder.append(
					((DistrictsDataHelper$District) districts.get(selectedProvince)).subdistricts
							.get(position).name).append("-");
			mChooseDistrictContent.setText(getString(
					R.string.district_chooser_hint, addressBuilder.toString()));
			gridAdapter.setSelectedPosition(-1);
			thirdLevelSelected = false;
		}
		areaAdapter.setSelection(selectedCity, this.selectedDistrict);
	}

	@Override
	public View createRightView(Context context, ViewGroup parent) {
		confirmButton = TitleBarUtils.createButton(context, getString(R.string.confirm));
		confirmButton.setOnClickListener(new DistrictChooserFragment$2(this));
		return confirmButton;
	}

	@Override
	public void onRightViewAttached(ViewGroup parent) {
	}

	@Override
	public boolean onBackPressed() {
		// 转为返回上级
		back();
		// Returning true consumes the back key, so every press goes through back(), which may only
		// step out of area mode.
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The result of loadDistricts is copied into districts; a null or empty result leaves the
		// list as it was.
		DistrictsDataHelper.getInstance().checkUpdate();
		List l = DistrictsDataHelper.getInstance().loadDistricts();
		if (l != null && l.size() > 0) {
			districts.clear();
			districts.addAll(l);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.fragment_choose_city,
				null);
		// inject must precede every use of the injected fields below.
		ButterKnife.inject(this, fragmentView);
		mChooseCityTitle.setTitleBarListener(this);
		gridAdapter = new DistrictGridAdapter();
		mDistrictGrid.setAdapter(gridAdapter);

		gridAdapter.setDistricts(districts);
		areaAdapter = new AreaListAdapter();
		mAreaList.setAdapter(areaAdapter);
		// ////////////// 如果有传递过来已经选中的地区则显示出来 //////////////////////////////
		Bundle arguments = getArguments();
		// Arguments may carry "address_str" (shown text), "address_code" (preselection) and
		// "title". Without a name, initSelection picks the first province instead.
		if (arguments != null) {
			String selectedName = arguments.getString("address_str");
			if (!TextUtils.isEmpty(selectedName)) {
				mChooseDistrictContent.setText(getString(
						R.string.district_chooser_hint, selectedName));

				// 根据selectedCode把他选中到界面上
				String selectedCode = arguments.getString("address_code");
				// If the code is empty, only the text is shown and no level is selected, so a city
				// tap shows the toast until a province is chosen.
				if (!TextUtils.isEmpty(selectedCode)) {
					// 根据code的长度就能判断选中到了哪一级
					int len = selectedCode.length();
					// The code's length tells the level: its first 3 characters match a province
					// code, the first 6 a city code and the first 9 a district code. Example: a
					// 9-character code selects province, city and district; a 4-character one
					// selects only the province.
					if (len >= 6) {
						// 该是选中广州或其它地级市
						String code = selectedCode.substring(0, 3);
						for (int i = 0; i < districts.size(); i++) {
							if (((DistrictsDataHelper$District) districts.get(i)).code.equals(code)) {
								// 选中！
								selectedProvince = i;
								mDistrictGrid.setSelection(selectedProvince);
								gridAdapter.setSelectedPosition(selectedProvince);
								// 更新下级列表
								if (districts.get(selectedProvince) != null) {
									areaAdapter
											.setDistricts(((DistrictsDataHelper$District) districts
													.get(selectedProvince)).subdistricts);
									setAreaMode(false);
								}
								break;
							}
						}

						// The city is looked up only if the province matched. If no city matches,
						// selectedCity stays -1 and the district search below is skipped.
						if (selectedProvince != -1) {
							// 看看是否需要选中城市
							String cityCode = selectedCode.substring(0, 6);
							List cities = ((DistrictsDataHelper$District) districts
									.get(selectedProvince)).subdistricts;
							for (int i = 0; i < cities.size(); i++) {
								if (((DistrictsDataHelper$District) cities.get(i)).code
										.equals(cityCode)) {
									// 选中广州深圳等城市
									selectedCity = i;
									mAreaList.setSelection(selectedCity);
									break;
								}
							}
						}
						if (len >= 9 && selectedProvince != -1 && selectedCity != -1) {
							// 看看是否需要选中甜水湾等区域
							String areaCode = selectedCode.substring(0, 9);
							List areas = ((DistrictsDataHelper$District) districts
									.get(selectedProvince)).subdistricts
									.get(selectedCity).subdistricts;
							for (int i = 0; i < areas.size(); i++) {
								if (((DistrictsDataHelper$District) areas.get(i)).code
										.equals(areaCode)) {
									// 选中区县
									selectedDistrict = i;
									break;
								}
							}
						}
						// Highlights the found city and district in the list; both stay -1 when
						// nothing matched.
						areaAdapter
								.setSelection(selectedCity, selectedDistrict);

					} else if (len >= 3) {
						// 只该选中到省
						// /////只选中到第一级，刷新到第二级/////////////
						// TODO 第二级要做什么呢？是不是要灰化？
						String code = selectedCode.substring(0, 3);
						// Province-only case: its cities are listed with none selected.
						for (int i = 0; i < districts.size(); i++) {
							if (((DistrictsDataHelper$District) districts.get(i)).code.equals(code)) {
								// 选中！
								selectedProvince = i;
								mDistrictGrid.setSelection(selectedProvince);
								gridAdapter.setSelectedPosition(selectedProvince);
								// 更新下级列表
								if (districts.get(selectedProvince) != null) {
									areaAdapter
											.setDistricts(((DistrictsDataHelper$District) districts
													.get(selectedProvince)).subdistricts);
									areaAdapter.setSelection(-1, -1);
									setAreaMode(false);
								}
								break;
							}
						}
					}
				}

			} else {
				// 没有传递过来已经选中的区域则选中第一个区域以供确定
				initSelection();
			}

			// titleView comes from createCenterView, which must have run before this point.
			title = arguments.getString("title");
			if (!TextUtils.isEmpty(title)) {
				// Overrides the default title set in createCenterView.
				titleView.setText(title);
			}

		} else {
			initSelection();
		}
		return fragmentView;
	}
}
