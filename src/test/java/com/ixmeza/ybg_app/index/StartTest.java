/*
 * Robolectric checks of MainActivity at start: the home tab fills from the shared test server's
 * article data, and the bottom tabs swap which fragment is visible. The cart tab opens login or
 * the cart depending on login state, and a second back press exits. The cart badge follows the
 * member's cart rows, a connectivity broadcast toasts when no network is active, and BaseModel's
 * error listener fires after repeated 401 replies. Tests read and mutate the inherited `server`
 * store before building an activity, because the activity fetches from it during or after setup.
 */
package com.ixmeza.ybg_app.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.ShopTest;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.index.fragment.IndexFragment;
import com.ixmeza.ybg_app.views.login.LoginActivity;
import com.ixmeza.ybg_app.views.mine.fragment.MineFragment;
import com.ixmeza.ybg_app.views.productcategory.fragment.ProductCategoryFragment;
import com.ixmeza.ybg_app.views.topic.fragment.TopicFragment;
import com.ixmeza.ybg_app.views.trolley.TrolleyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.security.Permission;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import shopserver.Store;

/** Jobs: start and tabs, the cart badge, the network change receiver, the request layer. */
public class StartTest extends ShopTest {

    /** The tab fragment of this class that is added and visible, or null. */
    private static Fragment tab(MainActivity main, Class<?> c) {
        // Hidden tabs stay added to the manager, so only a fragment that is both of the class and
        // visible counts as the shown tab; the first such fragment wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        // Null means no visible tab of that class, which the waits below use to prove the previous
        // tab went away.
        return null;
    }

    @Test
    public void startFillsHomeTabAndTabsSwitch() {
        // setup() drives create, start and resume, so the home tab is added at once; its article
        // rows arrive later and are waited for.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(tab(main, IndexFragment.class) != null);
        final ListView articles = (ListView) main.findViewById(R.id.index_information_lv);
        // Waits until the adapter exists and holds exactly three rows.
        waitFor(() -> articles.getAdapter() != null && articles.getAdapter().getCount() == 3);
        // Row 0 is rendered with no recycled view so its title can be read; the next check finds
        // that text as a JSON title field in the server's article list, so it came from the
        // server.
        String shown = ((TextView) articles.getAdapter().getView(0, null, articles).findViewById(R.id.tv_inforation_title)).getText().toString();
        assertTrue(server.data.list("articles").toString().contains("\"title\":\"" + shown + "\""));

        // Each click is followed by a wait for the new tab to show and the old one to be hidden,
        // since the swap need not finish within the click.
        main.findViewById(R.id.main_picsearch_layout).performClick();
        waitFor(() -> tab(main, TopicFragment.class) != null && tab(main, IndexFragment.class) == null);
        main.findViewById(R.id.main_flower_layout).performClick();
        waitFor(() -> tab(main, ProductCategoryFragment.class) != null && tab(main, TopicFragment.class) == null);
        main.findViewById(R.id.main_mine_layout).performClick();
        waitFor(() -> tab(main, MineFragment.class) != null);
        main.findViewById(R.id.main_index_layout).performClick();
        waitFor(() -> tab(main, IndexFragment.class) != null && tab(main, MineFragment.class) == null);
        // The mine tab's fragment is gone from the manager after returning home, not just hidden.
        assertTrue(!main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment));

        // The cart tab: the login screen when logged out, the cart once logged in.
        main.findViewById(R.id.main_shopcar_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        loggedInMember();
        main.findViewById(R.id.main_shopcar_layout).performClick();
        assertEquals(TrolleyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only toasts and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        // The second press is expected to end the process, so exits are refused with an exception
        // carrying the status, keeping the test JVM alive; checkPermission accepts everything
        // else, including restoring the old manager.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exited = null;
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException e) {
            exited = e.getMessage();
        } finally {
            // Restored in finally so later tests never run with exit blocked.
            System.setSecurityManager(before);
        }
        // "exit 0" shows exit was called with status 0, and isFinishing shows the activity was
        // finished too.
        assertEquals("exit 0", exited);
        assertTrue(main.isFinishing());
    }

    private static TextView badge(MainActivity main) {
        // The badge is the second child of the cart icon's parent, so this depends on that layout
        // order.
        return (TextView) ((ViewGroup) main.findViewById(R.id.shopCarImg).getParent()).getChildAt(1);
    }

    @Test
    public void cartBadgeShowsTheMembersCountAndHidesAtZero() {
        Store.Member m = loggedInMember();
        List<JSONObject> cart = server.store.rows(server.store.carts, m.id);
        // Two rows with fresh ids from nextId, so the member's cart count is 2.
        cart.add(new JSONObject().fluentPut("id", server.store.nextId()));
        cart.add(new JSONObject().fluentPut("id", server.store.nextId()));
        MyApplication.setLoginJudge(false);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> badge(main).getVisibility() == View.VISIBLE);
        assertEquals("2", badge(main).getText().toString());
        assertTrue(MyApplication.isLoginJudge());

        // Clearing works because the test relies on rows returning the store's own list, so the
        // next count sees zero.
        cart.clear();
        // A count of zero must hide the badge as GONE, not merely leave it empty.
        MainActivity.getTrolleryCount(main.getToken(), main);
        waitFor(() -> badge(main).getVisibility() == View.GONE);
    }

    @Test
    public void cartBadgeHidesForAnExpiredToken() {
        Store.Member m = loggedInMember();
        server.store.rows(server.store.carts, m.id).add(new JSONObject().fluentPut("id", server.store.nextId()));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> badge(main).getVisibility() == View.VISIBLE);
        // "expired" plus the id is not the member's token, so the refresh must drop the badge
        // instead of keeping the old count.
        MainActivity.getTrolleryCount("expired" + m.id, main);
        waitFor(() -> badge(main).getVisibility() == View.GONE);
    }

    @Test
    public void lostNetworkShowsTheNetworkMessage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reset so the null check below cannot see a toast from setup.
        ShadowToast.reset();
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast; with the default active network no toast
        // appears.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same broadcast must toast the network message.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("网络异常,请检查是否有网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequestTheServerKeepsRefusingReachesItsErrorListener() throws Exception {
        // A server that answers each request 401, which Volley retries as a failed authentication.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Counts every request that arrives, including retries.
        AtomicInteger asked = new AtomicInteger();
        refusing.createContext("/", ex -> {
            asked.incrementAndGet();
            // The declared length of 1 matches the single byte written, so each reply completes
            // cleanly.
            ex.sendResponseHeaders(401, 1);
            ex.getResponseBody().write('x');
            ex.close();
        });
        refusing.start();
        try {
            VolleyError[] failed = {null};
            // Building the BaseModel sends the request; the one-slot array lets the listener
            // lambda record the error.
            new BaseModel(r -> { }, e -> failed[0] = e, "http://127.0.0.1:" + refusing.getAddress().getPort() + "/", new HashMap<>());
            waitFor(() -> failed[0] != null);
            // Four arrivals means the first request plus three more, all refused, before the
            // listener got the error.
            assertEquals(4, asked.get());
        } finally {
            // Stopped in finally so the port and its threads are freed even when an assertion
            // fails.
            refusing.stop(0);
        }
    }
}
