/*
 * A base class for member tests: before each test it clears the "ybg_member" preferences and
 * pushes a plain Activity onto the ActivityManager stack. It also has helpers to read those
 * preferences, make phone numbers, type into and read text views, wait for a toast or a set time,
 * get past the fast-click guard and run steps while one endpoint fails.
 */
package com.ixmeza.ybg_app.member;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.ixmeza.ybg_app.ShopTest;
import com.ixmeza.ybg_app.util.ActivityManager;
import com.ixmeza.ybg_app.util.YbgUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** Logged out, stand-ins at their defaults, and a plain screen at the bottom of the stack (as MainActivity is). */
public abstract class MemberTestBase extends ShopTest {

    @Before
    public void loggedOut() {
        prefs().edit().clear().commit();
        // The plain activity is built but never set up; it only fills the bottom of the stack.
        ActivityManager.getInstance().pushOneActivity(Robolectric.buildActivity(Activity.class).get());
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ybg_member", Context.MODE_PRIVATE);
    }

    /** A new phone number no member has. */
    static String newPhone() {
        // nextId 42 gives 13810000042; numbers stay eleven digits while nextId is below 90000000.
        return "138" + (10000000 + server.store.nextId());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets the next click through YbgUtils.isFastClick. */
    static void slowClick() {
        // A last click time of 0 makes any click look far enough from the previous one.
        ReflectionHelpers.setStaticField(YbgUtils.class, "lastClickTime", 0L);
    }

    /** Idles the main looper for a second, long enough for the server replacement to have answered. */
    static void settle() {
        // The deadline is fixed once, so the wait ends after one second whatever the looper does.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the steps while the server replacement answers this endpoint with a server error (500), then restores it. */
    static void failing(String endpoint, Runnable steps) {
        answering(endpoint, r -> {
            throw new IllegalStateException("server error");
        }, steps);
    }
}
