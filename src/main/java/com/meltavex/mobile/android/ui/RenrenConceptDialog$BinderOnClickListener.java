/*
 * Callback that a dialog button invokes with the clicked view and the dialog's binder.
 */
package com.meltavex.mobile.android.ui;

import android.view.View;

public interface RenrenConceptDialog$BinderOnClickListener
{

    public abstract void onBinderClick(View view, RenrenConceptDialog$Binder binder);
}
