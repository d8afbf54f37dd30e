/*
 * Address operations that start remote requests; each takes its parameters as a string map,
 * returns nothing, and results arrive later through OnSiteListener.
 */
package com.ixmeza.ybg_app.model.site;

import java.util.HashMap;

public interface SiteModel {
    /**
     * 获取收货地址列表
     */
    void getSites(HashMap<String,String> mParams);
    /**
     * 新增/编辑新地址
     */
    void editSite(HashMap<String,String> mParams);
    /**
     * 删除地址
     */
    void deleteSite(HashMap<String,String> mParams);
    /**
     * 获取默认地址
     */
    void getDefaultSite(HashMap<String,String> mParams);
    /**
     * 获取省市区
     */
    void getProviceCityArea(HashMap<String,String> mParams);
}
