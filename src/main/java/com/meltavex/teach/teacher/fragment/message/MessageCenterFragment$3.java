/*
 * Click handler for the title bar's back icon; it finishes the hosting activity, which closes the
 * message centre.
 */
package com.meltavex.teach.teacher.fragment.message;

import android.view.View;

class MessageCenterFragment$3
  implements View.OnClickListener
{
  final MessageCenterFragment fragment;

  MessageCenterFragment$3(MessageCenterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.getActivity().finish();
  }
}
