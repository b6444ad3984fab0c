/*
 * Wires the popup's views. inject finds each view by numeric id in source and stores it in the
 * popup's field. For clickable views it also attaches a debounced listener that calls the matching
 * handler. reset clears the stored fields.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchResultPopWindow$$ViewInjector {
  /**
   * Each findRequiredView fails with its quoted description when the id is absent, so injection
   * stops at the first missing view of the nine and leaves earlier fields set.
   */
  public static void inject(ButterKnife.Finder finder, SearchResultPopWindow target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231724, "field 'mRootView' and method 'onBackClick'");
    target.mRootView = (RelativeLayout) view;
    view.setOnClickListener(new SearchResultPopWindow$$ViewInjector$1(target));
    // No listener is set here; the sort adapter wires clicks on each row's text.
    view = finder.findRequiredView(source, 2131231725, "field 'mSortList'");
    target.mSortList = (ListView) view;
    view = finder.findRequiredView(source, 2131231726, "field 'mFilterContent' and method 'onFilterContentClick'");
    target.mFilterContent = (LinearLayout) view;
    view.setOnClickListener(new SearchResultPopWindow$$ViewInjector$2(target));
    view = finder.findRequiredView(source, 2131231727, "field 'mMale' and method 'onMaleClick'");
    target.mMale = (TextView) view;
    view.setOnClickListener(new SearchResultPopWindow$$ViewInjector$3(target));
    view = finder.findRequiredView(source, 2131231728, "field 'mFemale' and method 'onFemaleClick'");
    target.mFemale = (TextView) view;
    view.setOnClickListener(new SearchResultPopWindow$$ViewInjector$4(target));
    view = finder.findRequiredView(source, 2131231731, "field 'mStuCome' and method 'onStuClick'");
    target.mStuCome = (TextView) view;
    view.setOnClickListener(new SearchResultPopWindow$$ViewInjector$5(target));
    view = finder.findRequiredView(source, 2131231732, "field 'mTeacherGo' and method 'onTeachClick'");
    target.mTeacherGo = (TextView) view;
    view.setOnClickListener(new SearchResultPopWindow$$ViewInjector$6(target));
    view = finder.findRequiredView(source, 2131231320, "field 'mPlace' and method 'onPlaceClick'");
    target.mPlace = (TextView) view;
    view.setOnClickListener(new SearchResultPopWindow$$ViewInjector$7(target));
    // The confirm view is only listened to and never stored, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, 2131231733, "method 'onClickOk'");
    view.setOnClickListener(new SearchResultPopWindow$$ViewInjector$8(target));
  }

  /**
   * Nulls the eight view fields; the listeners set by inject stay on the views.
   */
  public static void reset(SearchResultPopWindow target) {
    target.mRootView = null;
    target.mSortList = null;
    target.mFilterContent = null;
    target.mMale = null;
    target.mFemale = null;
    target.mStuCome = null;
    target.mTeacherGo = null;
    target.mPlace = null;
  }
}
