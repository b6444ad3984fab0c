/*
 * Pairs a category name with its list of grades; both fields start null.
 */
package com.meltavex.teach.teacher.utils;

import java.util.List;

/**
 * 年级分类
 */
public class GradesDataHelper$Category {
    public String name;
    public List<GradesDataHelper$Grade> grades;
}
