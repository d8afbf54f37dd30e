package com.ixmeza.ybg_app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

/** Base of the Robolectric tests: the shop server replacement runs in-process, shared by all tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ShopServer.startOnce();
    }

    /** Idles the main looper until the condition holds (Volley and xUtils answer on it). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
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
}
