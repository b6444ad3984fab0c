/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.meltavex.teach.teacher.fragment.wallet;

public class FavoriteCourseStatus {
}
