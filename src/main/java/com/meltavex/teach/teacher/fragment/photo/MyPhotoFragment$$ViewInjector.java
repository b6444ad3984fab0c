/*
 * Binds MyPhotoFragment's view fields to the views in an inflated layout and wires four click
 * listeners to its handlers. inject looks up each view by numeric id through ButterKnife's Finder
 * and casts it to the field's type. For clickable views it also installs a
 * DebouncingOnClickListener that forwards to a fragment method. reset clears every bound field so
 * the fragment holds no references to old views. inject must run before any of these fields is
 * read.
 */
package com.meltavex.teach.teacher.fragment.photo;

public class MyPhotoFragment$$ViewInjector
{
    /**
     * findRequiredView throws when the id is not found in source, and the quoted text only names
     * the field and method in that error message; each cast fails if the found view is of another
     * class.
     */
    public static void inject(butterknife.ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.photo.MyPhotoFragment target, Object source)
    {
        target.mEmptyViewLl = (android.widget.LinearLayout) finder.findRequiredView(source, 2131230993, "field 'mEmptyViewLl'");
        target.mMyPhotoGv = (com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshGridView) finder.findRequiredView(source, 2131230996, "field 'mMyPhotoGv'");
        android.view.View view;
        view = finder.findRequiredView(source, 2131230994, "field 'mUploadTv' and method 'clickUpload'");
        target.mUploadTv = (android.widget.TextView) view;
        // The debouncing listener ignores repeated clicks in quick succession, so a fast double
        // tap starts the gallery flow once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View v)
            {
                target.onAddPhotoClick();
            }

        });
        view = finder.findRequiredView(source, 2131230824, "field 'mTitleLeftIv' and method 'clickTitleLeftIv'");
        target.mTitleLeftIv = (android.widget.ImageView) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View v)
            {
                target.onBackClick();
            }

        });
        target.mTitleMiddleTv = (android.widget.TextView) finder.findRequiredView(source, 2131230825, "field 'mTitleMiddleTv'");
        target.mUploadPhotoQueueTv = (android.widget.TextView) finder.findRequiredView(source, 2131231126, "field 'mUploadPhotoQueueTv'");
        view = finder.findRequiredView(source, 2131231125, "field 'mUploadPhotoQueueFl' and method 'clickUploadPhotoQueue'");
        target.mUploadPhotoQueueFl = (android.widget.FrameLayout) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View v)
            {
                target.onUploadQueueClick();
            }

        });
        // This second add button shares onAddPhotoClick with mUploadTv, so both open the same
        // gallery flow.
        view = finder.findRequiredView(source, 2131231127, "field 'mAddPhotoFl' and method 'clickUpload'");
        target.mAddPhotoFl = (android.widget.FrameLayout) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View v)
            {
                target.onAddPhotoClick();
            }

        });
    }

    /**
     * Drops references to the bound views; the fields must not be used again until inject runs on
     * a new view.
     */
    public static void reset(com.meltavex.teach.teacher.fragment.photo.MyPhotoFragment target)
    {
        target.mEmptyViewLl = null;
        target.mMyPhotoGv = null;
        target.mUploadTv = null;
        target.mTitleLeftIv = null;
        target.mTitleMiddleTv = null;
        target.mUploadPhotoQueueTv = null;
        target.mUploadPhotoQueueFl = null;
        target.mAddPhotoFl = null;
    }
}
