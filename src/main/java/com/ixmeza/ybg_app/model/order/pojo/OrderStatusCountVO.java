/*
 * Holds eight int counters, one per numbered order status, with getters, setters and a toString
 * that prints all of them. As primitives they start at 0, so a count that was never set looks the
 * same as a real zero.
 */
package com.ixmeza.ybg_app.model.order.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

public class OrderStatusCountVO extends BaseVO {
    /**
     * The underscore names produce accessors such as getOrder_status_3, so bean-style mapping uses
     * the property name order_status_3.
     */
    private int order_status_3;
    private int order_status_2;
    private int order_status_1;
    private int order_status_8;

    /**
     * Prints the counters in declaration order (3, 2, 1, 8, 7, 6, 5, 4), not numeric order. With
     * only order_status_1 set to 5, the output begins "OrderStatusCountVO{order_status_3=0,
     * order_status_2=0, order_status_1=5". A new counter appears here only if it is added to this
     * concatenation.
     */
    @Override
    public String toString() {
        return "OrderStatusCountVO{" +
                "order_status_3=" + order_status_3 +
                ", order_status_2=" + order_status_2 +
                ", order_status_1=" + order_status_1 +
                ", order_status_8=" + order_status_8 +
                ", order_status_7=" + order_status_7 +
                ", order_status_6=" + order_status_6 +
                ", order_status_5=" + order_status_5 +
                ", order_status_4=" + order_status_4 +
                '}';
    }

    /**
     * These four are declared after toString, but as instance fields they are initialised with the
     * rest before any method runs.
     */
    private int order_status_7;
    private int order_status_6;
    private int order_status_5;
    private int order_status_4;

    public int getOrder_status_3() {
        return order_status_3;
    }

    public void setOrder_status_3(int order_status_3) {
        this.order_status_3 = order_status_3;
    }

    public int getOrder_status_2() {
        return order_status_2;
    }

    public void setOrder_status_2(int order_status_2) {
        this.order_status_2 = order_status_2;
    }

    public int getOrder_status_1() {
        return order_status_1;
    }

    public void setOrder_status_1(int order_status_1) {
        this.order_status_1 = order_status_1;
    }

    public int getOrder_status_8() {
        return order_status_8;
    }

    public void setOrder_status_8(int order_status_8) {
        this.order_status_8 = order_status_8;
    }

    public int getOrder_status_7() {
        return order_status_7;
    }

    public void setOrder_status_7(int order_status_7) {
        this.order_status_7 = order_status_7;
    }

    public int getOrder_status_6() {
        return order_status_6;
    }

    public void setOrder_status_6(int order_status_6) {
        this.order_status_6 = order_status_6;
    }

    public int getOrder_status_5() {
        return order_status_5;
    }

    public void setOrder_status_5(int order_status_5) {
        this.order_status_5 = order_status_5;
    }

    public int getOrder_status_4() {
        return order_status_4;
    }

    public void setOrder_status_4(int order_status_4) {
        this.order_status_4 = order_status_4;
    }
}
