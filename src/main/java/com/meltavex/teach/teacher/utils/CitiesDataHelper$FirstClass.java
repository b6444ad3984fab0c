package com.meltavex.teach.teacher.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 省：一级城市分类
 */
public class CitiesDataHelper$FirstClass {
    public String name = "";
    public int id;

    /**
     * The cities of this province, never null.
     */
    public List<CitiesDataHelper$SecondClass> list = new ArrayList<CitiesDataHelper$SecondClass>();
}
