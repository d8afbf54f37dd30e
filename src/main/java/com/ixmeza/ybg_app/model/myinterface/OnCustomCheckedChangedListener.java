/*
 * Checked-state callback passing the item, its position and the boolean checked flag.
 */
package com.ixmeza.ybg_app.model.myinterface;

/****
 * 自定义的单选按钮选中事件
 */
public interface OnCustomCheckedChangedListener<T> {
    public void onCheckedChanged(T t, int position, boolean isCheck);
}
