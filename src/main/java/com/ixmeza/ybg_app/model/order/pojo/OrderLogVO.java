/*
 * Plain holder of one order-flow step: id, message and time, each with a getter and setter.
 */
package com.ixmeza.ybg_app.model.order.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * One step of an order's flow (orderFlowInfoList).
 */
public class OrderLogVO extends BaseVO {

    private Long id;//主键
    private String msg;//内容
    /**
     * The time arrives as ready-made text and is never parsed, so its format is whatever the data
     * holds.
     */
    private String crtimeString;//时间

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCrtimeString() {
        return crtimeString;
    }

    public void setCrtimeString(String crtimeString) {
        this.crtimeString = crtimeString;
    }
}
