/*
 * Three-outcome callback: a typed success value, a failure message, or a state-number string.
 */
package com.ixmeza.ybg_app.model.myinterface;

/****
 * 当所有操作数据库的情况结束后
 *
 */
public interface OnCompletedListener<T> {
    public void onCompletedSucceed(T t);
    public void onCompletedFailed(String message);
    public void onCompletedStateNumber(String str);
}
