/*
 * Holds one order's data as plain mutable fields, each read and written through its own getter and
 * setter with no validation, conversion or derived value. Money values such as the amount,
 * discount, freight, total price and the two payment parts are separate fields, so nothing here
 * keeps them adding up to one another. Times are carried as preformatted strings. Status is
 * carried both as raw strings and as a set of boolean flags that this class never reconciles. No
 * call order is required: a field never set stays null for object types, false for booleans and 0
 * for ints.
 */
package com.ixmeza.ybg_app.model.order.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseVO, so whatever that class declares is inherited. This class adds no constructor,
 * equals or hashCode of its own, so instances are built with the default constructor and compared
 * by identity unless BaseVO says otherwise.
 */
public class OrderVO extends BaseVO {
    /**
     * A Long wrapper rather than a long, so an order that has not been saved or loaded can carry
     * null here instead of a misleading 0.
     */
    private Long id;//订单id
    /**
     * Every *String time field is stored exactly as given and never parsed here, so its format is
     * whatever the producer wrote, and an empty or malformed value passes through unchanged.
     */
    private String receipttimetrString;
    private String dhLogisticsCompany;
    private String dhLogisticsAddress;
    private String dhLogisticsPhone;
    /**
     * A Double wrapper that is null until set. Code that unboxes it in arithmetic, for example
     * amount - discount, throws NullPointerException when either side was never filled.
     */
    private Double amount;//订单总额
    private Double discount;//优惠
    private boolean canShowDhTotalprice;
    private String dhLogisticsType;//快递的方式
    private String orderstatus;//订单状态
    private Long memberid;//用户ID
    private Long fabricid;//面料id
    private Long flowercolorid;//花色id
    private Long productid;//产品id
    /**
     * The boolean flags, such as canceled, waitConfrim, orderShipping, expire, orderConfirmed and
     * the four grouped below, are independent. Setting one never clears another, so any
     * combination, including canceled and finished both true, can be stored.
     */
    private boolean canceled;
    private String linkman;//收货人
    private String deliveryType;
    private String statusDesc;//订单说明
    private String deposittimeString;//预付款日期
    private String firstpaymentpaytimeString;
    private String finalpaymenttimeString;
    private String firstpaymentpayway;
    private String finalpaymentpayway;
    private String address;
    private String zone;
    private String zipcode;
    private Double totalfreight;
    /**
     * firstpayment and finalpayment are kept apart from totalprice and amount, and no code here
     * checks that the two parts sum to either one.
     */
    private Double firstpayment;//预付款
    private Double finalpayment;//尾款
    private Double totalprice;
    private String telephone;
    private boolean waitConfrim;
    private String xyMyLogisticsCompany;
    private String ordernumber;//订单号
    private String ordertimeString;//订单日期
    private boolean orderShipping;
    private boolean expire;
    private String verifyusername;
    /**
     * A plain int that reads 0 when never set, so an unset value cannot be told apart from an
     * explicit 0. This class gives its values no meaning.
     */
    private int isdelete;
    private boolean orderConfirmed;
    private String paystatus;
    private String paystatusDesc;
    private Long returnId;
    /**
     * Declared as the concrete ArrayList, so setImages accepts only that type and not any other
     * List.
     */
    private ArrayList<String> images;
    private String crtimeString;
    private boolean isSelfpick;
    private boolean isPrintedInvoice;
    private Long logicid;
    private String orderremark;
    /**
     * One String rather than a list, so splitting it into separate ids is left to the code that
     * reads it.
     */
    private String giftIds;
    private List<OrderItemVO> orderitemSummaries;
    /**
     * A primitive int, so an order with no credits set and one with zero credits look the same.
     */
    private int credits;



    /**
     * These four flags sit beside orderstatus and are not derived from it. Whoever fills the
     * object must set them to agree with the status string.
     */
    private boolean finished;//订单是否完成
    private boolean waitForShipment;//是否处于等待发货状态
    private boolean waitForPay;
    private boolean waitForFullPay;//待支付尾款

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored list itself. It is null when no summaries were set, so callers that
     * iterate it must check for null first.
     */
    public List<OrderItemVO> getOrderitemSummaries() {
        return orderitemSummaries;
    }

    public void setOrderitemSummaries(List<OrderItemVO> orderitemSummaries) {
        this.orderitemSummaries = orderitemSummaries;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public Long getMemberid() {
        return memberid;
    }

    public void setMemberid(Long memberid) {
        this.memberid = memberid;
    }

    public String getReceipttimetrString() {
        return receipttimetrString;
    }

    public void setReceipttimetrString(String receipttimetrString) {
        this.receipttimetrString = receipttimetrString;
    }

    public Double getFinalpayment() {
        return finalpayment;
    }

    public void setFinalpayment(Double finalpayment) {
        this.finalpayment = finalpayment;
    }


    /**
     * The matching setter is named setIsSelfpick, keeping the field's is prefix, so code that
     * looks up the setter by name must use that exact form.
     */
    public boolean isSelfpick() {
        return isSelfpick;
    }

    public void setIsSelfpick(boolean selfpick) {
        isSelfpick = selfpick;
    }

    public boolean isWaitForShipment() {
        return waitForShipment;
    }

    public void setWaitForShipment(boolean waitForShipment) {
        this.waitForShipment = waitForShipment;
    }

    public boolean isWaitForFullPay() {
        return waitForFullPay;
    }

    public void setWaitForFullPay(boolean waitForFullPay) {
        this.waitForFullPay = waitForFullPay;
    }

    public String getFirstpaymentpayway() {
        return firstpaymentpayway;
    }

    public void setFirstpaymentpayway(String firstpaymentpayway) {
        this.firstpaymentpayway = firstpaymentpayway;
    }

    public String getFinalpaymenttimeString() {
        return finalpaymenttimeString;
    }

    public void setFinalpaymenttimeString(String finalpaymenttimeString) {
        this.finalpaymenttimeString = finalpaymenttimeString;
    }


    public boolean isOrderConfirmed() {
        return orderConfirmed;
    }

    public void setOrderConfirmed(boolean orderConfirmed) {
        this.orderConfirmed = orderConfirmed;
    }

    public String getCrtimeString() {
        return crtimeString;
    }

    public void setCrtimeString(String crtimeString) {
        this.crtimeString = crtimeString;
    }


    public boolean isWaitConfrim() {
        return waitConfrim;
    }

    public void setWaitConfrim(boolean waitConfrim) {
        this.waitConfrim = waitConfrim;
    }

    public Long getProductid() {
        return productid;
    }

    public void setProductid(Long productid) {
        this.productid = productid;
    }

    public boolean isCanShowDhTotalprice() {
        return canShowDhTotalprice;
    }

    public void setCanShowDhTotalprice(boolean canShowDhTotalprice) {
        this.canShowDhTotalprice = canShowDhTotalprice;
    }

    public String getFinalpaymentpayway() {
        return finalpaymentpayway;
    }

    public void setFinalpaymentpayway(String finalpaymentpayway) {
        this.finalpaymentpayway = finalpaymentpayway;
    }

    public Double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(Double totalprice) {
        this.totalprice = totalprice;
    }

    public Long getFabricid() {
        return fabricid;
    }

    public void setFabricid(Long fabricid) {
        this.fabricid = fabricid;
    }

    /**
     * Returns the raw int with no translation. The caller decides what each value means.
     */
    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public Long getReturnId() {
        return returnId;
    }

    public void setReturnId(Long returnId) {
        this.returnId = returnId;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getTotalfreight() {
        return totalfreight;
    }

    public void setTotalfreight(Double totalfreight) {
        this.totalfreight = totalfreight;
    }

    public String getXyMyLogisticsCompany() {
        return xyMyLogisticsCompany;
    }

    public void setXyMyLogisticsCompany(String xyMyLogisticsCompany) {
        this.xyMyLogisticsCompany = xyMyLogisticsCompany;
    }

    public String getFirstpaymentpaytimeString() {
        return firstpaymentpaytimeString;
    }

    public void setFirstpaymentpaytimeString(String firstpaymentpaytimeString) {
        this.firstpaymentpaytimeString = firstpaymentpaytimeString;
    }

    public String getDhLogisticsAddress() {
        return dhLogisticsAddress;
    }

    public void setDhLogisticsAddress(String dhLogisticsAddress) {
        this.dhLogisticsAddress = dhLogisticsAddress;
    }

    public String getPaystatusDesc() {
        return paystatusDesc;
    }

    public void setPaystatusDesc(String paystatusDesc) {
        this.paystatusDesc = paystatusDesc;
    }

    /**
     * Returns the same list object that is held here. Adding or removing through it changes this
     * order's images directly.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show up in this object.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Under JavaBeans naming, this getter and setPrintedInvoice form the property printedInvoice,
     * even though the field keeps the is prefix.
     */
    public boolean isPrintedInvoice() {
        return isPrintedInvoice;
    }

    public void setPrintedInvoice(boolean printedInvoice) {
        isPrintedInvoice = printedInvoice;
    }

    public String getGiftIds() {
        return giftIds;
    }

    public void setGiftIds(String giftIds) {
        this.giftIds = giftIds;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    /**
     * Returns 0 both when credits were never set and when they were set to zero.
     */
    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public Long getFlowercolorid() {
        return flowercolorid;
    }

    public void setFlowercolorid(Long flowercolorid) {
        this.flowercolorid = flowercolorid;
    }

    public Long getLogicid() {
        return logicid;
    }

    public void setLogicid(Long logicid) {
        this.logicid = logicid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderremark() {
        return orderremark;
    }

    public void setOrderremark(String orderremark) {
        this.orderremark = orderremark;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getVerifyusername() {
        return verifyusername;
    }

    public void setVerifyusername(String verifyusername) {
        this.verifyusername = verifyusername;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public String getOrdertimeString() {
        return ordertimeString;
    }

    public void setOrdertimeString(String ordertimeString) {
        this.ordertimeString = ordertimeString;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isOrderShipping() {
        return orderShipping;
    }

    public void setOrderShipping(boolean orderShipping) {
        this.orderShipping = orderShipping;
    }

    public String getDhLogisticsPhone() {
        return dhLogisticsPhone;
    }

    public void setDhLogisticsPhone(String dhLogisticsPhone) {
        this.dhLogisticsPhone = dhLogisticsPhone;
    }

    public String getDeposittimeString() {
        return deposittimeString;
    }

    public void setDeposittimeString(String deposittimeString) {
        this.deposittimeString = deposittimeString;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getFirstpayment() {
        return firstpayment;
    }

    public void setFirstpayment(Double firstpayment) {
        this.firstpayment = firstpayment;
    }

    public String getDhLogisticsType() {
        return dhLogisticsType;
    }

    public void setDhLogisticsType(String dhLogisticsType) {
        this.dhLogisticsType = dhLogisticsType;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getDhLogisticsCompany() {
        return dhLogisticsCompany;
    }

    public void setDhLogisticsCompany(String dhLogisticsCompany) {
        this.dhLogisticsCompany = dhLogisticsCompany;
    }

    public boolean isWaitForPay() {
        return waitForPay;
    }

    public void setWaitForPay(boolean waitForPay) {
        this.waitForPay = waitForPay;
    }
}
