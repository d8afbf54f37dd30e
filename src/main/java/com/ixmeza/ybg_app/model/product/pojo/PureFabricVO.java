/*
 * Holds one price-and-stock record as a BaseVO bean. The prices and deposit are Double, so null
 * marks an unset value, while futureStock and realStock are ints that read 0 until set. The
 * setters store every value as given, with no checks on units, sign or range.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

public class PureFabricVO extends BaseVO {

    private Long id;

    private String objectType;

    /**
     * A Long, so it is null until set; it is stored alongside objectType, and neither setter
     * checks the other.
     */
    private Long objectId;

    /**
     * Double rather than double, so getXyPrice can return null, and unboxing that null throws
     * NullPointerException.
     */
    private Double xyPrice;

    private Double myPrice;

    private Double salePrice;

    private Double settlePrice;

    private Double deposit;

    /**
     * The units are free strings and are not checked against any fixed set.
     */
    private String settleUnit;

    private String saleUnit;

    /**
     * An int, so an unset stock reads 0 and cannot be told apart from a stock of zero.
     */
    private int futureStock;

    private int realStock;

    public Double getXyPrice() {
        return xyPrice;
    }

    public void setXyPrice(Double xyPrice) {
        this.xyPrice = xyPrice;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public Double getDeposit() {
        return deposit;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public int getFutureStock() {
        return futureStock;
    }

    public void setFutureStock(int futureStock) {
        this.futureStock = futureStock;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(Double settlePrice) {
        this.settlePrice = settlePrice;
    }

    public Double getMyPrice() {
        return myPrice;
    }

    public void setMyPrice(Double myPrice) {
        this.myPrice = myPrice;
    }

    public int getRealStock() {
        return realStock;
    }

    public void setRealStock(int realStock) {
        this.realStock = realStock;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public String getSettleUnit() {
        return settleUnit;
    }

    public void setSettleUnit(String settleUnit) {
        this.settleUnit = settleUnit;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }
}
