/*
 * Subclasses DetailActivityManager only to get its own lazily made singleton; the private
 * constructor leaves getInstance as the only way to reach it.
 */
package com.ixmeza.ybg_app.util;

/**
 * Activity管理类：主流程的Activity栈，用于整体退出和登录后回到首页。与 DetailActivityManager 同样的栈，另一个实例。
 */
public class ActivityManager extends DetailActivityManager {
    private static ActivityManager instance;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }
}
