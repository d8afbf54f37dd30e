/*
 * Callback contract with separate results for a list of shell fabric products and a list of their
 * categories, both delivered as ArrayList.
 */
package com.ixmeza.ybg_app.model.product;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.product.pojo.CategoryVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductListVO;

import java.util.ArrayList;

public interface OnShellFabricListener extends OnBaseListener {
    void onGetShellFabricListener(ArrayList<ProductListVO> result);

    void onGetShellFabricCategoryListener(ArrayList<CategoryVO> result);
}
