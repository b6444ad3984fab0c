/*
 * Shows a teacher's appointments in two modes on one screen: a tab mode, where two section pages
 * sit in a ViewPager under a tab strip, and a calendar mode, where a month grid is the header of a
 * pull-to-refresh list of one day's classes. The tabMode flag decides which views are visible, and
 * handler message 3 flips it; the title bar's right button and event 7 both send that message. In
 * calendar mode, requestAppointments fetches a month's statuses and adopts the server's date.
 * refreshAppointments then applies them to the grid and calls requestCourseList for selectedDate,
 * and applyAppointments turns that reply into list rows on the main thread. EventBus events and
 * the counts from requestTabCounts drive the tab pages; the counts are cached to a JSON file that
 * onViewCreated reads when HomeActivity is not flagged active.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.dao.module.AppointmentModel;
import com.meltavex.teach.teacher.fragment.BaseFragment;
import com.meltavex.teach.teacher.fragment.FragmentTabAdapter;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.JsonFileUtil;
import com.meltavex.teach.teacher.utils.JsonFileUtil.JsonCacheType;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.calendarGridView.CalendarAdapter;
import com.meltavex.teach.teacher.view.calendarGridView.CalendarGridView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListViewExtend;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListViewExtend$OnPullDownListener;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyAppointmentFragment extends BaseFragment implements
		ITitleBar, RenrenPullToRefreshListViewExtend$OnPullDownListener {

	@InjectView(R.id.my_appointment_course_list) RenrenPullToRefreshListViewExtend mFragmentListview;//To show calendar and daily classes
	@InjectView(R.id.tab_strip) AppointmentSectionTabs mTabs;//To show the appointment section tabs
	@InjectView(R.id.tab_pager) ViewPager mPager;//To hold the fragments of the section tabs
	@InjectView(R.id.my_appointment_tb) TitleBar mMyCourseTb;//To show the titlebar

	MyAppointmentAdapter appointmentAdapter;//Shared adapter for list to show classes
	private LayoutInflater mInflater;

	/**
	 * These three ints are first set from the device clock in onCreate, and each successful month
	 * request overwrites them with the server's currenttime.
	 */
	int todayYear = 0;//current day year
	int todayMonth = 0;//current day month
	int todayDay = 0;//current day of month
	/**
	 * Split on '.' and parsed back into three ints, so it must keep the year, unpadded month,
	 * unpadded day shape that dateFormat produces.
	 */
	String currentDate = "";//current day in form year.month.day
	/**
	 * Stays empty until createCalendarHeader or a default-month reply sets it; requestCourseList
	 * sends nothing while it is empty.
	 */
	String selectedDate = "";//day selected from calendar
	/**
	 * While empty, onPullDownRefresh requests the server's default month (null) instead of a named
	 * one.
	 */
	String monthRange = "";//year and month currently shown by the calendar
	/**
	 * Being static, the value is shared by all instances of this fragment and outlives them;
	 * entering calendar mode always resets it to 0.
	 */
	static int monthOffset = 0;//month offset from current month
	private static int savedMonthOffset = 0;
	/**
	 * The same unpadded pattern formats today in onCreate and parses both dates in
	 * compareDateToToday, so date strings from the server and the grid must match it.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d");
	/**
	 * Both Calendar objects are reused by every call to compareDateToToday, not created per call.
	 */
	Calendar selectedCalendar = Calendar.getInstance();//selected calendar object
	Calendar todayCalendar = Calendar.getInstance();//today calendar object
	
	TextView titleView;//title
	Button nextMonthButton;//button to adjust calendar to show next month
	Button prevMonthButton;//button to adjust calendar to show pre month
	TextView monthTextView;//calendar header text to show year and month
	CalendarGridView calendarGrid;//the clendar view
	/**
	 * Stays null until createCalendarHeader runs, which is why refreshAppointments and switchMonth
	 * check it.
	 */
	CalendarAdapter calendarAdapter = null;//adapter for calendar
	FragmentTabAdapter pagerAdapter;//the adapter to hold the fragments of the section tabs
	Dialog dialog;//the popup dialog to show when loading data
	TextView emptyTextView;//the view to show empty content
	RelativeLayout emptyLayout;//the layout of emptyview
	LinearLayout calendarLayout;//the layout holds calendar
	boolean skipToWaitTab = true;//the flag indicating whether should skip to Wait tab on first time enter
	boolean tabMode = true;//flag to indicate whether its in tab or calendar mode, which affects the title name and layout to show
	
	/**
	 * Updates the calendar on the main thread from a month's status JSON. A null date means the
	 * server chose the month, so the grid is first rebuilt around monthOffset and today and the
	 * selection mark and header text are restored. In both cases the statuses are applied and
	 * monthRange is read back, so later refreshes ask for the same month. The day list request for
	 * selectedDate starts right away, outside the posted runnable, so it may go out before the
	 * grid is updated.
	 */
	void refreshAppointments(final String date, final JsonObject json, final boolean refreshList) {
		AppInfo.getMainHandler().post(new Runnable() {
            public void run() {
            	if (calendarAdapter != null) {
	            	if (date == null) {
	            		calendarAdapter.resetDate(monthOffset, currentDate, todayYear, todayMonth, todayDay);
	            		calendarAdapter.markSelected(selectedDate, false);
	            		updateMonthText(monthTextView);
	            	}
                	
	            	calendarAdapter.applyStatuses(json);
                	monthRange = calendarAdapter.getYearMonthText();
            	}
            }
		});
		
		if (refreshList) {
			requestCourseList(selectedDate);
		}
	}
	
	/**
	 * Fetches appointment statuses for the month named by date, or for the server's default month
	 * when date is null, and shows the loading dialog until a reply arrives. On success, the
	 * server's currenttime replaces the today fields before refreshAppointments runs. A failure
	 * reply only hides the empty view, and the dialog is dismissed for every reply.
	 */
	private void requestAppointments(final String date, final boolean refreshList) {
    	INetResponse callback = new INetResponse() {
			@Override
			public void onResponse(INetRequest req, JsonValue response) {
				if (response instanceof JsonObject) {
					JsonObject result = (JsonObject) response;
					if (ServiceError.isSuccess(result)) {
						final JsonObject json = result.getJsonObject("data");
						String serverDate = json.getString("currenttime");
						if (!serverDate.isEmpty()) {
							currentDate = serverDate;
							// The split assumes three numeric parts in dateFormat's order; parts
							// 0, 1 and 2 become year, month and day.
							String[] splits = currentDate.split("\\.");
							todayYear = Integer.parseInt(splits[0]);
							todayMonth = Integer.parseInt(splits[1]);
							todayDay = Integer.parseInt(splits[2]);
							
							// Only a default-month request moves the selection to today; a request
							// for a named month keeps the day the user chose.
							if (date == null)
								selectedDate = currentDate;
						}
						
						refreshAppointments(date, json, refreshList);
					}
					else {
						hideEmptyView();
					}
				}
				Methods.dismissDialog(getActivity(), dialog);
			}
    	};
    	
    	Methods.showDialog(getActivity(), dialog);
    	ServiceProvider.getAppointmentsByMonth(date, callback);
	}
	
	/**
	 * Loads the classes for one day and passes them to applyAppointments; a failure reply hides
	 * the empty view. The pull-to-refresh indicators are stopped after any JSON object reply, and
	 * the dialog is dismissed for every reply.
	 */
	final void requestCourseList(final String date) {
		INetResponse callback = new INetResponse() {
			@Override
			public void onResponse(INetRequest req, JsonValue response) {
				if (response instanceof JsonObject) {
					JsonObject result = (JsonObject) response;
					if (ServiceError.isSuccess(result)) {
						final JsonArray data = result.getJsonArray("data");
						applyAppointments(data);
					} else {
						hideEmptyView();
					}
					
					finishRefresh();
				}
				Methods.dismissDialog(getActivity(), dialog);
			}// end onResponse(...)
		};

		// With an empty date no request is sent and no dialog is shown, so no callback ever
		// arrives.
		if (!date.isEmpty()) {
			Methods.showDialog(getActivity(), dialog);
			ServiceProvider.getAppointmentsByDate(date, callback);
		}
	}// end requestCourseList(...)
	
	/**
	 * Parses each array entry into an AppointmentModel on the calling thread and skips entries the
	 * parser returns null for. It then switches to the main thread to set the empty message and
	 * replace the adapter's rows. A null or empty array gives an empty list, so the empty layout
	 * shows.
	 */
	private void applyAppointments(final JsonArray data) {
		final ArrayList<AppointmentModel> list = new ArrayList<AppointmentModel>();

		AppointmentModel mAppointmentModel;
		Log.d("Calendar", "list.size() = " + (data == null ? 0 : data.size()));
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				mAppointmentModel = AppointmentUtil
						.parseAppointmentModel((JsonObject) data.get(i));
				if (mAppointmentModel != null) {
					list.add(mAppointmentModel);
				}
			}
		}
		
		AppInfo.getMainHandler().post(new Runnable() {
            public void run() {
            	if (list.size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					// The message is picked by whether selectedDate is before, on or after today;
					// a date that fails to parse leaves the result at -1, which gives the past
					// message.
					switch (compareDateToToday()) {
					case -1:
						emptyTextView
								.setText(getString(R.string.str_appointment_no_course_past));
						break;
					case 0:
						emptyTextView
								.setText(getString(R.string.str_appointment_no_course_today));
						break;
					case 1:
						emptyTextView
								.setText(getString(R.string.str_appointment_no_course_future));
						break;
					}

				} else {
					emptyLayout.setVisibility(View.GONE);
				}

            	appointmentAdapter.replaceAppointments(list);
            }
		});
	}
	
	/**
	 * Runs on the main thread for each posted AppointmentEvent. In tab mode, listPosition picks an
	 * action on the current tab page: 4 or 5 shows its popup under the tabs, but only while
	 * HomeActivity's current tab is 1. 3 scrolls the page to the top, 2 refreshes it, and 6 moves
	 * the strip to page 0 if another page shows. In calendar mode, every event just refreshes the
	 * month and the day list.
	 */
	public void onEventMainThread(AppointmentEvent event) {
		if (tabMode) {
			if ((event.listPosition == 4
					|| event.listPosition == 5)
					&& ((HomeActivity) getActivity())
							.getCurrentTab() == 1) {
				AppointmentBaseFragment fragment = (AppointmentBaseFragment) ((FragmentTabAdapter) (mPager
						.getAdapter())).getFragment(mPager
						.getCurrentItem());
				if (fragment != null) {
					fragment.showPopup(mTabs);
				}
			} else if (event.listPosition == 3) {
				AppointmentBaseFragment fragment = ((AppointmentBaseFragment) ((FragmentTabAdapter) (mPager
						.getAdapter())).getFragment(mPager.getCurrentItem()));
				if (fragment != null) {
					fragment.scrollToTop();
				}
			} else if (event.listPosition == 2) {
				AppointmentBaseFragment fragment = ((AppointmentBaseFragment) ((FragmentTabAdapter) (mPager
						.getAdapter())).getFragment(mPager.getCurrentItem()));
				if (fragment != null) {
					fragment.onPullDownRefresh();
				}
	        } else if (event.listPosition == 6) {
	        	if (mPager.getCurrentItem() != 0) {
	        		mTabs.setSkipPage(0);
	        	}
	        }
			
			// Counts are fetched again for every event except 3, -1 and 7; for example, a 2 or a 4
			// refreshes them and a 3 does not.
			if (event.listPosition != 3 && event.listPosition != -1 && event.listPosition != 7) {
				requestTabCounts();
			}
			
			// Clears HomeActivity's active flag and sends message 3, which in tab mode switches
			// the screen to the calendar.
			if (event.listPosition == 7) {
				HomeActivity.setActive(false);
				handler.obtainMessage(3).sendToTarget();
			}
		}
		else {
			onPullDownRefresh();
		}
	}// end onEventMainThread(...)
	
	/**
	 * switch case labels must be compile-time constants, and these final fields with constant
	 * initializers qualify, so they can name messages 0 and 1.
	 */
	private final int zeroValue = 0;
	private final int oneValue = 1;
	/**
	 * The no-argument constructor binds this handler to the thread that creates the fragment.
	 * Message 0 reloads the grid's shown month without touching the list, 1 reloads the list for
	 * selectedDate, and 3 toggles between tab and calendar mode.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case zeroValue:
				// Naming the month keeps selectedDate as it is, and false skips the list request.
				requestAppointments(calendarAdapter
						.getYearMonthText(), false);
				break;
				
			case oneValue:
				requestCourseList(selectedDate);
				break;
				
			case 3:
				// Entering calendar mode always restarts at the current month and asks for the
				// server's default month, which also resets the selection to today.
				if (tabMode) {
					titleView.setText(getString(R.string.edu_title_appointment_calendar));
					mFragmentListview.setVisibility(View.VISIBLE);
					calendarLayout.setVisibility(View.VISIBLE);
					tabMode = false;
					mTabs.setVisibility(View.GONE);
					mPager.setVisibility(View.GONE);
					
					monthOffset = 0;
					requestAppointments(null, true);
				}
				else {
					titleView.setText(getString(R.string.edu_title_my_appointment));
					tabMode = true;
					mFragmentListview.setVisibility(View.GONE);
					calendarLayout.setVisibility(View.GONE);
					mTabs.setVisibility(View.VISIBLE);
					mPager.setVisibility(View.VISIBLE);
					// If any tab page has no view, both pages are rebuilt with a new adapter
					// before the current page is refreshed.
					if (pagerAdapter != null) {
						for (int i = 0; i < pagerAdapter.getCount(); i++) {
							if (pagerAdapter.getItem(i) != null
									&& pagerAdapter.getItem(i).getView() == null) {
								setupTabs();
								break;
							}
						}
					}
					AppointmentBaseFragment fragment = ((AppointmentBaseFragment) ((FragmentTabAdapter) (mPager
							.getAdapter())).getFragment(mPager.getCurrentItem()));
					if (fragment != null) {
						fragment.onPullDownRefresh();
					}
					requestTabCounts();
				}
				break;
				
			default:
				break;
			}
		}
	};

	/**
	 * Removing any pending message with the same what before posting a new one 500 ms later means
	 * a burst of month switches or day taps sends only the last request.
	 */
	public void sendDelayedMessage(int what) {
		handler.removeMessages(what);
		Message msg = handler.obtainMessage();
		msg.what = what;
		handler.sendMessageDelayed(msg, 500);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Events arrive from here until the matching unregister in onDestroy, including while the
		// fragment has no view.
		EventBus.getDefault().register(this);
		final Date date = new Date();
		// Today is first taken from the device clock so the calendar can be built before any
		// server reply.
		currentDate = dateFormat.format(date);

		// extract year, month and date
		String splits[] = currentDate.split("\\.");
		todayYear = Integer.parseInt(splits[0]);
		todayMonth = Integer.parseInt(splits[1]);
		todayDay = Integer.parseInt(splits[2]);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.mInflater = inflater;
		View view = inflater.inflate(R.layout.my_appointment_fragment, null);
		// Fills the four injected fields, and every later view access in this class depends on
		// this step.
		ButterKnife.inject(this, view);
		mMyCourseTb.setTitleBarListener(this);
		
		// This depends on the injection above, because it hands mTabs and mPager to the pages and
		// the adapter.
		setupTabs();//populate the section tabs
		
		//initialize the adapter for calendar detail appointment list
		appointmentAdapter = new MyAppointmentAdapter(getActivity());
		
		View mHeadView2 = inflater.inflate(R.layout.divder_height_three, null);
		
		mFragmentListview.getRefreshableView().setDivider(null);
		mFragmentListview.getRefreshableView().setDividerHeight(0);
		mFragmentListview.getRefreshableView().addFooterView(mHeadView2);
		
		// Creates calendarAdapter, the grid, the empty views and calendarLayout, and sets
		// selectedDate to today, all of which later requests and mode switches use.
		View mHeadView = createCalendarHeader();
		mFragmentListview.getRefreshableView().addHeaderView(mHeadView);
		mFragmentListview.setAdapter(appointmentAdapter);
		mFragmentListview.setOnPullDownListener(this);
		dialog = Methods.createLoadingDialog(getActivity(), "课程数据获取中...");
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The loading dialog is dismissed when the fragment pauses, so it does not stay open while
		// the screen is left.
		Methods.dismissDialog(getActivity(), dialog);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// When HomeActivity is not flagged active, the fragment stays in tab mode and shows the
		// counts cached by the last successful requestTabCounts. Otherwise it opens straight into
		// calendar mode.
		if (!HomeActivity.isActive()) {
			Object object = JsonFileUtil
					.loadJson(JsonCacheType.appointmentTabNumType);
			JsonArray data = (JsonArray) object;
			mTabs.setSectionTabNum(data);
		}
		else {
			// Clearing the flag means only this one view creation opens in calendar mode.
			HomeActivity.setActive(false);
			
			titleView.setText(getString(R.string.edu_title_appointment_calendar));
			mFragmentListview.setVisibility(View.VISIBLE);
			calendarLayout.setVisibility(View.VISIBLE);
			tabMode = false;
			mTabs.setVisibility(View.GONE);
			mPager.setVisibility(View.GONE);
			
			monthOffset = 0;
			requestAppointments(null, true);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Reapplies the visibility for the current mode and refreshes: in tab mode the current
		// page and the tab counts, otherwise the calendar month and the day list.
		if (tabMode) {
			mFragmentListview.setVisibility(View.GONE);
			calendarLayout.setVisibility(View.GONE);
			mTabs.setVisibility(View.VISIBLE);
			mPager.setVisibility(View.VISIBLE);
			if (pagerAdapter != null) {
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					if (pagerAdapter.getItem(i) != null
							&& pagerAdapter.getItem(i).getView() == null) {
						setupTabs();
						break;
					}
				}
			}
			AppointmentBaseFragment fragment = ((AppointmentBaseFragment) ((FragmentTabAdapter) (mPager
					.getAdapter())).getFragment(mPager.getCurrentItem()));
			if (fragment != null) {
			    fragment.onPullDownRefresh();
			}
			requestTabCounts();
		}
		else {
			mFragmentListview.setVisibility(View.VISIBLE);
			calendarLayout.setVisibility(View.VISIBLE);
			mTabs.setVisibility(View.GONE);
			mPager.setVisibility(View.GONE);
			onPullDownRefresh();
		}
	}

	/**
	 * Builds a new pair of pages with NewReviewAppointmentFragment at index 0 and
	 * WaitCourseFragment at index 1, the page requestTabCounts jumps to. The strip, the pages and
	 * the pager all share one adapter, and an offscreen limit of 2 keeps both pages alive.
	 */
	void setupTabs() {
		NewReviewAppointmentFragment mAppointmentFragment = new NewReviewAppointmentFragment();
		WaitCourseFragment mWaitCourseFragment = new WaitCourseFragment();

		mAppointmentFragment.setTabs(mTabs);
		mWaitCourseFragment.setTabs(mTabs);

		List frags = new ArrayList(2);
		frags.add(mAppointmentFragment);
		frags.add(mWaitCourseFragment);
		pagerAdapter = new FragmentTabAdapter(getFragmentManager(), frags);
		mPager.setAdapter(pagerAdapter);
		mPager.setOffscreenPageLimit(2);

		mTabs.setViewPager(mPager);
		mTabs.setFragmentAdapter(pagerAdapter);
		mTabs.setMyAppointmentFragment(this);
	}// end setupTabs()

	/**
	 * The scroll is posted to the main handler, so callers need not be on the main thread.
	 */
	public void scrollListToTop() {
		AppInfo.getMainHandler().post(new Runnable() {
            public void run() {
            	mFragmentListview.getRefreshableView().smoothScrollToPosition(0);
            }
		});
	}

	/**
	 * Stops both the pull-down and load-more indicators on the main thread, and does nothing if
	 * the list field has been set to null.
	 */
	final void finishRefresh() {
		AppInfo.getMainHandler().post(new Runnable() {
            public void run() {
            	if (mFragmentListview != null) {
					mFragmentListview.refreshComplete();
					mFragmentListview.finishLoadMore();
				}
            }
		});
	}

	@Override
	public View createLeftView(Context context, ViewGroup root) {
		return null;
	}

	@Override
	public View createCenterView(Context context, ViewGroup root) {
		TextView centerView = TitleBarUtils.createTitleTextView(context);
		centerView.setText(R.string.edu_title_course);
		return centerView;
	}

	@Override
	public void onCenterViewAttached(ViewGroup root) {
	}

	/**
	 * The right-hand button doubles as the mode switch. Each click sends message 3, whose handler
	 * also sets its label to the title of the mode being entered.
	 */
	@Override
	public View createRightView(Context context, ViewGroup root) {
		titleView = TitleBarUtils.createButton(context, getString(R.string.edu_title_my_appointment));
		titleView.setTextColor(getResources().getColor(R.color.titleBarMoreTextColor));
		titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(3).sendToTarget();
			}
		});
		return titleView;
	}

	@Override
	public void onRightViewAttached(ViewGroup rightRoot) {
	}

	/**
	 * Inflates the calendar block used as the list header and creates calendarAdapter for
	 * monthOffset around today. It marks today as selected and wires the month buttons, day taps
	 * and horizontal flings to switchMonth or to a delayed list reload.
	 */
	private View createCalendarHeader() {
		LinearLayout headerLayout = (LinearLayout) mInflater.inflate(
				R.layout.appointment_calendar, null);
		
		calendarLayout = (LinearLayout) headerLayout.findViewById(R.id.calendar_layout);

		monthTextView = (TextView) headerLayout
				.findViewById(R.id.current_month);

		calendarAdapter = new CalendarAdapter(getActivity(),
				getResources(), currentDate, monthOffset, todayYear,
				todayMonth, todayDay);
		monthRange = calendarAdapter.getYearMonthText();

		calendarGrid = (CalendarGridView) headerLayout
				.findViewById(R.id.gridview);
		emptyTextView = (TextView) headerLayout.findViewById(R.id.empty_text);
		emptyLayout = (RelativeLayout) headerLayout.findViewById(R.id.empty_layout);

		selectedDate = currentDate;
		calendarAdapter.markSelected(selectedDate, false);
		calendarGrid.setAdapter(calendarAdapter);
		updateMonthText(monthTextView);

		prevMonthButton = (Button) headerLayout.findViewById(R.id.prev_month);
		prevMonthButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchMonth(false, false);
			}
		});

		nextMonthButton = (Button) headerLayout.findViewById(R.id.next_month);
		nextMonthButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchMonth(true, false);
			}
		});

		calendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v,
					final int position, long id) {
				String selectedDay = calendarAdapter
						.getDataItem(position).date;
				// monthState tells whether the tapped cell belongs to the shown month (0) or
				// spills over from the previous (-1) or next (1) month. A spill-over day becomes
				// the selection, and the grid jumps to its month and fetches that month and the
				// day's list at once, without the delay.
				int dataType = calendarAdapter.getDataItem(position).monthState;
				selectedDate = selectedDay;
				if(dataType == 0) { // current month date selected.
                    calendarAdapter.markSelected(selectedDate, true);
                    // No list request is queued for a cell whose date string is empty.
                    if(!selectedDate.isEmpty()) {
                        sendDelayedMessage(oneValue);
                    }
                } else if(dataType == -1) { //pre month date selected.
                	switchMonth(false, true);
                } else if(dataType == 1) { //next month date selected.
                	switchMonth(true, true);
                }
			}
		});// end setOnItemClickListener(...)

		mGestureDetector = new GestureDetector(new myOnGestureListener());
		calendarGrid.setGestureDetector(mGestureDetector);

		return headerLayout;
	}

	private GestureDetector mGestureDetector;

	public class myOnGestureListener implements GestureDetector.OnGestureListener {

		public myOnGestureListener() {
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// A fling counts only when the horizontal travel is more than 120 px. A finger moving
			// from x=400 to x=250 (150 to the left) shows the next month, and from 250 to 400 the
			// previous one; shorter flings return false.
			if (e1.getX() - e2.getX() > 120) {
				switchMonth(true, false);
			} else if (e1.getX() - e2.getX() < -120) {
				switchMonth(false, false);
			} else {
				return false;
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
	}

	/**
	 * Writes the year, a dot and a two-digit month, so a month text of "3" gives the year followed
	 * by ".03", while 11 stays ".11". getMonthText must parse as an int.
	 */
	public void updateMonthText(TextView monthTextView) {
		StringBuffer textDate = new StringBuffer();
		int month = Integer.parseInt(calendarAdapter.getMonthText());
		if (month < 10) {
			textDate.append(calendarAdapter.getYearText()).append(".").append("0").append(month);
		} else {
			textDate.append(calendarAdapter.getYearText()).append(".").append(month);
		}
		
		monthTextView.setText(textDate);
	}

	/**
	 * Moves monthOffset one step, for example from 0 to -1 on the previous-month button. It
	 * rebuilds the grid around today with the new offset, reapplies the mark for selectedDate,
	 * scrolls the list up and relabels the header. A spill-over tap fetches the month and the list
	 * at once. Buttons and flings only queue a delayed grid fetch through message 0, so the list
	 * keeps showing the previously selected day.
	 */
	public void switchMonth(boolean isNextMonth, boolean dateOutRange) {
		if (isNextMonth) {
			monthOffset = monthOffset + 1;
		} 
		else {
			monthOffset = monthOffset - 1;
		}
		if(calendarAdapter != null) {
			calendarAdapter.resetDate(monthOffset, currentDate, todayYear, todayMonth, todayDay);
			monthRange = calendarAdapter.getYearMonthText();
			calendarAdapter.markSelected(selectedDate, false);
			calendarAdapter.notifyDataSetChanged();
			
			scrollListToTop();
			
			updateMonthText(monthTextView);
			
			if (dateOutRange) {
				requestAppointments(calendarAdapter.getYearMonthText(), true);
			}
			else {
				sendDelayedMessage(zeroValue);
			}
		}
	}

	public void onPageSelectedChanged(int position) {
	}

	@Override
	public void onPullDownRefresh() {
		// Before the calendar has a month, it falls back to the server's default month, which also
		// resets the selection to today. Otherwise it fetches the shown month and then the
		// selected day's list again.
		if(monthRange.isEmpty()) {
		    requestAppointments(null, true);
		}
		else {
			requestAppointments(monthRange, true);
		}
	}

	@Override
	public void onLoadMore() {
	}
	
	public void hideEmptyView() {
		AppInfo.getMainHandler().post(new Runnable() {
            public void run() {
            	emptyLayout.setVisibility(View.GONE);
            }
		});
	}

	public int compareDateToToday() {
		// if selectedDate > today's date, return 1; if selectedDate ==
		// today's date, return 0;
		// else return -1.
		int result = -1;
		try {
			// Both strings parse to midnight of their day, so the same day compares equal. A
			// ParseException, for example from an empty selectedDate, leaves result at -1.
			todayCalendar.setTime(dateFormat.parse(currentDate));
			selectedCalendar.setTime(dateFormat.parse(selectedDate));
			result = selectedCalendar.compareTo(todayCalendar);
		} catch (ParseException e) {
		}// end catch

		return result;
	}// end compareDateToToday()
	
	// for tab numbers of appointment subsection.
	public void requestTabCounts() {
		// Shows the per-section counts on the tab strip and caches them for the next tab-mode
		// start in onViewCreated. Entries are matched by courseTypeId: 2 fills slot 0, 5 fills
		// slot 1, other ids are ignored and missing ones leave 0.
		ServiceProvider.getAppointmentCount(new INetResponse() {

			@Override
			public void onResponse(INetRequest req, JsonValue response) {
				if (response instanceof JsonObject) {
					JsonObject result = (JsonObject) response;
					if (ServiceError.isSuccess(result)) {
						JsonArray data = result.getJsonArray("data");
						mTabs.setSectionTabNum(data);
						JsonFileUtil.saveJson(
								JsonCacheType.appointmentTabNumType, data);
						//will automatically display Wait course tab if new course total number are 0
						if (data != null && data.size() > 0) {
							ArrayList<Integer> counts = new ArrayList<Integer>(2);
							counts.add(0);
							counts.add(0);
							JsonObject object;
							int size = data.size();
							for (int i = 0; i < size; i++) {
								object = (JsonObject) data.get(i);
								// A null entry is skipped, and its slot keeps its current value.
								if(object == null){
									continue;
								}
								switch ((int) object.getNum("courseTypeId")) {
								case 2: //New course
									counts.set(0, (int)object.getNum("count"));
									break;
									
								case 5: //Wait course
									counts.set(1, (int)object.getNum("count"));
									break;
									
								default:
									break;
								}
							}
							
							//skip directly to wait course page on first time
							if (skipToWaitTab && counts.get(0) == 0 && counts.get(1) > 0) {
								// The jump to page 1 happens only for slot 0 at zero and slot 1
								// above zero, so counts 0 and 3 jump and 2 and 3 do not. The flag
								// is cleared before posting, so later refreshes never force the
								// page again.
								skipToWaitTab = false;
								AppInfo.getMainHandler().post(new Runnable() {
				                    public void run() {
				                    	mTabs.setSkipPage(1);
				                    }
				    		    });
							}
						}// end if
					}// end if
				}// end if response instanceof JsonObject
			}// end onResponse(...)
		});// end callback
	}// end requestTabCounts()
}// end class
