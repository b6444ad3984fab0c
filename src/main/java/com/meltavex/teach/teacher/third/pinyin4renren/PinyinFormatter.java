/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.meltavex.teach.teacher.third.pinyin4renren;

class PinyinFormatter {
}
