/*
 * Selection callback passing the view, a list of strings and two int values.
 */
package com.ixmeza.ybg_app.model.myinterface;

import android.view.View;

import java.util.ArrayList;

/***
 * 接口回调，选中区域的回调
 */
public interface OnFlowerSelectListener {
    public void OnClick(View view, ArrayList<String> list, int x1, int x2);
}
