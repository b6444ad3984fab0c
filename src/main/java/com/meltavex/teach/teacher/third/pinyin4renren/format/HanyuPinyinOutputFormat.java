package com.meltavex.teach.teacher.third.pinyin4renren.format;

/**
 * This class represents the format for outputing the Hanyu pinyin:
 * the <code>vCharType</code>, <code>caseType</code> and <code>toneType</code>
 * of the output.
 *
 */
public final class HanyuPinyinOutputFormat{

    private HanyuPinyinVCharType vCharType;
    private HanyuPinyinCaseType caseType;
    private HanyuPinyinToneType toneType;
    
    /**
     * Starts from the defaults in reset, so all three fields are non-null after construction.
     */
    public HanyuPinyinOutputFormat(){
        this.reset();
    }
    
    /* 
     * Used to reset the format to using the default setting.
     * the default :
     * vCharType : use U with colon
     * caseType : use lower case
     * toneType : use tone number.
     */
    public void reset(){
        // reset replaces every option at once, so any earlier custom choices are lost.
        this.vCharType = HanyuPinyinVCharType.withUAndColon;
        this.caseType = HanyuPinyinCaseType.lowerCase;
        this.toneType = HanyuPinyinToneType.withToneNumber;
    }
}
