/*
 * Plain holder of one product-type heading: the type key, Chinese and English names and a picture
 * url, with a getter and setter each.
 */
package com.ixmeza.ybg_app.model.index.pojo.hotsale;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * The product type heading a hot-sale block.
 */
public class HotSaleProTypeVO extends BaseVO {

    /**
     * Of the four fields only type is marked as a request key; the rest are text and a url.
     */
    private String type;//类型, 作为分类请求的 type
    private String chnName;//中文名
    private String engName;//英文名
    private String imageUrl;//图片地址

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChnName() {
        return chnName;
    }

    public void setChnName(String chnName) {
        this.chnName = chnName;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
