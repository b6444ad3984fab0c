/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.meltavex.teach.teacher.utils;

public class StatisticsType {
}
