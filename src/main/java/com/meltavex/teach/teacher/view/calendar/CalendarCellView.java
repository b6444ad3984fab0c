/*
 * A cell that shows a centered text and an image at its right edge, and switches between the
 * selected and unselected look of its descriptor. Clicks flip the selected flag, and setSelected
 * sets it directly. Both end in updateView, which copies the text, color and image for the current
 * state into the child views.
 */
package com.meltavex.teach.teacher.view.calendar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.view.SquareLayout;

public class CalendarCellView extends SquareLayout implements View.OnClickListener
{

    TextView mTextView;
    ImageView image;

    /**
     * A default descriptor lets updateView run before setCellDescriptor is called. The reference
     * is kept as given, so later setter calls on the same descriptor show up at the next
     * updateView.
     */
    CalendarCellDescriptor descriptor = new CalendarCellDescriptor();

    /**
     * isSelected and setSelected below read and write this field instead of the View's own
     * selected flag.
     */
    boolean selected = false;

    public CalendarCellView(Context context)
    {
        super(context);
        init(context);
    }

    private void updateView()
    {
        if (selected)
        {
            mTextView.setText(descriptor.getSelectedText());
            mTextView.setTextColor(descriptor.getSelectedTextColor());
            image.setImageResource(descriptor.getSelectedImage());
        }
        else
        {
            mTextView.setText(descriptor.getText());
            mTextView.setTextColor(descriptor.getTextColor());
            image.setImageResource(descriptor.getImage());
        }

    }

    private void init(Context context)
    {

        mTextView = new TextView(context);
        addView(mTextView);

        image = new ImageView(context);
        addView(image);

        // 设置样式
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTextView.setLayoutParams(textViewParams);

        // 对勾图标
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        image.setLayoutParams(imageViewParams);
        // CENTER_CROP scales the image to fill its bounds while keeping its proportions.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // 点击事件
        setOnClickListener(this);
        // Must come after setOnClickListener, because Android makes a view clickable when a
        // listener is set. Cells start not clickable until DayCellView.setSelectable(true).
        setClickable(false);
    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public void onClick(View view)
    {

        // Only clicks toggle the state, so setSelected still works while the cell is not
        // clickable.
        selected = !selected;
        updateView();
    }

    public void setCellDescriptor(CalendarCellDescriptor descriptor)
    {
        this.descriptor = descriptor;
        updateView();
    }

    @Override
    public void setSelected(boolean selected)
    {
        this.selected = selected;
        updateView();
    }

}
