/*
 * Adds a logged-in member before every cart test. The helpers seed that member's rows straight
 * into the server's store, which the app then reads through its requests. Other helpers read text,
 * build list rows, click dialog buttons and wait for the next started activity.
 */
package com.ixmeza.ybg_app.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmeza.ybg_app.ShopTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import shopserver.CartApi;
import shopserver.Store;

/** A logged-in member whose cart rows, addresses and gold notes are seeded on the server. */
public abstract class CartTestBase extends ShopTest {

    protected Store.Member member;

    @Before
    public void logIn() {
        member = loggedInMember();
    }

    /** A cart row of the product: code 1 小样, 2 米样, 3 大货, on its default fabric and first colour. */
    protected JSONObject cartRow(long productId, int code, int quantity) {
        JSONObject row = CartApi.cartRow(server.data, server.store.nextId(), server.data.find("products", productId), 0, 0, code, quantity, 1);
        // Adds the row to the member's live cart list in the store, so the next cart request
        // returns it.
        cart().add(row);
        return row;
    }

    protected List<JSONObject> cart() {
        // Returns the store's own list for the member, so adding to it changes what the server
        // answers.
        return server.store.rows(server.store.carts, member.id);
    }

    protected List<JSONObject> sites() {
        return server.store.rows(server.store.addresses, member.id);
    }

    /** An address in 广东省 广州市 天河区 (county 10101). */
    protected JSONObject site(String linkman, int isdefault) {
        // new JSONObject(true) keeps the keys in insertion order. The street number comes from the
        // name's length: a two-character name gives 2.
        JSONObject s = new JSONObject(true).fluentPut("id", server.store.nextId()).fluentPut("memberid", member.id)
                .fluentPut("linkman", linkman).fluentPut("mobile", "13800138000").fluentPut("zipcode", "510000")
                .fluentPut("provinceid", 1).fluentPut("cityid", 101).fluentPut("countyid", 10101)
                .fluentPut("region", "广东省 广州市 天河区").fluentPut("address", "中山大道" + linkman.length() + "号")
                .fluentPut("isdefault", isdefault);
        sites().add(s);
        return s;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Row i of a list, bound by its adapter. */
    protected static View row(ListView list, int i) {
        // A null convertView makes the adapter build and bind a new view on every call, separate
        // from the one on screen.
        return list.getAdapter().getView(i, null, list);
    }

    /** Presses a button of the dialog shown last. */
    protected static void dialogClick(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
    }

    /** The next activity the screen starts, waiting for the server's answer that starts it. */
    protected static Intent next(final Activity a) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the first non-null one is kept in the
        // array the lambda writes to.
        waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        return started[0];
    }
}
