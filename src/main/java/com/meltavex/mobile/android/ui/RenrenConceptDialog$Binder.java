/*
 * Holds a private reference to one dialog; the class declares no accessors for it.
 */
package com.meltavex.mobile.android.ui;

public class RenrenConceptDialog$Binder
{

    private RenrenConceptDialog dialog;

    public RenrenConceptDialog$Binder(RenrenConceptDialog dialog1)
    {
        dialog = dialog1;
    }
}
