/*
 * Collects dialog settings through chained setters and turns them into a RenrenConceptDialog in
 * build(). Each setter stores its value and returns the builder, so calls can be chained. No
 * dialog is touched until build(), which creates one with the RenrenConceptDialog style and
 * applies only the settings that are present. Calling build() again makes a new dialog from the
 * same stored settings.
 */
package com.meltavex.mobile.android.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mobile.renren_framework.R;

public class RenrenConceptDialog$Builder
{

    private View.OnClickListener leftClickListener;
    private RenrenConceptDialog$BinderOnClickListener leftBinderListener;
    private Context mContext;
    private String message;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private int mlistItems[];
    private View.OnClickListener rightClickListener;
    private RenrenConceptDialog$BinderOnClickListener rightBinderListener;
    private String hintText;
    private String leftText;
    private int iconResId;
    private String rightText;
    private String title;
    private boolean cancelableOnTouchOutside;
    private String items[];
    private DialogInterface.OnCancelListener cancelListener;
    private boolean showSearch;
    private boolean checkedByDefault;
    private String checkMessage;
    private String searchText;

    public RenrenConceptDialog$Builder setMessage(String s)
    {
        message = s;
        return this;
    }

    public RenrenConceptDialog$Builder setLeftButton(String s, View.OnClickListener onclicklistener)
    {
        leftText = s;
        leftClickListener = onclicklistener;
        return this;
    }

    public RenrenConceptDialog$Builder setRightButton(String s, View.OnClickListener onclicklistener)
    {
        rightText = s;
        rightClickListener = onclicklistener;
        return this;
    }

    public RenrenConceptDialog build()
    {
        RenrenConceptDialog dialog = new RenrenConceptDialog(mContext, R.style.RenrenConceptDialog);
        if(!TextUtils.isEmpty(title))
            dialog.setTitle(title);
        if(!TextUtils.isEmpty(message))
            dialog.setMessage(message);
        if(showSearch)
            dialog.setSearchInput(searchText, hintText, iconResId);
        if(!TextUtils.isEmpty(checkMessage))
            dialog.setCheckMessage(checkMessage);
        // The list is installed only when there is at least one item and a click listener.
        // setListItems hides the title/message area, so the list takes its place.
        if(items != null && items.length > 0 && mOnItemClickListener != null)
            dialog.setListItems(items, mOnItemClickListener, mlistItems);
        // A button is configured when any of its text, click listener or binder listener is set.
        // Empty text keeps the button's current label.
        if(!TextUtils.isEmpty(leftText) || leftClickListener != null || leftBinderListener != null)
        {
            dialog.setLeftButton(leftText, leftClickListener);
            if(leftBinderListener != null)
                dialog.setLeftBinder(leftBinderListener, new RenrenConceptDialog$Binder(dialog));
        }
        // Each binder branch creates its own Binder, but the dialog has a single binder field. The
        // right branch runs second, so when both sides have binder listeners, both receive the
        // right-hand Binder.
        if(!TextUtils.isEmpty(rightText) || rightClickListener != null || rightBinderListener != null)
        {
            dialog.setRightButton(rightText, rightClickListener);
            if(rightBinderListener != null)
                dialog.setRightBinder(rightBinderListener, new RenrenConceptDialog$Binder(dialog));
        }
        if(cancelListener != null)
            dialog.setOnCancelListener(cancelListener);
        // These two calls run every time, so the constructor defaults apply when nothing changed
        // them: outside-touch cancelling on, check box unchecked.
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        dialog.setCheckBoxChecked(checkedByDefault);
        return dialog;
    }

    /**
     * The search field and the default checkbox state start off, and cancelling on an outside
     * touch starts on.
     */
    public RenrenConceptDialog$Builder(Context context)
    {
        showSearch = false;
        checkedByDefault = false;
        cancelableOnTouchOutside = true;
        mContext = context;
    }
}
