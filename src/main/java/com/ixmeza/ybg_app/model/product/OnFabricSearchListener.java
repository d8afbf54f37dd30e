/*
 * Callback contract that receives fabric search results as a list of FabricSearchVO, alongside the
 * inherited base failure callbacks.
 */
package com.ixmeza.ybg_app.model.product;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.product.pojo.FabricSearchVO;

import java.util.List;

public interface OnFabricSearchListener extends OnBaseListener {
    void onGetSearchFabricListener(List<FabricSearchVO> resultData);
}
