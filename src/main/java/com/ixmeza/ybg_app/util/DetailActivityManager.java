/*
 * Keeps one process-wide stack of Activity objects, reached through getInstance, so every caller
 * shares the same stack. Screens are pushed as they open. The finish methods repeatedly take the
 * top entry, finish it and drop it, until the stack shrinks to zero, one or two entries.
 */
package com.ixmeza.ybg_app.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理类：用于Activity管理和应用程序退出
 *
 */
public class DetailActivityManager {
    /**
     * Created on the first push; until then every reader treats the stack as empty.
     */
    private Stack<Activity> activityStack;
    private static DetailActivityManager instance;

    protected DetailActivityManager() {
    }

    public static DetailActivityManager getInstance() {
        if (instance == null) {
            instance = new DetailActivityManager();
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
        // Appends without checking for duplicates; the same Activity pushed twice takes two
        // entries, and popOneActivity removes only the first match.
        activityStack.add(actvity);
        android.util.Log.d("MyActivityManager ", "size = " + activityStack.size());
    }

    /**
     * 获取栈顶Activity（堆栈中最后一个压入的）
     */
    public Activity getLastActivity() {
        // On a stack that exists but is empty, lastElement throws NoSuchElementException, so the
        // finish loops check size before calling this.
        return activityStack != null ? activityStack.lastElement() : null;
    }

    /**
     * 获取栈底Activity（堆栈中第一个压入的）
     */
    public Activity getFirstActivity() {
        return activityStack != null ? activityStack.firstElement() : null;
    }

    /**
     * 移除一个Activity
     */
    public void popOneActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0
                && activity != null) {
            // finish runs before removal; an Activity absent from the stack is still finished, and
            // remove then leaves the stack unchanged.
            activity.finish();
            activityStack.remove(activity);
        }
    }


    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        while (activityStack.size() > 0) {
            Activity activity = getLastActivity();
            if (activity == null) {
                break;
            }
            popOneActivity(activity);
        }
    }

    /**
     * 结束除栈底外的所有Activity
     */
    public void finishAllExceptOneActivity() {
        if (activityStack == null) {
            return;
        }
        while (activityStack.size() > 1) {
            Activity activity = getLastActivity();
            if (activity == null) {
                break;
            }
            popOneActivity(activity);
        }
    }


    /**
     * 结束除栈底两个外的所有Activity
     */
    public void finishAllExceptTwoActivity() {
        if (activityStack == null) {
            return;
        }
        // Example: with four entries the loop finishes the top two and stops at size 2, leaving
        // the first two pushed.
        while (activityStack.size() > 2) {
            Activity activity = getLastActivity();
            if (activity == null) {
                break;
            }
            popOneActivity(activity);
        }
    }


    public int getActivityStackSize() {
        // Returns 0 both before the first push and after everything is popped.
        return activityStack != null ? activityStack.size() : 0;
    }

}
