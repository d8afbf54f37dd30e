/*
 * Drives the shipping-address screens through Robolectric against the records that sites() reads.
 * SiteActivity lists the addresses, InsertSiteActivity adds or edits one, and PCDSelector picks
 * province, city and district one level at a time. The first test walks one chain: switch the
 * default, delete, add an address with the picker's result handed back, then edit. It checks both
 * the rows shown and the stored records. The second test shows how the picker copes with a failed
 * level load and a repeated tap. Server replies arrive asynchronously, so each step waits with
 * waitFor before asserting.
 */
package com.ixmeza.ybg_app.cart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.views.site.InsertSiteActivity;
import com.ixmeza.ybg_app.views.site.PCDSelector;
import com.ixmeza.ybg_app.views.site.SiteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shopserver.Api;

public class SiteTest extends CartTestBase {

    @Test
    public void addressesListSetDefaultDeleteAddAndEdit() {
        // The second argument matches the default state asserted below: 李四 starts as the default,
        // so row 1 shows the ticked marker and row 0 the plain one.
        final JSONObject first = site("张三", 0);
        final JSONObject second = site("李四", 1);
        final SiteActivity s = Robolectric.buildActivity(SiteActivity.class).setup().get();
        final ListView list = (ListView) s.findViewById(R.id.site_lv);
        // The adapter is null until the list reply is bound, so the null check must come before
        // the count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(R.mipmap.shopcar_item, marker(list, 0));
        assertEquals(R.mipmap.shopcar_item_select, marker(list, 1));

        // Tapping row 0's marker makes 张三 the default; the wait checks that both stored flags
        // switched, not just the drawing.
        row(list, 0).findViewById(R.id.choose).performClick();
        waitFor(() -> first.getIntValue("isdefault") == 1 && second.getIntValue("isdefault") == 0);
        assertEquals(R.mipmap.shopcar_item_select, marker(list, 0));
        row(list, 0).findViewById(R.id.iv_edit).performClick();   // edited at once, the new default stays ticked
        // The form is built from the intent SiteActivity queued, so its set-default icon shows
        // what the row passed on, which must already be the ticked one.
        InsertSiteActivity def = Robolectric.buildActivity(InsertSiteActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        assertEquals(R.mipmap.shopcar_item_select,
                shadowOf(((ImageView) def.findViewById(R.id.iv_set_site)).getDrawable()).getCreatedFromResId());

        // Deleting asks first; the confirm button sends the request, after which the rows, the
        // toast and the stored records all drop to one.
        row(list, 1).findViewById(R.id.iv_delete).performClick();
        dialogClick(R.id.custom_dialog_now_btn);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sites().size());

        // The confirm button at the foot of the list opens an empty form titled for a new address.
        s.findViewById(R.id.address_confirm).performClick();
        Intent add = shadowOf(s).getNextStartedActivity();
        InsertSiteActivity ins = Robolectric.buildActivity(InsertSiteActivity.class, add).setup().get();
        assertEquals("新增地址", text(ins, R.id.insert_site_title));
        ((EditText) ins.findViewById(R.id.insert_site_name)).setText("王五");
        ((EditText) ins.findViewById(R.id.insert_site_phone)).setText("1391234");
        ((EditText) ins.findViewById(R.id.insert_site_zipcode)).setText("310000");
        ((EditText) ins.findViewById(R.id.insert_site_address)).setText("文三路1号");
        // A seven-digit number fails the form's phone check before any request, so the toast is
        // read without waiting.
        ins.findViewById(R.id.register_one_next_btn).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) ins.findViewById(R.id.insert_site_phone)).setText("13912345678");

        // The area field opens PCDSelector for a result.
        ins.findViewById(R.id.insert_site_pcd_select).performClick();
        Intent pick = shadowOf(ins).getNextStartedActivity();
        PCDSelector pcd = Robolectric.buildActivity(PCDSelector.class, pick).setup().get();
        final ListView areas = (ListView) pcd.findViewById(R.id.pcd_select_listview);
        // Each level shows two entries in no assumed order; the loop waits until the wanted name
        // is on screen, then taps whichever row holds it, which loads the next level.
        for (final String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 2
                    && (areaName(areas, 0).equals(name) || areaName(areas, 1).equals(name)));
            int i = areaName(areas, 0).equals(name) ? 0 : 1;
            areas.performItemClick(row(areas, i), i, areas.getAdapter().getItemId(i));
        }
        // After the third level the selector sets this result code, and the test hands its result
        // intent back to the form as the framework would.
        assertEquals(34835, shadowOf(pcd).getResultCode());
        shadowOf(ins).receiveResult(pick, 34835, shadowOf(pcd).getResultIntent());
        // The form joins the three chosen names with single spaces.
        assertEquals("浙江省 杭州市 西湖区", text(ins, R.id.insert_site_pcd_text));
        ins.findViewById(R.id.register_one_next_btn).performClick();
        // Saving finishes the form; the new record is stored as the default, and as asserted below
        // the earlier default 张三 is cleared, so only one address is default.
        waitFor(() -> ins.isFinishing() && sites().size() == 2 && sites().get(1).getIntValue("isdefault") == 1);
        JSONObject added = sites().get(1);
        // 20101 is the district id the selector returned for 西湖区, now stored on the record.
        assertEquals(20101L, added.getLongValue("countyid"));
        assertEquals("王五", added.getString("linkman"));
        assertEquals(0, first.getIntValue("isdefault"));
        assertTrue(ins.isFinishing());
        // Passing the form's result code back to SiteActivity makes it reload, which is why the
        // list reaches two rows.
        shadowOf(s).receiveResult(add, shadowOf(ins).getResultCode(), null);
        waitFor(() -> list.getAdapter().getCount() == 2);

        // Editing reuses InsertSiteActivity with a different title and the fields filled from the
        // record.
        row(list, 1).findViewById(R.id.iv_edit).performClick();
        InsertSiteActivity edit = Robolectric.buildActivity(InsertSiteActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        assertEquals("编辑地址", text(edit, R.id.insert_site_title));
        assertEquals("文三路1号", text(edit, R.id.insert_site_address));
        ((EditText) edit.findViewById(R.id.insert_site_name)).setText("赵六");
        edit.findViewById(R.id.iv_set_site).performClick();   // no longer the default
        edit.findViewById(R.id.register_one_next_btn).performClick();
        waitFor(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        // The edit changes the same record object that was fetched as added, so its fields can be
        // read again after the toast.
        assertEquals("赵六", added.getString("linkman"));
        assertEquals(0, added.getIntValue("isdefault"));
    }

    @Test
    public void areaPickerTakesOneTapPerLevelShown() {
        // Built without an intent, the selector starts at the province level, where 浙江省 is the
        // second row.
        PCDSelector pcd = Robolectric.buildActivity(PCDSelector.class).setup().get();
        final ListView areas = (ListView) pcd.findViewById(R.id.pcd_select_listview);
        waitFor(() -> areas.getAdapter() != null && "浙江省".equals(areaName(areas, 1)));
        answering("GET_AREA", r -> Api.fail("40000", "服务器异常"), () -> {   // the cities fail: the province is picked again
            pick(areas, 0);
            waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        });
        // After the failure nothing is chosen, so the chosen-path text stays empty and the
        // provinces stay on screen for another try.
        assertEquals("", text(pcd, R.id.area_text));

        pick(areas, 1);
        pick(areas, 1);   // again before the cities come: ignored
        waitFor(() -> "杭州市".equals(areaName(areas, 0)));
        pick(areas, 0);
        waitFor(() -> "西湖区".equals(areaName(areas, 0)));
        pick(areas, 0);
        // The result carries one id per level and the joined names, in province, city, district
        // order.
        assertArrayEquals(new long[]{2, 201, 20101}, shadowOf(pcd).getResultIntent().getLongArrayExtra("pcd_id"));
        assertEquals("浙江省 杭州市 西湖区", shadowOf(pcd).getResultIntent().getStringExtra("pcd_str"));
    }

    /**
     * Taps a row the way a user would, passing the adapter's id for that position.
     */
    private static void pick(ListView areas, int i) {
        areas.performItemClick(row(areas, i), i, areas.getAdapter().getItemId(i));
    }

    /**
     * The marker is identified by the resource its drawable was created from: shopcar_item_select
     * for the default, shopcar_item otherwise.
     */
    private static int marker(ListView list, int i) {
        return shadowOf(((RadioButton) row(list, i).findViewById(R.id.choose)).getButtonDrawable()).getCreatedFromResId();
    }

    private static String areaName(ListView areas, int i) {
        return ((TextView) row(areas, i).findViewById(R.id.pcd_select_item_text)).getText().toString();
    }
}
