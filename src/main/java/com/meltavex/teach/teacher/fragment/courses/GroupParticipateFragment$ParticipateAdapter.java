/*
 * List adapter behind the participant list. The response handlers replace its rows through
 * setItems, getView inflates or reuses a row, and bindViewHolder fills that row according to the
 * fragment's fromType. Rows open the student page on avatar or content clicks. For fromType 2 they
 * also offer a refund button whose dialog leads to refundParticipant or cancelRefund. Both of
 * those share the fragment's loading dialog and reload the purchase list on success.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;

class GroupParticipateFragment$ParticipateAdapter extends BaseAdapter {
    final GroupParticipateFragment fragment;
    /**
     * The adapter's own row list; setItems clears it and copies the given elements in, so the
     * caller's list object is not kept.
     */
    private ArrayList items = new ArrayList();
    /**
     * Context used for the inflater, colors, the loading dialog calls and opening the student
     * page.
     */
    Context mContext;
    private LayoutInflater inflater;

    public GroupParticipateFragment$ParticipateAdapter(GroupParticipateFragment fragment, Context context) {
        this.fragment = fragment;
        this.mContext = context;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Example with fromType 1 and appointOver 1: status 0 shows the group-success text in black_3,
     * and status 1 shows the buy-fail text in blue.
     */
    private void bindViewHolder(GroupParticipateFragment$ParticipateAdapter$ViewHolder vh, int position) {
        PariticipateItem item = getItemAt(position);
        // The default head drawable is used both while the image loads and when it fails.
        LoadOptions options = new LoadOptions();
        options.loadingResId = R.drawable.default_student_head;
        options.failResId = R.drawable.default_student_head;
        vh.studentIcon.loadImage(item.headUrl, options, null);
        vh.studentIcon.setOnClickListener(new GroupParticipateFragment$ParticipateAdapter$1(this, item));
        vh.studentContentLl.setOnClickListener(new GroupParticipateFragment$ParticipateAdapter$2(this, item));
        vh.studentName.setText(item.name);
        // Only fromType 1 and 2 show the status area; 0 and any other value hide it.
        switch (fragment.fromType) {
            case 1:
                vh.operateOrStatusRl.setVisibility(View.VISIBLE);
                vh.refundBtn.setVisibility(View.GONE);
                // Status text is shown only when appointOver is 1; otherwise it is set to empty so
                // a reused row shows no text.
                if (fragment.appointOver == 1) {
                    if (item.status == 0) {
                        vh.status.setText(R.string.team_group_success);
                        vh.status.setTextColor(mContext.getResources().getColor(R.color.black_3));
                    } else if (item.status == 1) {
                        vh.status.setTextColor(mContext.getResources().getColor(R.color.blue));
                        vh.status.setText(R.string.team_buy_course_fail);
                    }
                } else {
                    vh.status.setText("");
                }
                break;
            case 2:
                vh.operateOrStatusRl.setVisibility(View.VISIBLE);
                // Cleared first so that, of the detail statuses, only 11 ends up with text.
                vh.status.setText("");
                // detailStatus 10 shows the refund button with a new dialog listener bound to this
                // row's item. 11 hides the button and shows statusDesc in blue. Any other value
                // hides the button and leaves the text empty.
                if (item.detailStatus == 10) {
                    vh.refundBtn.setVisibility(View.VISIBLE);
                    vh.refundBtn.setOnClickListener(new GroupParticipateFragment$ParticipateAdapter$3(this, item));
                } else if (item.detailStatus == 11) {
                    vh.refundBtn.setVisibility(View.GONE);
                    vh.status.setText(item.statusDesc);
                    vh.status.setTextColor(mContext.getResources().getColor(R.color.blue));
                } else {
                    vh.refundBtn.setVisibility(View.GONE);
                }
                break;
            default:
                vh.operateOrStatusRl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the shared loading dialog, then sends doRefund.
     * GroupParticipateFragment$ParticipateAdapter$4 hides the dialog and reloads the list on
     * success.
     */
    final void refundParticipant(long studentId, long purchaseId) {
        Methods.showDialog(mContext, fragment.dialog);
        ServiceProvider.doRefund(studentId, purchaseId, new GroupParticipateFragment$ParticipateAdapter$4(this));
    }

    /**
     * Shows the shared loading dialog, then sends rejectRefund.
     * GroupParticipateFragment$ParticipateAdapter$5 hides the dialog and reloads the list on
     * success.
     */
    final void cancelRefund(long studentId, long purchaseId) {
        Methods.showDialog(mContext, fragment.dialog);
        ServiceProvider.rejectRefund(studentId, purchaseId, new GroupParticipateFragment$ParticipateAdapter$5(this));
    }

    /**
     * Clearing first makes this a replacement, not an append, so an empty list empties the view.
     * notifyDataSetChanged makes the list view ask getView for its rows again.
     */
    public void setItems(ArrayList newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus 1.
     */
    public PariticipateItem getItemAt(int position) {
        return (PariticipateItem) this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place rather than the
        // participant across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupParticipateFragment$ParticipateAdapter$ViewHolder viewHolder;
        // A recycled row carries the ViewHolder it was given as its tag when it was first
        // inflated.
        if (convertView != null) {
            viewHolder = (GroupParticipateFragment$ParticipateAdapter$ViewHolder) convertView.getTag();
        } else {
            // Inflated with attachToRoot false because the list view attaches the returned view
            // itself.
            convertView = this.inflater.inflate(R.layout.student_list_layout, parent, false);
            viewHolder = new GroupParticipateFragment$ParticipateAdapter$ViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        }
        bindViewHolder(viewHolder, position);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same layout, so one view type lets any row be reused at any position.
        return 1;
    }
}
