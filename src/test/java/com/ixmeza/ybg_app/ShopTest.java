package com.ixmeza.ybg_app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import shopserver.ShopServer;
import shopserver.Store;

/** Base of the Robolectric tests: the shop server replacement runs in-process, shared by all tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopServer.startOnce();
    }

    /** Runs the main looper, its clock moving on, until the condition holds (Volley and xUtils answer on it). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Boolean done = condition.call();
                if (done != null && done) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        assertTrue("timed out waiting", false);
    }

    /** A new member on the server, logged in on the device as a password login leaves it (token, member, flag). */
    protected static Store.Member loggedInMember() {
        Store.Member m = server.store.addMember("139" + (10000000 + server.store.nextId()), "abc123");
        String token = server.store.issueToken(m);
        MemberVO vo = com.alibaba.fastjson.JSON.parseObject(m.info.toJSONString(), MemberVO.class);
        RuntimeEnvironment.getApplication().getSharedPreferences("ybg_member", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("member_obj_tip", YbgUtils.serialize(vo)).commit();
        MyApplication.setLoginJudge(true);
        return m;
    }
}
