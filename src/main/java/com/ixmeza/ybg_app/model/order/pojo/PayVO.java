/*
 * Holds one payment record as plain mutable fields, each with a getter and setter, and no logic of
 * its own. Identifiers are spread over several separate strings: order numbers of different kinds,
 * a third-party trade number, a pay number and order item ids. Numeric codes such as status and
 * payoutStatus sit beside text fields such as statusString and paymentChannelString, and nothing
 * here keeps the two forms in step. Unset object fields read null, unset ints read 0 and expire
 * reads false.
 */
package com.ixmeza.ybg_app.model.order.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * Extends BaseVO and declares no constructor, so instances are created empty and filled through
 * the setters in any order.
 */
public class PayVO extends BaseVO {
    private Long id;
    private String myOrdernumber;
    private Long deliveryId;
    private String thirdPartyTradeNo;
    private String payer;
    /**
     * amount is a Double that can be null, while fee is an int that defaults to 0. Unboxing amount
     * in arithmetic before it is set throws NullPointerException.
     */
    private Double amount;
    private String paymentPhase;
    private String statusString;
    /**
     * A primitive int, so a payCard that was never set reads the same as an explicit 0.
     */
    private int payCard;
    private String payCardNumber;
    private String paymentPluginId;
    private int fee;
    /**
     * Kept as text and never parsed. The boolean expire below is a separate field that is not
     * computed from this time.
     */
    private String expireTimeString;
    private String memo;
    private String paymentChannel;
    private String paynumber;
    private Long memberid;
    private String paymentChannelString;
    private String paymentMethodDesc;
    /**
     * One String, not a list. Any splitting into separate item ids happens outside this class, and
     * an empty string is stored as given.
     */
    private String orderitemIds;
    /**
     * Numeric status codes with no meaning assigned here. statusString is set separately and is
     * not derived from this value.
     */
    private int status;
    private String bankDesc;
    private String payBank;
    private String bank;
    private String paymentType;
    private String paymentDateString;
    /**
     * payoutStatus and payoutTimes are plain ints. Their setters accept any value, including
     * negatives, with no range check.
     */
    private int payoutStatus;
    private int payoutTimes;
    private String account;
    private boolean expire;
    /**
     * dhOrdernumber, ordernumbers, xyOrdernumber and myOrdernumber are independent strings.
     * Setting one never fills or checks another.
     */
    private String dhOrdernumber;
    private String ordernumbers;
    private String xyOrdernumber;

    public String getDhOrdernumber() {
        return dhOrdernumber;
    }

    public void setDhOrdernumber(String dhOrdernumber) {
        this.dhOrdernumber = dhOrdernumber;
    }

    public String getExpireTimeString() {
        return expireTimeString;
    }

    public void setExpireTimeString(String expireTimeString) {
        this.expireTimeString = expireTimeString;
    }

    public String getPayCardNumber() {
        return payCardNumber;
    }

    public void setPayCardNumber(String payCardNumber) {
        this.payCardNumber = payCardNumber;
    }

    public Long getMemberid() {
        return memberid;
    }

    public void setMemberid(Long memberid) {
        this.memberid = memberid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
    public int getPayoutStatus() {
        return payoutStatus;
    }

    public void setPayoutStatus(int payoutStatus) {
        this.payoutStatus = payoutStatus;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getPaymentPhase() {
        return paymentPhase;
    }

    public void setPaymentPhase(String paymentPhase) {
        this.paymentPhase = paymentPhase;
    }

    public String getPaymentMethodDesc() {
        return paymentMethodDesc;
    }

    public void setPaymentMethodDesc(String paymentMethodDesc) {
        this.paymentMethodDesc = paymentMethodDesc;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public int getPayCard() {
        return payCard;
    }

    public void setPayCard(int payCard) {
        this.payCard = payCard;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public String getPaynumber() {
        return paynumber;
    }

    public void setPaynumber(String paynumber) {
        this.paynumber = paynumber;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getPaymentDateString() {
        return paymentDateString;
    }

    public void setPaymentDateString(String paymentDateString) {
        this.paymentDateString = paymentDateString;
    }

    public int getPayoutTimes() {
        return payoutTimes;
    }

    /**
     * No increment helper exists, so updating the count means reading it and setting a new value,
     * and nothing makes that pair of calls atomic between threads.
     */
    public void setPayoutTimes(int payoutTimes) {
        this.payoutTimes = payoutTimes;
    }

    public String getPaymentChannelString() {
        return paymentChannelString;
    }

    public void setPaymentChannelString(String paymentChannelString) {
        this.paymentChannelString = paymentChannelString;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public String getPayBank() {
        return payBank;
    }

    public void setPayBank(String payBank) {
        this.payBank = payBank;
    }

    public String getOrderitemIds() {
        return orderitemIds;
    }

    public void setOrderitemIds(String orderitemIds) {
        this.orderitemIds = orderitemIds;
    }

    /**
     * Returns 0 when status was never set, so callers cannot tell an unset status from a code of
     * 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBankDesc() {
        return bankDesc;
    }

    public void setBankDesc(String bankDesc) {
        this.bankDesc = bankDesc;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentPluginId() {
        return paymentPluginId;
    }

    public void setPaymentPluginId(String paymentPluginId) {
        this.paymentPluginId = paymentPluginId;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getMyOrdernumber() {
        return myOrdernumber;
    }

    public void setMyOrdernumber(String myOrdernumber) {
        this.myOrdernumber = myOrdernumber;
    }

    public Long getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(Long deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getThirdPartyTradeNo() {
        return thirdPartyTradeNo;
    }

    public void setThirdPartyTradeNo(String thirdPartyTradeNo) {
        this.thirdPartyTradeNo = thirdPartyTradeNo;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getOrdernumbers() {
        return ordernumbers;
    }

    /**
     * Stores the whole string as one value. Holding several order numbers in it, and separating
     * them again, is the caller's job.
     */
    public void setOrdernumbers(String ordernumbers) {
        this.ordernumbers = ordernumbers;
    }

    public String getXyOrdernumber() {
        return xyOrdernumber;
    }

    public void setXyOrdernumber(String xyOrdernumber) {
        this.xyOrdernumber = xyOrdernumber;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
