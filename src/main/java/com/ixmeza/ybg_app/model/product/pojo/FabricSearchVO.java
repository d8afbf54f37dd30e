/*
 * Holds one fabric record as plain mutable fields, each with a getter and setter, plus a toString
 * that prints every field. Nothing in the class computes or checks a value: each setter stores its
 * argument as given and each getter returns it unchanged, so callers must keep related fields
 * consistent. Several prices are held twice, once as a number and once as text (for example
 * settleprice and settlepriceStr), and the class never links the two. Unset primitive fields read
 * as 0, 0.0 or false, while unset String and Long fields read as null.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

/**
 * fabric的视图映射
 */
public class FabricSearchVO extends BaseVO {

    private String resilients;         //回弹性
    private String weight;            //克重
    /**
     * Stored as a primitive double, so an unset sample price reads as 0.0 and cannot be told apart
     * from a real zero; samplepriceStr is kept separately.
     */
    private double sampleprice;        //样品价
    /**
     * Kept as a plain int with no range check, so any value, negative included, is accepted.
     */
    private int handle;               //手感
    private String density;
    /**
     * Text form of settleprice; setting one never updates the other, so code that changes the
     * numeric price must also set this string if both are read.
     */
    private String settlepriceStr;     //结算价
    /**
     * A primitive double like sampleprice, so a missing deposit shows as 0.0 here, whereas
     * FabricVO holds it as a nullable Double.
     */
    private double deposit;           //定金
    private String meterpriceStr;      //每米价格
    /**
     * Kept as a plain int; this class does not restrict which numbers are stored.
     */
    private int printfrontorback;     //印花正/反面
    private String gramweight;
    private String salepriceStr;       //零售价String

    /**
     * Boxed Long, so it stays null until set; unboxing it into a long while null throws
     * NullPointerException.
     */
    private Long id;
    private int stock;
    private int sales;
    private int aeration;             //透气性
    private String name;
    private Long fabriccategoryid;

    private String length;
    private String thickness;         //厚度

    private int ply;    //层

    /**
     * Plain boolean defaulting to false; its getter is isIsmarketable, the JavaBeans accessor form
     * for a boolean field with this name.
     */
    private boolean ismarketable;

    /**
     * Whole-number int, unlike the double sampleprice and meterprice, so a fractional retail
     * amount cannot be held here; salepriceStr holds the text form.
     */
    private int saleprice;            //零售价
    private int elasticity;           //弹性

    private String keyword;

    private int verticalsense;        //纵感
    private String samplepriceStr;     //样品价
    private String width;
    private String papertubeweight;   //纸筒重量
    /**
     * Also an int, while FabricVO holds settleprice as a Double; copying between the two classes
     * needs an explicit conversion, and a null Double fails when unboxed into this field.
     */
    private int settleprice;          //结算价
    private String depositStr;        //定金
    private int largemeter;
    /**
     * Primitive double paired with meterpriceStr; the two are set independently.
     */
    private double meterprice;         //每米价格
    private String elasitcityratio;
    private String material;
    private String settlepriceunit;
    private String difference;
    private String content;
    private String salepriceunit;
    private String fabriccode;

    /**
     * Builds the text by string concatenation in an order that differs in places from declaration
     * order, with keyword and ismarketable placed later. String fields are wrapped in single
     * quotes and a null one prints as 'null', while numbers print bare: sampleprice 12.5 and stock
     * 3 give ", sampleprice=12.5" and ", stock=3".
     */
    @Override
    public String toString() {
        // A field added to the class appears here only once a matching fragment is added to this
        // chain.
        return "FabricSearchVO{" +
                "resilients='" + resilients + '\'' +
                ", weight='" + weight + '\'' +
                ", sampleprice=" + sampleprice +
                ", handle=" + handle +
                ", density='" + density + '\'' +
                ", settlepriceStr='" + settlepriceStr + '\'' +
                ", deposit=" + deposit +
                ", meterpriceStr='" + meterpriceStr + '\'' +
                ", printfrontorback=" + printfrontorback +
                ", gramweight='" + gramweight + '\'' +
                ", salepriceStr='" + salepriceStr + '\'' +
                ", id=" + id +
                ", stock=" + stock +
                ", sales=" + sales +
                ", aeration=" + aeration +
                ", name='" + name + '\'' +
                ", fabriccategoryid=" + fabriccategoryid +
                ", length='" + length + '\'' +
                ", thickness='" + thickness + '\'' +
                ", ply=" + ply +
                ", saleprice=" + saleprice +
                ", elasticity=" + elasticity +
                ", verticalsense=" + verticalsense +
                ", samplepriceStr='" + samplepriceStr + '\'' +
                ", width='" + width + '\'' +
                ", keyword='" + keyword + '\'' +
                ", papertubeweight='" + papertubeweight + '\'' +
                ", settleprice=" + settleprice +
                ", depositStr='" + depositStr + '\'' +
                ", largemeter=" + largemeter +
                ", meterprice=" + meterprice +
                ", elasitcityratio='" + elasitcityratio + '\'' +
                ", material='" + material + '\'' +
                ", settlepriceunit='" + settlepriceunit + '\'' +
                ", difference='" + difference + '\'' +
                ", content='" + content + '\'' +
                ", salepriceunit='" + salepriceunit + '\'' +
                ", ismarketable=" + ismarketable +
                ", fabriccode='" + fabriccode + '\'' +
                '}';
    }

    public String getResilients() {
        return resilients;
    }

    public void setResilients(String resilients) {
        this.resilients = resilients;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns 0.0 when never set, because the field is a primitive double.
     */
    public double getSampleprice() {
        return sampleprice;
    }

    /**
     * Stores the price as given; samplepriceStr is not touched, so set it too if both are read.
     */
    public void setSampleprice(double sampleprice) {
        this.sampleprice = sampleprice;
    }

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    /**
     * Returns only the stored text; it is not derived from settleprice.
     */
    public String getSettlepriceStr() {
        return settlepriceStr;
    }

    public void setSettlepriceStr(String settlepriceStr) {
        this.settlepriceStr = settlepriceStr;
    }

    /**
     * Returns 0.0 for an unset deposit, unlike FabricVO.getDeposit, which returns null.
     */
    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getMeterpriceStr() {
        return meterpriceStr;
    }

    public void setMeterpriceStr(String meterpriceStr) {
        this.meterpriceStr = meterpriceStr;
    }

    public int getPrintfrontorback() {
        return printfrontorback;
    }

    public void setPrintfrontorback(int printfrontorback) {
        this.printfrontorback = printfrontorback;
    }

    public String getGramweight() {
        return gramweight;
    }

    public void setGramweight(String gramweight) {
        this.gramweight = gramweight;
    }

    public String getSalepriceStr() {
        return salepriceStr;
    }

    public void setSalepriceStr(String salepriceStr) {
        this.salepriceStr = salepriceStr;
    }

    /**
     * May return null, since id is a boxed Long with no default.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Any int may come back; nothing prevents a negative count being stored.
     */
    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getAeration() {
        return aeration;
    }

    public void setAeration(int aeration) {
        this.aeration = aeration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * May return null when no category id was set.
     */
    public Long getFabriccategoryid() {
        return fabriccategoryid;
    }

    public void setFabriccategoryid(Long fabriccategoryid) {
        this.fabriccategoryid = fabriccategoryid;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getThickness() {
        return thickness;
    }

    public void setThickness(String thickness) {
        this.thickness = thickness;
    }

    public int getPly() {
        return ply;
    }

    public void setPly(int ply) {
        this.ply = ply;
    }

    public int getSaleprice() {
        return saleprice;
    }

    /**
     * The parameter is an int, so a caller with a fractional price must round or truncate it
     * before calling.
     */
    public void setSaleprice(int saleprice) {
        this.saleprice = saleprice;
    }

    public int getElasticity() {
        return elasticity;
    }

    public void setElasticity(int elasticity) {
        this.elasticity = elasticity;
    }

    public int getVerticalsense() {
        return verticalsense;
    }

    public void setVerticalsense(int verticalsense) {
        this.verticalsense = verticalsense;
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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPapertubeweight() {
        return papertubeweight;
    }

    public void setPapertubeweight(String papertubeweight) {
        this.papertubeweight = papertubeweight;
    }

    /**
     * Returns the int settlement price; settlepriceStr and settlepriceunit are separate fields
     * that are not checked against it.
     */
    public int getSettleprice() {
        return settleprice;
    }

    public void setSettleprice(int settleprice) {
        this.settleprice = settleprice;
    }

    public String getDepositStr() {
        return depositStr;
    }

    public void setDepositStr(String depositStr) {
        this.depositStr = depositStr;
    }

    public int getLargemeter() {
        return largemeter;
    }

    public void setLargemeter(int largemeter) {
        this.largemeter = largemeter;
    }

    /**
     * Returns 0.0 when unset; meterpriceStr is not kept in step with it.
     */
    public double getMeterprice() {
        return meterprice;
    }

    public void setMeterprice(double meterprice) {
        this.meterprice = meterprice;
    }

    public String getElasitcityratio() {
        return elasitcityratio;
    }

    public void setElasitcityratio(String elasitcityratio) {
        this.elasitcityratio = elasitcityratio;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSalepriceunit() {
        return salepriceunit;
    }

    public void setSalepriceunit(String salepriceunit) {
        this.salepriceunit = salepriceunit;
    }

    /**
     * Returns false when the flag was never set.
     */
    public boolean isIsmarketable() {
        return ismarketable;
    }

    public void setIsmarketable(boolean ismarketable) {
        this.ismarketable = ismarketable;
    }

    public String getFabriccode() {
        return fabriccode;
    }

    /**
     * Like every setter here, stores the value with no validation, null included.
     */
    public void setFabriccode(String fabriccode) {
        this.fabriccode = fabriccode;
    }
}
