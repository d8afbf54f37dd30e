/*
 * A condition-search callback that adds, on top of the base listener, a method receiving the
 * matching products as a list.
 */
package com.ixmeza.ybg_app.model.charsearch;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;

import java.util.List;

/**
 * <b> 条件检索监听接口 <b>
 */
public interface OnCharSearchListener extends OnBaseListener{
	void getSearchReslt(List<ProductVO> productVOs);
}
