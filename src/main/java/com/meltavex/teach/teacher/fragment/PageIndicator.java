/*
 * Page indicators are ViewPager page-change listeners and add no methods of their own.
 */
package com.meltavex.teach.teacher.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

public interface PageIndicator extends OnPageChangeListener {

}
