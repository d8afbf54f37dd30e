/*
 * Click callback passing the view, the item, its position and an operate code.
 */
package com.ixmeza.ybg_app.model.myinterface;

import android.view.View;

/****
 * 自定义的view点击事件
 */
public interface OnCustomClickListener<T> {
    public void onClick(View view, T t, int position, int operate);
}
