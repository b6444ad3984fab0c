/*
 * Binds each TextView field of ChatRichTextHolder.ViewHolder to the view with the matching id
 * under the given source, and clears those fields again in reset.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;

public class ChatRichTextHolder$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from the source, with the quoted field description
   * in its message. Every layout passed here must therefore contain all six chat_appointment ids.
   */
  public static void inject(Finder finder, final ChatRichTextHolder.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_appointment_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_appointment_beginTime, "field 'mBeginTime'");
    target.mBeginTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_appointment_teachmode, "field 'mTeachMode'");
    target.mTeachMode = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_appointment_during, "field 'mDuring'");
    target.mDuring = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_appointment_changedDuring, "field 'mChangedDuring'");
    target.mChangedDuring = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_appointment_location, "field 'mLocation'");
    target.mLocation = (TextView) view;
  }

  /**
   * Nulls every bound field so the holder no longer references views from a layout it has been
   * detached from.
   */
  public static void reset(ChatRichTextHolder.ViewHolder target) {
    target.mTitle = null;
    target.mBeginTime = null;
    target.mTeachMode = null;
    target.mDuring = null;
    target.mChangedDuring = null;
    target.mLocation = null;
  }
}
