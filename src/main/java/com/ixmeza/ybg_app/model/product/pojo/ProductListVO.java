/*
 * Groups one product's fields: id, names and texts, category data, a main colour as a
 * MainFlowerVO, further colours as FlowerVO entries, a product code and a PureFabricVO. Getters
 * and setters store and return values and object references unchanged, so nested objects and the
 * list are shared with whoever set them. There is no toString override here.
 */
package com.ixmeza.ybg_app.model.product.pojo;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.List;

public class ProductListVO extends BaseVO{
	private Long id;
	private String keyword;
	private String description;
	private String shortname;
	private String productname;
	private String fullname;
	private String introduction;
	private Long productCategoryId;
	private String productCategoryName;
	private boolean ismarketable;
	private String objectType;
	//主色
	private MainFlowerVO mainColor;

	/**
	 * A List of FlowerVO, whereas mainColor is a MainFlowerVO, so the main colour cannot be added
	 * here directly, only a FlowerVO copied from it.
	 */
	private List<FlowerVO> colorList;
	private String patternCategoryName;

	//产品编码
	private int productcode;

	//纯色布的价格库存信息
	private PureFabricVO priceStockOfPureFabricMainColor;

	/**
	 * Returns the PureFabricVO that was set, or null; this class neither fills nor checks it.
	 */
	public PureFabricVO getPriceStockOfPureFabricMainColor() {
		return priceStockOfPureFabricMainColor;
	}

	public void setPriceStockOfPureFabricMainColor(PureFabricVO priceStockOfPureFabricMainColor) {
		this.priceStockOfPureFabricMainColor = priceStockOfPureFabricMainColor;
	}

	/**
	 * Primitive int, so an unset product code reads as 0.
	 */
	public int getProductcode() {
		return productcode;
	}

	public void setProductcode(int productcode) {
		this.productcode = productcode;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up here.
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

	public String getPatternCategoryName() {
		return patternCategoryName;
	}

	public void setPatternCategoryName(String patternCategoryName) {
		this.patternCategoryName = patternCategoryName;
	}

	/**
	 * Null until setMainColor is called; nothing ties it to colorList.
	 */
	public MainFlowerVO getMainColor() {
		return mainColor;
	}

	public void setMainColor(MainFlowerVO mainColor) {
		this.mainColor = mainColor;
	}

	/**
	 * Null until set, since id is a boxed Long.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Bean accessor for ismarketable; false when never set.
	 */
	public boolean isIsmarketable() {
		return ismarketable;
	}

	public void setIsmarketable(boolean ismarketable) {
		this.ismarketable = ismarketable;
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

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/**
	 * May return null, since productCategoryId is a boxed Long; productCategoryName is kept
	 * separately and not checked against it.
	 */
	public Long getProductCategoryId() {
		return productCategoryId;
	}

	public void setProductCategoryId(Long productCategoryId) {
		this.productCategoryId = productCategoryId;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

}
