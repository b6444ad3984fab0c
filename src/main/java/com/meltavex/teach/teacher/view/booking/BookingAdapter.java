/*
 * A base list adapter for booking rows shown in an HListView. It keeps its own item list, inflates
 * or reuses a row view and its ViewHolder, and hands each item to subclasses through bindHolder,
 * isChecked and onItemChecked. setItems replaces the list and notifies the view. getView calls
 * bindItem, which lets the subclass fill the row and then attaches a click listener. On click,
 * that listener marks the row checked in the HListView and reports the item, but only for items
 * isChecked accepted and only after setHListView has supplied the list.
 */
package com.meltavex.teach.teacher.view.booking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.hlist.HListView;

import java.util.ArrayList;

public abstract class BookingAdapter extends BaseAdapter
{

    /**
     * Stays null until setHListView is called, and while it is null row clicks do nothing.
     */
    HListView hListView;
    private Context mContext;

    /**
     * Changed only through setItems, which copies the caller's elements in, so later edits to the
     * caller's list do not reach the adapter.
     */
    private ArrayList mItems;

    public BookingAdapter(Context context)
    {
        mContext = context;
        mItems = new ArrayList();
    }

    /**
     * 绑定对应的item，点击时选中
     */
    private void bindItem(final Object param, final int position, BookingAdapter.ViewHolder holder)
    {
        // isChecked is asked once per bind and the answer is captured by the listener, so a row
        // keeps that answer until getView binds it again, for example after setItems calls
        // notifyDataSetChanged.
        final boolean checked = isChecked(param);
        bindHolder(param, position, holder);

        // A new listener is set on every bind, so a recycled row never keeps the position or item
        // of the row it showed before.
        holder.bookingLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // 若没预约，不让点击，并且点击时不选中
                if (checked)
                {
                    if(hListView != null)
                    {
                        hListView.setItemChecked(position, true);
                        onItemChecked(param);
                    }

                }
            }
        });

    }

    /**
     * 比较param是否是checked的对象
     */
    public abstract boolean isChecked(Object param);

    public void setHListView(HListView hListView)
    {
        this.hListView = hListView;
    }

    /**
     * 绑定对应的ViewHolder，来显示对应的内容
     * 
     * @param param
     *            对应位置上的数据，需要转换成对应的数据类型
     * @param position
     *            该item的下标
     * @param holder
     *            {@link BookingAdapter.ViewHolder}
     */
    public abstract void bindHolder(Object param, int position, BookingAdapter.ViewHolder holder);

    /**
     * 当checkable时，会回调这个方法。
     */
    public abstract void onItemChecked(Object obj);

    @Override
    public int getCount()
    {
        return mItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every item reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BookingAdapter.ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new BookingAdapter.ViewHolder();
            // Inflated with no parent, and the holder is stored as the view's tag so a recycled
            // convertView can give it back below.
            convertView = View.inflate(mContext, R.layout.booking_course_item, null);
            ButterKnife.inject(holder, convertView);
            convertView.setTag(holder);

        }
        else
        {
            holder = (BookingAdapter.ViewHolder) convertView.getTag();
        }

        bindItem(mItems.get(position), position, holder);
        return convertView;
    }

    public void setItems(ArrayList items)
    {
        // The old items are cleared first, so a null or empty argument leaves the adapter empty
        // and still triggers notifyDataSetChanged.
        mItems.clear();
        if (items != null && items.size() > 0)
        {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * An inner class, not static, so each holder is created from a BookingAdapter instance, as
     * getView does.
     */
    public class ViewHolder
    {
        @InjectView(R.id.booking_date_layout)
        public LinearLayout bookingLayout;

        @InjectView(R.id.booking_date)
        public TextView bookingDate;

        @InjectView(R.id.booking_state)
        public TextView bookingState;
    }

}
