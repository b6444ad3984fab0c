/*
 * Connects TeacherPhotoVideoFragment to its layout. inject stores the title bar in mTitleBar and
 * routes taps on the album and video text views to onAlbumClick and onVideoClick. reset clears
 * only mTitleBar.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class TeacherPhotoVideoFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final TeacherPhotoVideoFragment target, Object source)
    {
        target.mTitleBar = ((TitleBar)finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"));
        // DebouncingOnClickListener drops a tap that follows another too quickly, so a double tap
        // runs onAlbumClick once.
        finder.findRequiredView(source, R.id.to_my_album_tv, "method 'onAlbumClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
            	target.onAlbumClick();
            }
        });
        finder.findRequiredView(source, R.id.to_my_video_tv, "method 'onVideoClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
            	target.onVideoClick();
            }
        });
    }
    
    public static void reset(TeacherPhotoVideoFragment target)
    {
        target.mTitleBar = null;
    }
}
