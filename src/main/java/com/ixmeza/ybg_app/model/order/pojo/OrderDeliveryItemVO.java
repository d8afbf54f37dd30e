/*
 * Holds one delivery record as plain mutable state: the recipient and address strings, money
 * amounts, carrier details, display strings and status flags, plus a list of OrderItemVO entries
 * for the goods it carries. Every method is a bare getter or setter with no validation, conversion
 * or derivation. As a result, no field is kept in step with any other, and the only required order
 * is to set a value before reading it. Wrapper fields (Long, Double, String and the list) read as
 * null until set, while int and boolean fields read as 0 and false.
 */
package com.ixmeza.ybg_app.model.order.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.ArrayList;

public class OrderDeliveryItemVO extends BaseVO {

    private Long id;//主键ID
    /**
     * The getter returns, and the setter stores, this very list reference, so items added through
     * either side change the same list. It stays null until set, so callers must check it before
     * iterating.
     */
    private ArrayList<OrderItemVO> orderitemList;//配送内商品列表
    private String mobile;//收货人手机号
    private String linkman;//收货人
    private String ordernumber;//订单号
    private String receiveaddress;//收货地址
    private String status;//配送单状态
    /**
     * Every Double amount here is stored exactly as given, and none is computed from another or
     * from the item list. For example, setting totalAmount to 100.0 and depositAmount to 30.0
     * leaves finalPaymentAmount null until it is set too. Unboxing an unset amount into a double
     * throws NullPointerException.
     */
    private Double totalprice;
    private Double totalAmount;//订单金额
    private Double finalpayment;//尾款
    private Double finalPaymentAmount;//尾款金额
    private Double firstpayment;//首款
    private Double discount;//折扣
    private Double depositAmount;//定金
    private Double logisticspay;//邮费
    private String zipcode;//邮政代码
    private String logistics;//物流公司
    private String deliverynumber;//配送号
    /**
     * The total count is text while productnum is an int; nothing converts between them, so the
     * two counts can disagree.
     */
    private String totalNums;//共计数量
    private String sendaddress;//发货地址
    /**
     * sizetype and sizeType differ only in letter case and are separate fields with separate
     * accessors (getSizetype and getSizeType). Bean-style mapping therefore treats them as two
     * distinct properties, so set the one the reader expects.
     */
    private String sizetype;//尺寸类型
    private String sizeType;//尺寸类型描述
    private String pickcode;
    private String logicName;//物流名
    /**
     * This text is set by callers alongside status; nothing here derives it from status or checks
     * that the two match.
     */
    private String statusDesc;//状态描述
    private String tel;//收货人电话
    private String receivewayDesc;//配送方式描述
    private String receiveway;//配送方式
    /**
     * Times are carried as preformatted strings, so this class does no parsing or time zone
     * handling.
     */
    private String receivetimeString;//收货时间
    private String deliverytimeString;//发货时间
    private String crtimeString;
    private String logicPn;
    /**
     * As an int it defaults to 0, so an unset count cannot be told apart from a real zero.
     */
    private int productnum;
    /**
     * The six state flags from here on are independent booleans. Nothing stops several from being
     * true at once or keeps them consistent with status, so a caller that sets one must clear the
     * others itself.
     */
    private boolean canceled;//取消
    private boolean received;//已收货
    private boolean sended;//已发货
    private boolean waitForFullPay;//待补款
    private boolean waitSend;//待发货
    private boolean unFinsh;
    /**
     * Because the field name carries an "is" prefix, its accessors are isPrintedInvoice and
     * setPrintedInvoice, and JavaBeans introspection exposes the property as printedInvoice.
     * Mappers that read fields directly see the name isPrintedInvoice instead. The same holds for
     * isPrintedLogistics.
     */
    private boolean isPrintedInvoice;
    private boolean isPrintedLogistics;
    /**
     * The explicit false matches the boolean default, so a new instance starts unchecked either
     * way.
     */
    private boolean checked = false;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
    public String getPickcode() {
        return pickcode;
    }

    public void setPickcode(String pickcode) {
        this.pickcode = pickcode;
    }

    public boolean isSended() {
        return sended;
    }

    public void setSended(boolean sended) {
        this.sended = sended;
    }

    public String getReceiveway() {
        return receiveway;
    }

    public void setReceiveway(String receiveway) {
        this.receiveway = receiveway;
    }

    public String getSendaddress() {
        return sendaddress;
    }

    public void setSendaddress(String sendaddress) {
        this.sendaddress = sendaddress;
    }

    public String getLogicName() {
        return logicName;
    }

    public void setLogicName(String logicName) {
        this.logicName = logicName;
    }

    public String getDeliverytimeString() {
        return deliverytimeString;
    }

    public void setDeliverytimeString(String deliverytimeString) {
        this.deliverytimeString = deliverytimeString;
    }

    public String getReceiveaddress() {
        return receiveaddress;
    }

    public void setReceiveaddress(String receiveaddress) {
        this.receiveaddress = receiveaddress;
    }

    public Double getFinalpayment() {
        return finalpayment;
    }

    public void setFinalpayment(Double finalpayment) {
        this.finalpayment = finalpayment;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public boolean isWaitForFullPay() {
        return waitForFullPay;
    }

    public void setWaitForFullPay(boolean waitForFullPay) {
        this.waitForFullPay = waitForFullPay;
    }

    public String getLogicPn() {
        return logicPn;
    }

    public void setLogicPn(String logicPn) {
        this.logicPn = logicPn;
    }

    public String getCrtimeString() {
        return crtimeString;
    }

    public void setCrtimeString(String crtimeString) {
        this.crtimeString = crtimeString;
    }

    public String getReceivewayDesc() {
        return receivewayDesc;
    }

    public void setReceivewayDesc(String receivewayDesc) {
        this.receivewayDesc = receivewayDesc;
    }

    public String getSizeType() {
        return sizeType;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    public Double getFinalPaymentAmount() {
        return finalPaymentAmount;
    }

    public void setFinalPaymentAmount(Double finalPaymentAmount) {
        this.finalPaymentAmount = finalPaymentAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReceivetimeString() {
        return receivetimeString;
    }

    public void setReceivetimeString(String receivetimeString) {
        this.receivetimeString = receivetimeString;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(Double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getSizetype() {
        return sizetype;
    }

    public void setSizetype(String sizetype) {
        this.sizetype = sizetype;
    }

    public int getProductnum() {
        return productnum;
    }

    public void setProductnum(int productnum) {
        this.productnum = productnum;
    }

    public boolean isPrintedInvoice() {
        return isPrintedInvoice;
    }

    /**
     * No "this." is needed because the parameter name printedInvoice differs from the field name
     * isPrintedInvoice, so nothing is shadowed.
     */
    public void setPrintedInvoice(boolean printedInvoice) {
        isPrintedInvoice = printedInvoice;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public boolean isWaitSend() {
        return waitSend;
    }

    public void setWaitSend(boolean waitSend) {
        this.waitSend = waitSend;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isPrintedLogistics() {
        return isPrintedLogistics;
    }

    public void setPrintedLogistics(boolean printedLogistics) {
        isPrintedLogistics = printedLogistics;
    }

    public ArrayList<OrderItemVO> getOrderitemList() {
        return orderitemList;
    }

    public void setOrderitemList(ArrayList<OrderItemVO> orderitemList) {
        this.orderitemList = orderitemList;
    }

    public Double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(Double totalprice) {
        this.totalprice = totalprice;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getLogisticspay() {
        return logisticspay;
    }

    public void setLogisticspay(Double logisticspay) {
        this.logisticspay = logisticspay;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getDeliverynumber() {
        return deliverynumber;
    }

    public void setDeliverynumber(String deliverynumber) {
        this.deliverynumber = deliverynumber;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public boolean isUnFinsh() {
        return unFinsh;
    }

    public void setUnFinsh(boolean unFinsh) {
        this.unFinsh = unFinsh;
    }

    public String getTotalNums() {
        return totalNums;
    }

    public void setTotalNums(String totalNums) {
        this.totalNums = totalNums;
    }

    public Double getFirstpayment() {
        return firstpayment;
    }

    public void setFirstpayment(Double firstpayment) {
        this.firstpayment = firstpayment;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    /**
     * Although it is declared among the accessors, this is an ordinary instance field like the
     * rest and starts as null.
     */
    private Long orderid;

    public Long getOrderid() {
        return orderid;
    }

    public void setOrderid(Long orderid) {
        this.orderid = orderid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
