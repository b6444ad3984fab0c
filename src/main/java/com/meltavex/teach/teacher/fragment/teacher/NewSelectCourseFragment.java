/*
 * Shows a pull-to-refresh list of courses for the id passed as teacher_id, and each row has a
 * button that opens an ordering screen. The first page can come in through the fragment arguments.
 * Later pages come from ServiceProvider.getFavoriteCourses, 20 at a time: a pull-down fetches page
 * 0 and replaces the list, and auto load-more fetches the next page and appends it. The shared
 * responseCallback fills courses, then posts to the main handler to copy the list into the adapter
 * and end the indicators. A yueke_success_action broadcast finishes the host activity.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;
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
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;

/**
 * Serves as its own title bar listener and as the list's pull listener, so TitleBar and
 * RenrenPullToRefreshListView call the methods below.
 */
public class NewSelectCourseFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {

    @InjectView(R.id.listview)
    RenrenPullToRefreshListView mMyTeacherListview;

    @InjectView(R.id.titlebar)
    TitleBar mMyTeacherTb;

    private View rootView;
    /**
     * Zero-based page index sent with each request. It is decremented again when a load-more
     * request fails, so the next attempt asks for the same page.
     */
    private int page = 0;
    /**
     * Shared by every row, and getView resets its loading and fail images to the default head
     * before each load.
     */
    LoadOptions loadOptions = LoadOptions.newDefault();

    /**
     * Read from the teacher_id argument, sent with every request, and put under student_id in the
     * order bundles.
     */
    long teacherId;
    /**
     * True for a pull-down request and false for load-more. The callback uses it to choose between
     * replacing and appending, and to decide whether to roll back page on failure.
     */
    boolean refreshing;
    /**
     * Owned by the fragment. The adapter keeps its own copy, so changes made here show only after
     * setData runs.
     */
    ArrayList courses;
    /**
     * A value of 1 enables auto load-more. Any other value disables it, including the -1 default
     * used when the argument is missing.
     */
    int hasMore;

    SelectTeacherAdapter adapter;

    /**
     * Registered in onCreateView and unregistered in onDestroy. When it receives the broadcast, it
     * closes the whole activity, not just this fragment.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            getActivity().finish();
        }
    };

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView leftView = TitleBarUtils.createIconView(context);
        leftView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return leftView;
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        TextView rightView = TitleBarUtils.createButton(context, null);
        rightView.setText(getActivity().getResources().getString(R.string.mian_btn_delete_select_teacher));
        return rightView;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {

    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {

    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup container, Bundle savedInstanceStatd) {
        rootView = i.inflate(R.layout.fragment_select_course, null);
        ButterKnife.inject(this, rootView);
        mMyTeacherTb.setTitleBarListener(this);
        adapter = new SelectTeacherAdapter(getActivity());
        mMyTeacherListview.setAdapter(adapter);
        mMyTeacherListview.getRefreshableView().setDivider(null);
        mMyTeacherListview.setOnPullDownListener(this);
        // With clipping turned off, the 15 dp top padding set next gives only initial spacing, and
        // rows scroll up through it instead of being cut at its edge.
        mMyTeacherListview.getRefreshableView().setClipToPadding(false);
        mMyTeacherListview.getRefreshableView().setPadding(0, Methods.dipToPx(getActivity(), 15), 0, 0);

        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherId = bundle.getLong("teacher_id");
            hasMore = bundle.getInt("hasMore", -1);
            if (hasMore == 1) {
                mMyTeacherListview.enableAutoLoadMore();
            }
            // A list passed here is shown at once without any request. Without it, the list stays
            // empty until a pull-down.
            courses = (ArrayList) bundle.getSerializable("courses");

            if (courses != null) {
                adapter.setData(courses);
            }
        }

        IntentFilter filter = new IntentFilter("yueke_success_action");
        getActivity().registerReceiver(finishReceiver, filter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(finishReceiver);
    }

    /**
     * Restarts from page 0, and the response then clears courses before adding the new items.
     */
    @Override
    public void onPullDownRefresh() {
        page = 0;
        refreshing = true;
        ServiceProvider.getFavoriteCourses(responseCallback, teacherId, page, 20, false);
    }

    @Override
    public void onLoadMore() {
        page++;
        refreshing = false;
        ServiceProvider.getFavoriteCourses(responseCallback, teacherId, page, 20, false);

    }

    /**
     * Handles both request kinds and tells them apart only by the refreshing flag as it stands
     * when the response arrives.
     */
    private INetResponse responseCallback = new INetResponse() {

        @Override
        public void onResponse(INetRequest req, JsonValue response) {
            if (response instanceof JsonObject) {
                JsonObject restult = (JsonObject) response;
                if (ServiceError.isSuccess(restult)) {
                    if (courses == null) {
                        courses = new ArrayList();
                    }
                    // A pull-down replaces the list: for example, with 30 items held and 20
                    // returned by the refresh, the list ends with those 20.
                    if (refreshing) {
                        courses.clear();
                    }
                    // parse
                    JsonArray array = restult.getJsonArray("data");
                    // Each element is parsed into an AppointmentItem. A missing or empty data
                    // array adds nothing but still updates hasMore.
                    if (array != null && array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            AppointmentItem appointment = new AppointmentItem();
                            appointment.parseOrderDetail((JsonObject) array.get(i));
                            courses.add(appointment);
                        }
                    }

                    hasMore = (int) restult.getNum("hasMore");
                    // Inside this runnable, refreshAdapter and notifyListUpdated each post once
                    // more, which queues setData ahead of the indicator reset.
                    AppInfo.getMainHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            refreshAdapter();
                            notifyListUpdated();
                        }
                    });
                    return;
                }
            }
            // Reached for a non-object response or a failed result. Only load-more undoes its
            // increment: page 3 goes back to 2, so the next load-more asks for 3 again, and
            // hasMore keeps its earlier value.
            if (!refreshing) {
                page--;
            }
            notifyListUpdated();
        }
    };

    /**
     * Posts the copy to the main handler so setData runs on the main thread, whatever thread calls
     * this.
     */
    final void refreshAdapter() {
        AppInfo.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                adapter.setData(courses);
            }
        });
    }

    /**
     * Ends both the pull-down and the load-more indicator, whichever was active, then turns auto
     * load-more on or off from hasMore.
     */
    public void notifyListUpdated() {
        AppInfo.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                mMyTeacherListview.refreshComplete();
                mMyTeacherListview.finishLoadMore();
                if (hasMore == 1) {
                    mMyTeacherListview.enableAutoLoadMore();
                } else {
                    mMyTeacherListview.disableAutoLoadMore();
                }
            }
        });
    }

    /**
     * Binds AppointmentItem rows to the teacher_course_detail_item layout and reuses views through
     * a ViewHolder stored in each view's tag. It reads the fragment's loadOptions and teacherId.
     */
    class SelectTeacherAdapter extends BaseAdapter {
        private ArrayList data = new ArrayList();
        private Context mContext;
        LinearLayout.LayoutParams itemLayoutParams;
        private LayoutInflater layoutInflater;

        public SelectTeacherAdapter(Context mContext) {
            // Width 0 with weight 1 is the LinearLayout form for taking a share of the leftover
            // width. It is applied to courseName only on reused rows.
            itemLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.mContext = mContext;
            layoutInflater = LayoutInflater.from(mContext);
            itemLayoutParams.weight = 1;
        }

        /**
         * Copies list into data, so later changes to courses leave the adapter unchanged until the
         * next call. list must not be null, because addAll rejects null.
         */
        public void setData(ArrayList list) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int arg0) {
            return data.get(arg0);
        }

        /**
         * The row position serves as the id, so ids change whenever setData reorders items.
         */
        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View view, ViewGroup arg2) {
            SelectTeacherAdapter.ViewHolder holder = null;
            // A recycled view already carries its holder in its tag. A fresh view is inflated
            // against the parent without being attached and gets a new holder.
            if (view != null) {
                holder = (SelectTeacherAdapter.ViewHolder) view.getTag();
                holder.courseName.setLayoutParams(itemLayoutParams);
            } else {
                view = layoutInflater.inflate(R.layout.teacher_course_detail_item, arg2, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }

            final AppointmentItem item = (AppointmentItem) getItem(arg0);

            ForegroundColorSpan foregroundColor = new ForegroundColorSpan(getResources().getColor(R.color.dark_red));
            // The discount label is shown only for values 10 to 99. For example, 85 becomes 8.5,
            // which is formatted into mian_discount, and the span colours every character except
            // the first and last. Values below 10 or of 100 and above clear the label, so a
            // recycled row shows no stale text.
            if (item.discount >= 10 && item.discount < 100) {
                String courseNameDiscount = getString(R.string.mian_discount, Methods.formatDecimal(item.discount / 10d));
                SpannableStringBuilder span = new SpannableStringBuilder(courseNameDiscount);
                span.setSpan(foregroundColor, 1, span.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.courseNameDiscount.setText(span);
            } else {
                holder.courseNameDiscount.setText("");
            }
            holder.courseName.setText(item.courseName);
            holder.chatTeacherName.setText(item.name);
            holder.courseDuration.setText(String.valueOf(item.duration));
            holder.courseMoney.setText(item.modelName);
            loadOptions.loadingResId = R.drawable.ic_default_user_head;
            loadOptions.failResId = R.drawable.ic_default_user_head;
            if (!TextUtils.isEmpty(item.headUrl)) {
                holder.chatTeacherHead.loadImage(item.headUrl, loadOptions, null);
            }

            holder.payStatus.setText(R.string.mian_not_pay);
            holder.startOrderBtn.setText(R.string.mian_order_course);
            holder.startOrderBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.noapproved_reject));
            // A new listener is set on each bind and captures this row's item, so a recycled view
            // never opens the previous item's data.
            holder.startOrderBtn.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // isNew 1 opens NewOrderCourseFragment with the full course, model, duration
                    // and purchase details. isNew 0 opens OrderCourseFragment with the ids, name
                    // and head URL only. Any other value does nothing.
                    if (item.isNew == 1) {
                        bundle.putLong("student_id", teacherId);
                        bundle.putString("student_headurl", item.headUrl);
                        bundle.putString("student_name", item.name);
                        bundle.putInt("course_id", item.courseId);
                        bundle.putString("course_name", item.courseName);
                        bundle.putInt("model_id", item.modelId);
                        bundle.putString("model_name", item.modelName);
                        bundle.putInt("extraDuration", item.duration);
                        bundle.putLong("perchase_id", item.purchaseId);
                        TerminalActivity.startFragment(getActivity(), NewOrderCourseFragment.class, bundle);
                    } else if (item.isNew == 0) {
                        bundle.putLong("student_id", teacherId);
                        bundle.putString("student_name", item.name);
                        bundle.putString("student_headurl", item.headUrl);
                        bundle.putInt("model_id", item.modelId);
                        bundle.putInt("course_id", item.courseId);
                        TerminalActivity.startFragment(getActivity(), OrderCourseFragment.class, bundle);
                    }
                }
            });
            return view;
        }

        class ViewHolder {
            @InjectView(R.id.course_item_user_head)
            RoundedImageView chatTeacherHead;

            @InjectView(R.id.course_item_user_name)
            TextView chatTeacherName;

            @InjectView(R.id.course_item_user_pay_status)
            TextView payStatus;

            @InjectView(R.id.course_item_course_name)
            TextView courseName;

            @InjectView(R.id.course_item_course_length)
            TextView courseDuration;

            @InjectView(R.id.course_item_course_name_discount)
            TextView courseNameDiscount;

            @InjectView(R.id.course_item_course_money)
            TextView courseMoney;

            @InjectView(R.id.course_item_start_order)
            Button startOrderBtn;

            @InjectView(R.id.course_item_select_course_check)
            CheckBox courseChecked;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
