/*
 * Callback contract that receives a list of FabricListVO entries, alongside the inherited base
 * failure callbacks.
 */
package com.ixmeza.ybg_app.model.product;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.product.pojo.FabricListVO;

import java.util.List;

public interface OnFabricListener extends OnBaseListener {
    void onGetFabricListListener(List<FabricListVO> resultData);
}
