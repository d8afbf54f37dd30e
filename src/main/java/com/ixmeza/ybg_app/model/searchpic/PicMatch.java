/*
 * Plain holder of one search hit: id, full picture url, the code and type of the matched object,
 * and a sort value.
 */
package com.ixmeza.ybg_app.model.searchpic;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * One picture matched by the picture search.
 */
public class PicMatch extends BaseVO {

    private Long id;//主键
    private String fullUrl;//图片地址
    /**
     * Kept as a String although it holds an id, so a caller that needs a number must parse it.
     */
    private String objectcode;//对象编号, 商品颜色id
    private String objecttype;//对象类型
    /**
     * orders is a Long object, so a hit without it reads as null, not 0.
     */
    private Long orders;//排序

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

    public String getObjectcode() {
        return objectcode;
    }

    public void setObjectcode(String objectcode) {
        this.objectcode = objectcode;
    }

    public String getObjecttype() {
        return objecttype;
    }

    public void setObjecttype(String objecttype) {
        this.objecttype = objecttype;
    }

    public Long getOrders() {
        return orders;
    }

    public void setOrders(Long orders) {
        this.orders = orders;
    }
}
