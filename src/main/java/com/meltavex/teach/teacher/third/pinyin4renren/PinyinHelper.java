package com.meltavex.teach.teacher.third.pinyin4renren;

/**
 * Only this class can create instances, because the constructor is private.
 */
public class PinyinHelper {
    
    // avoid instantiating this class
    private PinyinHelper() {}

}
