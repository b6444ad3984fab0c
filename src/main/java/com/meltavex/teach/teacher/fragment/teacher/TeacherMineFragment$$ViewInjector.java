/*
 * Binds the views of TeacherMineFragment's layout to the fragment's fields and routes their clicks
 * to its handler methods, then releases those references again. inject looks up each view by
 * resource id in source through the Finder, casts it to the field's type and, for clickable rows,
 * attaches a DebouncingOnClickListener that calls the matching method on the fragment. reset nulls
 * every field that inject assigned. inject has to run before the fragment reads any of these
 * fields, and reset belongs after the fragment's view is gone.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.view.ScrollViewForResizeHead;

public class TeacherMineFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so an id absent from source stops injection with
   * an exception that carries the quoted description, and none of the later fields get assigned.
   * The local view is reused for each lookup; the listeners capture only the final target, never
   * view.
   */
  public static void inject(Finder finder, final TeacherMineFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231119, "field 'headView' and method 'onHeaderClick'");
    target.headView = (RoundedImageView) view;
    // The debouncing listener collapses rapid repeated taps into one doClick, so a double tap
    // starts one page rather than stacking two copies of it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onHeaderClick();
        }
      });
    view = finder.findRequiredView(source, 2131231302, "field 'nameView'");
    target.nameView = (TextView) view;
    view = finder.findRequiredView(source, 2131231304, "field 'sig'");
    target.sig = (TextView) view;
    view = finder.findRequiredView(source, 2131231881, "field 'walletLayout' and method 'onWalletClick'");
    target.walletLayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onWalletClick();
        }
      });
    view = finder.findRequiredView(source, 2131231882, "field 'packageLayout' and method 'onPackageClick'");
    target.packageLayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onPackageClick();
        }
      });
    view = finder.findRequiredView(source, 2131231887, "field 'courseLayout' and method 'onCoursesClick'");
    target.courseLayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onCoursesClick();
        }
      });
    view = finder.findRequiredView(source, 2131231884, "field 'orderLayout' and method 'onOrderClick'");
    target.orderLayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onOrderClick();
        }
      });
    view = finder.findRequiredView(source, 2131231886, "field 'infolayout' and method 'onInfoClick'");
    target.infolayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onInfoClick();
        }
      });
    view = finder.findRequiredView(source, 2131231889, "field 'authlayout' and method 'onAuthClick'");
    target.authlayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onAuthClick();
        }
      });
    view = finder.findRequiredView(source, 2131231891, "field 'accountlayout' and method 'onAccountClick'");
    target.accountlayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onAccountClick();
        }
      });
    view = finder.findRequiredView(source, 2131231892, "field 'contactlayout' and method 'onContactClick'");
    target.contactlayout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onContactClick();
        }
      });
    view = finder.findRequiredView(source, 2131231893, "field 'mServerChange' and method 'onChangeServerClick'");
    target.mServerChange = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onChangeServerClick();
        }
      });
    // The reminder icon and the views below it are bound without listeners; the fragment drives
    // them directly (visibility, scroll settings).
    view = finder.findRequiredView(source, 2131231883, "field 'mRedPacketRemindIcon'");
    target.mRedPacketRemindIcon = (ImageView) view;
    view = finder.findRequiredView(source, 2131231879, "field 'mScrollView'");
    target.mScrollView = (ScrollViewForResizeHead) view;
    view = finder.findRequiredView(source, 2131231880, "field 'mHeaderCover'");
    // Stored with no cast because the field is declared as a plain View; it is later handed to the
    // scroll view as its head.
    target.mHeaderCover = view;
    // classLl is both a field and a click target, so it gets the same field assignment plus
    // listener as the rows above.
    view = finder.findRequiredView(source, 2131231885, "field 'classLl' and method 'clickClassLl'");
    target.classLl = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clickClassLl();
        }
      });
    // These two views get only a listener and no field, so reset has nothing to clear for them and
    // the fragment cannot reach them after injection.
    view = finder.findRequiredView(source, 2131231888, "method 'onPackagesClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onPackagesClick();
        }
      });
    view = finder.findRequiredView(source, 2131231890, "method 'onPhotoVideoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onPhotoVideoClick();
        }
      });
  }

  /**
   * Only drops the fragment's references to the views; the click listeners set in inject stay
   * attached to the views themselves.
   */
  public static void reset(TeacherMineFragment target) {
    target.headView = null;
    target.nameView = null;
    target.sig = null;
    target.walletLayout = null;
    target.packageLayout = null;
    target.courseLayout = null;
    target.orderLayout = null;
    target.infolayout = null;
    target.authlayout = null;
    target.accountlayout = null;
    target.contactlayout = null;
    target.mServerChange = null;
    target.mRedPacketRemindIcon = null;
    target.mScrollView = null;
    target.mHeaderCover = null;
    target.classLl = null;
  }
}
