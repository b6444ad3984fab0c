/*
 * Declares an empty type holding no fields or methods.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

public class ExcellentType {
}
