/*
 * Robolectric tests of the order detail screen and the screens it opens: cashier, sales ticket,
 * order log and delivery items. open() builds one order waiting for its final payment with a
 * delivery in status "6" owing ¥1900 and one in status "4" owing nothing. It keeps the rows in
 * fields so a test can change them on the server after the screen has loaded, making the server's
 * check at click time refuse. Delivery rows are read by building them with the adapter's getView.
 */
package com.ixmeza.ybg_app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.order.pojo.PayVO;
import com.ixmeza.ybg_app.views.order.OrderDeliveryItemActivity;
import com.ixmeza.ybg_app.views.order.OrderDetailActivity;
import com.ixmeza.ybg_app.views.order.OrderLogActivity;
import com.ixmeza.ybg_app.views.order.OrderSalesActivity;
import com.ixmeza.ybg_app.views.payment.CashierActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import shopserver.OrderApi;

public class OrderDetailTest extends OrderTestBase {

    /**
     * Server rows of the order and its two deliveries; changing them changes what the server
     * answers next.
     */
    private JSONObject o;
    private JSONObject due;
    private JSONObject sent;

    /** An order waiting for its final payment: one delivery due (¥1900), one shipped, one item not delivered. */
    private OrderDetailActivity open() {
        // Final payment 1900 of an amount of 2800 is what the due delivery's row and the cashier's
        // PayVO must show.
        o = order("1").fluentPut("finalpayment", 1900.0).fluentPut("amount", 2800.0);
        OrderApi.setStatus(o, "4", "首款已确认,等待尾款");
        due = delivery(o, "6", 1900.0);
        sent = delivery(o, "4", 0.0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_number_flag", o.getString("ordernumber"));
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        // The deliveries load after the screen starts, so the adapter is only set once their
        // answer is in.
        waitFor(() -> deliveries(detail).getAdapter() != null);
        return detail;
    }

    private static ListView deliveries(OrderDetailActivity detail) {
        return (ListView) detail.findViewById(R.id.od_delivery_goods_lv);
    }

    private static View delivery(OrderDetailActivity detail, int i) {
        // Builds a fresh row for position i each call, with no recycled view.
        return deliveries(detail).getAdapter().getView(i, null, deliveries(detail));
    }

    @Test
    public void detailShowsOrderAndLeadsToPaymentTicketLogAndItems() {
        OrderDetailActivity detail = open();
        View root = detail.getWindow().getDecorView();
        assertEquals("订单号\t\t" + o.get("ordernumber"), text(root, R.id.od_ordernumber_tv));
        assertTrue(text(root, R.id.od_status_news_tv).startsWith("首款已确认,等待尾款"));
        assertEquals("¥2800.0", text(root, R.id.od_total_price_tv));
        // The bottom pay bar stays hidden in status 4; the unpaid order below shows it.
        assertEquals(View.GONE, root.findViewById(R.id.od_bottom_layout).getVisibility());
        // One order item is not on any delivery, shown as the count in brackets.
        assertEquals("所选(1)", text(root, R.id.od_not_show_product_quantity_tv));
        assertEquals(2, deliveries(detail).getAdapter().getCount());
        // The due delivery hides its sales-ticket row and the sent one hides its final-pay row, so
        // each row offers one action.
        assertEquals(View.GONE, delivery(detail, 0).findViewById(R.id.od_delivery_sales_ticket_rl).getVisibility());
        assertEquals(View.GONE, delivery(detail, 1).findViewById(R.id.od_delivery_goods_payfinal_rl).getVisibility());

        assertEquals("应付尾款\t¥1900.0", text(delivery(detail, 0), R.id.od_delivery_goods_price_tv));
        delivery(detail, 0).findViewById(R.id.od_delivery_goods_btn).performClick();
        Intent cashier = next(detail);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier gets a PayVO with the amount owed and the due delivery's id, so the payment
        // is tied to that delivery.
        PayVO pay = (PayVO) cashier.getSerializableExtra("cashier_payment");
        assertEquals(1900.0, pay.getAmount(), 0);
        assertEquals(due.getLong("id"), pay.getDeliveryId());

        delivery(detail, 1).findViewById(R.id.od_delivery_sales_ticket_btn).performClick();
        // The ticket image URL is built on the server from the delivery's number.
        assertEquals(server.url("img/sales/" + sent.get("deliverynumber") + ".jpg"), next(detail).getStringExtra("sales_img_url"));

        root.findViewById(R.id.od_status_info_rl).performClick();
        Intent log = next(detail);
        assertEquals(OrderLogActivity.class.getName(), log.getComponent().getClassName());
        OrderLogActivity logs = Robolectric.buildActivity(OrderLogActivity.class, log).setup().get();
        // The log screen shows two entries for this order.
        assertEquals(2, ((ListView) logs.findViewById(R.id.order_log_lv)).getAdapter().getCount());

        root.findViewById(R.id.od_not_delivery_goods_ll).performClick();
        Intent items = next(detail);
        // The odi_action extra makes the item screen list the items not yet delivered, with its
        // bottom bar hidden.
        assertEquals("odi_action_no_delivery", items.getStringExtra("odi_action"));
        OrderDeliveryItemActivity notSent = Robolectric.buildActivity(OrderDeliveryItemActivity.class, items).setup().get();
        assertEquals(1, ((ListView) notSent.findViewById(R.id.odi_item_lv)).getAdapter().getCount());
        assertEquals(View.GONE, notSent.findViewById(R.id.odi_bottom_rl).getVisibility());
    }

    @Test
    public void unpaidOrderPaysItsFirstPayment() {
        JSONObject unpaid = order("1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_number_flag", unpaid.getString("ordernumber"));
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        // The bottom bar turns VISIBLE only after the unpaid order's answer, so waiting for it
        // also waits for the load.
        waitFor(() -> detail.findViewById(R.id.od_bottom_layout).getVisibility() == View.VISIBLE);
        // An order from order("1") with no amounts changed owes ¥900.0 as its first payment, and
        // the cashier gets the same amount.
        assertEquals("¥900.0", text(detail.getWindow().getDecorView(), R.id.od_bottom_total_price_tv));
        detail.findViewById(R.id.od_enter_bt).performClick();
        assertEquals(900.0, ((PayVO) next(detail).getSerializableExtra("cashier_payment")).getAmount(), 0);
    }

    @Test
    public void salesTicketRefusedWhenTheDeliveryWasCancelled() {
        OrderDetailActivity detail = open();
        // Cancelled on the server after the screen loaded, so only the server's answer to the
        // click can refuse the ticket.
        sent.put("status", "0");
        delivery(detail, 1).findViewById(R.id.od_delivery_sales_ticket_btn).performClick();
        waitFor(() -> "该发货单暂无销售小票".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deliveryItemsPayTheFinalPayment() {
        OrderDetailActivity detail = open();
        delivery(detail, 0).findViewById(R.id.od_delivery_item_rl).performClick();
        final OrderDeliveryItemActivity items = Robolectric.buildActivity(OrderDeliveryItemActivity.class, next(detail)).setup().get();
        View root = items.getWindow().getDecorView();
        assertEquals(1, ((ListView) root.findViewById(R.id.odi_item_lv)).getAdapter().getCount());
        // The item screen shows the due delivery's ¥1900.0 with tab separators, and pays that
        // amount.
        assertEquals("¥\t\t1900.0", text(root, R.id.odi_total_price));
        assertEquals("物流公司:\t德邦物流", text(root, R.id.order_delivery_logistics_tv));
        root.findViewById(R.id.odi_enter_bt).performClick();
        assertEquals(1900.0, ((PayVO) next(items).getSerializableExtra("cashier_payment")).getAmount(), 0);
    }

    @Test
    public void finalPaymentRefusedOnceThatDeliveryIsPaid() {
        OrderDetailActivity detail = open();
        delivery(detail, 0).findViewById(R.id.od_delivery_item_rl).performClick();
        OrderDeliveryItemActivity items = Robolectric.buildActivity(OrderDeliveryItemActivity.class, next(detail)).setup().get();
        // The delivery is marked paid after the item screen loaded; the refusal comes from the
        // server when the button is tapped.
        due.put("status", "3");
        items.findViewById(R.id.odi_enter_bt).performClick();
        waitFor(() -> "该发货单无需支付尾款".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void salesTicketShowsAndLongPressSavesIt() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderSalesActivity.class)
                .putExtra("sales_img_url", server.url("img/sales/FH1.jpg"));
        OrderSalesActivity sales = Robolectric.buildActivity(OrderSalesActivity.class, i).setup().get();
        final ImageView picture = (ImageView) sales.findViewById(R.id.order_sales_pv);
        // The picture loads from the server URL asynchronously, so the long press waits for a
        // drawable.
        waitFor(() -> picture.getDrawable() != null);
        picture.performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(0);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功"));
        // The toast starts with the four-character success text, so substring(4) leaves the path
        // of the saved file, which must not be empty.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(4)).length() > 0);
    }
}
