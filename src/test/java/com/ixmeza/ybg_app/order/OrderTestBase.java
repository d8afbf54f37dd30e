/*
 * Seeds a logged-in member's orders and deliveries straight into the shop server's store, in the
 * JSON shape checkout produces, so the order screens under test read them back through the server.
 * logIn runs before each test and sets member, which order() needs for its id and phone.
 * delivery() then appends to an order already made by order(). next() and text() read what a
 * screen starts or shows.
 */
package com.ixmeza.ybg_app.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmeza.ybg_app.ShopTest;

import org.junit.Before;

import java.util.Collections;

import shopserver.CartApi;
import shopserver.OrderApi;
import shopserver.Store;

/** Orders of a logged-in member, seeded on the server in the shape checkout stores them. */
public abstract class OrderTestBase extends ShopTest {

    /**
     * Set afresh before every test by logIn, and null until then.
     */
    protected Store.Member member;

    @Before
    public void logIn() {
        member = loggedInMember();
    }

    /** An order checkout makes of one bulk piece of product 101 (¥900 deposit first), moved on to the status. */
    protected JSONObject order(String status) {
        JSONObject row = CartApi.cartRow(server.data, 0, server.data.find("products", 101), 1, 10101, 3, 1, 1);
        JSONObject site = new JSONObject().fluentPut("linkman", "张三").fluentPut("mobile", member.phone)
                .fluentPut("region", "广东省广州市天河区").fluentPut("address", "中山大道1号").fluentPut("zipcode", "510000");
        JSONObject o = CartApi.newOrder(server.data, server.store, member.id, Collections.singletonList(row), site, 0)
                .fluentPut("isSelfpick", false).fluentPut("dhLogisticsCompany", "德邦物流");
        // For "1" no status change is applied; any other string goes through OrderApi.setStatus
        // with a description built from that string.
        if (!"1".equals(status)) {
            OrderApi.setStatus(o, status, "订单状态 " + status);
        }
        // Stored under the member's id so the server's order queries return it. The same object is
        // returned, so later edits such as delivery() reach the stored order too.
        server.store.rows(server.store.orders, member.id).add(o);
        return o;
    }

    /** A delivery of the order holding a piece like the order's first one. */
    protected static JSONObject delivery(JSONObject o, String status, double finalPayment) {
        // One id serves as the delivery's own id and inside its delivery and logistics numbers,
        // e.g. id 57 gives FH57 and DB57. status must be a number string that indexes
        // DELIVERY_STATUS, or parseInt or the array lookup throws.
        long id = server.store.nextId();
        JSONObject d = new JSONObject(true).fluentPut("id", id).fluentPut("orderid", o.get("id"))
                .fluentPut("ordernumber", o.get("ordernumber")).fluentPut("deliverynumber", "FH" + id)
                .fluentPut("logistics", "DB" + id).fluentPut("status", status).fluentPut("statusDesc", OrderApi.DELIVERY_STATUS[Integer.parseInt(status)])
                .fluentPut("finalpayment", finalPayment).fluentPut("finalPaymentAmount", finalPayment)
                .fluentPut("deliverytimeString", "2016-07-01 09:00:00");
        o.getJSONArray("deliveries").add(d);
        // The order must already hold at least one item and a deliveries array. The copy of the
        // first item gets a fresh id plus this delivery's id, so it counts as the piece sent in
        // this delivery.
        JSONObject item = (JSONObject) o.getJSONArray("items").getJSONObject(0).clone();
        o.getJSONArray("items").add(item.fluentPut("id", server.store.nextId()).fluentPut("deliveryid", id));
        return d;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The next activity the screen starts, waiting for the server's answer that starts it. */
    protected static Intent next(final Activity a) {
        // A one-slot array, because the lambda can only capture effectively final locals.
        // waitFor's condition stores the intent as it tests for it.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        return started[0];
    }
}
