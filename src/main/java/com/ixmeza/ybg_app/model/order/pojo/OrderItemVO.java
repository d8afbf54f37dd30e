/*
 * Represents one product line inside a delivery: OrderDeliveryItemVO keeps a list of these, and
 * deliveryid and orderid carry the parent ids as plain Long values. Every method is a bare getter
 * or setter, so amounts such as settletotalprice, deposittotalprice and finalPaymentAmount hold
 * whatever the caller stored and are never computed from quantity or unit prices. It has the same
 * fields as OrderItemSummaryVO, plus finalPaymentAmount and productCategoryLabel. Wrapper fields
 * start as null and int fields start at 0.
 */
package com.ixmeza.ybg_app.model.order.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

public class OrderItemVO extends BaseVO {

    private Long id;//主键ID
    private Long productid;//商品id
    /**
     * The item only records this id; nothing here checks that it matches the id of the
     * OrderDeliveryItemVO whose list holds the item.
     */
    private Long deliveryid;//配送单id
    private String ordernumber;//订单编号
    private String saleunit;//销售单位
    private String vendercode;//供货商code
    private String difference;//备注
    /**
     * The only numeric measures are weight and length. gramweight, papertubeweight, width and
     * fabricWeight are text, so any sums over them need parsing by the caller.
     */
    private Double weight;//重量
    private String gramweight;//克重
    private String papertubeweight;//纸筒克重
    private String width;
    private String fabricWeight;
    private Double length;//长度
    private String priceStockObjectType;
    private String sizetype;
    private String sizeTypeDesc;//尺寸类型描述
    private String productname;//商品名称
    private String productObjectType;
    private String productdesc;
    /**
     * The unit cost and the total cost are stored apart. For example, settleprice 12.0 with
     * quantity 5 leaves settletotalprice null, not 60.0, until it is set.
     */
    private Double settleprice;//成本单价
    private String settleunit;//成本单位
    private String fabricName;
    private String colorCode;
    /**
     * As an int this reads 0 when unset, and any value is accepted.
     */
    private int printside;
    private String imgUrl;
    private Double settletotalprice;//成本金额
    private Double deposittotalprice;//定金总额
    private String flowerColorCode;
    private Long colorId;
    private Double depositprice; //商品定金
    /**
     * finalpayment and finalPaymentAmount are two separate Doubles with no link between them.
     * Reading either before it is set returns null, and unboxing that null throws
     * NullPointerException.
     */
    private Double finalpayment;//尾款
    private Long fabricid;
    private String status;
    private String paystatus;//付款状态
    private Double finalPaymentAmount;//商品尾款金额
    private int productCode;
    /**
     * As an int this defaults to 0, and there is no lower bound check, so negative quantities are
     * kept as given.
     */
    private int quantity;//数量
    /**
     * Unlike the Long id fields, this reads 0 rather than null when it was never set.
     */
    private int operuser;
    private Long orderid;
    private String fabricCode;
    private String fabricLength;//大货匹长
    /**
     * This field exists only in this class and not in OrderItemSummaryVO; it starts as null.
     */
    private String productCategoryLabel;

    public String getSettleunit() {
        return settleunit;
    }

    public void setSettleunit(String settleunit) {
        this.settleunit = settleunit;
    }

    public String getVendercode() {
        return vendercode;
    }

    public void setVendercode(String vendercode) {
        this.vendercode = vendercode;
    }

    public int getOperuser() {
        return operuser;
    }

    public void setOperuser(int operuser) {
        this.operuser = operuser;
    }

    public Long getColorId() {
        return colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public Double getFinalpayment() {
        return finalpayment;
    }

    public void setFinalpayment(Double finalpayment) {
        this.finalpayment = finalpayment;
    }

    public String getGramweight() {
        return gramweight;
    }

    public void setGramweight(String gramweight) {
        this.gramweight = gramweight;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public String getFlowerColorCode() {
        return flowerColorCode;
    }

    public void setFlowerColorCode(String flowerColorCode) {
        this.flowerColorCode = flowerColorCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSaleunit() {
        return saleunit;
    }

    public void setSaleunit(String saleunit) {
        this.saleunit = saleunit;
    }

    public Long getProductid() {
        return productid;
    }

    public void setProductid(Long productid) {
        this.productid = productid;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getDepositprice() {
        return depositprice;
    }

    public void setDepositprice(Double depositprice) {
        this.depositprice = depositprice;
    }

    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public Long getDeliveryid() {
        return deliveryid;
    }

    public void setDeliveryid(Long deliveryid) {
        this.deliveryid = deliveryid;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getFabricLength() {
        return fabricLength;
    }

    public void setFabricLength(String fabricLength) {
        this.fabricLength = fabricLength;
    }

    public String getProductObjectType() {
        return productObjectType;
    }

    public void setProductObjectType(String productObjectType) {
        this.productObjectType = productObjectType;
    }

    public String getSizeTypeDesc() {
        return sizeTypeDesc;
    }

    public void setSizeTypeDesc(String sizeTypeDesc) {
        this.sizeTypeDesc = sizeTypeDesc;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getFabricCode() {
        return fabricCode;
    }

    public void setFabricCode(String fabricCode) {
        this.fabricCode = fabricCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProductCode() {
        return productCode;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getPapertubeweight() {
        return papertubeweight;
    }

    public void setPapertubeweight(String papertubeweight) {
        this.papertubeweight = papertubeweight;
    }

    public Long getFabricid() {
        return fabricid;
    }

    public void setFabricid(Long fabricid) {
        this.fabricid = fabricid;
    }

    public String getFabricWeight() {
        return fabricWeight;
    }

    public void setFabricWeight(String fabricWeight) {
        this.fabricWeight = fabricWeight;
    }

    public Double getSettletotalprice() {
        return settletotalprice;
    }

    public void setSettletotalprice(Double settletotalprice) {
        this.settletotalprice = settletotalprice;
    }

    public Double getSettleprice() {
        return settleprice;
    }

    public void setSettleprice(Double settleprice) {
        this.settleprice = settleprice;
    }

    public String getProductdesc() {
        return productdesc;
    }

    public void setProductdesc(String productdesc) {
        this.productdesc = productdesc;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Holds a value separate from sizeTypeDesc, so setting one leaves the other unchanged.
     */
    public String getSizetype() {
        return sizetype;
    }

    public void setSizetype(String sizetype) {
        this.sizetype = sizetype;
    }

    public String getPriceStockObjectType() {
        return priceStockObjectType;
    }

    public void setPriceStockObjectType(String priceStockObjectType) {
        this.priceStockObjectType = priceStockObjectType;
    }

    public Double getDeposittotalprice() {
        return deposittotalprice;
    }

    public void setDeposittotalprice(Double deposittotalprice) {
        this.deposittotalprice = deposittotalprice;
    }

    public Long getOrderid() {
        return orderid;
    }

    public void setOrderid(Long orderid) {
        this.orderid = orderid;
    }

    public int getPrintside() {
        return printside;
    }

    public void setPrintside(int printside) {
        this.printside = printside;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getProductCategoryLabel() {
        return productCategoryLabel;
    }

    public void setProductCategoryLabel(String productCategoryLabel) {
        this.productCategoryLabel = productCategoryLabel;
    }

    /**
     * Returns null until set. OrderDeliveryItemVO has its own finalPaymentAmount, which is not
     * summed from its items' values.
     */
    public Double getFinalPaymentAmount() {
        return finalPaymentAmount;
    }

    public void setFinalPaymentAmount(Double finalPaymentAmount) {
        this.finalPaymentAmount = finalPaymentAmount;
    }
}
