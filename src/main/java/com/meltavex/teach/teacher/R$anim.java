/*
 * Gives each animation name an integer identifier as a compile-time constant, in one unbroken run
 * from 2130968576 to 2130968600 with one value per field in listed order. Because each field is a
 * static final int set from a literal, javac copies the number into every class that reads it, so
 * a changed value reaches those classes only after they are recompiled.
 */
package com.meltavex.teach.teacher;

public final class R$anim {
    public static final int abc_fade_in = 2130968576;
    public static final int abc_fade_out = 2130968577;
    public static final int abc_slide_in_bottom = 2130968578;
    public static final int abc_slide_in_top = 2130968579;
    public static final int abc_slide_out_bottom = 2130968580;
    public static final int abc_slide_out_top = 2130968581;
    /**
     * The four activity_switch_style02 entries take 2130968582 to 2130968585, the close pair
     * before the open pair, which matches the alphabetical order of the names.
     */
    public static final int activity_switch_style02_close_enter = 2130968582;
    public static final int activity_switch_style02_close_exit = 2130968583;
    public static final int activity_switch_style02_open_enter = 2130968584;
    public static final int activity_switch_style02_open_exit = 2130968585;
    public static final int course_f_dcinterpolator = 2130968586;
    public static final int course_f_dinterpolator = 2130968587;
    public static final int course_f_in = 2130968588;
    public static final int course_f_out = 2130968589;
    public static final int photo_in = 2130968590;
    public static final int photo_out = 2130968591;
    /**
     * The four ptr_ entries continue the run at 2130968592 to 2130968595, and the wave_scale
     * entries below end it at 2130968600.
     */
    public static final int ptr_slide_in_bottom = 2130968592;
    public static final int ptr_slide_in_top = 2130968593;
    public static final int ptr_slide_out_bottom = 2130968594;
    public static final int ptr_slide_out_top = 2130968595;
    public static final int share_pop_window_hide = 2130968596;
    public static final int share_pop_window_show = 2130968597;
    public static final int wave_scale_0 = 2130968598;
    public static final int wave_scale_1 = 2130968599;
    public static final int wave_scale_2 = 2130968600;
}
