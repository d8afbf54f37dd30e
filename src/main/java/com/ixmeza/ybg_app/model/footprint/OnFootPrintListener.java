/*
 * Receives footprint results: either the parsed ProductVO list, or a success flag after clearing.
 * Failures arrive through OnBaseListener.
 */
package com.ixmeza.ybg_app.model.footprint;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;

import java.util.List;

public interface OnFootPrintListener extends OnBaseListener {

	void getFootPrintList(List<ProductVO> productVOs);
	
	void cleanAllFootPrint(boolean isSuccess);
}
