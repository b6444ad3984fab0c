/*
 * One node of the district tree that DistrictsDataHelper.parseDistrict builds.
 */
package com.meltavex.teach.teacher.utils;

import java.util.ArrayList;

/**
 * 行政区
 */
public class DistrictsDataHelper$District {
    public String name = "";
    public String code = "";
    public int level = 0;

    /**
     * Starts empty and gets one entry per child district; a leaf keeps it empty.
     */
    public ArrayList<DistrictsDataHelper$District> subdistricts = new ArrayList<>();

    final DistrictsDataHelper helper;
    public DistrictsDataHelper$District(DistrictsDataHelper help) {
        helper = help;
    }
}
