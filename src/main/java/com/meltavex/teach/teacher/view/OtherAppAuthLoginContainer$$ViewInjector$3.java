/*
 * Forwards a debounced click on the container's renrenAuth image to onRenrenAuthClick;
 * OtherAppAuthLoginContainer$$ViewInjector.inject creates one per container and attaches it to
 * that image.
 */
package com.meltavex.teach.teacher.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherAppAuthLoginContainer$$ViewInjector$3 extends DebouncingOnClickListener {
  final OtherAppAuthLoginContainer container;

  OtherAppAuthLoginContainer$$ViewInjector$3(OtherAppAuthLoginContainer container) {
    this.container = container;
  }

  @Override
  public void doClick(View view)
  {
    this.container.onRenrenAuthClick();
  }
}
