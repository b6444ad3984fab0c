/*
 * Forwards a debounced click on the container's qqAuth image to onQqAuthClick;
 * OtherAppAuthLoginContainer$$ViewInjector.inject creates one per container and attaches it.
 */
package com.meltavex.teach.teacher.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherAppAuthLoginContainer$$ViewInjector$2 extends DebouncingOnClickListener {
  final OtherAppAuthLoginContainer container;

  OtherAppAuthLoginContainer$$ViewInjector$2(OtherAppAuthLoginContainer container) {
    this.container = container;
  }

  @Override
  public void doClick(View view)
  {
    this.container.onQqAuthClick();
  }
}
