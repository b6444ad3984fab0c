/*
 * Fills a glory row holder's three text views (date, title and description), looking each up by
 * resource id in the source view and casting it to TextView; if an id is absent, findRequiredView
 * fails and names the quoted field. reset nulls the same three fields.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

public class GloryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.teacher.detail.GloryAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.glory_date_tv, "field 'mGloryDateTv'");
    target.mGloryDateTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.glory_title_tv, "field 'mGloryTitleTv'");
    target.mGloryTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.glory_description_tv, "field 'mGloryDescriptionTv'");
    target.mGloryDescriptionTv = (android.widget.TextView) view;
  }

  public static void reset(com.meltavex.teach.teacher.fragment.teacher.detail.GloryAdapter$ViewHolder target) {
    target.mGloryDateTv = null;
    target.mGloryTitleTv = null;
    target.mGloryDescriptionTv = null;
  }
}
