/*
 * Callback contract delivering a list of parent categories, plus the failure callbacks inherited
 * from OnBaseListener.
 */
package com.ixmeza.ybg_app.model.product;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.product.pojo.CategoryParentVO;

import java.util.List;

public interface OnCategoryListener extends OnBaseListener {
    void onGetCategoryCallBack(List<CategoryParentVO> result);
}
