/*
 * Fixed set of pinyin tone output options (tone number, no tone, tone mark) held as shared
 * constants. The protected constructor limits new options to this package and subclasses, and each
 * option stores its label through setName.
 */
package com.meltavex.teach.teacher.third.pinyin4renren.format;

public class HanyuPinyinToneType {
    
    public static final HanyuPinyinToneType withToneNumber = new HanyuPinyinToneType("WITH_TONE_NUMBER");
    public static final HanyuPinyinToneType withoutTone = new HanyuPinyinToneType("WITHOUT_TONE");
    public static final HanyuPinyinToneType withToneMark = new HanyuPinyinToneType("WITH_TONE_MARK");
    protected String name;

    protected HanyuPinyinToneType(String s){
        setName(s);
    }

    protected void setName(String name) {
        this.name = name;
    }
}
