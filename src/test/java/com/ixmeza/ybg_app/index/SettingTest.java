/*
 * Covers the version check, which reads the version record in server.data, and the settings screen
 * with the static pages it reaches. Raising latest above minimum makes the update optional;
 * raising minimum to latest as well makes it forced. The tests check the dialog text, the later
 * and now buttons, and whether the screen finishes. restoreVersion resets both fields after each
 * test, and the download field is restored by its own finally block. updateDialog polls because
 * the dialog appears only after the server answers.
 */
package com.ixmeza.ybg_app.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.ShopTest;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.about.AboutActivity;
import com.ixmeza.ybg_app.views.about.AboutShowActivity;
import com.ixmeza.ybg_app.views.channel.AdvChannelActivity;
import com.ixmeza.ybg_app.views.launch.VindicateActivity;
import com.ixmeza.ybg_app.views.memberserver.MemberServerActivity;
import com.ixmeza.ybg_app.views.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs: the update check (at start and by hand), settings and the static pages. */
public class SettingTest extends ShopTest {

    private JSONObject version() {
        return server.data.obj("version");
    }

    @After
    public void restoreVersion() {
        // Both fields go back to 1.0.0, the values under which no update is offered.
        version().put("latest", "1.0.0");
        version().put("minimum", "1.0.0");
    }

    /** The update dialog once it shows, or null after some seconds without it. */
    private static Dialog updateDialog() {
        // Up to 100 rounds of 50 ms looper time and 40 ms real sleep, about four seconds of real
        // waiting, before giving up with null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a showing dialog with the update text counts; other dialogs are passed over.
            if (d != null && d.isShowing() && d.findViewById(R.id.custom_updata_content_text) != null) {
                return d;
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    @Test
    public void currentVersionIsSilentAtStartAndToastedByHand() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At start, a current version shows nothing and leaves MainActivity running.
        assertEquals(null, updateDialog());
        assertFalse(main.isFinishing());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_check_update_layout).performClick();
        // Checked by hand, the same state answers with a toast instead.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newerVersionOffersTheDownload() {
        version().put("latest", "1.1.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = updateDialog();
        assertNotNull(d);
        // The text is the header with the latest version, a blank line, then the record's msg.
        assertEquals("发现新版本 1.1.0\n\n" + version().getString("msg"),
                ((TextView) d.findViewById(R.id.custom_updata_content_text)).getText().toString());
        // Later dismisses an optional update without closing the screen.
        d.findViewById(R.id.custom_updata_dialog_later_btn).performClick();
        assertFalse(d.isShowing());
        assertFalse(main.isFinishing());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_check_update_layout).performClick();
        // Now opens the download address with ACTION_VIEW and finishes the settings screen.
        updateDialog().findViewById(R.id.custom_updata_dialog_now_btn).performClick();
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(version().getString("download"), download.getDataString());
        assertTrue(setting.isFinishing());

        // With no download address, accepting opens nothing and an optional update keeps the screen.
        String address = (String) version().remove("download");
        // remove returns the old value, which the finally block puts back, since restoreVersion
        // does not reset this field.
        try {
            SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
            again.findViewById(R.id.setting_check_update_layout).performClick();
            updateDialog().findViewById(R.id.custom_updata_dialog_now_btn).performClick();
            // With no address nothing is started and the screen stays open.
            assertNull(shadowOf(again).getNextStartedActivity());
            assertFalse(again.isFinishing());
        } finally {
            version().put("download", address);
        }
    }

    @Test
    public void decliningAForcedUpdateCloses() {
        version().put("latest", "1.1.0");
        // With minimum equal to latest the update is required.
        version().put("minimum", "1.1.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        updateDialog().findViewById(R.id.custom_updata_dialog_later_btn).performClick();
        // Declining a required update finishes MainActivity.
        assertTrue(main.isFinishing());
    }

    private static String started(Activity a) {
        // Takes the next queued start; if there is none, the call fails here.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsAboutAndStaticPages() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_about_layout).performClick();
        assertEquals(AboutActivity.class.getName(), started(setting));
        setting.findViewById(R.id.setting_member_server_layout).performClick();
        assertEquals(MemberServerActivity.class.getName(), started(setting));
        setting.findViewById(R.id.setting_back).performClick();
        assertTrue(setting.isFinishing());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int[] rows = {R.id.about_intro_layout, R.id.about_shop_guide_layout, R.id.about_logistics_explain_layout,
                R.id.about_sale_server_layout, R.id.about_deal_clause_layout};
        String[] titles = {"公司简介", "购物指南", "物流说明", "售后服务", "交易条款"};
        // rows and titles pair by index: each About row opens AboutShowActivity with the matching
        // title, which the page shows and whose back button finishes it.
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            Intent show = shadowOf(about).getNextStartedActivity();
            assertEquals(titles[i], show.getStringExtra("about_show_title"));
            AboutShowActivity page = Robolectric.buildActivity(AboutShowActivity.class, show).setup().get();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.about_show_title)).getText().toString());
            page.findViewById(R.id.about_show_back).performClick();
            assertTrue(page.isFinishing());
        }

        MemberServerActivity chat = Robolectric.buildActivity(MemberServerActivity.class).setup().get();
        // The service page loads an address containing chatbox.jsp into its WebView.
        assertTrue(shadowOf((WebView) chat.findViewById(R.id.member_server_wv)).getLastLoadedUrl().contains("chatbox.jsp"));
        chat.findViewById(R.id.member_server_back).performClick();
        assertTrue(chat.isFinishing());

        // VindicateActivity stays open after setup.
        assertFalse(Robolectric.buildActivity(VindicateActivity.class).setup().get().isFinishing());

        String link = server.data.list("adverts").get(0).getString("link");
        AdvChannelActivity adv = Robolectric.buildActivity(AdvChannelActivity.class,
                new Intent().putExtra("adv_web_url", link)).setup().get();
        // The advert page loads exactly the link it is given.
        assertEquals(link, shadowOf((WebView) adv.findViewById(R.id.adv_wv)).getLastLoadedUrl());
        adv.findViewById(R.id.channel_back).performClick();
        assertTrue(adv.isFinishing());
    }
}
