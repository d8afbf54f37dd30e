/*
 * Holds one trolley line as private fields with a plain getter and setter each; no method
 * computes, checks or converts anything. Most prices appear twice, as a Double and as a String
 * (saleprice and salepriceStr, meterprice and meterpriceStr, settleprice and settlepriceStr,
 * deposit and depositStr, subtotalPrice and subtotalPriceStr). Each setter writes only its own
 * field, so whoever fills the object must keep each pair in step. Boxed Long and Double fields
 * read as null until set, while int and boolean fields read as 0 and false.
 */
package com.ixmeza.ybg_app.model.trollery.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

public class TrolleyItemVO extends BaseVO {

    /**
     * Boxed Long, so getProductId returns null until set, and unboxing that into a long throws
     * NullPointerException.
     */
    private Long productId; // 产品id
    private String colorcode; // 颜色编号
    private String productCategoryLabel;// 边标
    private String productname;// 产品名称
    private String saleunit; // 销售单位
    private String fabricCode; // 布料编码
    private String fabricName; // 布料名字
    /**
     * Kept as a raw String path; nothing in this class checks or loads it.
     */
    private String colorImagePath; //颜色路径
    private String meterpriceStr;//米价
    /**
     * String twin of the int sampleprice; the two are set separately and neither is derived from
     * the other.
     */
    private String samplepriceStr;
    private String difference; //颜色差异
    private Double saleprice; // 销售价格 （大货价格）
    /**
     * daHuo, miYang and xiaoYang are independent flags; nothing here stops more than one from
     * being true at once.
     */
    private boolean daHuo;
    private Double settleprice; //结算价格
    /**
     * Stored as free text; the setter does not restrict it to the codes listed in the comment.
     */
    private String settlepriceunit; // 结算价格单位 1-结算价格 2-结算ERP价格
    /**
     * priceStockObjectType and productObjectType are plain Strings with no fixed set of values
     * enforced here.
     */
    private String priceStockObjectType;
    private String membername; //客户名字
    private String productObjectType;
    /**
     * Length, width, weight, gramweight and papertubeweight are kept as Strings and never parsed
     * here, so units and number format are up to whoever fills them.
     */
    private String length; //长度
    /**
     * sizeType and sizeTypeDesc have separate setters, so nothing keeps the description matching
     * the type.
     */
    private String sizeType; //尺寸类型
    private String sizeTypeDesc; //尺寸类型的描述

    /**
     * Holds only what a caller sets; it is not formatted from subtotalPrice.
     */
    private String subtotalPriceStr;
    private boolean miYang; //0大量 1米样

    private String  weight;

    /**
     * Primitive int, so an unset sample price reads as 0, not null, and cannot be told apart from
     * a real zero.
     */
    private int sampleprice;


    private String width; //门幅

    private String gramweight; //克重

    /**
     * id is a separate value from productId, colorId, fabricId and memberid; the class does not
     * tie any of them together.
     */
    private Long id;

    private String salepriceStr; // 大货单价

    private String settlepriceStr;




    private String  papertubeweight;
    private Double meterprice; //米价

    private Double deposit; // 定金

    private String depositStr;

    /**
     * No method multiplies quantity by a price: with quantity 3 and saleprice 12.5, subtotalPrice
     * stays null until a caller sets 37.5 or any other value.
     */
    private Double subtotalPrice; //小计

    private Long colorId;


    private Long memberid;
    //小样 0小样 1其他
    private boolean xiaoYang;

    //布料id
    private Long fabricId;
    //数量
    private int quantity;

    /**
     * Primitive int, so it reads 0 until setPrintSide is called; any int is accepted.
     */
    private int printSide;


    public String getSizeTypeDesc() {
        return sizeTypeDesc;
    }

    public void setSizeTypeDesc(String sizeTypeDesc) {
        this.sizeTypeDesc = sizeTypeDesc;
    }

    public String getProductCategoryLabel() {
        return productCategoryLabel;
    }

    public void setProductCategoryLabel(String productCategoryLabel) {
        this.productCategoryLabel = productCategoryLabel;
    }

    public String getSubtotalPriceStr() {
        return subtotalPriceStr;
    }

    public void setSubtotalPriceStr(String subtotalPriceStr) {
        this.subtotalPriceStr = subtotalPriceStr;
    }

    public boolean isMiYang() {
        return miYang;
    }

    public void setMiYang(boolean miYang) {
        this.miYang = miYang;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getSampleprice() {
        return sampleprice;
    }

    /**
     * Takes an int, so a fractional sample price can only be carried in samplepriceStr.
     */
    public void setSampleprice(int sampleprice) {
        this.sampleprice = sampleprice;
    }

    public Long getFabricId() {
        return fabricId;
    }

    public void setFabricId(Long fabricId) {
        this.fabricId = fabricId;
    }

    public Long getMemberid() {
        return memberid;
    }

    public void setMemberid(Long memberid) {
        this.memberid = memberid;
    }

    public boolean isXiaoYang() {
        return xiaoYang;
    }

    public void setXiaoYang(boolean xiaoYang) {
        this.xiaoYang = xiaoYang;
    }

    public String getSettlepriceStr() {
        return settlepriceStr;
    }

    public void setSettlepriceStr(String settlepriceStr) {
        this.settlepriceStr = settlepriceStr;
    }

    public Double getDeposit() {
        return deposit;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public Double getSubtotalPrice() {
        return subtotalPrice;
    }

    public void setSubtotalPrice(Double subtotalPrice) {
        this.subtotalPrice = subtotalPrice;
    }

    public String getMeterpriceStr() {
        return meterpriceStr;
    }

    public void setMeterpriceStr(String meterpriceStr) {
        this.meterpriceStr = meterpriceStr;
    }

    public Long getColorId() {
        return colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public String getGramweight() {
        return gramweight;
    }

    public void setGramweight(String gramweight) {
        this.gramweight = gramweight;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public String getSalepriceStr() {
        return salepriceStr;
    }

    public void setSalepriceStr(String salepriceStr) {
        this.salepriceStr = salepriceStr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getColorImagePath() {
        return colorImagePath;
    }

    public void setColorImagePath(String colorImagePath) {
        this.colorImagePath = colorImagePath;
    }

    public String getSaleunit() {
        return saleunit;
    }

    public void setSaleunit(String saleunit) {
        this.saleunit = saleunit;
    }

    public boolean isDaHuo() {
        return daHuo;
    }

    public void setDaHuo(boolean daHuo) {
        this.daHuo = daHuo;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    /**
     * Returns 0 before setQuantity is called; zero and negative values are stored without checks.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSizeType() {
        return sizeType;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    public String getProductObjectType() {
        return productObjectType;
    }

    public void setProductObjectType(String productObjectType) {
        this.productObjectType = productObjectType;
    }

    public String getColorcode() {
        return colorcode;
    }

    public void setColorcode(String colorcode) {
        this.colorcode = colorcode;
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

    /**
     * Null until set; callers formatting it into salepriceStr must handle that case.
     */
    public Double getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(Double saleprice) {
        this.saleprice = saleprice;
    }

    public String getSamplepriceStr() {
        return samplepriceStr;
    }

    public void setSamplepriceStr(String samplepriceStr) {
        this.samplepriceStr = samplepriceStr;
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

    public Double getSettleprice() {
        return settleprice;
    }

    public void setSettleprice(Double settleprice) {
        this.settleprice = settleprice;
    }

    public String getDepositStr() {
        return depositStr;
    }

    public void setDepositStr(String depositStr) {
        this.depositStr = depositStr;
    }

    public Double getMeterprice() {
        return meterprice;
    }

    public void setMeterprice(Double meterprice) {
        this.meterprice = meterprice;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getSettlepriceunit() {
        return settlepriceunit;
    }

    public void setSettlepriceunit(String settlepriceunit) {
        this.settlepriceunit = settlepriceunit;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getPriceStockObjectType() {
        return priceStockObjectType;
    }

    public void setPriceStockObjectType(String priceStockObjectType) {
        this.priceStockObjectType = priceStockObjectType;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public int getPrintSide() {
        return printSide;
    }

    public void setPrintSide(int printSide) {
        this.printSide = printSide;
    }
}
