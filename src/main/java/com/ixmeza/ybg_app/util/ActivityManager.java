package com.ixmeza.ybg_app.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理类：主流程的Activity栈，用于整体退出和登录后回到首页
 */
public class ActivityManager {
    private Stack<Activity> activityStack;
    private static ActivityManager instance;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushOneActivity(Activity actvity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(actvity);
    }

    /**
     * 获取栈顶Activity（堆栈中最后一个压入的）
     */
    public Activity getLastActivity() {
        return activityStack != null ? activityStack.lastElement() : null;
    }

    /**
     * 获取栈底Activity（堆栈中第一个压入的）
     */
    public Activity getFirstActivity() {
        return activityStack != null ? activityStack.firstElement() : null;
    }

    /**
     * 结束并移除一个Activity
     */
    public void popOneActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0
                && activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        finishDownTo(0);
    }

    /**
     * 结束除栈底外的所有Activity
     */
    public void finishAllExceptOneActivity() {
        finishDownTo(1);
    }

    /**
     * 结束除栈底两个外的所有Activity
     */
    public void finishAllExceptTwoActivity() {
        finishDownTo(2);
    }

    /**
     * Finishes from the top until only the given number of bottom activities is left.
     */
    private void finishDownTo(int keep) {
        if (activityStack == null) {
            return;
        }
        while (activityStack.size() > keep) {
            Activity activity = getLastActivity();
            // popOneActivity ignores null, so stop rather than loop forever.
            if (activity == null) {
                break;
            }
            popOneActivity(activity);
        }
    }
}
