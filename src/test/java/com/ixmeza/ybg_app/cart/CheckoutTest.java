/*
 * Drives the flow from cart to cashier through real activities. The cart screen opens the order
 * confirm screen, whose address, logistics, gold-note and product rows each open a child screen.
 * child builds that screen from the intent the confirm screen started and remembers the intent.
 * answer then feeds the child's result back with the same intent, so each answer must follow the
 * child it belongs to. The tests check both the screen text and the order rows the server stored.
 */
package com.ixmeza.ybg_app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Layout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.order.pojo.PayVO;
import com.ixmeza.ybg_app.views.logistics.ChooseLogisticsActivity;
import com.ixmeza.ybg_app.views.mygoldnote.MemberGoldNoteActivity;
import com.ixmeza.ybg_app.views.order.OrderAffirmActivity;
import com.ixmeza.ybg_app.views.order.OrderListActivity;
import com.ixmeza.ybg_app.views.payment.CashierActivity;
import com.ixmeza.ybg_app.views.site.SiteActivity;
import com.ixmeza.ybg_app.views.trolley.TrolleyActivity;
import com.ixmeza.ybg_app.views.trolley.TrolleyProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends CartTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // CJK text has width only here
    public void checkoutWithAnotherAddressCustomLogisticsAndGoldNotesOpensTheCashier() {
        cartRow(101, 1, 2);   // 24.00
        cartRow(102, 2, 3);   // 105.00
        site("张三", 1);
        site("李四四", 0);
        goldNote(10);
        goldNote(5);
        final OrderAffirmActivity a = checkout();
        // The confirm screen loads the default address asynchronously; once its name shows, the
        // first reply has been handled.
        waitFor(() -> "张三".equals(text(a, R.id.of_take_product_name_tv)));
        // The two seeded rows add up: 24.00 + 105.00 = 129.00.
        assertEquals("¥129.00", text(a, R.id.of_product_total_price_tv));
        assertEquals("所选(2)", text(a, R.id.of_show_product_quantity_tv));

        a.findViewById(R.id.of_take_product_rl).performClick();
        SiteActivity s = (SiteActivity) child(a, SiteActivity.class);
        final ListView sites = (ListView) s.findViewById(R.id.site_lv);
        // Both seeded addresses must be listed before the second one can be picked.
        waitFor(() -> sites.getAdapter() != null && sites.getAdapter().getCount() == 2);
        // Position 1 is the second address, the one that is not the default.
        sites.performItemClick(row(sites, 1), 1, 1);
        answer(a, s);
        assertEquals("李四四", text(a, R.id.of_take_product_name_tv));

        // A listed company reads in full right of its label: no laid-out line is cut or wider than the view;
        // self pickup then replaces it.
        ChooseLogisticsActivity c = chooseLogistics(a);
        final ListView companies = (ListView) c.findViewById(R.id.cl_lv);
        waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 2);
        // Position 1 is the second listed company.
        companies.performItemClick(row(companies, 1), 1, 2);
        c.findViewById(R.id.cl_enter).performClick();
        answer(a, c);
        final TextView company = (TextView) a.findViewById(R.id.of_logistics_tv);
        assertTrue(company.getText().toString().startsWith("安能物流"));
        assertEquals(R.id.of_logistics_label_tv, ((RelativeLayout.LayoutParams) company.getLayoutParams()).getRules()[RelativeLayout.RIGHT_OF]);
        // Line widths only mean something after a finished layout pass.
        waitFor(() -> company.getLayout() != null && !company.isLayoutRequested());
        Layout lines = company.getLayout();
        // Each line must be uncut and must fit the text area, which is the view's width less its
        // padding on both sides.
        for (int i = 0; i < lines.getLineCount(); i++) {
            assertEquals(0, lines.getEllipsisCount(i));
            assertTrue(lines.getLineMax(i) <= company.getWidth() - company.getTotalPaddingLeft() - company.getTotalPaddingRight());
        }
        c = chooseLogistics(a);
        c.findViewById(R.id.cl_oneself_pick_ll).performClick();
        c.findViewById(R.id.cl_enter).performClick();
        answer(a, c);
        assertEquals("线下自提", text(a, R.id.of_logistics_tv));

        c = chooseLogistics(a);
        c.findViewById(R.id.cl_add_logistics_ll).performClick();
        ((EditText) c.findViewById(R.id.cl_logistics_name_ce)).setText("自家货运");
        ((EditText) c.findViewById(R.id.cl_logistics_phone_ce)).setText("020-88886666");
        c.findViewById(R.id.cl_enter).performClick();
        answer(a, c);
        // The custom company shows as its name and phone joined by two tabs.
        assertEquals("自家货运\t\t020-88886666", text(a, R.id.of_logistics_tv));

        useGoldNotes(a, 2);
        assertEquals("2张", text(a, R.id.of_goldnote_use_tv));
        // Two notes of 10 and 5 take 15 off 129.00, leaving 114. This label shows one decimal
        // place and the cashier shows two.
        assertEquals("¥114.0", text(a, R.id.of_total_price));

        a.findViewById(R.id.of_show_product_rl).performClick();
        TrolleyProductActivity items = (TrolleyProductActivity) child(a, TrolleyProductActivity.class);
        assertEquals(2, ((ListView) items.findViewById(R.id.lv_trolley_product)).getAdapter().getCount());

        ((EditText) a.findViewById(R.id.of_remark_ce)).setText("尽快发货");
        a.findViewById(R.id.of_next_btn).performClick();
        Intent cashier = next(a);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertTrue(a.isFinishing());
        JSONObject order = server.store.rows(server.store.orders, member.id).get(0);
        PayVO pay = (PayVO) cashier.getSerializableExtra("cashier_payment");
        assertEquals(114.0, pay.getAmount(), 0.001);
        assertEquals(order.getString("ordernumber"), pay.getMyOrdernumber());
        // The cashier screen is built from the same intent so the amount it shows can be checked.
        assertEquals("¥114.00", text(Robolectric.buildActivity(CashierActivity.class, cashier).setup().get(), R.id.cashier_amount_tv));
        assertEquals("李四四", order.getString("linkman"));
        assertEquals("自家货运", order.getString("dhLogisticsCompany"));
        assertEquals("尽快发货", order.getString("orderremark"));
        // The stored discount is the sum of the used notes, 15.
        assertEquals(15.0, order.getDoubleValue("discount"), 0.001);
        assertTrue(cart().isEmpty());
        // After a successful order the cart is emptied and both used notes are gone from the
        // server.
        assertTrue(server.store.rows(server.store.goldNotes, member.id).isEmpty());
    }

    @Test
    public void goldNotesCoveringTheFirstPaymentLeadToTheOrderList() {
        cartRow(101, 1, 1);   // 12.00
        site("张三", 1);
        goldNote(20);
        final OrderAffirmActivity a = checkout();
        waitFor(() -> "张三".equals(text(a, R.id.of_take_product_name_tv)));
        useGoldNotes(a, 1);
        // A note of 20 on a row of 12.00 brings the total to zero.
        assertEquals("¥0", text(a, R.id.of_total_price));
        a.findViewById(R.id.of_next_btn).performClick();
        // With nothing left to pay, the next screen is the order list rather than the cashier.
        assertEquals(OrderListActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("2", server.store.rows(server.store.orders, member.id).get(0).getString("orderstatus"));
    }

    @Test
    public void checkoutWithoutAnAddressIsRefused() {
        cartRow(101, 1, 1);
        OrderAffirmActivity a = checkout();
        // With no condition to wait on, this gives the main looper one 50 ms round so the first
        // replies can be handled.
        waitFor(() -> true);
        a.findViewById(R.id.of_pay_way_rl).performClick();
        assertEquals("请选择一个收货地址", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion cannot pass on the toast from the logistics row.
        ShadowToast.reset();
        a.findViewById(R.id.of_next_btn).performClick();
        assertEquals("请选择一个收货地址", ShadowToast.getTextOfLatestToast());
        // A refused checkout starts nothing and stores no order.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(server.store.rows(server.store.orders, member.id).isEmpty());
    }

    private void goldNote(int amount) {
        server.store.rows(server.store.goldNotes, member.id).add(new JSONObject(true).fluentPut("id", server.store.nextId())
                .fluentPut("amount", amount).fluentPut("quantity", 1).fluentPut("duedateStr", "2099-12-31"));
    }

    /** The cart screen's checkout button, and the confirm screen it opens. */
    private OrderAffirmActivity checkout() {
        final TrolleyActivity t = Robolectric.buildActivity(TrolleyActivity.class).setup().get();
        final ListView list = (ListView) t.findViewById(R.id.trolley_gv);
        // Waiting until the list shows every cart row makes sure the checkout uses the seeded
        // cart.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == cart().size());
        t.findViewById(R.id.trolley_enter_bt).performClick();
        // The button must start the confirm screen at once, because the intent is read without
        // waiting.
        return Robolectric.buildActivity(OrderAffirmActivity.class, shadowOf(t).getNextStartedActivity()).setup().get();
    }

    /** Ticks the first n gold notes and confirms. */
    private void useGoldNotes(OrderAffirmActivity a, final int n) {
        a.findViewById(R.id.of_goldnote_rl).performClick();
        MemberGoldNoteActivity g = (MemberGoldNoteActivity) child(a, MemberGoldNoteActivity.class);
        final ListView notes = (ListView) g.findViewById(R.id.mg_lv);
        // The wait needs exactly n offered notes, so callers seed as many notes as they tick.
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getCount() == n);
        for (int i = 0; i < n; i++) {
            row(notes, i).findViewById(R.id.mg_cb).performClick();
        }
        g.findViewById(R.id.mg_enter_tv).performClick();
        answer(a, g);
    }

    /** The logistics row of the confirm screen, and the choice screen it opens. */
    private ChooseLogisticsActivity chooseLogistics(OrderAffirmActivity a) {
        a.findViewById(R.id.of_pay_way_rl).performClick();
        return (ChooseLogisticsActivity) child(a, ChooseLogisticsActivity.class);
    }

    /**
     * Holds the intent of the last child started; answer passes it back as the request the result
     * belongs to.
     */
    private Intent started;

    private Activity child(Activity parent, Class<? extends Activity> cls) {
        started = shadowOf(parent).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Hands the finished child's result back to the parent that started it. */
    private void answer(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
