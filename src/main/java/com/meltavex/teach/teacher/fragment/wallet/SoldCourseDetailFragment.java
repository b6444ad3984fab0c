/*
 * Lists course packages of two kinds, student purchases (type 0) and group classes (type 1), in a
 * paged pull-to-refresh list. When the view is created, the models stored through ActiveAndroid
 * are shown first, and then page 0 is fetched from the server. Each server entry is parsed into a
 * model, saved, and handed to the adapter on the main thread. A pull-down, or a CoursePacketEvent
 * with index 0, reloads page 0 and wipes the stored models, while load-more adds the next page
 * after the rows already shown. Detail screens opened from a row return a changed status or used
 * hour count, which onActivityResult writes back into the matching row.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.FavoriteCourseModel;
import com.meltavex.teach.teacher.fragment.groupclass.GroupClassStatusEnum;
import com.meltavex.teach.teacher.fragment.teacher.NewOrderCourseFragment;
import com.meltavex.teach.teacher.fragment.teacher.OrderCourseFragment;
import com.meltavex.teach.teacher.fragment.teacher.TeacherStudentFragment;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.upgrade.UpgradeManager;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.TeachDialog;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own title bar source and pull listener, so both the pull-down and the load-more
 * gestures of the list lead into loadPage.
 */
public class SoldCourseDetailFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener{

    @InjectView(R.id.fragment_listview)
    RenrenPullToRefreshListView mFragmentListview;
    @InjectView(R.id.fragment_tb)
    TitleBar mFragmentTb;

    /**
     * Set to the activity in onCreate and used to open the prefs file and to start the upgrade
     * check.
     */
    Context mContext;
    CourseBalanceAdapter adapter;
    LinearLayout emptyView;
    /**
     * Number of entries asked of the server in each request.
     */
    final private int PAGE_SIZE = 20;
    /**
     * Next page number that load-more will request. A successful page 0 response resets it to 0
     * and every successful response adds one, so after a refresh it is 1 and the next load-more
     * asks for page 1.
     */
    int page = 0;
    /**
     * Loading dialog built in onCreateView, shown before the first server request and dismissed
     * when any response arrives.
     */
    Dialog dialog;
    /**
     * Preferences file holding a per-user flag that limits the upgrade prompt in parseCourse to
     * one showing.
     */
    private SharedPreferences prefs;

    /**
     * Holds the shown rows and binds each one by its type; it keeps the fragment to reach
     * resources and strings and to start other screens.
     */
    static class CourseBalanceAdapter extends BaseAdapter {
        final SoldCourseDetailFragment fragment;
        private Context mContext;

        private LayoutInflater inflater;
        /**
         * replaceItems copies entries into this list rather than keeping the caller's list, but
         * getItems returns this list itself, so a change made through getItems changes what is
         * shown.
         */
        private ArrayList<FavoriteCourseModel> items = new ArrayList<FavoriteCourseModel>();

        public ArrayList<FavoriteCourseModel> getItems() {
            return items;
        }

        /**
         * Called from onActivityResult with an adapter index; it changes only the in-memory model
         * and then redraws the list.
         */
        public void setUsedHour(int pos, int usedHour) {
            getItemAt(pos).packageRunningTime = usedHour;
            notifyDataSetChanged();
        }

        public void setStatus(int pos, int status) {
            getItemAt(pos).packageStatus = status;
            notifyDataSetChanged();
        }

        public void replaceItems(ArrayList arrayList) {
            items.clear();
            items.addAll(arrayList);
            notifyDataSetChanged();
        }

        public FavoriteCourseModel getItemAt(int pos) {
            return items.get(pos);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int pos) {
            return getItemAt(pos);
        }

        @Override
        public long getItemId(int pos) {
            // The position serves as the id, so ids follow position and change when rows are
            // replaced.
            return (long) pos;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled view brings its holder in the tag, so the ids are looked up only once per
            // row. Each binder sets every text and visibility it uses, because a recycled row
            // still shows the previous entry.
            ViewHolder holder;
            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                view = this.inflater.inflate(R.layout.page_course_balance, viewGroup, false);
                holder = new ViewHolder(this, view);
                view.setTag(holder);
            }
            final FavoriteCourseModel item = getItemAt(position);
            // Type 0 is a purchase and type 1 a group class, the two kinds parseCourse accepts.
            if (item.type == 0) {
                bindPurchaseItem(holder, item);
            } else if (item.type == 1) {
                bindGroupItem(holder, item);
            }
            return view;
        }

        /**
         * Sets the three labels for a purchase row, the entry's texts and avatar, then the status,
         * the hours and the three click handlers.
         */
        private void bindPurchaseItem(ViewHolder viewHolder, final FavoriteCourseModel courseBalance) {
            viewHolder.itemOneTv.setText(R.string.course_page_detail_perchase_student);
            viewHolder.itemTwoTv.setText(R.string.course_page_detail_perchase_course);
            viewHolder.itemThreeTv.setText(R.string.course_page_detail_perchase_time);
            viewHolder.courseName.setText(courseBalance.courseName);
            viewHolder.coursePageName.setText(courseBalance.packageName);
            viewHolder.studentName.setText(courseBalance.studentName);
            LoadOptions options = new LoadOptions();
            options.loadingResId = R.drawable.common_default_head;
            options.failResId = R.drawable.common_default_head;
            viewHolder.studentHead.loadImage(courseBalance.studentHeadUrl, options, null);
            viewHolder.studentHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The student page opens only when ClickUtil.isFastClick reports false.
                    if (!ClickUtil.isFastClick()) {
                        TeacherStudentFragment.open(SoldCourseDetailFragment.CourseBalanceAdapter.this.fragment.getActivity(), courseBalance.studentId);
                    }
                }
            });
            // Status 1 gets the highlight colour and shows the appointment button only while
            // packageRemainTime is above 0. Statuses 4 and 5 are grey with the button hidden, and
            // any other status clears the text. Every branch sets the button's visibility, which a
            // recycled row needs.
            if (courseBalance.packageStatus == 1) {
                viewHolder.coursePageStatus.setTextColor(this.fragment.getResources().getColor(R.color.course_balance_int_color));
                viewHolder.coursePageStatus.setText(R.string.course_page_consuming);
                if (courseBalance.packageRemainTime > 0) {
                    viewHolder.orderAppointment.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.orderAppointment.setVisibility(View.GONE);
                }
            } else if (courseBalance.packageStatus == 4) {
                viewHolder.coursePageStatus.setTextColor(this.fragment.getResources().getColor(R.color.common_gray));
                viewHolder.coursePageStatus.setText(R.string.label_course_balance_finish);
                viewHolder.orderAppointment.setVisibility(View.GONE);
            } else if (courseBalance.packageStatus == 5) {
                viewHolder.coursePageStatus.setTextColor(this.fragment.getResources().getColor(R.color.common_gray));
                viewHolder.coursePageStatus.setText(R.string.label_course_balance_refund);
                viewHolder.orderAppointment.setVisibility(View.GONE);
            } else {
                viewHolder.coursePageStatus.setText("");
                viewHolder.orderAppointment.setVisibility(View.GONE);
            }
            // Highlight the hour count, leaving the trailing unit uncoloured
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.fragment.getResources().getColor(R.color.course_balance_int_color));
            // With a formatted text of 6 characters the span covers indices 0 to 3 (end 4 is
            // exclusive), so the last two characters keep the default colour. INCLUSIVE_EXCLUSIVE
            // would also colour text inserted at the start.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.fragment.getString(R.string.label_course_balance_hour, courseBalance.packageTotalTime));
            spannableStringBuilder.setSpan(colorSpan, 0, spannableStringBuilder.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.coursePageDuring.setText(spannableStringBuilder);
            // Shows used over total hours: runningTime 3 and totalTime 10 give 3/10. setUsedHour
            // changes the first number.
            viewHolder.coursePageProgress.setText(new StringBuilder(String.valueOf(String.valueOf(courseBalance.packageRunningTime))).append("/").append(String.valueOf(courseBalance.packageTotalTime)).toString());
            // Opens the package detail for a result with request code 53249, which
            // onActivityResult matches in order to apply the returned used hours. isNew 1 opens
            // FavoriteCourseDetailFragment, 0 opens CourseHourDetailFragment, and any other value
            // does nothing.
            viewHolder.courseBalanceTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle params = new Bundle();
                    params.putSerializable("courseBalance", courseBalance);
                    if (courseBalance.isNew == 1) {
                        TerminalActivity.startFragmentForResult(CourseBalanceAdapter.this.fragment, FavoriteCourseDetailFragment.class, params, 53249);
                    } else if (courseBalance.isNew == 0) {
                        TerminalActivity.startFragmentForResult(CourseBalanceAdapter.this.fragment, CourseHourDetailFragment.class, params, 53249);
                    }
                }
            });
            // Starts an appointment screen without asking for a result. isNew 1 passes student,
            // course, teaching model, remaining duration and package id to NewOrderCourseFragment.
            // isNew 0 passes only student id, name and avatar, model id and course id to
            // OrderCourseFragment. Both paths narrow courseId to int.
            viewHolder.orderAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    if (courseBalance.isNew == 1) {
                        bundle.putLong("student_id", courseBalance.studentId);
                        bundle.putString("student_headurl", courseBalance.studentHeadUrl);
                        bundle.putString("student_name", courseBalance.studentName);
                        bundle.putInt("course_id", (int) courseBalance.courseId);
                        bundle.putString("course_name", courseBalance.courseName);
                        bundle.putInt("model_id", courseBalance.teachModelId);
                        bundle.putString("model_name", courseBalance.teachModel);
                        bundle.putInt("extraDuration", courseBalance.packageRemainTime);
                        bundle.putLong("perchase_id", courseBalance.coursePackageId);
                        TerminalActivity.startFragment(CourseBalanceAdapter.this.fragment.getActivity(), NewOrderCourseFragment.class, bundle);
                    } else if (courseBalance.isNew == 0) {
                        bundle.putLong("student_id", courseBalance.studentId);
                        bundle.putString("student_name", courseBalance.studentName);
                        bundle.putString("student_headurl", courseBalance.studentHeadUrl);
                        bundle.putInt("model_id", courseBalance.teachModelId);
                        bundle.putInt("course_id", (int) courseBalance.courseId);
                        TerminalActivity.startFragment(CourseBalanceAdapter.this.fragment.getActivity(), OrderCourseFragment.class, bundle);
                    }
                }

            });
        }

        /**
         * Fills a group-class row in the purchase layout: the three labels are swapped, the
         * highlighted hour text goes where the package name sits, the address goes where the hours
         * sit, and courseName fills the student name slot.
         */
        private void bindGroupItem(ViewHolder viewHolder, final FavoriteCourseModel courseBalance) {
            viewHolder.itemOneTv.setText(R.string.group_class_course_name);
            viewHolder.itemTwoTv.setText(R.string.group_class_course_class_name);
            viewHolder.itemThreeTv.setText(R.string.group_class_course_start_time);
            LoadOptions options = new LoadOptions();
            options.loadingResId = R.drawable.group_default_icon_small;
            options.failResId = R.drawable.group_default_icon_small;
            viewHolder.studentHead.loadImage("", options, null);
            // setOnClickListener in bindPurchaseItem makes the avatar clickable, so a row recycled
            // from a purchase row has that turned off here.
            viewHolder.studentHead.setClickable(false);
            viewHolder.courseName.setText(courseBalance.teachModel);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.fragment.getResources().getColor(R.color.course_balance_int_color));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.fragment.getString(R.string.label_course_balance_hour, courseBalance.packageTotalTime));
            spannableStringBuilder.setSpan(colorSpan, 0, spannableStringBuilder.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.coursePageName.setText(spannableStringBuilder);
            viewHolder.studentName.setText(courseBalance.courseName);
            // Group rows never show the appointment button.
            viewHolder.orderAppointment.setVisibility(View.GONE);
            // The status code is mapped through GroupClassStatusEnum. waitOpenWithEnroll,
            // waitOpenWithoutEnroll and classing use the highlight colour, isCompleted and
            // isCanceled use grey, and the default case clears the text.
            GroupClassStatusEnum statusEnum = GroupClassStatusEnum.fromType(courseBalance.packageStatus);
            switch (statusEnum) {
                case waitOpenWithEnroll:
                    viewHolder.coursePageStatus.setTextColor(this.fragment.getResources().getColor(R.color.course_balance_int_color));
                    viewHolder.coursePageStatus.setText(GroupClassStatusEnum.waitOpenWithEnroll.getDescription());
                    break;
                case waitOpenWithoutEnroll:
                    viewHolder.coursePageStatus.setTextColor(this.fragment.getResources().getColor(R.color.course_balance_int_color));
                    viewHolder.coursePageStatus.setText(GroupClassStatusEnum.waitOpenWithoutEnroll.getDescription());
                    break;
                case classing:
                    viewHolder.coursePageStatus.setTextColor(this.fragment.getResources().getColor(R.color.course_balance_int_color));
                    viewHolder.coursePageStatus.setText(GroupClassStatusEnum.classing.getDescription());
                    break;
                case isCompleted:
                    viewHolder.coursePageStatus.setTextColor(this.fragment.getResources().getColor(R.color.common_gray));
                    viewHolder.coursePageStatus.setText(GroupClassStatusEnum.isCompleted.getDescription());
                    break;
                case isCanceled:
                    viewHolder.coursePageStatus.setTextColor(this.fragment.getResources().getColor(R.color.common_gray));
                    viewHolder.coursePageStatus.setText(GroupClassStatusEnum.isCanceled.getDescription());
                    break;
                default:
                    viewHolder.coursePageStatus.setText("");
                    break;
            }
            viewHolder.coursePageDuring.setText(courseBalance.address);
            viewHolder.coursePageProgress.setText(new StringBuilder(String.valueOf(String.valueOf(courseBalance.packageRunningTime))).append("/").append(String.valueOf(courseBalance.packageTotalTime)).toString());
            // Passes the package id as purchaseId and uses the same request code, so the returned
            // result, flagged with isGC, updates this row's status.
            viewHolder.courseBalanceTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle params = new Bundle();
                    params.putLong("purchaseId", courseBalance.coursePackageId);
                    TerminalActivity.startFragmentForResult(CourseBalanceAdapter.this.fragment, GroupCourseDetailFragment.class, params, 53249);
                }
            });
        }

        /**
         * One holder is made per inflated row and kept in the row's tag by getView; the matching
         * injector class fills the annotated fields.
         */
        static class ViewHolder {
            @InjectView(R.id.course_balance_item_student_head_image)
            RoundedImageView studentHead;
            @InjectView(R.id.course_balance_item_student)
            TextView studentName;
            @InjectView(R.id.course_balance_item_course_status)
            TextView coursePageStatus;
            @InjectView(R.id.course_balance_item_course_balance_item_get_text)
            TextView itemOneTv;
            @InjectView(R.id.course_balance_item_class)
            TextView courseName;
            @InjectView(R.id.course_balance_item_id_perchase_text)
            TextView itemTwoTv;
            @InjectView(R.id.course_balance_item_course)
            TextView coursePageName;
            @InjectView(R.id.course_balance_item_course_balance_item_service_text1)
            TextView itemThreeTv;
            @InjectView(R.id.course_balance_item_class_hour)
            TextView coursePageDuring;
            @InjectView(R.id.course_balance_item_course_balance_title_layout)
            LinearLayout courseBalanceTitleLayout;
            @InjectView(R.id.course_balane_progress)
            TextView coursePageProgress;
            @InjectView(R.id.course_balance_item_order_appointment)
            Button orderAppointment;
            final CourseBalanceAdapter adapter;

            /**
             * ButterKnife.inject fills the annotated fields from view, so the holder is
             * usable as soon as it is built.
             */
            ViewHolder(CourseBalanceAdapter adapter, View view) {
                this.adapter = adapter;
                ButterKnife.inject(this, view);
            }
        }

        /**
         * The inflater is taken from the given context once and reused for every row.
         */
        public CourseBalanceAdapter(SoldCourseDetailFragment courseDetailFragment, Context context) {
            this.fragment = courseDetailFragment;
            this.mContext = context;
            inflater = LayoutInflater.from(context);
        }
    }

    /**
     * Posts to the main handler so the network callback can call it. The empty view sits in the
     * list header and is shown when the adapter is missing or has no rows.
     */
    final void updateEmptyView() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (SoldCourseDetailFragment.this.adapter == null || SoldCourseDetailFragment.this.adapter.getCount() <= 0) {
                    SoldCourseDetailFragment.this.emptyView.setVisibility(View.VISIBLE);
                } else {
                    SoldCourseDetailFragment.this.emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a course model from a server entry. Unknown course types yield null and,
     * once per user, offer an app upgrade.
     */
    final FavoriteCourseModel parseCourse(JsonObject jsonObject) {
        FavoriteCourseModel courseBalance;
        // Stays 0 for an unknown type, for which the method returns null further down.
        long packageId = 0;
        int packageType = (int) jsonObject.getNum("type");
        // Purchases are keyed by perchaseId and group classes by packageId. The pair of id and
        // type finds a stored model, so a reload reuses that model and only builds a new one when
        // none is found.
        if (packageType == 0) {
            packageId = jsonObject.getNum("perchaseId");
        } else if (packageType == 1) {
            packageId = jsonObject.getNum("packageId");
        }
        courseBalance = FavoriteCourseModel.findByPackageAndType(packageId, packageType);
        if (courseBalance == null) {
            courseBalance = new FavoriteCourseModel();
            courseBalance.coursePackageId = packageId;
        }
        // Type 0 reads the package, discount, student and teaching model fields; type 1 reads the
        // address and takes name as teachModel.
        courseBalance.type = (int) jsonObject.getNum("type");
        if (courseBalance.type == 0) {
            courseBalance.packageName = jsonObject.getString("packageName");
            courseBalance.packageDiscount = (int) jsonObject.getNum("discount");
            courseBalance.studentId = jsonObject.getNum("ownerId");
            courseBalance.studentHeadUrl = jsonObject.getString("headUrl");
            courseBalance.teachModel = jsonObject.getString("modelName");
            courseBalance.teachModelId = (int) jsonObject.getNum("modelId");
        } else if (courseBalance.type == 1) {
            courseBalance.address = jsonObject.getString("address");
            courseBalance.teachModel = jsonObject.getString("name");
        } else if (!prefs.getBoolean(String.valueOf(UserInfo.getInstance().getUserId2()) + "upgrade_info", false)) {
            prefs.edit().putBoolean(String.valueOf(UserInfo.getInstance().getUserId2()) + "upgrade_info", true).commit();
            AppInfo.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Built inside a runnable posted to the main handler, so the dialog is made on
                    // the UI thread whatever thread parses the response. The upgrade button
                    // dismisses the dialog and calls checkUpgrade with true; the cancel button's
                    // own handler does nothing.
                    TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
                    builder.setMessage("星火课堂支持全新组班课，立即升级？");
                    final TeachDialog dialog = builder.build();
                    dialog.setRightButton(getString(R.string.pop_warn_upgrade_button_upgrade), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            UpgradeManager.getInstance().checkUpgrade(mContext, true);
                        }
                    });
                    dialog.setLeftButton(getString(R.string.pop_warn_upgrade_button_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }

                    });
                    dialog.show();
                }
            });
            return null;
        } else {
            return null;
        }
        // These fields are common to both types; for type 1, name ends up in both teachModel and
        // studentName.
        courseBalance.packageTotalTime = (int) jsonObject.getNum("totalTime");
        courseBalance.packageRemainTime = (int) jsonObject.getNum("timeLong");
        courseBalance.packageRunningTime = (int) jsonObject.getNum("runningTime");
        courseBalance.studentName = jsonObject.getString("name");
        courseBalance.courseName = jsonObject.getString("courseName");
        courseBalance.courseId = jsonObject.getNum("courseId");
        courseBalance.packageStatus = (int) jsonObject.getNum("status");
        courseBalance.purchaseMoney = jsonObject.getDouble("totalMoney");
        courseBalance.unitPrice = jsonObject.getDouble("price");
        courseBalance.isNew = (int) jsonObject.getNum("isNew");
        return courseBalance;
    }

    /**
     * Replaces all rows with the given list on the main thread. hasMore 0 turns auto load-more off
     * and any other value turns it on.
     */
    private void showCourses(final int hasMore, final ArrayList<FavoriteCourseModel> courseBalances) {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                SoldCourseDetailFragment.this.adapter.replaceItems(courseBalances);
                if (hasMore == 0) {
                    SoldCourseDetailFragment.this.mFragmentListview.disableAutoLoadMore();
                } else {
                    SoldCourseDetailFragment.this.mFragmentListview.enableAutoLoadMore();
                }
            }
        });
    }

    /**
     * Requests one page of PAGE_SIZE entries. Page 0 is a full reload, and any higher page is
     * added after the current rows.
     */
    final void loadPage(final int pageNo) {
        ServiceProvider.getAllFavoriteCourses(pageNo, PAGE_SIZE, new INetResponse() {
            @Override
            public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                // The loading dialog is dismissed for every response, successful or not.
                Methods.dismissDialog(getActivity(), dialog);
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (ServiceError.isSuccess(jsonObject)) {
                        final ArrayList<FavoriteCourseModel> favoriteCourseModels = new ArrayList<FavoriteCourseModel>();
                        // A successful page 0 response deletes every stored model before the new
                        // page is parsed and saved, and it restarts the page count.
                        if (pageNo <= 0) {
                            new Delete().from(FavoriteCourseModel.class).execute();
                            page = 0;
                        }
                        // Worked case: a page 0 success leaves page at 1, and loading page 1 then
                        // leaves it at 2.
                        page = page + 1;
                        final ArrayList<FavoriteCourseModel> arrayList = new ArrayList<FavoriteCourseModel>();
                        JsonArray data = jsonObject.getJsonArray("data");
                        int hasMore = (int) jsonObject.getNum("hasMore");
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                FavoriteCourseModel course = parseCourse((JsonObject) data.get(i));
                                // Entries of an unknown type come back null and are dropped.
                                if (course != null) {
                                    arrayList.add(course);
                                }
                            }
                        }
                        favoriteCourseModels.addAll(arrayList);
                        // Only the newly fetched page is persisted
                        BusinessDBEvent.sendDbRequest(new BusinessDBRequest(null) {
                            @Override
                            public Object dbOperation(Object userData) {
                                for (FavoriteCourseModel save : arrayList) {
                                    save.save();
                                }
                                return null;
                            }

                            @Override
                            public void onDbOperationFinish(Object userData, Object result) {
                            }
                        });
                        if (pageNo > 0) {
                            // The shown entries are read on the main thread, just before display.
                            AppInfo.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The main handler runs posts in order, so this prepend runs
                                    // before the replaceItems that showCourses posts next.
                                    // Load-more therefore shows the earlier rows followed by the
                                    // new page: 20 shown plus 20 fetched gives 40 rows.
                                    favoriteCourseModels.addAll(0, adapter.getItems());
                                }
                            });
                        }
                        showCourses(hasMore, favoriteCourseModels);
                    }
                    // Runs for page 0 even when the server reports failure, so a failed first load
                    // over an empty list still shows the empty view.
                    if (pageNo == 0) {
                        updateEmptyView();
                    }
                    stopRefreshing();
                }
            }
        });
    }

    /**
     * Reads every stored model as a database request. The finish callback then shows those models,
     * shows the loading dialog and asks for page 0, so the stored rows appear before the server's
     * rows.
     */
    private void loadFromDb() {
        BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {
            @Override
            public Object dbOperation(Object userData) {
                return loadFavoriteCourses(userData);
            }

            public List<FavoriteCourseModel> loadFavoriteCourses(Object userData) {
                // No where clause or ordering is given, so every stored model is returned.
                return new Select().from(FavoriteCourseModel.class).execute();
            }

            @Override
            public void onDbOperationFinishInUI(Object userData, Object result) {
                onCoursesLoaded(userData, (List)result);
            }


            public void onCoursesLoaded(Object userData, List<FavoriteCourseModel> favoriteCourseModels) {
                ArrayList<FavoriteCourseModel> arrayList = new ArrayList<FavoriteCourseModel>();
                arrayList.addAll(favoriteCourseModels);
                adapter.replaceItems(arrayList);
                Methods.showDialog(getActivity(), dialog);
                loadPage(0);
            }
        });
    }


    /**
     * Ends both the pull-down and the load-more indicators, because loadPage serves both gestures.
     */
    final void stopRefreshing() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mFragmentListview.refreshComplete();
                mFragmentListview.finishLoadMore();
            }
        });
    }

    @Override
    public View createLeftView(Context context, ViewGroup viewGroup) {
        ImageView backView = TitleBarUtils.createIconView(context);
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        return backView;
    }

    @Override
    public void onRightViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public View createCenterView(Context context, ViewGroup viewGroup) {
        TextView titleView = TitleBarUtils.createTitleTextView(context);
        titleView.setText(R.string.course_page_course_balance);
        return titleView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup viewGroup) {
    }

    /**
     * The title bar gets no right-hand view.
     */
    @Override
    public View createRightView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 53249 && data != null) {
            long purchaseId = data.getLongExtra("package_id", 0);
            int state;
            // i counts positions during the scan, so it equals the adapter index that is passed to
            // setStatus or setUsedHour.
            int i = 0;
            if (data.getBooleanExtra("isGC", false)) {
                state = data.getIntExtra("status", 0);
                for (FavoriteCourseModel purchase : adapter.getItems()) {
                    // Only the first row whose id matches and whose value differs is updated. For
                    // rows A and B, where B matches, has 3 hours and 5 come back, the call is
                    // setUsedHour(1, 5); a matching row whose value is already equal is passed
                    // over.
                    if (purchase.coursePackageId == purchaseId && purchase.packageStatus != state) {
                        adapter.setStatus(i, state);
                        return;
                    }
                    i = i + 1;
                }
                return;
            }

            state = data.getIntExtra("used_hour", 0);
            for (FavoriteCourseModel purchase : adapter.getItems()) {
                if (purchase.coursePackageId == purchaseId && purchase.packageRunningTime != state) {
                    adapter.setUsedHour(i, state);
                    return;
                }
                i = i + 1;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept for onCreateView, where it opens the prefs file, and for the upgrade check.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent. ButterKnife.inject must run before the title bar and list
        // fields are used.
        View view = inflater.inflate(R.layout.fragment_solderd_course_detail, null);
        ButterKnife.inject(this, view);
        mFragmentTb.setTitleBarListener(this);
        // Registered here and unregistered in onDestroy, so CoursePacketEvent refreshes reach the
        // fragment between those two calls.
        EventBus.getDefault().register(this);

        // The header carries the empty view, so the empty view scrolls with the list while
        // updateEmptyView shows or hides it.
        View headerView = inflater.inflate(R.layout.page_course_balance_header, null);
        emptyView = (LinearLayout) headerView.findViewById(R.id.course_balance_empty);
        adapter = new CourseBalanceAdapter(this, getActivity());
      mFragmentListview.getRefreshableView().addHeaderView(headerView);
        adapter = new CourseBalanceAdapter(this, getActivity());
       mFragmentListview.setAdapter(adapter);
       mFragmentListview.setOnPullDownListener(this);
      mFragmentListview.getRefreshableView().setDivider(null);
      mFragmentListview.getRefreshableView().setDividerHeight(0);
        // Created here, before onViewCreated starts loadFromDb, which shows this dialog.
        dialog = Methods.createLoadingDialog(getActivity(), "数据获取中...");
        // parseCourse reads these prefs. They are set before any response can arrive, because
        // loading starts only in onViewCreated.
        prefs = mContext.getSharedPreferences("upgrade_info", Context.MODE_PRIVATE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread; only packetIndex 0 triggers a full reload.
     */
    public void onEventMainThread(CoursePacketEvent event) {
        if (event.packetIndex == 0) {
            onPullDownRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Loading starts here, after onCreateView has built the adapter, the dialog and the prefs
        // that the load path uses.
        loadFromDb();
    }

    @Override
    public void onPullDownRefresh() {
        // A full reload: page 0 clears the stored models and replaces every row.
        loadPage(0);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page number that loadPage has counted.
        loadPage(page);
    }
}
