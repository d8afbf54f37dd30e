/*
 * Single-method hook that receives a MotionEvent and returns a boolean result.
 */
package com.ixmeza.ybg_app.model.myinterface;

import android.view.MotionEvent;

public interface MyTouchListener {  
    public boolean onTouchEvent(MotionEvent event);  
}
