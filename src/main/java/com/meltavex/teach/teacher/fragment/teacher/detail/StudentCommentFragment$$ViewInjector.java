/*
 * Fills the four view fields of the student-comment fragment from its inflated layout, and clears
 * them again in reset. These are the comment-count text, the pull-to-refresh list, and the content
 * and empty-state containers.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.view.RenrenPullToRefreshInScrollListView;

public class StudentCommentFragment$$ViewInjector
{

    /**
     * findRequiredView fails at once if the layout lacks any of these ids.
     */
    public static void inject(ButterKnife.Finder finder, final StudentCommentFragment target, Object source)
    {
        target.mCommentNumberTv = (TextView)finder.findRequiredView(source, 0x7f080239, "field 'mCommentNumberTv'");
        target.mStudentCommentRrptrlv = (RenrenPullToRefreshInScrollListView)finder.findRequiredView(source, 0x7f08023b, "field 'mStudentCommentRrptrlv'");
        target.mContentLl = (LinearLayout)finder.findRequiredView(source, 0x7f08023a, "field 'mContentLl'");
        target.mEmptyLl = (LinearLayout)finder.findRequiredView(source, 0x7f08023c, "field 'mEmptyLl'");
    }

    public static void reset(StudentCommentFragment target)
    {
        target.mCommentNumberTv = null;
        target.mStudentCommentRrptrlv = null;
        target.mContentLl = null;
        target.mEmptyLl = null;
    }
}
