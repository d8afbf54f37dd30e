/*
 * Drives the product list of a category: sorting, paging by pull, filtering through the sift
 * screen, the messages for a failed pull and for no more data, and opening a detail. grid is the
 * pull-to-refresh wrapper, and adapter() reads its adapter anew on each call rather than keeping
 * one. pull fakes a finger drag with touch events and waits for the refresh to end at a given
 * count; sift runs ProductSiftActivity and hands its result back to the list with receiveResult.
 */
package com.ixmeza.ybg_app.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.ixmeza.ybg_app.views.product.ProductListActivity;
import com.ixmeza.ybg_app.views.productcategory.ProductSiftActivity;
import com.ixmeza.ybg_app.widget.MyGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ProductListTest extends ProductTestBase {

    /**
     * Both are set at the start of each test; every helper reads them.
     */
    private ProductListActivity list;
    private PullToRefreshGridView grid;

    private ListAdapter adapter() {
        return grid.getRefreshableView().getAdapter();
    }

    /** The names of the shown products, in order. */
    private String names() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < adapter().getCount(); i++) {
            // Builds each cell with no recycled view, so rows off screen are read too.
            View cell = adapter().getView(i, null, grid.getRefreshableView());
            b.append(i > 0 ? "," : "").append(((TextView) cell.findViewById(R.id.pl_item_proName_item_tv)).getText());
        }
        return b.toString();
    }

    /** Drags the grid by dy pixels (up: negative) as a finger does, then waits for the list to hold count products. */
    private void pull(int dy, final int count) {
        // first to the end the pull starts from
        grid.getRefreshableView().setSelection(dy < 0 ? adapter().getCount() - 1 : 0);
        // Lets the scroll to the selected row settle before the drag begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The drag starts at the grid's centre.
        float x = grid.getWidth() / 2f, y = grid.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a tenth of dy, 10 ms apart: with dy -400 the finger goes to y-40, y-80 and
        // on to y-400.
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // Released at the full offset, 200 ms after the press.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // An upward pull from the last row asks for the next page, a downward one from the top
        // reloads.
        waitFor(() -> !grid.isRefreshing() && adapter().getCount() == count);
    }

    /** Picks a cell of the group'th grid in the filter and returns its choice to the list. */
    private void sift(int group, String pick) {
        tap(list.findViewById(R.id.pl_filtrate_ll));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductSiftActivity.class.getName(), intent.getComponent().getClassName());
        Activity sift = Robolectric.buildActivity(ProductSiftActivity.class, intent).setup().get();
        List<View> grids = new ArrayList<View>();
        // Collects the filter grids in layout order, so group indexes them from the top.
        grids(sift.findViewById(R.id.el_flower_select), grids);
        text(grids.get(group), pick).performClick();
        tap(sift.findViewById(R.id.ps_enter));
        ShadowActivity s = shadowOf(sift);
        // The sift screen's result code and intent go back to the list under the intent the list
        // started it with.
        shadowOf(list).receiveResult(intent, s.getResultCode(), s.getResultIntent());
    }

    /**
     * Depth-first; the children of a MyGridView are not searched.
     */
    private static void grids(View v, List<View> out) {
        if (v instanceof MyGridView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                grids(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void sortsPagesFilterAndOpenTheDetail() {
        // parent(0) is the first category in the server data.
        Intent intent = new Intent().putExtra("category_parent_VO", parent(0));
        list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        grid = (PullToRefreshGridView) list.findViewById(R.id.pl_psv);
        waitFor(() -> adapter().getCount() == 6);
        assertEquals("棕榈叶热带,波点几何,菱形格几何,复古玫瑰碎花,豹纹印花,小雏菊碎花", names());
        assertEquals("价格定制", ((TextView) adapter().getView(0, null, grid.getRefreshableView())
                .findViewById(R.id.pl_item_proPrice_item_tv)).getText().toString());
        pull(-grid.getHeight() / 2, 8);
        // A pull up by half the grid's height loads page two, 6 to 8 products; cutting after 小雏菊碎花
        // and its comma, 6 characters, leaves the two new names.
        assertEquals("田园小碎花,斑马纹印花", names().substring(names().indexOf("小雏菊碎花,") + 6));

        tap(list.findViewById(R.id.pl_sales_volume));
        // Sorting by sales reloads the first page; a pull down then keeps 6.
        waitFor(() -> adapter().getCount() == 6 && names().startsWith("小雏菊碎花,复古玫瑰碎花,豹纹印花,菱形格几何"));
        pull(grid.getHeight() / 2, 6);

        sift(0, "几何");
        // Group 0 narrows the list to two; 全部 in group 1 brings back six.
        waitFor(() -> adapter().getCount() == 2);
        assertEquals("菱形格几何,波点几何", names());
        sift(1, "全部");
        waitFor(() -> adapter().getCount() == 6);

        grid.getRefreshableView().performItemClick(grid.getRefreshableView().getChildAt(0), 0, adapter().getItemId(0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // After the reset the first cell is product 101.
        assertEquals(101L, detail.getLongExtra("goodsId", -1));
    }

    @Test
    public void aFailedPullEndsItsRefreshAndPullingUpPastTheLastPageSaysThereIsNoMore() {
        Intent intent = new Intent().putExtra("category_parent_VO", parent(1));
        list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        grid = (PullToRefreshGridView) list.findViewById(R.id.pl_psv);
        waitFor(() -> adapter().getCount() == 3);
        // The pure fabric's cell shows a price per metre, unlike the first category's first cell.
        assertEquals("¥24.0/米", ((TextView) adapter().getView(2, null, grid.getRefreshableView())
                .findViewById(R.id.pl_item_proPrice_item_tv)).getText().toString());
        // with the network lost the next page fails: the grid leaves its refresh and keeps its products
        ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Removing the network and emptying categories makes the next page fail; finally restores
        // both for the next pull and for later tests.
        shadowOf(cm).setActiveNetworkInfo(null);
        JSONArray categories = server.data.root.getJSONArray("categories");
        server.data.root.put("categories", new JSONArray());
        try {
            // The count stays at 3: the failed page keeps the products already shown.
            pull(-grid.getHeight() / 2, 3);
        } finally {
            server.data.root.put("categories", categories);
            shadowOf(cm).setActiveNetworkInfo(network);
        }
        assertEquals("网络异常,请检查是否有网络连接", toast());
        // With the network back, category 1 has no page past its three products, so the pull ends
        // with the no-data toast.
        pull(-grid.getHeight() / 2, 3);
        assertEquals("暂无数据", toast());
    }
}
