package com.meltavex.teach.teacher.activity.base;

import android.app.Activity;

/**
 * Plain Activity base of the screens that host no fragment (first, crop, gallery, photo, share).
 */
public class BaseActivity extends Activity {
}
