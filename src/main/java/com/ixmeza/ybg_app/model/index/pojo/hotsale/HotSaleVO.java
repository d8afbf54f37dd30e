/*
 * Groups hot-sale product rows under one product type. getHotSale parses a list of these from the
 * hotList array, so each element carries its own type and its own rows.
 */
package com.ixmeza.ybg_app.model.index.pojo.hotsale;

import com.ixmeza.ybg_app.model.BaseVO;

import java.util.ArrayList;

public class HotSaleVO extends BaseVO {

	private  ArrayList<HotSaleDataListVO> dataList;
	private  HotSaleProTypeVO productType;

	public ArrayList<HotSaleDataListVO> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<HotSaleDataListVO> dataList) {
		this.dataList = dataList;
	}

	public HotSaleProTypeVO getProductType() {
		return productType;
	}

	public void setProductType(HotSaleProTypeVO productType) {
		this.productType = productType;
	}
}
