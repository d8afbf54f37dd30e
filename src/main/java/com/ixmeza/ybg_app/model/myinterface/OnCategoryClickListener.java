/*
 * Callback carrying a clicked CategoryVO together with an int position.
 */
package com.ixmeza.ybg_app.model.myinterface;

import com.ixmeza.ybg_app.model.product.pojo.CategoryVO;

/****
 * 目录的点击事件
 */
public interface OnCategoryClickListener {
    public void categoryClickListener(CategoryVO category, int position);
}
