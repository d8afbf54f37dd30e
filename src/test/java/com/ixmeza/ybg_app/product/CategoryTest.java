/*
 * Runs the category page inside MainActivity against the server's catalogue. There is one tab per
 * parent category and one ViewPager page per parent, with child cells under headers. Cells and the
 * all link open ProductListActivity. text() finds a label's view in a tree, and a null result
 * means the label isn't shown yet. The second test empties the catalogue to check the no-data
 * state and the reload button.
 */
package com.ixmeza.ybg_app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.CategoryParentVO;
import com.ixmeza.ybg_app.model.product.pojo.CategoryVO;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.product.ProductListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CategoryTest extends ProductTestBase {

    @Test
    public void tabPerParentGroupsUnderHeadersAndCellsOpenTheList() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_flower_layout).performClick();
        // Two tabs, one per parent in the seeded catalogue.
        waitFor(() -> main.findViewById(R.id.product_category_top_ll) != null
                && ((LinearLayout) main.findViewById(R.id.product_category_top_ll)).getChildCount() == 2);
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.product_category_top_ll);
        assertEquals("针织底布", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_fabric_select_top)).getText().toString());
        ViewPager pager = (ViewPager) main.findViewById(R.id.category_right_vp);
        waitFor(() -> text(pager, "风格") != null);
        // the cell of a child opens the list with the child and its parent
        ((View) text(pager, "几何").getParent()).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("几何", ((CategoryVO) list.getSerializableExtra("category_vo")).getName());
        assertEquals("印花", ((CategoryParentVO) list.getSerializableExtra("category_parent_VO")).getValue());

        // Switching tabs moves the pager to page 1; the wait also covers that page's labels being
        // bound.
        tabs.getChildAt(1).performClick();
        waitFor(() -> pager.getCurrentItem() == 1 && text(pager, "莫代尔") != null);
        View all = null;
        // The pager may hold several pages as children in any order, so the page is found by a
        // label it shows.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), "莫代尔") != null) {
                all = pager.getChildAt(i).findViewById(R.id.category_right_all_tv);
            }
        }
        all.performClick();
        list = shadowOf(main).getNextStartedActivity();
        assertEquals("针织底布", ((CategoryParentVO) list.getSerializableExtra("category_parent_VO")).getValue());
        // The all link passes only the parent, with no child category.
        assertNull(list.getSerializableExtra("category_vo"));
    }

    @Test
    public void anEmptyCatalogueShowsNoDataAndTheButtonLoadsAgain() {
        JSONArray categories = server.data.root.getJSONArray("categories");
        // The seeded catalogue is swapped for an empty one and put back in finally, so a failed
        // wait can't leave later tests without categories.
        server.data.root.put("categories", new JSONArray());
        final MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_flower_layout).performClick();
            waitFor(() -> main.findViewById(R.id.pc_unexist_data_ll) != null && text(main.findViewById(R.id.pc_unexist_data_ll), "暂无数据") != null);
        } finally {
            server.data.root.put("categories", categories);
        }
        // The catalogue is restored by now, so the button's reload fills the tabs again.
        main.findViewById(R.id.pc_nodata_btn).performClick();
        waitFor(() -> main.findViewById(R.id.pc_exist_data_ll).isShown()
                && ((LinearLayout) main.findViewById(R.id.product_category_top_ll)).getChildCount() == 2);
    }
}
