/*
 * Sets the two SessionFragment view fields from a source view by resource id through the
 * ButterKnife finder, which requires both views to be present. reset sets both fields back to null
 * so the fragment no longer holds those views.
 */
package com.meltavex.teach.teacher.fragment.chat;

import com.meltavex.teach.teacher.R;

public class SessionFragment$$ViewInjector
{
    public static void inject(butterknife.ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.chat.SessionFragment target, Object source)
    {
        target.mSessionList = ((android.widget.ListView) finder.findRequiredView(source, R.id.session_list, "field 'mSessionList'"));
        target.mNoSesionView = ((android.widget.TextView) finder.findRequiredView(source, R.id.no_sesion_view, "field 'mNoSesionView'"));
    }

    public static void reset(com.meltavex.teach.teacher.fragment.chat.SessionFragment target)
    {
        target.mSessionList = null;
        target.mNoSesionView = null;
    }
}
