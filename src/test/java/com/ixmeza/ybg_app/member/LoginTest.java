package com.ixmeza.ybg_app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.message.MemberMessage;
import com.ixmeza.ybg_app.util.MyVolley;
import com.ixmeza.ybg_app.views.login.LoginActivity;
import com.ixmeza.ybg_app.views.login.RelevanceLoginActivity;
import com.ixmeza.ybg_app.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXStandIn;
import com.tencent.tauth.QQStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;

import de.greenrobot.event.EventBus;
import shopserver.Store;

public class LoginTest extends MemberTestBase {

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
            waitToast("账号或密码错误");
            type(wrong, R.id.ed_login_password, "");
            assertFalse(wrong.findViewById(R.id.btn_login_submit).isEnabled());

            LoginActivity login = login(m.phone, "abc123");
            assertLoggedIn(login, m);
            assertEquals(1, refreshes.count);
            waitToast("登录成功");
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
    }

    @Test
    public void qqLoginLinkedAndNot() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_login_qq).performClick();
        waitToast("取消登录！");

        Store.Member m = server.store.addMember(newPhone(), "abc123");
        QQStandIn.answerLogin("qq-new-" + m.id);
        login.findViewById(R.id.ll_login_qq).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(RelevanceLoginActivity.class.getName(), next[0].getComponent().getClassName());
        RelevanceLoginActivity link = Robolectric.buildActivity(RelevanceLoginActivity.class, next[0]).setup().get();
        link.findViewById(R.id.relevance_account_submit_btn).performClick();
        waitToast("用户名或密码不能为空！");
        type(link, R.id.relevance_account_username, m.phone);
        type(link, R.id.relevance_account_password, "abc123");
        link.findViewById(R.id.relevance_account_submit_btn).performClick();
        waitToast("关联成功!");
        assertEquals(Long.valueOf(m.id), server.store.openIds.get("QQ:qq-new-" + m.id));
        assertLoggedIn(login, m);

        // Next time the linked openid logs in at once.
        loggedOut();
        QQStandIn.answerLogin("qq-new-" + m.id);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.ll_login_qq).performClick();
        assertLoggedIn(again, m);
    }

    @Test
    public void weChatLoginStopsAtWeChatsOwnServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_login_weixin).performClick();
        waitToast("请先安装微信");

        WXStandIn.setInstalled(true);
        WXStandIn.answerAuth("wx-code-1");
        login.findViewById(R.id.ll_login_weixin).performClick();
        Intent reply = shadowOf(login).getNextStartedActivity();
        // The unionid comes from WeChat's own OAuth host, which cannot be had here: nothing is sent there.
        MyVolley.getRequestQueue().stop();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        assertEquals("wx-code-1", entry.code);
        assertTrue(entry.UrlTokenString.startsWith("https://api.weixin.qq.com/sns/oauth2/access_token?")
                && entry.UrlTokenString.contains("&code=wx-code-1&"));
    }
}
