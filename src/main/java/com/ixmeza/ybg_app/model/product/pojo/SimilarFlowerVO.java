/*
 * Plain holder of a pattern's id and full picture url, read and written through a getter and
 * setter each.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * A similar pattern.
 */
public class SimilarFlowerVO extends BaseVO {

    private Long id;//主键
    private String fullUrl;//图片地址

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }
}
