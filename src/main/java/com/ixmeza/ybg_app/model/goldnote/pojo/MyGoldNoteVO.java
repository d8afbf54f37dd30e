/*
 * Plain holder of one gold note: id, face amount, count held and expiry text, with a getter and
 * setter each.
 */
package com.ixmeza.ybg_app.model.goldnote.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * One gold note the member holds (giftList of GET_GIFT_LIST_BY_USER).
 */
public class MyGoldNoteVO extends BaseVO {

    private Long id;//主键
    /**
     * amount and quantity are int, so they read 0 when never set; the expiry stays text and is not
     * parsed here.
     */
    private int amount;//面额, 例5
    private int quantity;//张数
    private String duedateStr;//有效期至

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getDuedateStr() {
        return duedateStr;
    }

    public void setDuedateStr(String duedateStr) {
        this.duedateStr = duedateStr;
    }
}
