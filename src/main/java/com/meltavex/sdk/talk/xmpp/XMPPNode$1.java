/*
 * Orders XMPPNode objects ascending by getLocation(); the raw compare casts and delegates to the
 * typed one.
 */
package com.meltavex.sdk.talk.xmpp;

import java.util.Comparator;

final class XMPPNode$1 implements Comparator {
  
  public final int compare(final XMPPNode o1, final XMPPNode o2) {
    return o1.getLocation() - o2.getLocation();
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compare((XMPPNode) o1, (XMPPNode) o2);
  }
}
