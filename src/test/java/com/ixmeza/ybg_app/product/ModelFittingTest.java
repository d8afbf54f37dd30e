/*
 * Checks the model fitting screen: moving, zooming, changing model or colour, and saving the
 * composed picture. open starts it from product 101's detail and waits for the first picture.
 * Every later step is proved by waiting until a picture whose URL carries the new parameters sits
 * in ImageLoader's memory cache. pick goes through ModelListActivity, checks its three cells and
 * that it finishes after a cell is chosen.
 */
package com.ixmeza.ybg_app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.FlowerVO;
import com.ixmeza.ybg_app.views.product.ModelFittingActivity;
import com.ixmeza.ybg_app.views.product.ModelListActivity;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

public class ModelFittingTest extends ProductTestBase {

    /**
     * Set by open or directly by a test; pick and every tap read from it.
     */
    private ModelFittingActivity fitting;

    /** Waits until the fitting picture drawn with these parameters has been loaded for the screen. */
    private static void shows(final String picture) {
        waitFor(() -> {
            for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
                // ImageLoader keys are the URL, an underscore and a size suffix, so the added
                // underscore keeps size=0.5 from matching size=0.55.
                if (key.contains(picture + "_")) {
                    return true;
                }
            }
            return false;
        });
    }

    private void open() {
        final ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("goodsId", 101L)).setup().get();
        waitFor(() -> detail.findViewById(R.id.gd_model_fitting_ll) != null);
        tap(detail.findViewById(R.id.gd_model_fitting_ll));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ModelFittingActivity.class.getName(), intent.getComponent().getClassName());
        fitting = Robolectric.buildActivity(ModelFittingActivity.class, intent).setup().get();
        // The first picture is drawn at x=120, y=260, size 0.5 with colour 10101.
        shows("model/1.jpg?cId=10101&x=120&y=260&size=0.5");
    }

    /** Opens the model or colour list the button leads to and picks its cell at position. */
    private void pick(int button, int position) {
        tap(fitting.findViewById(button));
        // Waits for the start to happen before consuming it.
        waitFor(() -> shadowOf(fitting).peekNextStartedActivity() != null);
        Intent intent = shadowOf(fitting).getNextStartedActivity();
        assertEquals(ModelListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ModelListActivity.class, intent).setup().get();
        GridView cells = (GridView) list.findViewById(R.id.model_list_mgv);
        // Both lists hold three cells, so position must be below 3.
        assertEquals(3, cells.getAdapter().getCount());
        // Passing the child at position and its item id makes the grid's item listener see a real
        // cell; the list must then finish.
        cells.performItemClick(cells.getChildAt(position), position, cells.getAdapter().getItemId(position));
        assertTrue(list.isFinishing());
    }

    @Test
    public void moveZoomChangeModelAndColourThenSave() {
        open();
        // Each button changes one parameter: right adds 1 to x (120 to 121), up takes 1 from y
        // (260 to 259), bigger adds 0.05 to size (0.5 to 0.55).
        tap(fitting.findViewById(R.id.iv_model_fitting_right));
        shows("model/1.jpg?cId=10101&x=121&y=260&size=0.5");
        tap(fitting.findViewById(R.id.ll_model_fitting_up));
        shows("model/1.jpg?cId=10101&x=121&y=259&size=0.5");
        tap(fitting.findViewById(R.id.iv_model_fitting_bigger));
        shows("model/1.jpg?cId=10101&x=121&y=259&size=0.55");
        // Model cell 1 swaps to model 2 and keeps position, size and colour.
        pick(R.id.ll_model_fitting_change, 1);
        shows("model/2.jpg?cId=10101&x=121&y=259&size=0.55");
        // Colour cell 2 changes cId from 10101 to 10103.
        pick(R.id.ll_model_fitting_flower, 2);
        shows("model/2.jpg?cId=10103&x=121&y=259&size=0.55");
        tap(fitting.findViewById(R.id.ll_model_fitting_save));
        assertTrue(toast().startsWith("保存成功"));
        // The toast is the four characters 保存成功 followed by the saved file's path; substring(4)
        // keeps the path, and the file must not be empty.
        assertTrue(new File(toast().substring(4)).length() > 0);
    }

    @Test
    public void zoomingOutTooFarIsRefused() {
        open();
        // Each reduce takes 0.05 off: 0.5, 0.45, 0.4, 0.35, 0.3. A fifth tap would give 0.25,
        // below the lowest size allowed.
        for (String size : new String[]{"0.45", "0.4", "0.35", "0.3"}) {
            tap(fitting.findViewById(R.id.iv_model_fitting_reduce));
            shows("x=120&y=260&size=" + size);
        }
        tap(fitting.findViewById(R.id.iv_model_fitting_reduce));
        // The fifth reduce must be refused with this toast.
        waitFor(() -> "缩放比例须在0.3到1.0之间".equals(toast()));
    }

    @Test
    public void withoutAFittingOrItsPictureSaveSavesNothing() {
        // A colour list holding only an id, 999, that the screen reports as not found.
        FlowerVO unknown = new FlowerVO();
        unknown.setId(999L);
        ArrayList<FlowerVO> colours = new ArrayList<FlowerVO>();
        colours.add(unknown);
        fitting = Robolectric.buildActivity(ModelFittingActivity.class, new Intent().putExtra("model_fitting_color_list", colours)).setup().get();
        waitFor(() -> "花色不存在".equals(toast()));
        tap(fitting.findViewById(R.id.ll_model_fitting_save));
        // Saving with no fitting repeats that toast instead of saving.
        assertEquals("花色不存在", toast());

        open();
        // Points model 1's picture at a path the server does not serve, so the next redraw fails
        // to load; finally restores it so later tests see the server data as it was.
        JSONObject model = server.data.find("models", 1);
        String picture = model.getString("accessurl");
        model.put("accessurl", server.url("nowhere/1.jpg"));
        try {
            tap(fitting.findViewById(R.id.iv_model_fitting_right));
            // The loading dialog closing marks the end of the failed load.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            model.put("accessurl", picture);
        }
        tap(fitting.findViewById(R.id.ll_model_fitting_save));
        // With no loaded picture the save must not report success.
        assertFalse(toast().startsWith("保存成功"));
    }
}
