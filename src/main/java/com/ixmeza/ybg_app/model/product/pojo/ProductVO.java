/*
 * Holds one product's data as a mutable bean on top of BaseVO, with private fields that are each
 * exposed through a plain getter and setter with no checks or conversion. Primitive fields read 0
 * or false until set, while the Long, String, list and nested value-object fields read null.
 * Callers must therefore use null to tell an unset id or category from a real one. Nested objects,
 * such as the PureFabricVO price and stock holder, the color list and the default fabric, are
 * stored by reference, so an instance shares them with whoever passed them in.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.List;

public class ProductVO extends BaseVO {

    /**
     * A wrapper type, so it stays null until set, whereas productcode below is a primitive int and
     * reads 0 instead.
     */
    private Long id;

    private int productcode;

    /**
     * The int fields from here through weekvisits start at 0, and their setters take any value,
     * including negatives.
     */
    private int collections;

    private int monthvisits;

    private int visits;

    private int weekvisits;

    private String introduction;

    private String patternCategoryName;

    /**
     * The boolean flags here through istop default to false. Under JavaBeans naming, their
     * accessors isIsmarketable/setIsmarketable and so on expose properties named ismarketable,
     * isdelete, isgift and istop.
     */
    private boolean ismarketable;

    private boolean isdelete;

    private boolean isgift;

    private boolean istop;

    private String productname;

    private String shortname;

    private String keyword;

    private String vendercode;

    private String fullname;

    /**
     * sales, weeksales and monthsales are independent ints; nothing here derives one from another
     * or keeps them in step.
     */
    private int sales;

    private int weeksales;

    private int monthsales;

    private MainFlowerVO mainColor;

    private String memo;

    private String description;

    private String flowercode;

    private String venderflowercode;

    private String flowercolorcode;

    private String objectType;

    /**
     * A nested PureFabricVO with prices and stock figures. Only the reference is kept, so edits
     * made through either holder show in both.
     */
    private PureFabricVO priceStockOfPureFabricMainColor;

    private String productCategoryName;



    /**
     * A plain int defaulting to 0; no setter in this class recalculates it from the other fields.
     */
    private int  totalsorting;

    /**
     * A Long, so null means no category id was set; it is stored separately from
     * productCategoryName, and either can be set without the other.
     */
    private Long productCategoryId;

    /**
     * The same list object is kept and returned. It is null until set, so callers must check for
     * null before iterating.
     */
    private List<FlowerVO> colorList;

    private int sentiment;

    private boolean ishot;

    private boolean isCollect;

    private FabricVO default_fabric;

    /**
     * dh_content, my_content and xy_content are free String fields, null until set, and their
     * accessors keep the underscore in the name.
     */
    private String dh_content;

    private String my_content;

    private String xy_content;

    public String getXy_content() {
        return xy_content;
    }

    public void setXy_content(String xy_content) {
        this.xy_content = xy_content;
    }

    public String getMy_content() {
        return my_content;
    }

    public void setMy_content(String my_content) {
        this.my_content = my_content;
    }

    public String getDh_content() {
        return dh_content;
    }

    public void setDh_content(String dh_content) {
        this.dh_content = dh_content;
    }

    public boolean isIstop() {
        return istop;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public int getMonthsales() {
        return monthsales;
    }

    public void setMonthsales(int monthsales) {
        this.monthsales = monthsales;
    }

    public boolean isIsgift() {
        return isgift;
    }

    public void setIsgift(boolean isgift) {
        this.isgift = isgift;
    }

    public String getVendercode() {
        return vendercode;
    }

    public void setVendercode(String vendercode) {
        this.vendercode = vendercode;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getWeeksales() {
        return weeksales;
    }

    public void setWeeksales(int weeksales) {
        this.weeksales = weeksales;
    }

    public String getPatternCategoryName() {
        return patternCategoryName;
    }

    public void setPatternCategoryName(String patternCategoryName) {
        this.patternCategoryName = patternCategoryName;
    }

    public String getVenderflowercode() {
        return venderflowercode;
    }

    public void setVenderflowercode(String venderflowercode) {
        this.venderflowercode = venderflowercode;
    }

    /**
     * Returns the boxed id; unboxing it into a long while it is unset throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSentiment() {
        return sentiment;
    }

    public void setSentiment(int sentiment) {
        this.sentiment = sentiment;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMonthvisits() {
        return monthvisits;
    }

    public void setMonthvisits(int monthvisits) {
        this.monthvisits = monthvisits;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public int getCollections() {
        return collections;
    }

    public void setCollections(int collections) {
        this.collections = collections;
    }

    public int getWeekvisits() {
        return weekvisits;
    }

    public void setWeekvisits(int weekvisits) {
        this.weekvisits = weekvisits;
    }

    public int getTotalsorting() {
        return totalsorting;
    }

    public void setTotalsorting(int totalsorting) {
        this.totalsorting = totalsorting;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public int getProductcode() {
        return productcode;
    }

    public void setProductcode(int productcode) {
        this.productcode = productcode;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it also
     * change this object.
     */
    public List<FlowerVO> getColorList() {
        return colorList;
    }

    public void setColorList(List<FlowerVO> colorList) {
        this.colorList = colorList;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isIsdelete() {
        return isdelete;
    }

    public void setIsdelete(boolean isdelete) {
        this.isdelete = isdelete;
    }

    public MainFlowerVO getMainColor() {
        return mainColor;
    }

    public void setMainColor(MainFlowerVO mainColor) {
        this.mainColor = mainColor;
    }

    public String getFlowercolorcode() {
        return flowercolorcode;
    }

    public void setFlowercolorcode(String flowercolorcode) {
        this.flowercolorcode = flowercolorcode;
    }

    public boolean isIsmarketable() {
        return ismarketable;
    }

    public void setIsmarketable(boolean ismarketable) {
        this.ismarketable = ismarketable;
    }

    public String getFlowercode() {
        return flowercode;
    }

    public void setFlowercode(String flowercode) {
        this.flowercode = flowercode;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Null when no category id was set, and unboxing it then throws NullPointerException.
     */
    public Long getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(Long productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public boolean isIshot() {
        return ishot;
    }

    public void setIshot(boolean ishot) {
        this.ishot = ishot;
    }

    public boolean isCollect() {
        return isCollect;
    }

    /**
     * Assigns through the bare field name, since the parameter is called collect and does not
     * shadow the field isCollect.
     */
    public void setIsCollect(boolean collect) {
        isCollect = collect;
    }

    /**
     * Returns null when no price and stock holder was set, so callers must check before reading
     * prices from it.
     */
    public PureFabricVO getPriceStockOfPureFabricMainColor() {
        return priceStockOfPureFabricMainColor;
    }

    public void setPriceStockOfPureFabricMainColor(PureFabricVO priceStockOfPureFabricMainColor) {
        this.priceStockOfPureFabricMainColor = priceStockOfPureFabricMainColor;
    }

    public FabricVO getDefault_fabric() {
        return default_fabric;
    }

    /**
     * Stores the given FabricVO by reference; passing null clears it.
     */
    public void setDefault_fabric(FabricVO default_fabric) {
        this.default_fabric = default_fabric;
    }
}
