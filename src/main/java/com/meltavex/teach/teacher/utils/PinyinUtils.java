/*
 * Holds four private static raw HashMap fields, each created empty when the class loads, and no
 * methods.
 */
package com.meltavex.teach.teacher.utils;

import java.util.HashMap;

public class PinyinUtils {
  private static HashMap charToPinyinMap  = new HashMap();
  private static HashMap pinyinToCharMap  = new HashMap();
  private static HashMap firstLetterMap   = new HashMap();
  private static HashMap toneMap          = new HashMap();
}
