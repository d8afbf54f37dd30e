/*
 * Runs the favourites, footprints and product-detail screens against server data seeded per
 * member. Favourites and footprints are put straight into the store, the screen loads them, and
 * waitFor polls the adapter count until the answer has been bound. Rows are then built on demand
 * through the adapter, and their labels, clicks and long-clicks are checked against what the
 * screen starts or what changes on the server. One test swaps the saved token to see how a refused
 * login is handled, including on a pull-down refresh.
 */
package com.ixmeza.ybg_app.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.ShopTest;
import com.ixmeza.ybg_app.views.collect.CollectActivity;
import com.ixmeza.ybg_app.views.footprint.FootPrintActivity;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import shopserver.PointsApi;
import shopserver.Store;

public class CollectFootprintTest extends ShopTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(AdapterView<?> grid, int i) {
        // A null convertView makes the adapter inflate a new row on each call, so rows read here
        // are never recycled ones.
        return grid.getAdapter().getView(i, null, grid);
    }

    static int count(AdapterView<?> grid) {
        // Zero while the grid has no adapter yet, so waits can start before the screen binds one.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    static void favourite(Store.Member m, long productId) {
        // Inserted at index 0, so the favourite added last comes first: adding 101 and then 201
        // puts 201 at row 0.
        server.store.rows(server.store.favourites, m.id).add(0,
                new JSONObject().fluentPut("id", server.store.nextId()).fluentPut("productid", productId));
    }

    @Test
    public void favouritesListOpenAndRemove() {
        Store.Member m = loggedInMember();
        favourite(m, 101);
        favourite(m, 201);
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
        final GridView grid = ((PullToRefreshGridView) a.findViewById(R.id.collect_gridview)).getRefreshableView();
        waitFor(() -> count(grid) == 2);
        // Row 0 is product 201, the one favourited last.
        assertEquals("20101", text(row(grid, 0), R.id.overview_pro_name));
        assertEquals("¥24.00/米", text(row(grid, 0), R.id.overview_pro_price));

        // Row 1 is product 101, so its click must open the detail with goodsId 101.
        grid.performItemClick(row(grid, 1), 1, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101L, detail.getLongExtra("goodsId", 0));

        // The long-click listener is called directly. It asks for confirmation, and the positive
        // button deletes row 0 (product 201) on the server.
        grid.getOnItemLongClickListener().onItemLongClick(grid, row(grid, 0), 0, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the shorter list and the success toast. After that only 101 is left, both
        // on screen and on the server.
        waitFor(() -> count(grid) == 1 && "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10101", text(row(grid, 0), R.id.overview_pro_name));
        assertEquals(1, server.store.rows(server.store.favourites, m.id).size());
    }

    @Test
    public void expiredLoginIsRefused() {
        loggedInMember();
        // Overwrites the saved token after logging in, so the next request carries a token the
        // server refuses.
        RuntimeEnvironment.getApplication().getSharedPreferences("ybg_member", 0).edit().putString("token", "expired").commit();
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
        waitFor(() -> "登录已过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A failed pull-down ends its spinner too.
        PullToRefreshGridView grid = (PullToRefreshGridView) a.findViewById(R.id.collect_gridview);
        // Reset so the wait below sees only a toast raised by this refresh.
        ShadowToast.reset();
        grid.setRefreshing(false);
        // The grid keeps its listener in a private field. Calling it directly has the effect of a
        // pull gesture without driving touch events.
        PullToRefreshBase.OnRefreshListener2<GridView> pull = ReflectionHelpers.getField(grid, "mOnRefreshListener2");
        pull.onPullDownToRefresh(grid);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(grid.isRefreshing());
    }

    @Test
    public void footprintsListOpenAndClean() {
        Store.Member m = loggedInMember();
        // Product 201 is viewed last and is expected at row 0, with 101 at row 1.
        PointsApi.viewed(server.store, m.id, 101);
        PointsApi.viewed(server.store, m.id, 201);
        FootPrintActivity a = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        final GridView grid = (GridView) a.findViewById(R.id.footprint_gridview);
        waitFor(() -> count(grid) == 2);
        assertEquals("精梳棉汗布", text(row(grid, 0), R.id.pl_item_proName_item_tv));
        // This screen formats the same price with one decimal, where the favourites screen shows
        // two.
        assertEquals("¥24.0/米", text(row(grid, 0), R.id.pl_item_proPrice_item_tv));
        // Product 101's row shows a text label instead of a price.
        assertEquals("价格定制", text(row(grid, 1), R.id.pl_item_proPrice_item_tv));

        grid.performItemClick(row(grid, 1), 1, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(101L, detail.getLongExtra("goodsId", 0));

        // Cleaning asks first. After the positive button, the list empties, the server's
        // footprints empty and the no-data toast appears.
        a.findViewById(R.id.footprint_clean).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> count(grid) == 0);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.rows(server.store.footprints, m.id).isEmpty());
    }

    @Test
    public void productDetailRecordsFootprintAndCollects() {
        Store.Member m = loggedInMember();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goodsId", 201L);
        final ProductDetailActivity d = Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
        final List<JSONObject> prints = server.store.rows(server.store.footprints, m.id);
        // The collect view appears once the detail has loaded. By then, opening the page must
        // already have stored a footprint for 201 at the front of the member's list.
        waitFor(() -> d.findViewById(R.id.gd_sc_ll) != null);
        assertEquals(201L, prints.get(0).getLongValue("productid"));
        assertEquals("点击收藏", ((TextView) d.findViewById(R.id.gd_sc_tv)).getText().toString());
        d.findViewById(R.id.gd_sc_ll).performClick();
        // The label change is awaited because the collect request answers asynchronously.
        waitFor(() -> "已收藏".equals(((TextView) d.findViewById(R.id.gd_sc_tv)).getText().toString()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(PointsApi.collected(server.store, m.id, 201));
    }
}
