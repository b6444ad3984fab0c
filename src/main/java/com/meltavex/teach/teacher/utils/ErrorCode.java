/*
 * Declares an empty class with no members.
 */
package com.meltavex.teach.teacher.utils;

public class ErrorCode {
}
