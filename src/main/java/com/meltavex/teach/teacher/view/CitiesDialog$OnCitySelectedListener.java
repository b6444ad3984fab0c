package com.meltavex.teach.teacher.view;

/** 如果设置了，则会有城市选择通知 */
public interface CitiesDialog$OnCitySelectedListener {

    /**
     * 城市选择回调
     * @param provinceName 省份名称
     * @param provinceId 省份Id
     * @param cityName 城市名称
     * @param cityId 城市Id
     */
    void onCitySelected(String provinceName,int provinceId,String cityName,int cityId);
}
