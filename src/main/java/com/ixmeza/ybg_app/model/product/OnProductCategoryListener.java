/*
 * Callback contract receiving one CategoryParentVO, which ProductCategoryModelImpl parses from the
 * categoryList field of a successful response.
 */
package com.ixmeza.ybg_app.model.product;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.product.pojo.CategoryParentVO;

public interface OnProductCategoryListener extends OnBaseListener {
        void getProductCategoryCallBack(CategoryParentVO result);
}
