/*
 * Robolectric tests of the member centre tab in MainActivity and of the profile screen, run
 * against the shop server and Store that the base class provides. The app's requests answer
 * asynchronously, so each step clicks a view and then waits on the UI or on the Store before
 * asserting. The member centre test checks the logged-out state first, then logs in, adds orders
 * to the member's rows on the server and sends the refresh message to check the order-count
 * badges. The profile test works through name, birthday, avatar, address and logout on one
 * MineInfoActivity instance.
 */
package com.ixmeza.ybg_app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.login.LoginActivity;
import com.ixmeza.ybg_app.views.mine.MineInfoActivity;
import com.ixmeza.ybg_app.views.order.OrderListActivity;
import com.ixmeza.ybg_app.views.site.SiteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import shopserver.Store;

public class MineTest extends MemberTestBase {

    /** The badge BadgeView puts beside an order-status icon. */
    static TextView badge(Activity a, int iconId) {
        // Relies on the icon's parent holding the icon and then the badge, so the badge is child
        // 1; with another layout the cast fails or the wrong view is returned.
        return (TextView) ((ViewGroup) a.findViewById(iconId).getParent()).getChildAt(1);
    }

    @Test
    public void memberCentreShowsMemberAndOrderCounts() {
        // setup() runs create, start and resume, so the views exist before the first click.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        main.findViewById(R.id.main_mine_layout).performClick();
        // The mine fragment's view is only added after the tab click, so the username view can be
        // null until then.
        waitFor(() -> main.findViewById(R.id.mine_username_tv) != null);
        assertEquals("请登录", text(main, R.id.mine_username_tv));
        // While logged out, tapping the collect row opens LoginActivity instead;
        // getNextStartedActivity also removes that intent from the queue.
        main.findViewById(R.id.mine_collect_rl).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Store.Member m = loggedInMember();
        // Rows added to this list are what the server answers on the next refresh, so no request
        // is needed to seed orders.
        List<JSONObject> orders = server.store.rows(server.store.orders, m.id);
        // Two "1" rows give the first-pay badge "2" and one "5" row gives the wait-take badge "1";
        // the "8" row must add to neither final-pay nor end-comp, because both badges stay GONE.
        for (String status : new String[]{"1", "1", "5", "8"}) {
            orders.add(new JSONObject().fluentPut("id", server.store.nextId()).fluentPut("orderstatus", status));
        }
        // The refresh reloads member info and counts together; the phone in the username view
        // shows that the answer has arrived, after which the badges can be read.
        YbgConstant.sendMsgRefreshMineInfo();
        waitFor(() -> m.phone.equals(text(main, R.id.mine_username_tv)));
        assertEquals("2", badge(main, R.id.mine_first_pay_iv).getText().toString());
        assertEquals(View.VISIBLE, badge(main, R.id.mine_first_pay_iv).getVisibility());
        assertEquals("1", badge(main, R.id.mine_wait_take_iv).getText().toString());
        assertEquals(View.GONE, badge(main, R.id.mine_final_pay_iv).getVisibility());
        assertEquals(View.GONE, badge(main, R.id.mine_end_comp_iv).getVisibility());

        // The first-pay row opens the order list with tab position 1, the same tab OrderListTest
        // opens to show unpaid orders.
        main.findViewById(R.id.mine_first_pay_ll).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("order_Sift_position", 0));
        c.destroy();
    }

    /**
     * The mine tab's view made again on the same fragment (detached and attached) registers for refreshes again, none
     * reaching it in between; a member answer that comes after the tab is left is dropped.
     */
    @Test
    public void mineTabViewRemadeAndLeftWhileLoading() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        FragmentManager fm = main.getSupportFragmentManager();
        main.findViewById(R.id.main_mine_layout).performClick();
        // Without running the pending transaction, findFragmentById could still return no
        // fragment.
        fm.executePendingTransactions();
        Fragment mine = fm.findFragmentById(R.id.main_fragment);
        // detach destroys the fragment's view but keeps the instance, so the later attach builds
        // the view again on the same fragment.
        fm.beginTransaction().detach(mine).commitNow();
        // The latest dialog is compared by identity, so any loading dialog opened by the refresh
        // while detached would fail the assertSame.
        Dialog before = ShadowDialog.getLatestDialog();
        YbgConstant.sendMsgRefreshMineInfo();
        assertSame(before, ShadowDialog.getLatestDialog());
        fm.beginTransaction().attach(mine).commitNow();
        // After the attach the view is built again and still shows the logged-out text.
        assertEquals("请登录", text(main, R.id.mine_username_tv));

        Store.Member m = loggedInMember();
        // Now logged in, the refresh opens a loading dialog; dismissing it leaves the request
        // running.
        YbgConstant.sendMsgRefreshMineInfo();
        ShadowDialog.getLatestDialog().dismiss(); // the back key
        // Switching to the index tab while the request is pending makes its answer arrive after
        // the tab was left, and settle() lets it finish.
        main.findViewById(R.id.main_index_layout).performClick();
        fm.executePendingTransactions();
        settle();
        main.findViewById(R.id.main_mine_layout).performClick();
        // Going back to the tab loads again; only that new load can put the phone on the remade
        // view.
        waitFor(() -> m.phone.equals(text(main, R.id.mine_username_tv)));
        c.destroy();
    }

    @Test
    public void profileNameBirthdayAvatarAddressLogout() throws Exception {
        Store.Member m = loggedInMember();
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        // The account row is filled from the logged-in member, with no edit needed.
        assertEquals(m.phone, text(info, R.id.mine_info_phoneaccount_text));

        slowClick();
        info.findViewById(R.id.mine_info_truename_layout).performClick();
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with an empty field shows the toast and keeps the dialog, so the same dialog
        // is used for the second try.
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("不可为空");
        ((EditText) shadowOf(name).getView()).setText("王五");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "王五".equals(text(info, R.id.mine_info_truename_text)));
        waitToast("修改成功！");

        slowClick();
        info.findViewById(R.id.mine_info_birthday_layout).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so (1991, 0, 2) is shown and stored as 1991-01-02.
        date.updateDate(1991, 0, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1991-01-02".equals(text(info, R.id.mine_info_birthday_text)));
        assertEquals("1991-01-02", m.info.getString("birthdayStr"));

        slowClick();
        info.findViewById(R.id.mine_info_icon_layout).performClick();
        // Item 0 starts the camera for a result; answering RESULT_CANCELED must start nothing
        // else, which is what the assertNull checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(info).getNextStartedActivityForResult());

        slowClick();
        info.findViewById(R.id.mine_info_icon_layout).performClick();
        // Item 1 starts an ACTION_PICK; an OK result with a content URI must lead to a crop
        // request before anything is uploaded.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // The crop result carries the bitmap in the "data" extra; the icon is checked by identity
        // against this exact bitmap.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ImageView icon = (ImageView) info.findViewById(R.id.mine_info_icon_img);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) icon.getDrawable()).getBitmap() == photo);
        String url = m.info.getString("icon");
        // Reading at least one byte from the stored icon URL shows the upload reached the server
        // and is served back.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }

        slowClick();
        info.findViewById(R.id.mine_info_site_layout).performClick();
        assertEquals(SiteActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        slowClick();
        // Logout finishes the screen and removes the token from the preferences.
        info.findViewById(R.id.setting_logout).performClick();
        assertTrue(info.isFinishing());
        assertFalse(prefs().contains("token"));
    }
}
