/*
 * Notified with the first classification after a non-empty list is set.
 */
package com.meltavex.teach.teacher.fragment.personal;

public interface CourseCategoryAdapter$OnDataLoadedListener
{
    public abstract void onDataLoaded(CourseClassificationInfo classificationInfo);
}
