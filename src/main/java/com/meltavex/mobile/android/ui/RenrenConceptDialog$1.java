/*
 * Handles a click on the dialog's left button: it hides the soft keyboard for the search field and
 * dismisses the dialog, then calls the plain click listener and, only when both are set, the
 * binder listener.
 */
package com.meltavex.mobile.android.ui;

import android.view.View;

import com.meltavex.mobile.android.utils.AppMethods;

class RenrenConceptDialog$1 implements View.OnClickListener {

    
        final RenrenConceptDialog dialog;

        RenrenConceptDialog$1(RenrenConceptDialog dialog1) {
            dialog = dialog1;
        }

	@Override
	public void onClick(View v) {
				AppMethods.hideSoftInput(dialog.searchEditText);
				dialog.dismiss();
				if (dialog.leftClickListener != null) {
					dialog.leftClickListener.onClick(v);
				}
				
				if (dialog.leftBinderListener != null && dialog.binder != null) {
					dialog.leftBinderListener.onBinderClick(v, dialog.binder);
				}
			}
			
		
}
