/*
 * Base class for the Robolectric tests, which run against an in-process shop server. Before each
 * test the server is started and the app's static state is reset. After each test the image loader
 * is torn down and pending Volley requests are cancelled, so nothing leaks into the next test.
 * Subclasses use waitFor to pump the main looper until an asynchronous reply has arrived,
 * answering to swap one endpoint's handler for a block of steps, and loggedInMember to seed a
 * member and store a login on the device.
 */
package com.ixmeza.ybg_app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.util.YbgUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import com.ixmeza.ybg_app.util.ActivityManager;
import com.ixmeza.ybg_app.util.DetailActivityManager;
import com.ixmeza.ybg_app.util.MyVolley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.WXStandIn;
import com.tencent.tauth.QQStandIn;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import shopserver.ShopServer;
import shopserver.Store;

/** Base of the Robolectric tests: the shop server replacement runs in-process, shared by all tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    /**
     * Static so that the static helpers below can reach it; each test's startServer reassigns it.
     */
    protected static ShopServer server;

    /** Each test, as the server may have passed to another sandbox (another graphics mode) since the last. */
    @Before
    public void startServer() {
        server = ShopServer.start();
        // A null from start fails the test at once with this message.
        assertTrue("port 18765 is taken", server != null);
    }

    /**
     * The app keeps state in statics that outlive a test (activity stacks, event bus subscribers, click guards, the login
     * flag, the stand-ins' answers): each test starts from a clean one.
     */
    @Before
    public void cleanStatics() {
        // Fields are cleared by name through reflection, so these strings must match the field
        // names in those classes.
        ReflectionHelpers.setStaticField(ActivityManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DetailActivityManager.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Set back to true so the first click of a test is not swallowed by a guard left over from
        // an earlier test.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        unfast();
        MyApplication.setLoginJudge(false);
        WXStandIn.reset();
        QQStandIn.reset();
        ShadowToast.reset();
    }

    /** Forgets the last guarded click (YbgUtils.isFastClick), so the next one counts. */
    protected static void unfast() {
        ReflectionHelpers.setStaticField(YbgUtils.class, "lastClickTime", 0L);
    }

    /** The image loader keeps the first test's application (and its cache folders): the next test's one sets it up anew. */
    @After
    public void forgetImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    /** A reply still on its way when a test ends is cancelled, so that it is not handed to the next test's main looper. */
    @After
    public void cancelRequests() {
        MyVolley.getRequestQueue().cancelAll(request -> true);
    }

    /** Runs the main looper, its clock moving on, until the condition holds (Volley and xUtils answer on it). */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is wall-clock time: ten real seconds, however far the looper's clock has
        // advanced.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Each round moves the looper's clock on by 50 ms and runs whatever fell due. The
                // 20 ms sleep below then gives background threads real time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Boolean done = condition.call();
                // A null from the condition counts as not done yet.
                if (done != null && done) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception from the condition, or an interrupted sleep, fails the test as an
            // AssertionError.
            throw new AssertionError(e);
        }
        assertTrue("timed out waiting", false);
    }

    /** Runs the steps while the server replacement answers the endpoint with the handler, then puts its own back. */
    protected static void answering(String endpoint, ShopServer.Handler handler, Runnable steps) {
        Map<String, ShopServer.Handler> paths = ReflectionHelpers.getField(server, "exact");
        // The endpoint name is mapped to its URL path, which is the key of the server's
        // exact-match handler map.
        String path = server.urls.get(endpoint);
        ShopServer.Handler own = paths.get(path);
        paths.put(path, handler);
        try {
            steps.run();
        } finally {
            // Runs even when the steps fail, so the next test sees the server's own handler. A
            // path that had no handler gets null back.
            paths.put(path, own);
        }
    }

    /** A new member on the server, logged in on the device as a password login leaves it (token, member, flag). */
    protected static Store.Member loggedInMember() {
        // For example, nextId 5 gives the phone number 13910000005.
        Store.Member m = server.store.addMember("139" + (10000000 + server.store.nextId()), "abc123");
        String token = server.store.issueToken(m);
        MemberVO vo = com.alibaba.fastjson.JSON.parseObject(m.info.toJSONString(), MemberVO.class);
        RuntimeEnvironment.getApplication().getSharedPreferences("ybg_member", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("member_obj_tip", YbgUtils.serialize(vo)).commit();
        MyApplication.setLoginJudge(true);
        return m;
    }
}
