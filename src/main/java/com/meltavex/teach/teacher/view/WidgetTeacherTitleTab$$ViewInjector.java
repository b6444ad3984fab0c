/*
 * Binds WidgetTeacherTitleTab's two tab TextViews from a source view and routes their clicks to
 * the tab's handlers. findRequiredView fails with the given description if a view is missing, and
 * DebouncingOnClickListener drops clicks that arrive in quick succession. reset clears both
 * fields.
 */
package com.meltavex.teach.teacher.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WidgetTeacherTitleTab$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.view.WidgetTeacherTitleTab target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, 2131231935, "field 'mTabLeft' and method 'onLeftClick'");
        // The cast assumes the found view is a TextView; any other type throws ClassCastException.
        target.mTabLeft = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onLeftClick();
            }
        });
        view = finder.findRequiredView(source, 2131231936, "field 'mTabRight' and method 'onRightClick'");
        target.mTabRight = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onRightClick();
            }
        });
    }

    public static void reset(com.meltavex.teach.teacher.view.WidgetTeacherTitleTab target)
    {
        target.mTabLeft = null;
        target.mTabRight = null;
    }
}
