/*
 * Holds one product row in a hot-sale group. It keeps image links for the main-colour shot and the
 * model shot, product and fabric identifiers with display names, and text for the recommendation
 * style and the price. All values are stored as received, with plain getters and setters.
 */
package com.ixmeza.ybg_app.model.index.pojo.hotsale;

public class HotSaleDataListVO {

	private String maincolorImgUrl;//产品主色图片链接
	private Long id;//主键
	private String modelImgUrl;//产品模特图片链接
	private String recommendtype;//推荐样式供前端描述处理
	private Long productid;//产品ID
	/**
	 * Text that goes with recommendtype; nothing here checks that the two agree.
	 */
	private String recommendtypeDesc;
	/**
	 * An int, unlike the Long identifiers, so a code must fit in 32 bits and reads 0 when unset.
	 */
	private int productcode;//产品编号
	private Long fabricid;//面料主键
	private String fabricname;//面料显示名称
	private String productname;
	/**
	 * The price is kept as display text, so there is no numeric price here to calculate with.
	 */
	private String priceDesc;

	public String getMaincolorImgUrl() {
		return maincolorImgUrl;
	}
	public void setMaincolorImgUrl(String maincolorImgUrl) {
		this.maincolorImgUrl = maincolorImgUrl;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getModelImgUrl() {
		return modelImgUrl;
	}
	public void setModelImgUrl(String modelImgUrl) {
		this.modelImgUrl = modelImgUrl;
	}
	public String getRecommendtype() {
		return recommendtype;
	}
	public void setRecommendtype(String recommendtype) {
		this.recommendtype = recommendtype;
	}
	public Long getProductid() {
		return productid;
	}
	public void setProductid(Long productid) {
		this.productid = productid;
	}
	public String getRecommendtypeDesc() {
		return recommendtypeDesc;
	}
	public void setRecommendtypeDesc(String recommendtypeDesc) {
		this.recommendtypeDesc = recommendtypeDesc;
	}
	public int getProductcode() {
		return productcode;
	}
	public void setProductcode(int productcode) {
		this.productcode = productcode;
	}
	public Long getFabricid() {
		return fabricid;
	}
	public void setFabricid(Long fabricid) {
		this.fabricid = fabricid;
	}
	public String getFabricname() {
		return fabricname;
	}
	public void setFabricname(String fabricname) {
		this.fabricname = fabricname;
	}
	public String getProductname() {
		return productname;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public String getPriceDesc() {
		return priceDesc;
	}
	public void setPriceDesc(String priceDesc) {
		this.priceDesc = priceDesc;
	}

}
