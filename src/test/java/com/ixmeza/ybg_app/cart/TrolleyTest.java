/*
 * Exercises the cart screen against cart rows seeded through CartTestBase. TrolleyActivity lists
 * the rows, and each change (step buttons, typed quantity, delete, clear) goes to the server. It
 * comes back as a new total, a new button count and a new quantity in cart(). A MainActivity is
 * built first so its cart badge can be checked after deletes. Every expected total follows from
 * the unit prices in the seeding comments: 12.00×2 + 35.00×3 + 8.00×40 = 24 + 105 + 320 = 449.00.
 */
package com.ixmeza.ybg_app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.ixmeza.ybg_app.views.trolley.TrolleyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TrolleyTest extends CartTestBase {

    @Test
    public void cartListsChangesDeletesAndClears() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge is the second child of the cart icon's parent; it shows the number of cart
        // rows and hides when the cart is empty.
        final TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.shopCarImg).getParent()).getChildAt(1);
        cartRow(101, 1, 2);   // 小样 12.00 x 2
        cartRow(102, 2, 3);   // 米样 35.00 x 3
        cartRow(201, 3, 40);  // 大货 deposit 8.00 x 40 米
        final TrolleyActivity a = Robolectric.buildActivity(TrolleyActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.trolley_gv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("449.00元", text(a, R.id.trolley_total_price));
        // The settle button counts rows, not pieces.
        assertEquals("结算(3)", text(a, R.id.trolley_enter_bt));

        View xy = row(list, 0);
        // One more 小样 adds 12.00: 449 + 12 = 461, and the stored quantity goes from 2 to 3.
        xy.findViewById(R.id.trolley_quantity_add_tv).performClick();
        waitFor(() -> "461.00元".equals(text(a, R.id.trolley_total_price)));
        assertEquals(3, cart().get(0).getIntValue("quantity"));

        View my = row(list, 1);
        // One less 米样 takes off 35.00: 461 − 35 = 426.
        my.findViewById(R.id.trolley_quantity_sub_tv).performClick();
        waitFor(() -> "426.00元".equals(text(a, R.id.trolley_total_price)));
        my.findViewById(R.id.trolley_quantity_sub_tv).performClick();   // 米样 stops at 2
        // The second tap is refused, so the shown quantity stays 2 and no new total is awaited.
        assertEquals("2", ((TextView) my.findViewById(R.id.trolley_quantity_tv)).getText().toString());

        // Typed: 0 is refused by the dialog; 5 米 of bulk is raised to its minimum 30.
        row(list, 2).findViewById(R.id.trolley_quantity_tv).performClick();
        // The quantity dialog is the latest one shown, and its field is reused for both tries.
        EditText input = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.custom_input_edit);
        input.setText("0");
        dialogClick(R.id.custom_dialog_enter_btn);
        assertEquals("数量不能为0", ShadowToast.getTextOfLatestToast());
        input.setText("5");
        dialogClick(R.id.custom_dialog_enter_btn);
        // Raised to 30, the bulk line costs 30 × 8.00 = 240, so 36 + 70 + 240 = 346.
        waitFor(() -> "346.00元".equals(text(a, R.id.trolley_total_price)));
        assertEquals(30, cart().get(2).getIntValue("quantity"));
        assertEquals("30", ((TextView) row(list, 2).findViewById(R.id.trolley_quantity_tv)).getText().toString());

        // A tap on the row body, not on its buttons, opens the product page with the row's goods
        // id.
        list.performItemClick(xy, 0, 0);
        Intent detail = next(a);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101L, detail.getLongExtra("goodsId", 0));

        // Deleting 小样 removes its 36.00: 346 − 36 = 310, and the badge drops to 2 rows.
        xy.findViewById(R.id.trolley_del_iv).performClick();
        dialogClick(R.id.custom_dialog_now_btn);
        waitFor(() -> list.getAdapter().getCount() == 2 && "2".equals(badge.getText().toString()));
        assertEquals("310.00元", text(a, R.id.trolley_total_price));

        // Clearing all shows the empty-cart layout, hides the badge and leaves the stored cart
        // empty.
        a.findViewById(R.id.trolley_clean_all_tv).performClick();
        dialogClick(R.id.custom_dialog_now_btn);
        waitFor(() -> a.findViewById(R.id.trolley_isnot_ll).getVisibility() == View.VISIBLE && badge.getVisibility() != View.VISIBLE);
        assertTrue(cart().isEmpty());
    }
}
