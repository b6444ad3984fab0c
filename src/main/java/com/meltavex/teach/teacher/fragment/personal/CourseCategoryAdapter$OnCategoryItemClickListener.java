/*
 * Notified with the classification whose row in the category list was clicked.
 */
package com.meltavex.teach.teacher.fragment.personal;

public interface CourseCategoryAdapter$OnCategoryItemClickListener
{
    public abstract void onCategoryItemClick(CourseClassificationInfo classificationInfo);
}
