/*
 * List adapter for the dialog's item list. It shows one text row per string and marks some
 * positions as special. The constructor turns the optional positions array into a set of Integers.
 * getView fills each row with its string and, when the position is in that set, swaps in the
 * special background and text-color selectors.
 */
package com.meltavex.mobile.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mobile.renren_framework.R;

import java.util.HashSet;
import java.util.Set;

class RenrenConceptDialog$RenrenDialogListAdapter extends BaseAdapter
{

    private String items[];
    final RenrenConceptDialog dialog;
    private Set specialPositions;

    /**
     * The position must lie in 0..items.length-1, otherwise the array access throws.
     */
    public String getItemText(int position)
    {
        return items[position];
    }

    @Override
    public int getCount()
    {
        return items.length;
    }

    @Override
    public Object getItem(int position)
    {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated on every call. The layout's root view must itself be a TextView,
        // because it is cast directly.
        View v = dialog.mInflater.inflate(R.layout.renren_dialog_list_item, null);
        ((TextView)v).setText(getItemText(position));
        // The size check only skips the set lookup when no special positions were given.
        if(specialPositions.size() > 0 && specialPositions.contains(Integer.valueOf(position)))
        {
            ((TextView)v).setBackgroundResource(R.drawable.renren_dialog_list_special_item_bg_selector);
            ((TextView)v).setTextColor(dialog.mContext.getResources().getColorStateList(R.drawable.renren_dialog_list_special_item_text_selector));
        }
        return v;
    }

    public RenrenConceptDialog$RenrenDialogListAdapter(RenrenConceptDialog dialog1, String itemTexts[], int positions[])
    {
        super();
        dialog = dialog1;
        specialPositions = new HashSet();
        items = itemTexts;
        // A null array leaves the set empty, so no row is special. Duplicate positions collapse
        // into one set entry.
        if(positions != null)
        {
            int length = positions.length;
            for(int i = 0; i < length; i++)
                specialPositions.add(Integer.valueOf(positions[i]));

        }
    }
}
