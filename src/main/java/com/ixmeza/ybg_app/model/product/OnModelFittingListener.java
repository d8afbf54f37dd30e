/*
 * Callback contract with two separate result paths, a list of models and a single fitting result,
 * plus failure callbacks inherited from OnBaseListener.
 */
package com.ixmeza.ybg_app.model.product;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.product.pojo.ModelFittingVO;
import com.ixmeza.ybg_app.model.product.pojo.ModelListVO;

import java.util.ArrayList;

public interface OnModelFittingListener extends OnBaseListener {
    void getModelListCallBack(ArrayList<ModelListVO> result);
    void modelFittingCallBack(ModelFittingVO result);
}
