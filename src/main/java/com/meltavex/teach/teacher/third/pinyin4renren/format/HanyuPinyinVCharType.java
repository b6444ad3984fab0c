/*
 * Fixed set of options for writing the ü letter in pinyin (u with colon, v, or the Unicode ü) held
 * as shared constants. The protected constructor limits new options to this package and
 * subclasses, and each option stores its label through setName.
 */
package com.meltavex.teach.teacher.third.pinyin4renren.format;

public class HanyuPinyinVCharType {

    public static final HanyuPinyinVCharType withUAndColon = new HanyuPinyinVCharType("WITH_U_AND_COLON");
    public static final HanyuPinyinVCharType withV = new HanyuPinyinVCharType("WITH_V");
    public static final HanyuPinyinVCharType withUUnicode = new HanyuPinyinVCharType("WITH_U_UNICODE");
    protected String name;

    protected HanyuPinyinVCharType(String s){
        this.setName(s);
    }
    
    protected void setName(String name) {
        this.name = name;
    }
}
