/*
 * Plain holder of one favourite: its own id, the product's id and code, a picture path and a price
 * description, each read and written through a getter and setter.
 */
package com.ixmeza.ybg_app.model.collect.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * One entry of collectList: a favourite product.
 */
public class CollectVO extends BaseVO {

    private Long id;//收藏id
    private Long productid;//商品id
    /**
     * Unlike the Long ids, productcode is a primitive int, so an absent code reads as 0 rather
     * than null.
     */
    private int productcode;//商品编号
    private String procuctpicpath;//商品图片地址
    private String priceDesc;//价格描述

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProductid() {
        return productid;
    }

    public void setProductid(Long productid) {
        this.productid = productid;
    }

    public int getProductcode() {
        return productcode;
    }

    public void setProductcode(int productcode) {
        this.productcode = productcode;
    }

    public String getProcuctpicpath() {
        return procuctpicpath;
    }

    public void setProcuctpicpath(String procuctpicpath) {
        this.procuctpicpath = procuctpicpath;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }
}
