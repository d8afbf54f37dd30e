/*
 * Callbacks through which the address model reports results to its caller: one per request kind,
 * each taking parsed data or a success flag, while failures arrive through the inherited
 * onRequestFailed.
 */
package com.ixmeza.ybg_app.model.site;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.site.pojo.PcaVO;
import com.ixmeza.ybg_app.model.site.pojo.SiteVO;

import java.util.List;

public interface OnSiteListener extends OnBaseListener{
    /**
     * 查询送货地址(列表)回调函数
     */
    void getSiteListCallBack(List<SiteVO> siteVOList);

    /**
     * 新增/编辑新地址(列表)回调函数
     * @param flag 成功与否
     */
    void editSiteListenerCallBack(boolean flag);

    /**
     * 删除地址回调函数
     * @param flag 成功与否
     */
    void deleteSiteListenerCallBack(boolean flag);

    /**
     * 获取默认地址回调函数
     */
    void getDefaultSiteCallBack(SiteVO siteVO);

    /**
     * 查询省市区回调
     * @param pcaVOList 省市县列表
     */
    void getProviceCityAreaCallBack(List<PcaVO> pcaVOList);
}
