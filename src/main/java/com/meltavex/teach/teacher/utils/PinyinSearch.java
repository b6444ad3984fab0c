/*
 * Declares a class whose only member is a private static String, initially null.
 */
package com.meltavex.teach.teacher.utils;

public class PinyinSearch {
    
    private static String pinyinCache = null;
}
