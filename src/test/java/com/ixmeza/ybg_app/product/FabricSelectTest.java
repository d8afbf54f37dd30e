/*
 * Drives the fabric picker opened from a product detail screen, checking that a fabric picked by
 * group and class, or found by keyword, reaches the detail's name, price, deposit and cart row.
 * openFrom taps the detail's change-fabric row, builds the picker from the intent the detail
 * started and keeps it in select, which the tests then read views from. Lists fill only after the
 * server's data arrives, so each step waits on a visible result before the next tap.
 */
package com.ixmeza.ybg_app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.product.FabricSelectActivity;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.ixmeza.ybg_app.views.productweb.FlowerDetailWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopserver.Store;

public class FabricSelectTest extends ProductTestBase {

    /**
     * Set by openFrom or directly by a test; every later lookup goes through it, so it must be
     * assigned before any tap on the picker.
     */
    private FabricSelectActivity select;

    /** Taps the list row that shows text. */
    private void tapRow(View root, String text) {
        // The match is the TextView, but the ListView reacts to clicks on its row, so the loop
        // climbs to the view whose parent is the ListView. The text must be shown under root,
        // otherwise v is null.
        View v = text(root, text);
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets the work posted by the click run before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FabricSelectActivity openFrom(ProductDetailActivity detail) {
        tap(detail.findViewById(R.id.ll_product_detail_change_fabric));
        // getNextStartedActivity consumes the intent, so this must be the only start since the
        // last read.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        select = Robolectric.buildActivity(FabricSelectActivity.class, intent).setup().get();
        final LinearLayout tabs = (LinearLayout) select.findViewById(R.id.ll_fabric_select_top_choose);
        // The two top tabs appear only once the picker's data has loaded; the first test later
        // taps child 1 of this layout.
        waitFor(() -> tabs.getChildCount() == 2);
        return select;
    }

    @Test
    public void pickByGroupAndClassOrByKeywordAndTheDetailTakesTheFabric() {
        Store.Member m = loggedInMember();
        Robolectric.buildActivity(MainActivity.class).setup();
        // a pure fabric's detail stays open below, and the choice made for another product passes it by
        final ProductDetailActivity pure = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("goodsId", 201L)).setup().get();
        waitFor(() -> pure.findViewById(R.id.gd_product_number_name_tv) != null);
        final ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("goodsId", 101L)).setup().get();
        waitFor(() -> detail.findViewById(R.id.gd_product_fabric_select_tv) != null);
        final TextView fabric = (TextView) detail.findViewById(R.id.gd_product_fabric_select_tv);
        // The detail must show its starting fabric before the picker opens, so the later check on
        // this view proves a change.
        waitFor(() -> "全棉府绸".equals(fabric.getText().toString()));
        openFrom(detail);
        ViewPager pager = (ViewPager) select.findViewById(R.id.viewPager);
        assertTrue(text(pager, "全棉斜纹") != null);
        // Group row first, then a class row listed under it; txt_show_fabric then opens the page
        // for that class.
        tapRow(pager, "丝类");
        tapRow(pager, "真丝双绉");
        tap(select.findViewById(R.id.txt_show_fabric));
        Intent page = shadowOf(select).getNextStartedActivity();
        assertEquals(FlowerDetailWebActivity.class.getName(), page.getComponent().getClassName());
        // The page gets the picked class's id, 4, and an is_flag of 1 when the picker was opened
        // from a product.
        assertEquals(4L, page.getLongExtra("fabric_detail_id", 0));
        assertEquals(1, page.getIntExtra("is_flag", 0));
        tap(((LinearLayout) select.findViewById(R.id.ll_fabric_select_top_choose)).getChildAt(1));
        // Tapping the second tab must move the pager to page 1.
        assertEquals(1, pager.getCurrentItem());

        ((EditText) select.findViewById(R.id.editText)).setText("斜纹");
        tap(select.findViewById(R.id.fs_font_search_ib));
        final ListView found = (ListView) select.findViewById(R.id.listviewSearch);
        // Search results fill listviewSearch, not the pager, and this keyword must give exactly
        // one row.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1 && text(found, "全棉斜纹") != null);
        tapRow(found, "全棉斜纹");
        tap(select.findViewById(R.id.txt_submit));
        waitFor(() -> select.isFinishing() && "全棉斜纹".equals(fabric.getText().toString()));
        // The server keeps the choice per member, under m.id; 2 is the id of the keyword match.
        assertEquals(2L, (long) server.store.chosenFabric.get(m.id));
        assertEquals("¥31.00元/米", ((TextView) detail.findViewById(R.id.gd_dh_deposit_select_tv)).getText().toString());
        assertEquals("定金:\t1000.0", ((TextView) detail.findViewById(R.id.gd_total_price_tv)).getText().toString());
        tap(detail.findViewById(R.id.gd_add_trolley_tv));   // the new fabric has no print side
        waitFor(() -> !server.store.rows(server.store.carts, m.id).isEmpty());
        // The cart row's printSide is -1 for a fabric with no print side.
        assertEquals("-1", String.valueOf(server.store.rows(server.store.carts, m.id).get(0).get("printSide")));
    }

    @Test
    public void withoutAProductAndAfterTheScreenIsRecreatedAPickedFabricOpensItsPage() {
        // An empty intent means the picker has no product.
        ActivityController<FabricSelectActivity> c = Robolectric.buildActivity(FabricSelectActivity.class, new Intent()).setup();
        waitFor(() -> text(c.get().findViewById(R.id.viewPager), "全棉斜纹") != null);
        Bundle saved = new Bundle();
        // State is saved before destroy so the next build restores from the bundle.
        c.saveInstanceState(saved).pause().stop().destroy();
        select = Robolectric.buildActivity(FabricSelectActivity.class, new Intent()).setup(saved).get();
        final ViewPager pager = (ViewPager) select.findViewById(R.id.viewPager);
        waitFor(() -> text(pager, "丝类") != null);
        tapRow(pager, "丝类");
        tapRow(pager, "真丝双绉");
        tap(select.findViewById(R.id.txt_show_fabric));
        Intent page = shadowOf(select).getNextStartedActivity();
        assertEquals(4L, page.getLongExtra("fabric_detail_id", 0));
        // The product id must be absent or -1, since no product was given.
        assertEquals(-1L, page.getLongExtra("product_detail_id", -1));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        final ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("goodsId", 102L)).setup().get();
        waitFor(() -> detail.findViewById(R.id.gd_product_fabric_select_tv) != null);
        openFrom(detail);
        // The keyword field is still empty here, so the search must answer with this toast.
        tap(select.findViewById(R.id.fs_font_search_ib));
        assertEquals("编号或者名称不能为空!", toast());
    }
}
