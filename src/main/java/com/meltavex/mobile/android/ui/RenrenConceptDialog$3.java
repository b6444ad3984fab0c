/*
 * Wraps a caller's item-click listener for the dialog's list. Every item click dismisses the
 * dialog first and then passes parent, view, position and id on unchanged. A null caller listener
 * still dismisses.
 */
package com.meltavex.mobile.android.ui;

import android.view.View;
import android.widget.AdapterView;

class RenrenConceptDialog$3
    implements AdapterView.OnItemClickListener
{

    
        final RenrenConceptDialog dialog;
        final AdapterView.OnItemClickListener userListener;

        RenrenConceptDialog$3(RenrenConceptDialog dialog1, AdapterView.OnItemClickListener onitemclicklistener)
        {
            dialog = dialog1;
            userListener = onitemclicklistener;
        }

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
				dialog.dismiss();
				if (userListener != null) {
					userListener.onItemClick(parent, view, position, id);
				}
			}
			
		
}
