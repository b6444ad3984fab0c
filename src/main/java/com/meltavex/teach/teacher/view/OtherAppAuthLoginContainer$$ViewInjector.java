/*
 * Binds the container's three auth ImageViews from its inflated layout and gives each a debouncing
 * click listener that calls the matching handler. inject must run before any handler or
 * disableAuthButtons touches the fields, and reset nulls them again.
 */
package com.meltavex.teach.teacher.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

public class OtherAppAuthLoginContainer$$ViewInjector
{
  public static void inject(Finder finder, OtherAppAuthLoginContainer container, Object source)
  {
    // findRequiredView fails with an exception when the id is missing, so a layout lacking any of
    // the three images breaks here rather than at the first click.
    View wxAuthView = finder.findRequiredView(source, 2131231680, "field 'wxAuth' and method 'wxAuth'");
    container.wxAuth = ((ImageView)wxAuthView);
    wxAuthView.setOnClickListener(new OtherAppAuthLoginContainer$$ViewInjector$1(container));
    View qqAuthView = finder.findRequiredView(source, 2131231681, "field 'qqAuth' and method 'qqAuth'");
    container.qqAuth = ((ImageView)qqAuthView);
    qqAuthView.setOnClickListener(new OtherAppAuthLoginContainer$$ViewInjector$2(container));
    View renrenAuthView = finder.findRequiredView(source, 2131231682, "field 'renrenAuth' and method 'rrAuth'");
    container.renrenAuth = ((ImageView)renrenAuthView);
    renrenAuthView.setOnClickListener(new OtherAppAuthLoginContainer$$ViewInjector$3(container));
  }

  public static void reset(OtherAppAuthLoginContainer container)
  {
    container.wxAuth = null;
    container.qqAuth = null;
    container.renrenAuth = null;
  }
}
