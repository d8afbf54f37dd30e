/*
 * Carries one order line's product, fabric, size, pricing and payment details as plain mutable
 * state, through bare getters and setters that neither validate nor compute anything. Its fields
 * match OrderItemVO by name and type, except that it has no finalPaymentAmount and no
 * productCategoryLabel. A copy by property name therefore finds a match for every field except
 * those two. deliveryid and orderid hold the parent delivery and order as plain Long ids, not
 * object references. Wrapper fields start as null and int fields start at 0.
 */
package com.ixmeza.ybg_app.model.order.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

public class OrderItemSummaryVO extends BaseVO {

    private Long id;//主键ID
    private Long deliveryid; //配送单id
    private Long colorId;//花色id
    /**
     * As an int this reads 0 when unset, and no range is checked.
     */
    private int printside;
    /**
     * weight and length are numeric, while gramweight, papertubeweight, width and fabricWeight are
     * Strings, so any arithmetic on the latter needs parsing by the caller.
     */
    private Double weight;//重量
    /**
     * The unit deposit and the total deposit are stored separately. Setting depositprice to 50.0
     * with quantity 3 leaves deposittotalprice null rather than 150.0 until it is set explicitly.
     */
    private Double depositprice; //商品定金
    private Double length;//长度
    private String gramweight;//克重
    private String papertubeweight;//纸筒克重
    private Double finalpayment;//尾款
    private String paystatus;//付款状态
    /**
     * sizetype and sizeTypeDesc are set independently; nothing here derives the description from
     * the type value.
     */
    private String sizetype;
    private String sizeTypeDesc;//尺寸类型描述
    private String fabricCode;
    /**
     * As an int this reads 0 both when unset and for a real zero quantity. Negative values are
     * stored as given.
     */
    private int quantity;//数量
    private String fabricLength;//大货匹长

    private String productObjectType;//产品objectType
    private String productdesc;//产品描述
    private String saleunit;//销售单位
    private String difference;//备注
    private String imgUrl;
    private String fabricName;
    private String colorCode;

    private String flowerColorCode;
    private String width;//纸筒、有边面料宽带、无边面料幅宽
    private String fabricWeight;//纸筒、有边面料幅度、无边面料克数
    private Double settletotalprice;//成本金额
    /**
     * Like the deposit pair, settletotalprice is not derived from settleprice and quantity; each
     * holds only what was last set.
     */
    private Double settleprice;//成本单价
    private Double deposittotalprice;//定金总额
    /**
     * status and paystatus are separate strings, and no method relates them.
     */
    private String status;
    /**
     * productCode is an int while fabricCode, colorCode and flowerColorCode are Strings. Comparing
     * productCode uses ==, while the string codes need equals.
     */
    private int productCode;
    private String priceStockObjectType;
    private String vendercode;
    private Long productid;
    private String productname;//商品名称
    private Long fabricid;
    private Long orderid;
    private String settleunit;
    private String ordernumber;//订单编号
    /**
     * Unlike the Long id fields, this is an int, so an unset value reads 0 rather than null.
     */
    private int operuser;
    public String getSettleunit() {
        return settleunit;
    }

    public void setSettleunit(String settleunit) {
        this.settleunit = settleunit;
    }

    /**
     * Returns null until setWeight is called; unboxing that null into a double throws
     * NullPointerException.
     */
    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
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

    public Double getDepositprice() {
        return depositprice;
    }

    public void setDepositprice(Double depositprice) {
        this.depositprice = depositprice;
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

    /**
     * Stores any int, negatives included; nothing ties it to a set of allowed values.
     */
    public void setPrintside(int printside) {
        this.printside = printside;
    }

    public String getColorCode() {
        return colorCode;
    }

    /**
     * colorCode, colorId and flowerColorCode are set independently, so nothing keeps an id and its
     * code in agreement.
     */
    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }
}
