/*
 * Shows the courses handed in through the "course" argument as a single-choice list. onCreateView
 * inflates the layout and binds the views. It makes this fragment the title bar's provider of a
 * back icon and a title, with no right view, and then loads the adapter. Choosing a row ends the
 * activity with that row's index; the back icon ends it without a result of its own.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

import java.util.ArrayList;

public class SelectCourseFragment
  extends Fragment
  implements ITitleBar
{
  private View rootView;
  @InjectView(R.id.my_teacher_listview)
  RenrenPullToRefreshListView mMyTeacherListview;
  @InjectView(R.id.my_teacher_tb)
  TitleBar mMyTeacherTb;
  private SelectCourseFragment$SelectTeacherAdapter adapter;
  /**
   * Stays empty when there are no arguments, so the list shows no rows.
   */
  private ArrayList<AppointmentItem> courses = new ArrayList();
  
  @Override
  public View createLeftView(Context context, ViewGroup group)
  {
    ImageView backView = TitleBarUtils.createIconView(context);
    backView.setOnClickListener(new SelectCourseFragment$1(this));
    return backView;
  }
  
  @Override
  public void onRightViewAttached(ViewGroup group) {}
  
  @Override
  public View createRightView(Context context, ViewGroup group)
  {
    return null;
  }
  
  @Override
  public void onCenterViewAttached(ViewGroup group) {}
  
  @Override
  public View createCenterView(Context context, ViewGroup group)
  {
    TextView titleView = TitleBarUtils.createTitleTextView(context);
    titleView.setText(getActivity().getResources().getString(2131427546));
    return titleView;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.fragment_teacher, null);
    // Has to run before the lines below, which read mMyTeacherTb and mMyTeacherListview.
    ButterKnife.inject(this, this.rootView);
    this.mMyTeacherTb.setTitleBarListener(this);
    this.adapter = new SelectCourseFragment$SelectTeacherAdapter(this, getActivity());
    // Pulling the list does not refresh; its rows come only from the arguments.
    this.mMyTeacherListview.setRefreshEnabled(false);
    this.mMyTeacherListview.setAdapter(this.adapter);
    // These calls strip dividers, edge fading and caching from the inner list view.
    this.mMyTeacherListview.getRefreshableView().setDivider(null);
    this.mMyTeacherListview.getRefreshableView().setDrawingCacheEnabled(false);
    this.mMyTeacherListview.getRefreshableView().setFadingEdgeLength(0);
    this.mMyTeacherListview.getRefreshableView().setScrollingCacheEnabled(false);
    this.mMyTeacherListview.getRefreshableView().setHeaderDividersEnabled(false);
    this.mMyTeacherListview.getRefreshableView().setFooterDividersEnabled(false);
    this.mMyTeacherListview.getRefreshableView().setDividerHeight(0);
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      // The "course" entry is expected to be an ArrayList of AppointmentItem; its order sets the
      // row positions and so the returned index.
      this.courses = ((ArrayList)arguments.getSerializable("course"));
      this.adapter.setItems(this.courses);
    }
    return this.rootView;
  }
}
