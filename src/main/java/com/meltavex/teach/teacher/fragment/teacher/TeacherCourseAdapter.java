/*
 * Supplies rows for a list of teacher courses. Each row shows a name, an optional teaching-state
 * label and three prices, opens the edit screen on tap and offers deletion on long press. The
 * courses list is changed by setCourses, addCourse, removeCourse, moveToTop and a successful
 * delete, and each calls notifyDataSetChanged so the attached view redraws. Deletion goes to the
 * server first. The row is dropped only after the response reports success, and that removal is
 * posted to the UI thread of the Activity the adapter was built with.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

public class TeacherCourseAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and read resources, and cast to Activity in deleteCourse, so it must be
     * an Activity instance.
     */
    Context mContext;
    /**
     * Raw list of TeacherCourse objects in display order, with index 0 as the top row.
     */
    ArrayList courses;

    public TeacherCourseAdapter(Context context) {
        this.mContext = context;
        this.courses = new ArrayList();
    }

    /**
     * Fills a recycled row from course. Each price slot shows a formatted price when its model
     * exists with a price above zero, and otherwise a fixed placeholder text through a second
     * string resource.
     */
    private void bindView(final TeacherCourse course, final ViewHolder holder, final int position) {
        String selfname = course.selfCourseName;
        // models are keyed 1 = left, 2 = bottom, 3 = right
        final TeacherCourse.CourseModel leftCourse = course.models.get(1);
        TeacherCourse.CourseModel bottomCourse = course.models.get(2);
        TeacherCourse.CourseModel rightCourse = course.models.get(3);
        // Example: a right model with price 50 goes into the first right-slot string. A price of
        // 0, a negative price or no model 3 all fall back to the placeholder form.
        if (rightCourse != null) {
            if (rightCourse.price > 0) {
                // The formatted string holds HTML markup, so Html.fromHtml turns it into styled
                // text before it is set.
                String html = mContext.getResources().getString(2131427776, rightCourse.price);
                holder.bRight.setText(Html.fromHtml(html));
            } else {
                String html = mContext.getResources().getString(2131427777, "不支持");
                holder.bRight.setText(Html.fromHtml(html));
            }
        } else {
            String html = mContext.getResources().getString(2131427777, "不支持");
            holder.bRight.setText(Html.fromHtml(html));
        }
        if (leftCourse != null) {
            if (leftCourse.price > 0) {
                String html = mContext.getResources().getString(2131427778, leftCourse.price);
                holder.bLeft.setText(Html.fromHtml(html));
            } else {
                String html = mContext.getResources().getString(2131427779, "不支持");
                holder.bLeft.setText(Html.fromHtml(html));
            }
        } else {
            String html = mContext.getResources().getString(2131427779, "不支持");
            holder.bLeft.setText(Html.fromHtml(html));
        }
        if (bottomCourse != null) {
            if (bottomCourse.price > 0) {
                String html = mContext.getResources().getString(2131427780, bottomCourse.price);
                holder.lBottom.setText(Html.fromHtml(html));
            } else {
                String html = mContext.getResources().getString(2131427781, "不支持");
                holder.lBottom.setText(Html.fromHtml(html));
            }
        } else {
            String html = mContext.getResources().getString(2131427781, "不支持");
            holder.lBottom.setText(Html.fromHtml(html));
        }

        // Appends the self name after a dash only when it is non-empty, so Math and Advanced give
        // "Math - Advanced".
        if (!TextUtils.isEmpty(selfname)) {
            holder.name.setText(course.courseName + " - " + selfname);
        } else {
            holder.name.setText(course.courseName);
        }

        // Every branch sets visibility explicitly because rows are recycled and would otherwise
        // keep an earlier row's label. State 0 hides the label, state 1 uses one color and any
        // other value uses the second color.
        if (course.teachingState == 0) {
            holder.state.setVisibility(View.GONE);
        } else if (course.teachingState == 1) {
            holder.state.setVisibility(View.VISIBLE);
            holder.state.setText(course.teachingStateDesc);
            holder.state.setTextColor(mContext.getResources().getColor(R.color.color_ff5f19));
        } else {
            holder.state.setVisibility(View.VISIBLE);
            holder.state.setText(course.teachingStateDesc);
            holder.state.setTextColor(mContext.getResources().getColor(R.color.color_f34545));
        }
    }

    /**
     * Asks the server to delete course.id, passing -1 as the second argument. Local state changes
     * only when the response reports success, and otherwise the row stays.
     */
    final void deleteCourse(final TeacherCourse course) {
        ServiceProvider.deleteTeachingInfos(course.id, -1, new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                JsonObject object = (JsonObject) value;
                if (ServiceError.isSuccess(object)) {
                    // Updates the course's submit state, then posts the same object on the default
                    // EventBus so subscribers receive the changed course.
                    course.submitState = 3;
                    EventBus.getDefault().post(course);
                    ((Activity) mContext).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // ArrayList.remove(Object) drops the first element equal to course. If
                            // there is none, the list is unchanged but the view is still
                            // refreshed.
                            courses.remove(course);
                            notifyDataSetChanged();
                        }
                    });
                }

            }
        });
    }

    public void addCourse(TeacherCourse course) {
        // New courses go to index 0 so they show as the first row, and duplicates are not checked.
        courses.add(0, course);
        notifyDataSetChanged();
    }

    /**
     * Matches by id rather than by object, so a different instance with the same id removes the
     * stored entry. A null argument or no match leaves both the list and the view untouched.
     */
    public void removeCourse(TeacherCourse course) {
        if (course != null) {
            TeacherCourse temp = null;
            for (Iterator iterator = courses.iterator(); iterator.hasNext();) {
                TeacherCourse tmp = (TeacherCourse) iterator.next();
                if (tmp.id == course.id) {
                    temp = tmp;
                    break;
                }
            }

            if (temp != null) {
                courses.remove(temp);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the entry with the same id and inserts the passed instance at index 0, which
     * replaces the stored object with the argument. For example, [A(1), B(2)] with
     * moveToTop(B'(2)) gives [B', A]. Nothing changes if no id matches.
     */
    public void moveToTop(TeacherCourse course) {
        if (course != null) {
            TeacherCourse temp = null;
            for (Iterator iterator = courses.iterator(); iterator.hasNext();) {
                TeacherCourse tmp = (TeacherCourse) iterator.next();
                if (tmp.id == course.id) {
                    temp = tmp;
                    break;
                }
            }

            if (temp != null) {
                courses.remove(temp);
                courses.add(0, course);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return courses.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and injects only for a new row. Otherwise it reuses the holder kept in the
        // view's tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.list_item_teachercourse_item, null);
            ButterKnife.inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final TeacherCourse course = (TeacherCourse) courses.get(position);
        // Listeners are reattached on every call so that a recycled row acts on the course at its
        // current position.
        holder.layout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                String[] items = mContext.getResources().getStringArray(R.array.delete_items);
                new TeachDialog.Builder(mContext).setListItems(items, new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int which, long id) {
                        // Only the first entry of delete_items triggers deletion, and other
                        // choices do nothing here.
                        if (which == 0) {
                            deleteCourse(course);
                        }
                    }
                }).setSingleButtonMode(false).build().show();
                // Returning true consumes the long press, so the row's normal click is not also
                // fired.
                return true;
            }
        });

        bindView(course, holder, position);
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Changes the course object held by the list, then passes it with usage 1 to the
                // edit fragment.
                course.submitState = 1;
                bundle.putSerializable("teacher_course", course);
                bundle.putInt("usage", 1);
                TerminalActivity.startFragment(mContext, TeacherCourseEditFragment.class, bundle);
            }
        });
        return view;
    }

    /**
     * Holds one row's views so getView avoids repeated lookups. ButterKnife fills the fields from
     * the annotated ids.
     */
    class ViewHolder {
        @InjectView(R.id.layout)
        public RelativeLayout layout;
        @InjectView(R.id.name)
        public TextView        name;
        @InjectView(R.id.b_left)
        public TextView        bLeft;
        @InjectView(R.id.b_right)
        public TextView        bRight;
        @InjectView(R.id.l_bottom)
        public TextView        lBottom;
        @InjectView(R.id.state)
        public TextView        state;
    }

    /**
     * Replaces the contents rather than the list object, so the adapter keeps its own list. Null
     * or empty input leaves it empty, and the view is refreshed in every case.
     */
    public void setCourses(ArrayList list) {
        courses.clear();
        if (list != null && list.size() > 0) {
            courses.addAll(list);
        }
        notifyDataSetChanged();
    }
}
