/*
 * Binds the chat fragment's layout views to its fields, wires its click handlers, and later clears
 * those fields again. The fragment triggers inject through ButterKnife.inject. For each id, inject
 * looks the view up in source with the Finder and casts it to the field's type. Clickable views
 * also get one of the six numbered listener classes, and each listener calls back into the same
 * fragment. reset nulls each field that inject assigned, and it leaves the listeners on the views.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class ChatContentFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout. Each
   * cast fails if the layout uses a different view type, so the layout and the field types must
   * stay in step.
   */
  public static void inject(Finder finder, ChatContentFragment target, Object source) {
    target.mChatAudioText = ((TextView)finder.findRequiredView(source, 2131231029, "field 'mChatAudioText'"));
    // A view that is both stored and clickable is fetched once into a local, so the field and the
    // listener get the same instance.
    View addStuView = finder.findRequiredView(source, 2131231022, "field 'mAddStuBtn' and method 'onAddStuClick'");
    target.mAddStuBtn = ((TextView)addStuView);
    addStuView.setOnClickListener(new ChatContentFragment$$ViewInjector$1(target));
    target.mTitleBar = ((TitleBar)finder.findRequiredView(source, 2131230864, "field 'mTitleBar'"));
    View audioBtnView = finder.findRequiredView(source, 2131231025, "field 'mChatAudioBtn' and method 'onAudioClick'");
    target.mChatAudioBtn = ((TextView)audioBtnView);
    audioBtnView.setOnClickListener(new ChatContentFragment$$ViewInjector$2(target));
    View editView = finder.findRequiredView(source, 2131231027, "field 'mChatEditView' and method 'onEditViewClick'");
    target.mChatEditView = ((EditText)editView);
    editView.setOnClickListener(new ChatContentFragment$$ViewInjector$3(target));
    View plusBtnView = finder.findRequiredView(source, 2131231031, "field 'mChatPlusBtn' and method 'onPlusClick'");
    target.mChatPlusBtn = ((TextView)plusBtnView);
    plusBtnView.setOnClickListener(new ChatContentFragment$$ViewInjector$4(target));
    target.mChatInputFrame = ((LinearLayout)finder.findRequiredView(source, 2131231024, "field 'mChatInputFrame'"));
    target.mChatPublisherViewpagger = ((ViewPager)finder.findRequiredView(source, 2131230933, "field 'mChatPublisherViewpagger'"));
    target.mChatPublisherSwitchPointLayout = ((LinearLayout)finder.findRequiredView(source, 2131230934, "field 'mChatPublisherSwitchPointLayout'"));
    target.mChatPublisherLayout = ((FrameLayout)finder.findRequiredView(source, 2131230932, "field 'mChatPublisherLayout'"));
    target.mChatListContainer = ((RenrenPullToRefreshListView)finder.findRequiredView(source, 2131231023, "field 'mChatListContainer'"));
    View sendBtnView = finder.findRequiredView(source, 2131231030, "field 'mChatSendBtn' and method 'onSendClick'");
    target.mChatSendBtn = ((TextView)sendBtnView);
    sendBtnView.setOnClickListener(new ChatContentFragment$$ViewInjector$5(target));
    target.mChatRecordBtn = ((FrameLayout)finder.findRequiredView(source, 2131231028, "field 'mChatRecordBtn'"));
    // This view only receives a click listener and is stored in no field, so reset has no line for
    // it.
    finder.findRequiredView(source, 2131231026, "method 'onYuekeClick'").setOnClickListener(new ChatContentFragment$$ViewInjector$6(target));
  }

  /**
   * Nulls the same thirteen fields that inject assigns. It does not detach listeners or touch any
   * other fragment state.
   */
  public static void reset(ChatContentFragment target) {
    target.mChatAudioText = null;
    target.mAddStuBtn = null;
    target.mTitleBar = null;
    target.mChatAudioBtn = null;
    target.mChatEditView = null;
    target.mChatPlusBtn = null;
    target.mChatInputFrame = null;
    target.mChatPublisherViewpagger = null;
    target.mChatPublisherSwitchPointLayout = null;
    target.mChatPublisherLayout = null;
    target.mChatListContainer = null;
    target.mChatSendBtn = null;
    target.mChatRecordBtn = null;
  }
}
