/*
 * Shared steps for the product tests on top of ShopTest: each test starts logged out, views are
 * found by their shown text, taps settle the main looper before and after, and category parents
 * are read from the server's catalogue data.
 */
package com.ixmeza.ybg_app.product;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixmeza.ybg_app.ShopTest;
import com.ixmeza.ybg_app.model.product.pojo.CategoryParentVO;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Shared steps of the product tests: a logged-out start, views found by their text, the catalogue's category parents. */
public abstract class ProductTestBase extends ShopTest {

    @Before
    public void loggedOut() {
        // commit writes the cleared member preferences at once, so the screen built next reads
        // them empty.
        RuntimeEnvironment.getApplication().getSharedPreferences("ybg_member", 0).edit().clear().commit();
    }

    /** The shown view under root whose text is text, or null. */
    static TextView text(View root, String text) {
        // Depth-first in child order; only shown views count, so a hidden view with the same text
        // is passed over and the first shown match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A tap as a user makes it: after the previous one has settled (ButterKnife drops a tap until its last one is done). */
    static void tap(View v) {
        // Lets the work posted by the previous tap run first.
        shadowOf(Looper.getMainLooper()).idle();
        unfast();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static CategoryParentVO parent(int i) {
        // Turns the i-th category JSON into the app's CategoryParentVO with fastjson.
        return JSON.parseObject(server.data.list("categories").get(i).toJSONString(), CategoryParentVO.class);
    }
}
