/*
 * Runs the gold-note screens: buying notes with points, listing a member's notes, and picking
 * notes to pay for an order. Helpers seed notes straight into the member's store and drive a grid
 * item's quantity dialog. answering() lets one test make the server fail a single call for the
 * span of a block. Each test waits on adapter counts or labels for the server's answer. It then
 * compares what the screen shows with what the store holds, such as the member's integral and note
 * rows, or with the result Intent a picking screen returns.
 */
package com.ixmeza.ybg_app.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.ShopTest;
import com.ixmeza.ybg_app.views.goldnote.GoldNoteActivity;
import com.ixmeza.ybg_app.views.mygoldnote.MemberGoldNoteActivity;
import com.ixmeza.ybg_app.views.mygoldnote.MyGoldNoteActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXStandIn;
import com.tencent.tauth.QQStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import shopserver.Api;
import shopserver.Store;

public class GoldNoteTest extends ShopTest {

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Searches the activity's whole decor view.
        return text(a.getWindow().getDecorView(), id);
    }

    static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static JSONObject note(Store.Member m, int amount, String due) {
        // Each seeded note counts as one piece with its own id; due is stored as a formatted
        // string.
        JSONObject n = new JSONObject().fluentPut("id", server.store.nextId()).fluentPut("amount", amount)
                .fluentPut("quantity", 1).fluentPut("duedateStr", due);
        server.store.rows(server.store.goldNotes, m.id).add(n);
        return n;
    }

    /**
     * Needs a grid whose item click opens the quantity dialog; the latest dialog is taken to be
     * that one.
     */
    static void exchange(GridView grid, int position, String quantity) {
        grid.performItemClick(row(grid, position), position, position);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.custom_input_edit)).setText(quantity);
        d.findViewById(R.id.custom_dialog_enter_btn).performClick();
    }

    @Test
    public void exchangeSpendsPointsForNotesUntilTooFew() {
        Store.Member m = loggedInMember();
        // 9000 points is enough for two notes at 2000 each (9000 - 4000 = 5000), but then too few
        // for the 8000 item.
        m.info.put("integral", 9000);
        final GoldNoteActivity a = Robolectric.buildActivity(GoldNoteActivity.class).setup().get();
        PullToRefreshGridView ptr = (PullToRefreshGridView) a.findViewById(R.id.gold_note_listview);
        final GridView grid = ptr.getRefreshableView();
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertEquals("9000", text(a, R.id.gold_note_integral));
        assertEquals("2000 积分", text(row(grid, 0), R.id.gold_note_item_quantiy_or_integral));
        assertEquals("有效期 3 个月", text(row(grid, 0), R.id.gold_note_timeout));
        // Rebinding row 2's view for position 0 must replace its background with position 0's
        // image, so recycled rows can't keep a stale picture.
        View recycled = grid.getAdapter().getView(0, row(grid, 2), grid);   // the 20 note's row shows the 5 note
        assertEquals(R.mipmap.gold_note_5y,
                shadowOf(recycled.findViewById(R.id.gold_note_item_bg).getBackground()).getCreatedFromResId());

        PullToRefreshBase.OnRefreshListener2<GridView> pull = ReflectionHelpers.getField(ptr, "mOnRefreshListener2");
        // For this block only, GET_GIFT_LIST fails, so the pull-down reload ends with the server's
        // error toast.
        answering("GET_GIFT_LIST", r -> Api.fail("40000", "服务器异常"), () -> {
            pull.onPullDownToRefresh(ptr);
            waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        });
        // After a failed reload the grid is expected to hold no rows, not the three from before.
        assertEquals(0, grid.getCount());   // the reload failed, and the grid was told its rows went
        // A second pull, with the server answering normally, brings the three items back.
        pull.onPullDownToRefresh(ptr);
        waitFor(() -> grid.getAdapter().getCount() == 3);

        // Two of item 0 at 2000 points each: the integral goes from 9000 to 5000 on screen and on
        // the server, and two notes of amount 5 are stored.
        exchange(grid, 0, "2");
        waitFor(() -> "5000".equals(text(a, R.id.gold_note_integral)));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5000, m.info.getIntValue("integral"));
        List<JSONObject> notes = server.store.rows(server.store.goldNotes, m.id);
        assertEquals(2, notes.size());
        assertEquals(5, notes.get(1).getIntValue("amount"));

        // Item 2 needs 8000 and only 5000 are left. The server refuses, naming both numbers, and
        // neither the integral nor the notes change.
        exchange(grid, 2, "1");
        waitFor(() -> "积分不足,兑换需要8000积分,您当前有5000积分".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5000", text(a, R.id.gold_note_integral));
        assertEquals(2, notes.size());
    }

    @Test
    public void myNotesListWithDueDatesShareAndTicks() {
        Store.Member m = loggedInMember();
        // Of the three notes, the one already past its due date is expected to be left out. The
        // list shows two, with the sooner-due of the others first.
        note(m, 20, "2099-12-31");
        JSONObject five = note(m, 5, "2099-01-31");
        note(m, 10, "2000-01-01");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyGoldNoteActivity.class)
                .putExtra(MyGoldNoteActivity.MYGOLDNOTE_ACTION, 2);
        final MyGoldNoteActivity a = Robolectric.buildActivity(MyGoldNoteActivity.class, i).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.mygold_note_listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2099-01-31", text(row(list, 0), R.id.gold_note_timeout));
        assertEquals("1 张", text(row(list, 0), R.id.gold_note_item_quantiy_or_integral));

        a.findViewById(R.id.txt_share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        QQStandIn.answerShare(true);
        share.getContentView().findViewById(R.id.btnqqfriend).performClick();
        // Runs what the QQ share posted to the main looper before WeChat is tried.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WXStandIn.setInstalled(true);
        share.getContentView().findViewById(R.id.btnBottom).performClick();
        // The WeChat share is expected to go out as a SendMessageToWX request with scene 0.
        assertEquals(0, ((SendMessageToWX.Req) WXStandIn.lastReq()).scene);

        // Ticking row 0, the 5 note, and then confirming returns its id and amount as the activity
        // result.
        row(list, 0).findViewById(R.id.my_gold_note_cb).performClick();
        a.findViewById(R.id.mygold_note_enter_txt).performClick();
        Intent back = shadowOf(a).getResultIntent();
        assertEquals(five.get("id").toString(), back.getStringExtra("myGoldNoteIds"));
        assertEquals(5.0, back.getDoubleExtra("myGoldNotePrice", 0), 0);
    }

    @Test
    public void noNotesShowsNoData() {
        loggedInMember();
        Robolectric.buildActivity(MyGoldNoteActivity.class).setup();
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pickNotesForAnOrderReturnsTotalCountAndIds() {
        Store.Member m = loggedInMember();
        JSONObject five = note(m, 5, "2099-01-31");
        JSONObject ten = note(m, 10, "2099-02-28");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MemberGoldNoteActivity.class)
                .putExtra(MemberGoldNoteActivity.MG_ACTION_FLAG, MemberGoldNoteActivity.ACTION_USE);
        final MemberGoldNoteActivity a = Robolectric.buildActivity(MemberGoldNoteActivity.class, i).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.mg_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("¥5", text(row(list, 0), R.id.mg_amount_tv));
        assertEquals("有效期至:2099-01-31", text(row(list, 0), R.id.mg_validity_tv));
        View tenRow = row(list, 1);
        tenRow.findViewById(R.id.mg_cb).performClick();
        // Rebinding the 10 note's view for position 0 and ticking it must tick the 5 note, not
        // untick the 10. The button then reads the total 5 + 10 = 15.
        list.getAdapter().getView(0, tenRow, list).findViewById(R.id.mg_cb).performClick();   // recycled for the 5
        assertEquals("确定(15)", text(a, R.id.mg_enter_tv));

        a.findViewById(R.id.mg_enter_tv).performClick();
        assertEquals(34712, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        // The result carries the total, the count of ticked notes and their ids joined in the
        // order they were ticked: 10 first, then 5.
        assertEquals(15, back.getIntExtra(MemberGoldNoteActivity.MG_GOLDNOTE_PRICE, 0));
        assertEquals(2, back.getIntExtra(MemberGoldNoteActivity.MG_GOLDNOTE_QUANTITY, 0));
        assertEquals(ten.get("id") + "," + five.get("id"), back.getStringExtra(MemberGoldNoteActivity.MG_GOLDNOTE_IDS));
    }

    @Test
    public void pickWithNoNotesOffersTheExchange() {
        loggedInMember();
        final Activity a = Robolectric.buildActivity(MemberGoldNoteActivity.class).setup().get();
        // With no notes, the empty layout is shown, and its add link leads to the exchange screen.
        waitFor(() -> a.findViewById(R.id.mg_inexistent_ll).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.mg_add_goldnote_ll).performClick();
        assertEquals(GoldNoteActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
