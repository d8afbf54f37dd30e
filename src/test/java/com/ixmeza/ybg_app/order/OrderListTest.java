/*
 * Robolectric tests of the order list: the order_Sift_position extra picks the status tab, the
 * list pages by 20 with pull-up to load more and pull-down to reload, and an OrderMessage posted
 * on EventBus reloads it. Row actions (pay, cancel, delete, take goods) open a confirm dialog that
 * confirm() accepts, and the list reloads after the server's answer. row() returns null while a
 * reload has fewer rows, so waits check for null before reading a row.
 */
package com.ixmeza.ybg_app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.message.OrderMessage;
import com.ixmeza.ybg_app.model.order.pojo.PayVO;
import com.ixmeza.ybg_app.views.order.OrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

public class OrderListTest extends OrderTestBase {

    private static OrderListActivity open(int tab) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("order_Sift_position", tab);
        return Robolectric.buildActivity(OrderListActivity.class, i).setup().get();
    }

    private static int count(OrderListActivity list) {
        return ((ListView) list.findViewById(R.id.ol_lv)).getAdapter().getCount();
    }

    /** Row i as the list draws it, or null while the list is (re)loading. */
    private static View row(OrderListActivity list, int i) {
        ListView lv = (ListView) list.findViewById(R.id.ol_lv);
        // During a reload the adapter may hold fewer rows, and getView past its count would fail.
        return i < lv.getAdapter().getCount() ? lv.getAdapter().getView(i, null, lv) : null;
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_now_btn).performClick();
    }

    @Test
    public void tabsPagesAndReload() {
        // 22 status-5 orders fill one page of 20 and leave 2 for the second page.
        for (int i = 0; i < 22; i++) {
            order("5");
        }
        JSONObject unpaid = order("1");
        // Tab 1 only lists status-1 orders, so the single unpaid order is the only row despite the
        // 22 others.
        final OrderListActivity list = open(1);
        waitFor(() -> count(list) == 1);
        // For an unpaid order the status field shows the amount owed.
        assertEquals("¥900.0", text(row(list, 0), R.id.ol_status_tv));
        assertEquals("订单号\t\t" + unpaid.get("ordernumber"), text(row(list, 0), R.id.ol_item_ordernumber_tv));

        order("1");
        // The refresh flag is set before the post; the list reloads and picks up the second unpaid
        // order.
        OrderMessage.getInstance().setRefreshOrderList(true);
        EventBus.getDefault().post(OrderMessage.getInstance());
        waitFor(() -> count(list) == 2);

        list.findViewById(R.id.ol_sift_waitsend_tv).performClick();
        // The wait-send tab lists the status-5 orders, first page only: 20 rows.
        waitFor(() -> count(list) == 20 && "等待发货".equals(text(row(list, 0), R.id.ol_status_tv)));
        PullToRefreshBase<ScrollView> psc = (PullToRefreshBase<ScrollView>) list.findViewById(R.id.ol_psc);
        // The listener is read from the library's field and called directly, which skips the pull
        // gesture.
        PullToRefreshBase.OnRefreshListener2<ScrollView> pull = ReflectionHelpers.getField(psc, "mOnRefreshListener2");
        pull.onPullUpToRefresh(psc);
        // Pull-up appends the second page: 20 + 2 = 22 rows; pull-down reloads page one only, back
        // to 20.
        waitFor(() -> count(list) == 22);
        pull.onPullDownToRefresh(psc);
        waitFor(() -> count(list) == 20);
    }

    @Test
    public void failedPullsEndTheSpinner() {
        for (int i = 0; i < 22; i++) {
            order("5");
        }
        final OrderListActivity list = open(0);
        waitFor(() -> count(list) == 20);
        final PullToRefreshBase<ScrollView> psc = (PullToRefreshBase<ScrollView>) list.findViewById(R.id.ol_psc);
        PullToRefreshBase.OnRefreshListener2<ScrollView> pull = ReflectionHelpers.getField(psc, "mOnRefreshListener2");
        server.store.tokens.remove(list.getToken());   // the login expires: the pulls fail
        // setRefreshing(false) enters the refreshing state without scrolling, so the wait for
        // !isRefreshing proves the failed pull ends the spinner.
        psc.setRefreshing(false);
        pull.onPullUpToRefresh(psc);
        waitFor(() -> !psc.isRefreshing());
        // The expired token makes the server refuse, and the list shows the expired-login toast.
        assertEquals("登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        psc.setRefreshing(false);
        pull.onPullDownToRefresh(psc);
        waitFor(() -> !psc.isRefreshing());
        assertEquals(0, ((ListView) list.findViewById(R.id.ol_lv)).getCount());   // the list was told its rows went
    }

    @Test
    public void cancelDeleteAndTakeGoodsByStatus() {
        final JSONObject unpaid = order("1");
        final JSONObject done = order("7");
        final JSONObject shipped = order("6");
        final OrderListActivity list = open(0);
        // Rows come newest first: shipped at 0, done at 1, unpaid at 2, and each row's buttons
        // depend on its status.
        waitFor(() -> count(list) == 3);
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.ol_cancel_order_btn).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.ol_take_goods_btn).getVisibility());

        row(list, 2).findViewById(R.id.ol_go_pay_btn).performClick();
        // Paying from the list sends the first payment of ¥900.0 to the cashier.
        assertEquals(900.0, ((PayVO) next(list).getSerializableExtra("cashier_payment")).getAmount(), 0);

        row(list, 2).findViewById(R.id.ol_cancel_order_btn).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.custom_cancel_ce)).setText("颜色选错了");
        confirm();
        // After a cancel the list reloads, so row 2 can be null until the new rows arrive.
        waitFor(() -> row(list, 2) != null && "已取消".equals(text(row(list, 2), R.id.ol_status_tv)));
        assertTrue(unpaid.getJSONArray("logs").getJSONObject(1).getString("msg").endsWith("颜色选错了"));

        row(list, 1).findViewById(R.id.ol_item_delete_iv).performClick();
        confirm();
        waitFor(() -> count(list) == 2);
        // Deleting removes the order row on the server, not only from the list.
        assertNull(server.store.row(server.store.orders, member.id, done.getLongValue("id")));

        row(list, 0).findViewById(R.id.ol_take_goods_btn).performClick();
        confirm();
        waitFor(() -> row(list, 0) != null && "已完成".equals(text(row(list, 0), R.id.ol_status_tv)));
        // Taking the goods moves the shipped order from status 6 to 7, shown in the list as done.
        assertEquals("7", shipped.get("orderstatus"));
    }

    @Test
    public void cancelRefusedOnceTheShopConfirmed() {
        JSONObject o = order("1");
        final OrderListActivity list = open(0);
        waitFor(() -> count(list) == 1);
        // Moving the order to status 3 after the list loaded makes the server refuse the cancel,
        // and the status stays 3.
        o.put("orderstatus", "3");
        row(list, 0).findViewById(R.id.ol_cancel_order_btn).performClick();
        confirm();
        waitFor(() -> "该订单当前状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", o.get("orderstatus"));
    }
}
