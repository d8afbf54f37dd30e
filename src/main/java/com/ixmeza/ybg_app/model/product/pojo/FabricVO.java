/*
 * Holds one fabric record with the same attribute names as FabricSearchVO plus an images list,
 * declared in alphabetical order, with getters, setters and a toString. The prices deposit,
 * meterprice, saleprice, sampleprice and settleprice are nullable Double objects here, so "not
 * set" is null rather than 0, while counts and other int fields stay primitive and default to 0.
 * Setters store values as given and getters return them unchanged. Numeric prices and their text
 * copies are independent.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.List;

public class FabricVO extends BaseVO {


    private int aeration;
    private String content;
    private String density;
    /**
     * Boxed Double, null until set; reading it into a primitive double while null throws
     * NullPointerException.
     */
    private Double deposit;
    private String depositStr;
    private String difference;
    private String elasitcityratio;
    /**
     * An int like handle, ply and verticalsense; these default to 0 and accept any int.
     */
    private int elasticity;
    private Long fabriccategoryid;
    private String fabriccode;
    private String gramweight;
    private int handle;
    /**
     * Boxed Long, null until setId is called.
     */
    private Long id;
    /**
     * The only field with no counterpart in FabricSearchVO; a list of strings that stays null
     * until setImages is called.
     */
    private List<String> images;
    /**
     * Boolean that reads as false until set.
     */
    private boolean ismarketable;
    private String keyword;
    private int largemeter;
    private String length;
    private String material;
    /**
     * A Double paired with the String meterpriceStr; the two are set independently.
     */
    private Double meterprice;
    private String meterpriceStr;
    private String name;
    private String papertubeweight;
    private int ply;
    private int printfrontorback;
    private String resilients;
    /**
     * Double here but int in FabricSearchVO, so a value like 12.5 fits here and would need
     * rounding to be copied across.
     */
    private Double saleprice;
    private String salepriceStr;
    private String salepriceunit;
    private int sales;
    /**
     * Double in this class but primitive double in FabricSearchVO, where an unset value becomes
     * 0.0 instead of null.
     */
    private Double sampleprice;
    private String samplepriceStr;
    /**
     * The same Double-versus-int difference as saleprice applies to settleprice.
     */
    private Double settleprice;
    private String settlepriceStr;
    private String settlepriceunit;
    private int stock;
    private String thickness;
    private int verticalsense;
    private String weight;
    private String width;

    /**
     * Concatenates every field in declaration order, quoting Strings and printing nulls bare. A
     * null Double prints "deposit=null", and images uses the list's own toString, so an ArrayList
     * holding a and b gives "images=[a, b]".
     */
    @Override
    public String toString() {
        // A new field is printed only if a fragment for it is added to this chain.
        return "FabricVO{" +
                "aeration=" + aeration +
                ", content='" + content + '\'' +
                ", density='" + density + '\'' +
                ", deposit=" + deposit +
                ", depositStr='" + depositStr + '\'' +
                ", difference='" + difference + '\'' +
                ", elasitcityratio='" + elasitcityratio + '\'' +
                ", elasticity=" + elasticity +
                ", fabriccategoryid=" + fabriccategoryid +
                ", fabriccode='" + fabriccode + '\'' +
                ", gramweight='" + gramweight + '\'' +
                ", handle=" + handle +
                ", id=" + id +
                ", images=" + images +
                ", ismarketable=" + ismarketable +
                ", keyword='" + keyword + '\'' +
                ", largemeter=" + largemeter +
                ", length='" + length + '\'' +
                ", material='" + material + '\'' +
                ", meterprice=" + meterprice +
                ", meterpriceStr='" + meterpriceStr + '\'' +
                ", name='" + name + '\'' +
                ", papertubeweight='" + papertubeweight + '\'' +
                ", ply=" + ply +
                ", printfrontorback=" + printfrontorback +
                ", resilients='" + resilients + '\'' +
                ", saleprice=" + saleprice +
                ", salepriceStr='" + salepriceStr + '\'' +
                ", salepriceunit='" + salepriceunit + '\'' +
                ", sales=" + sales +
                ", sampleprice=" + sampleprice +
                ", samplepriceStr='" + samplepriceStr + '\'' +
                ", settleprice=" + settleprice +
                ", settlepriceStr='" + settlepriceStr + '\'' +
                ", settlepriceunit='" + settlepriceunit + '\'' +
                ", stock=" + stock +
                ", thickness='" + thickness + '\'' +
                ", verticalsense=" + verticalsense +
                ", weight='" + weight + '\'' +
                ", width='" + width + '\'' +
                '}';
    }

    public int getAeration() {
        return aeration;
    }

    public void setAeration(int aeration) {
        this.aeration = aeration;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    /**
     * Returns null, not 0.0, when no deposit was set.
     */
    public Double getDeposit() {
        return deposit;
    }

    /**
     * Accepts null; depositStr is left as it was.
     */
    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    /**
     * Returns the stored text only; it does not format getDeposit.
     */
    public String getDepositStr() {
        return depositStr;
    }

    public void setDepositStr(String depositStr) {
        this.depositStr = depositStr;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getElasitcityratio() {
        return elasitcityratio;
    }

    public void setElasitcityratio(String elasitcityratio) {
        this.elasitcityratio = elasitcityratio;
    }

    /**
     * Any int may come back, since setElasticity has no range check.
     */
    public int getElasticity() {
        return elasticity;
    }

    public void setElasticity(int elasticity) {
        this.elasticity = elasticity;
    }

    public Long getFabriccategoryid() {
        return fabriccategoryid;
    }

    public void setFabriccategoryid(Long fabriccategoryid) {
        this.fabriccategoryid = fabriccategoryid;
    }

    public String getFabriccode() {
        return fabriccode;
    }

    public void setFabriccode(String fabriccode) {
        this.fabriccode = fabriccode;
    }

    public String getGramweight() {
        return gramweight;
    }

    public void setGramweight(String gramweight) {
        this.gramweight = gramweight;
    }

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    /**
     * May return null before an id is set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object's images.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * JavaBeans-style accessor for the boolean ismarketable.
     */
    public boolean isIsmarketable() {
        return ismarketable;
    }

    public void setIsmarketable(boolean ismarketable) {
        this.ismarketable = ismarketable;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getLargemeter() {
        return largemeter;
    }

    public void setLargemeter(int largemeter) {
        this.largemeter = largemeter;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    /**
     * Null when unset; meterpriceStr is not derived from it.
     */
    public Double getMeterprice() {
        return meterprice;
    }

    public void setMeterprice(Double meterprice) {
        this.meterprice = meterprice;
    }

    public String getMeterpriceStr() {
        return meterpriceStr;
    }

    public void setMeterpriceStr(String meterpriceStr) {
        this.meterpriceStr = meterpriceStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPapertubeweight() {
        return papertubeweight;
    }

    public void setPapertubeweight(String papertubeweight) {
        this.papertubeweight = papertubeweight;
    }

    public int getPly() {
        return ply;
    }

    public void setPly(int ply) {
        this.ply = ply;
    }

    public int getPrintfrontorback() {
        return printfrontorback;
    }

    public void setPrintfrontorback(int printfrontorback) {
        this.printfrontorback = printfrontorback;
    }

    public String getResilients() {
        return resilients;
    }

    public void setResilients(String resilients) {
        this.resilients = resilients;
    }

    /**
     * Null when unset, unlike FabricSearchVO.getSaleprice, which returns 0.
     */
    public Double getSaleprice() {
        return saleprice;
    }

    /**
     * Stores any Double, null included, with no rounding.
     */
    public void setSaleprice(Double saleprice) {
        this.saleprice = saleprice;
    }

    /**
     * Text copy of the sale price, kept separately from getSaleprice.
     */
    public String getSalepriceStr() {
        return salepriceStr;
    }

    public void setSalepriceStr(String salepriceStr) {
        this.salepriceStr = salepriceStr;
    }

    public String getSalepriceunit() {
        return salepriceunit;
    }

    public void setSalepriceunit(String salepriceunit) {
        this.salepriceunit = salepriceunit;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public Double getSampleprice() {
        return sampleprice;
    }

    /**
     * Passing null clears the sample price.
     */
    public void setSampleprice(Double sampleprice) {
        this.sampleprice = sampleprice;
    }

    public String getSamplepriceStr() {
        return samplepriceStr;
    }

    public void setSamplepriceStr(String samplepriceStr) {
        this.samplepriceStr = samplepriceStr;
    }

    /**
     * Null when unset; settlepriceunit is a separate text field not checked against it.
     */
    public Double getSettleprice() {
        return settleprice;
    }

    public void setSettleprice(Double settleprice) {
        this.settleprice = settleprice;
    }

    public String getSettlepriceStr() {
        return settlepriceStr;
    }

    public void setSettlepriceStr(String settlepriceStr) {
        this.settlepriceStr = settlepriceStr;
    }

    public String getSettlepriceunit() {
        return settlepriceunit;
    }

    public void setSettlepriceunit(String settlepriceunit) {
        this.settlepriceunit = settlepriceunit;
    }

    /**
     * Primitive int, so 0 when never set.
     */
    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getThickness() {
        return thickness;
    }

    public void setThickness(String thickness) {
        this.thickness = thickness;
    }

    public int getVerticalsense() {
        return verticalsense;
    }

    public void setVerticalsense(int verticalsense) {
        this.verticalsense = verticalsense;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Stores the width text as given, with no validation.
     */
    public void setWidth(String width) {
        this.width = width;
    }
}
