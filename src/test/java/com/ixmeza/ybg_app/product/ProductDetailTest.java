/*
 * Exercises the product detail screen for printed products (101, 103) and a pure fabric (201):
 * prices and quantities, colour and size choices, cart, collect, similar products, pictures, web
 * pages, sharing, service and restoring from saved state. open builds the screen into detail and
 * waits for its first values, and the helpers text, click, started and type all act on that field,
 * so open must run first. The last test works on the picture pager alone, with no detail screen.
 */
package com.ixmeza.ybg_app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.FlowerVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.imagepager.ImagePaperActivity;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.ixmeza.ybg_app.views.productweb.FlowerDetailWebActivity;
import com.ixmeza.ybg_app.views.productweb.PureFabricDetailWebActivity;
import com.ixmeza.ybg_app.views.trolley.TrolleyActivity;
import com.ixmeza.ybg_app.widget.badgeview.BadgeView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import shopserver.Store;

public class ProductDetailTest extends ProductTestBase {

    /**
     * Reassigned by each open and in the restore loop; the helpers below always read the current
     * one.
     */
    private ProductDetailActivity detail;

    private ProductDetailActivity open(long goodsId) {
        detail = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("goodsId", goodsId)).setup().get();
        // Waits for the quantity as well as the name, since tests read prices and quantity right
        // after open.
        waitFor(() -> detail.findViewById(R.id.gd_product_number_name_tv) != null && text(R.id.gd_quantity_tv).length() > 0);
        return detail;
    }

    /**
     * Overloads the base text(View, String) by its parameters; reads a TextView of detail by id.
     */
    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        tap(detail.findViewById(id));
    }

    private Intent started(Class<?> c) {
        // Consumes the next start, so two calls check two starts in order.
        Intent i = shadowOf(detail).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private void type(String quantity) {
        // The quantity tap opens an input dialog; the value is typed and confirmed through the
        // latest dialog, so no other dialog may open in between.
        click(R.id.gd_quantity_tv);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.custom_input_edit)).setText(quantity);
        d.findViewById(R.id.custom_dialog_enter_btn).performClick();
    }

    /**
     * Depth-first search returning v itself if it is a BadgeView, the first one below it
     * otherwise, or null.
     */
    private static BadgeView badge(View v) {
        if (v instanceof BadgeView) {
            return (BadgeView) v;
        }
        // The instanceof check in the condition makes a plain View skip the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            BadgeView b = badge(((ViewGroup) v).getChildAt(i));
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void printedProductQuantitiesCartCollectAndSimilar() {
        Store.Member m = loggedInMember();
        // Kept because the cart badge is shown in its window.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(101);
        assertEquals("小雏菊碎花", text(R.id.gd_product_number_name_tv));
        assertEquals("101-A", text(R.id.gd_product_flower_name_tv));
        assertEquals("全棉府绸", text(R.id.gd_product_fabric_select_tv));
        assertEquals("¥28.00元/米", text(R.id.gd_dh_deposit_select_tv));
        // One add later doubles the deposit from 900.0 to 1800.0, so the starting quantity is 1.
        assertEquals("定金:\t900.0", text(R.id.gd_total_price_tv));
        assertEquals("≈100米", text(R.id.gd_about));
        // Opening the detail while logged in records 101 as this member's first footprint.
        assertEquals(101L, server.store.rows(server.store.footprints, m.id).get(0).getLongValue("productid"));
        click(R.id.gd_quantity_add_tv);
        assertEquals("定金:\t1800.0", text(R.id.gd_total_price_tv));
        // 米样 (2 to 29 metres) takes the first colour again
        GridView colours = (GridView) detail.findViewById(R.id.gd_flower_color_gv);
        // Selects the second colour so the size change below can be seen to move the selection
        // back to the first.
        colours.performItemClick(colours.getChildAt(1), 1, 1);
        click(R.id.gd_my_ll);
        ImageView first = (ImageView) colours.getChildAt(0).findViewById(R.id.gd_flower_color_bg_item_iv);
        // The first cell's background resource shows it is the selected colour.
        assertEquals(R.drawable.pro_flower_select_bg, shadowOf(first.getDrawable()).getCreatedFromResId());
        click(R.id.gd_quantity_sub_tv);
        // Sub stops at 2, the lowest sample quantity; a typed 50 is held to 29, the highest.
        assertEquals("2", text(R.id.gd_quantity_tv));
        type("50");
        assertEquals("29", text(R.id.gd_quantity_tv));
        // For this size the label is total price, not deposit: 1015.0 is 29 times 35.0.
        assertEquals("总价:\t1015.0", text(R.id.gd_total_price_tv));
        // second colour, back print side, into the cart
        colours.performItemClick(colours.getChildAt(1), 1, 1);
        click(R.id.gd_find_big_icon_ll);
        // The large picture opens at the selected colour's index, 1.
        assertEquals(1, started(ImagePaperActivity.class).getIntExtra("images_index", -1));
        // Chooses the back print side, which the cart row stores as printSide 0.
        click(R.id.gd_fm_tv);
        click(R.id.gd_add_trolley_tv);
        // The badge lives in MainActivity's window, which is why the main screen was built first.
        BadgeView badge = badge(main.getWindow().getDecorView());
        waitFor(() -> "1".equals(badge.getText().toString()) && badge.isShown() && "添加购物车成功".equals(toast()));
        JSONObject row = server.store.rows(server.store.carts, m.id).get(0);
        // Colour code, quantity, size type and print side joined for one comparison.
        assertEquals("101-B 29 MY 0", row.get("colorcode") + " " + row.get("quantity") + " " + row.get("sizeType") + " " + row.get("printSide"));
        click(R.id.gd_go_trolley);
        started(TrolleyActivity.class);

        // Collect toggles: the first tap adds and relabels, the second cancels, each waiting for
        // its toast.
        click(R.id.gd_sc_ll);
        waitFor(() -> "已收藏".equals(text(R.id.gd_sc_tv)) && "添加成功".equals(toast()));
        click(R.id.gd_sc_ll);
        waitFor(() -> "点击收藏".equals(text(R.id.gd_sc_tv)) && "取消成功".equals(toast()));

        LinearLayout similar = (LinearLayout) detail.findViewById(R.id.gd_similarity_flower_hsll);
        waitFor(() -> similar.getChildCount() > 0);
        similar.getChildAt(0).performClick();
        // Each similar cell carries its goodsId as its tag, which the started detail must receive.
        assertEquals(similar.getChildAt(0).getTag(), started(ProductDetailActivity.class).getLongExtra("goodsId", -1));
    }

    @Test
    public void pureFabricPricesPicturesWebPagesShareAndService() {
        open(201);
        assertEquals("¥24.0元/米", text(R.id.gd_dh_deposit_select_tv));
        assertEquals("定金:\t240.0", text(R.id.gd_total_price_tv));
        click(R.id.gd_quantity_sub_tv);
        // Sub leaves this fabric's quantity at 30.
        assertEquals("30", text(R.id.gd_quantity_tv));
        click(R.id.gd_xy_ll);
        assertEquals("总价:\t10.0", text(R.id.gd_total_price_tv));
        // A pure fabric has no fabric to change, so that row is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_product_detail_change_fabric).getVisibility());

        ViewPager pictures = (ViewPager) detail.findViewById(R.id.gd_viewPager);
        pictures.getChildAt(0).performClick();
        Activity pager = Robolectric.buildActivity(ImagePaperActivity.class, started(ImagePaperActivity.class)).setup().get();
        // The pager counts three pictures for product 201.
        assertEquals("/3", ((TextView) pager.findViewById(R.id.image_total)).getText().toString());

        WebView web = (WebView) detail.findViewById(R.id.pure_fabirc_Web_wv);
        // The embedded page is loaded with the product's id and type PURE_FABRIC.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("web/fabric/detail?id=201&type=PURE_FABRIC"));
        click(R.id.gd_fabric_parameter_web_rl);
        Activity page = Robolectric.buildActivity(PureFabricDetailWebActivity.class, started(PureFabricDetailWebActivity.class)).setup().get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.flower_detail_Web_wv)).getLastLoadedUrl().endsWith("web/fabric/param?id=201&type=PURE_FABRIC"));

        // WXStandIn is reset before and after, so its installed flag and last request do not leak
        // into other tests.
        WXStandIn.reset();
        WXStandIn.setInstalled(true);
        click(R.id.iv_product_detail_share);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.btnBottom).performClick();
        assertEquals(0, ((SendMessageToWX.Req) WXStandIn.lastReq()).scene);
        WXStandIn.reset();

        click(R.id.gd_kf_layout);
        // The dialog's content may arrive after it opens, so the wait checks both that it shows
        // and that its text holds the service number.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ms_content_tv)).getText().toString().contains("400-800-1234"));
    }

    @Test
    public void printedWebPagesAndATypedZeroIsRefused() {
        open(103);
        WebView web = (WebView) detail.findViewById(R.id.gd_otherdetail_wv);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("web/flower/detail?id=103"));
        click(R.id.gd_otherdetail_parameter_tv);
        // The parameter tab reloads the same WebView with the page for fabric 2.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("web/fabric/param?id=2"));
        click(R.id.gd_sale_explain_web_rl);
        Activity page = Robolectric.buildActivity(FlowerDetailWebActivity.class, started(FlowerDetailWebActivity.class)).setup().get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.flower_detail_Web_wv)).getLastLoadedUrl().endsWith("web/buy_desc"));

        // A typed 0 is refused and the quantity stays at 1.
        type("0");
        assertEquals("数量不能为0", toast());
        assertEquals("1", text(R.id.gd_quantity_tv));
    }

    @Test
    public void printedAndPureFabricDetailsAreRecreatedWithTheirPages() {
        // Both product kinds are destroyed after saving state and built again from the bundle.
        for (long id : new long[]{101, 201}) {
            Intent intent = new Intent().putExtra("goodsId", id);
            ActivityController<ProductDetailActivity> c = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
            detail = c.get();
            waitFor(() -> detail.findViewById(R.id.gd_product_number_name_tv) != null);
            Bundle saved = new Bundle();
            c.saveInstanceState(saved).pause().stop().destroy();
            detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup(saved).get();
            waitFor(() -> detail.findViewById(R.id.gd_product_number_name_tv) != null);
            assertEquals(id == 101 ? "小雏菊碎花" : "精梳棉汗布", text(R.id.gd_product_number_name_tv));
            // the re-created web page and the new one both show the product
            int pages = 0;
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                // Fragments or views that are null are skipped; each one whose WebView loaded this
                // product's id counts as a page.
                View web = f == null || f.getView() == null ? null : f.getView().findViewById(id == 101 ? R.id.gd_otherdetail_wv : R.id.pure_fabirc_Web_wv);
                pages += web != null && shadowOf((WebView) web).getLastLoadedUrl().contains("?id=" + id) ? 1 : 0;
            }
            assertEquals(2, pages);
        }
    }

    @Test
    public void aPictureThatDoesNotLoadIsNotSaved() {
        FlowerVO colour = new FlowerVO();
        // A picture address the server does not serve, so there is nothing to save.
        colour.setImagefullpath(server.url("nowhere/1.jpg"));
        ProductVO product = new ProductVO();
        product.setColorList(new ArrayList<FlowerVO>(Collections.singletonList(colour)));
        Activity pager = Robolectric.buildActivity(ImagePaperActivity.class, new Intent().putExtra("images_flower", product)).setup().get();
        // the save runs on a thread of its own, where an exception ends the app
        final Throwable[] crash = new Throwable[1];
        // The previous handler is kept and put back in finally so other tests keep it.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            ((ViewGroup) pager.findViewById(R.id.id_viewpager)).getChildAt(0).performLongClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            // Stops at a crash or after two seconds, whichever comes first, since a save that
            // fails quietly leaves nothing else to wait for.
            final long end = System.currentTimeMillis() + 2000;
            waitFor(() -> crash[0] != null || System.currentTimeMillis() > end);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // No uncaught exception may have reached the handler.
        assertNull(crash[0]);
    }
}
