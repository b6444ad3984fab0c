package com.meltavex.teach.teacher.third.pinyin4renren.format.exception;

/**
 * Exception indicating a bad combination of the pinyin output format options.
 */
public class BadHanyuPinyinOutputFormatCombination extends Exception {
}
