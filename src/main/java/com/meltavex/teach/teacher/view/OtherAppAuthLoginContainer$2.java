/*
 * Posted by disableAuthButtons with a one-second delay, it re-enables all three auth images so
 * another tap can start a login.
 */
package com.meltavex.teach.teacher.view;

class OtherAppAuthLoginContainer$2
  implements Runnable
{
  final OtherAppAuthLoginContainer container;

  OtherAppAuthLoginContainer$2(OtherAppAuthLoginContainer container)
  {
    this.container = container;
  }

  @Override
  public void run()
  {
    this.container.wxAuth.setEnabled(true);
    this.container.qqAuth.setEnabled(true);
    this.container.renrenAuth.setEnabled(true);
  }
}
