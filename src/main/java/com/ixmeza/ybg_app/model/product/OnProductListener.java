/*
 * Callback contract for product requests: each method receives the parsed result of one kind of
 * request, as a list, a single object or a boolean outcome. Failures are reported through the
 * callbacks inherited from OnBaseListener rather than through these methods.
 */
package com.ixmeza.ybg_app.model.product;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.product.pojo.FabricSearchVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricSelectListVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductListVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;

import java.util.List;

public interface OnProductListener extends OnBaseListener {
    void getProductList(List<ProductListVO> result);
    void getProductByFlowerIdCallBack(ProductListVO result);
    void getFabricAllCallBack(List<FabricSelectListVO> result);
    /**
     * Only a success flag is delivered, with no data, so the caller must already hold whatever
     * state it updates.
     */
    void onCollectCallBack(boolean result);
    void addFabricCaChe(boolean result);
    void addTrolleyCallBack(boolean result);
    void getProductByIdCallBack(ProductVO result);
    /**
     * Same signature as OnFabricSearchListener declares, so a class implementing both interfaces
     * provides one method that serves both.
     */
    void onGetSearchFabricListener(List<FabricSearchVO> resultData);
    void getSimilarFlowerCallBack(List<ProductVO> result);
}
