/*
 * Empty holder class targeted at API level 11; it declares no members.
 */
package com.meltavex.mobile.android.ui.view.pulltorefresh;

import android.annotation.TargetApi;

@TargetApi(11)
class ViewCompat$SDK11 {
}
