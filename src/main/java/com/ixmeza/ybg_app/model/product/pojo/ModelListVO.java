/*
 * Plain holder of a model's id and the address of its picture, each with a getter and setter; both
 * stay null until their setters run.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * A model for the fitting view (modelList).
 */
public class ModelListVO extends BaseVO {

    private Long id;//主键
    private String accessurl;//图片地址

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccessurl() {
        return accessurl;
    }

    public void setAccessurl(String accessurl) {
        this.accessurl = accessurl;
    }
}
