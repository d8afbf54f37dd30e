/*
 * The tint view is made at most once per instance, on the first enable, and stays in the decor
 * view afterwards; later calls only change its visibility. setStatusBarTintResource does nothing
 * until the view exists, so setStatusBarTintEnabled(true) must come first.
 */
package com.ixmeza.ybg_app.util;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar area of a translucent-status window: a view of the status bar's height is
 * laid over the top of the decor view and given the tint. Below API 19 the status bar is not
 * translucent, so nothing is added.
 */
public class SystemStatusManager {
    private final Activity activity;
    private View statusBarTintView;

    public SystemStatusManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // The null check keeps repeated enables from stacking views; a first call with false adds
        // nothing.
        if (enabled && statusBarTintView == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            params.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(params);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarTintView);
        }
        if (statusBarTintView != null) {
            // Hidden rather than removed, so a later enable reuses the same view.
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A colour or drawable resource; 0 clears the tint.
     */
    public void setStatusBarTintResource(int res) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundResource(res);
        }
    }

    private int getStatusBarHeight() {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform's status_bar_height dimen is looked up by name; if that fails the height is
        // 0 and the tint view shows nothing.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
