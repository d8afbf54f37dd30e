/*
 * Declares a single request, driven by string key-value parameters, that loads product categories.
 */
package com.ixmeza.ybg_app.model.product;

import java.util.HashMap;

public interface ProductCategoryModel {
    void getProductCategory(HashMap<String, String> params);
}
