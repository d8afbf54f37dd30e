/*
 * A callback that receives the todaySigin success flag and integral, on top of OnBaseListener's
 * onRequestFailed.
 */
package com.ixmeza.ybg_app.model.sigin;

import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;

public interface OnSiginListener extends OnBaseListener {
    void todaySigin(boolean isSuccess, int integral);
}
