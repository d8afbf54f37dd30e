/*
 * Failure callback extended by the order listeners; the impls pass a key, server message and
 * return code.
 */
package com.ixmeza.ybg_app.model.myinterface;

/**
 * 请求失败（异常所有接口的错误）
 */
public interface OnBaseListener {
    public void onRequestFailed(String key, String value,String return_code);
}
