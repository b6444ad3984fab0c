/*
 * Handles a click on the dialog's right button in the same order as the left one: hide the
 * keyboard, dismiss, call the click listener, then call the binder listener if a binder also
 * exists.
 */
package com.meltavex.mobile.android.ui;

import android.view.View;

import com.meltavex.mobile.android.utils.AppMethods;

class RenrenConceptDialog$2
    implements android.view.View.OnClickListener
{

    
        final RenrenConceptDialog dialog;

        RenrenConceptDialog$2(RenrenConceptDialog dialog1)
        {
            dialog = dialog1;
        }

	@Override
	public void onClick(View v) {
        AppMethods.hideSoftInput(dialog.searchEditText);
        dialog.dismiss();

        if(dialog.rightClickListener != null)
            dialog.rightClickListener.onClick(v);
        if(dialog.rightBinderListener != null && dialog.binder != null)
            dialog.rightBinderListener.onBinderClick(v, dialog.binder);
	}
			
		
}
