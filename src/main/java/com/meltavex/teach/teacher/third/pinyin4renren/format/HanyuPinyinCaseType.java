/*
 * Fixed set of pinyin letter-case options (upper and lower) held as shared constants; the
 * protected constructor limits new options to this package and subclasses.
 */
package com.meltavex.teach.teacher.third.pinyin4renren.format;

public class HanyuPinyinCaseType {

    public static final HanyuPinyinCaseType upperCase = new HanyuPinyinCaseType("UPPERCASE");
    public static final HanyuPinyinCaseType lowerCase = new HanyuPinyinCaseType("LOWERCASE");
    protected String name;

    protected HanyuPinyinCaseType(String s){
        setName(s);
    }

    protected void setName(String name) {
        this.name = name;
    }
        
}
