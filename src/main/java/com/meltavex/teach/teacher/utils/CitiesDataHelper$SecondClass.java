/*
 * Plain holder of a name, empty rather than null, and an id.
 */
package com.meltavex.teach.teacher.utils;

/**
 * 市：二级城市分类
 */
public class CitiesDataHelper$SecondClass {
    public String name = "";
    public int id;
}
