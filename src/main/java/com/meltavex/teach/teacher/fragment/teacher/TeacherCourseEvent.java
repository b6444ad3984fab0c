/*
 * Declares an empty public class with no fields or methods.
 */
package com.meltavex.teach.teacher.fragment.teacher;

public class TeacherCourseEvent {
}
