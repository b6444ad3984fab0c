/*
 * Pairs a grade name with an integer grade code.
 */
package com.meltavex.teach.teacher.utils;

/**
 * 年级
 */
public class GradesDataHelper$Grade {
    public String gradeName;
    public int gradeCode;
}
