/*
 * Robolectric checks of member login: password login, QQ and WeChat logins whose openid first has
 * to be linked on RelevanceLoginActivity, and later direct logins for a linked openid. Each flow
 * types into real screens, waits for toasts and checks the stored token and member JSON in the
 * "ybg_member" preferences against the test server's store. `mineTab` builds a MainActivity
 * showing the logged-out mine tab, so linking can prove the tab refreshes to the member's phone.
 * `failing` from the base class wraps one submit in a server error before the same step is
 * repeated and succeeds.
 */
package com.ixmeza.ybg_app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.message.MemberMessage;
import com.ixmeza.ybg_app.util.ActivityManager;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.login.LoginActivity;
import com.ixmeza.ybg_app.views.login.RelevanceLoginActivity;
import com.ixmeza.ybg_app.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXStandIn;
import com.tencent.tauth.QQStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;
import shopserver.Store;

public class LoginTest extends MemberTestBase {

    /**
     * EventBus subscriber counting MemberMessages that ask for the mine info to refresh; onEvent
     * is the handler name this EventBus finds by convention.
     */
    public static class Refreshes {
        int count;

        public void onEvent(MemberMessage m) {
            count += m.isRefreshMineInfo() ? 1 : 0;
        }
    }

    /** Types the account and password on a new login screen and submits; returns the screen. */
    static LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_login_username, account);
        type(login, R.id.ed_login_password, password);
        login.findViewById(R.id.btn_login_submit).performClick();
        return login;
    }

    /**
     * Logged in means the screen closes, the app flag is set, the stored token maps to this member
     * in the store, and the stored member JSON carries its id.
     */
    static void assertLoggedIn(LoginActivity login, Store.Member m) {
        waitFor(() -> login.isFinishing());
        assertTrue(MyApplication.isLoginJudge());
        assertEquals(m, server.store.byToken(prefs().getString("token", null)));
        assertTrue(prefs().getString("member_obj_tip", "").contains("\"id\":" + m.id));
    }

    @Test
    public void passwordLogin() {
        Store.Member m = server.store.addMember(newPhone(), "abc123");
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        try {
            LoginActivity wrong = login(m.phone, "abc124");
            // A wrong password gives an error toast and leaves the member logged out.
            waitToast("账号或密码错误");
            type(wrong, R.id.ed_login_password, "");
            // An empty password disables submit.
            assertFalse(wrong.findViewById(R.id.btn_login_submit).isEnabled());

            LoginActivity login = login(m.phone, "abc123");
            assertLoggedIn(login, m);
            // One successful login sends exactly one refresh message.
            assertEquals(1, refreshes.count);
            waitToast("登录成功");
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
    }

    /** MainActivity at the bottom of the stack, as at start, on its mine tab. */
    static MainActivity mineTab() {
        // Dropping the singleton empties the stack that loggedOut filled, so the MainActivity
        // built next is the new bottom.
        ReflectionHelpers.setStaticField(ActivityManager.class, "instance", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine_layout).performClick();
        // The logged-out label shows once the mine tab has drawn.
        waitFor(() -> "请登录".equals(text(main, R.id.mine_username_tv)));
        return main;
    }

    /** Links the member on the screen that {@code next} opens: it and the login screen close, the mine tab shows the member. */
    static void link(Intent next, LoginActivity login, Store.Member m, MainActivity main) {
        assertEquals(RelevanceLoginActivity.class.getName(), next.getComponent().getClassName());
        RelevanceLoginActivity link = Robolectric.buildActivity(RelevanceLoginActivity.class, next).setup().get();
        link.findViewById(R.id.relevance_account_submit_btn).performClick();
        // An empty submit only toasts and goes no further.
        waitToast("用户名或密码不能为空！");
        type(link, R.id.relevance_account_username, m.phone);
        type(link, R.id.relevance_account_password, "abc123");
        // The first real submit meets a server error; the test waits for the progress dialog to
        // close, then repeats the submit, which succeeds.
        failing("LOGIN_THIRD_QQ_WX", () -> {
            link.findViewById(R.id.relevance_account_submit_btn).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        link.findViewById(R.id.relevance_account_submit_btn).performClick();
        waitToast("关联成功!");
        assertLoggedIn(login, m);
        assertTrue(link.isFinishing());
        // The login screen's refresh message updates the mine tab to the member's phone.
        waitFor(() -> m.phone.equals(text(main, R.id.mine_username_tv)));
    }

    @Test
    public void qqLoginLinkedAndNot() {
        MainActivity main = mineTab();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_login_qq).performClick();
        // With no QQ answer set, the login counts as cancelled.
        waitToast("取消登录！");

        Store.Member m = server.store.addMember(newPhone(), "abc123");
        // A new openid is not linked to anyone, so the login leads to the link screen.
        QQStandIn.answerLogin("qq-new-" + m.id);
        login.findViewById(R.id.ll_login_qq).performClick();
        Intent[] next = new Intent[1];
        // The intent is captured inside the condition, since reading it also takes it off the
        // queue.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        link(next[0], login, m, main);
        // Linking stores the openid under "QQ:" plus the openid, mapped to the member id.
        assertEquals(Long.valueOf(m.id), server.store.openIds.get("QQ:qq-new-" + m.id));

        // Next time the linked openid logs in at once.
        loggedOut();
        QQStandIn.answerLogin("qq-new-" + m.id);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.ll_login_qq).performClick();
        // The linked openid skips the link screen and logs straight in.
        assertLoggedIn(again, m);
    }

    /** Signs in with WeChat on the login screen; the reply comes back through WXEntryActivity, which closes. */
    static WXEntryActivity weChatLogin(LoginActivity login) {
        login.findViewById(R.id.ll_login_weixin).performClick();
        // The click's started intent is replayed into WXEntryActivity, which carries the WeChat
        // reply back to the login flow.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitFor(() -> entry.isFinishing());
        return entry;
    }

    @Test
    public void weChatLoginLinksThenLogsIn() {
        MainActivity main = mineTab();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_login_weixin).performClick();
        // Without WeChat installed, the click only toasts.
        waitToast("请先安装微信");
        WXStandIn.setInstalled(true);
        weChatLogin(login); // cancelled

        Store.Member m = server.store.addMember(newPhone(), "abc123");
        WXStandIn.answerAuth("wx-code-" + m.id);
        // The link screen is started by WXEntryActivity, not by the login screen.
        Intent next = shadowOf(weChatLogin(login)).getNextStartedActivity();
        assertEquals("WX", next.getStringExtra("opentype"));
        link(next, login, m, main);

        // Logged out, the same code logs straight in.
        prefs().edit().clear().commit();
        YbgConstant.sendMsgRefreshMineInfo();
        waitFor(() -> "请登录".equals(text(main, R.id.mine_username_tv)));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the login endpoint failing, the attempt leaves no dialog open and no login; the
        // retry then logs in.
        failing("LOGIN_THIRD_QQ_WX", () -> weChatLogin(again));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        weChatLogin(again);
        assertLoggedIn(again, m);
        waitFor(() -> m.phone.equals(text(main, R.id.mine_username_tv)));
    }
}
