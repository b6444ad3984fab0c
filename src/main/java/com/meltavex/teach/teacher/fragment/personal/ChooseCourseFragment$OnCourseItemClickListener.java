/*
 * Lets a host activity receive the course picked in student_pop usage.
 */
package com.meltavex.teach.teacher.fragment.personal;

public interface ChooseCourseFragment$OnCourseItemClickListener
{
    public abstract void onCourseItemClick(Course course);
}
