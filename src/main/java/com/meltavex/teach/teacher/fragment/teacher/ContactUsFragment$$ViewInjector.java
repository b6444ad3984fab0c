/*
 * Binds ContactUsFragment's title bar and contact area by resource id, and reset clears both
 * fields again.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class ContactUsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactUsFragment target, Object source) {
    // findRequiredView throws if the id is absent from the inflated layout.
    target.mContactUsTb = (TitleBar) finder.findRequiredView(source, R.id.contact_us_tb, "field 'mContactUsTb'");
    target.mContact = (FrameLayout) finder.findRequiredView(source, R.id.contact, "field 'mContact'");
  }

  /**
   * Called when the view is torn down so the fragment stops holding old views.
   */
  public static void reset(ContactUsFragment target) {
    target.mContactUsTb = null;
    target.mContact = null;
  }
}
