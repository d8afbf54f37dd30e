/*
 * Tests MainActivity's home page against the server from ShopTest. It covers what the page loads
 * (banner, topic tiles, hot sales, articles) and where each tap leads. It also covers
 * customer-service numbers, pull-to-refresh, leaving while requests are in flight, and picture
 * search through camera or album, then crop, then search. startHome builds one MainActivity per
 * test and waits for the articles, so every test starts from a loaded page. Most checks read the
 * intent the activity queued, through next() or started(), and compare it with the same
 * server.data records the app was served. Tests that change server.data put the old values back in
 * finally blocks.
 */
package com.ixmeza.ybg_app.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.ShopTest;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.model.index.pojo.ArticleVO;
import com.ixmeza.ybg_app.model.index.pojo.TopicVO;
import com.ixmeza.ybg_app.model.product.pojo.CategoryParentVO;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.channel.AdvChannelActivity;
import com.ixmeza.ybg_app.views.information.InformationActivity;
import com.ixmeza.ybg_app.views.information.InformationDetailActivity;
import com.ixmeza.ybg_app.views.login.LoginActivity;
import com.ixmeza.ybg_app.views.order.OrderListActivity;
import com.ixmeza.ybg_app.views.picturesearch.PictureSearchActivity;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.ixmeza.ybg_app.views.product.ProductListActivity;
import com.ixmeza.ybg_app.views.sigin.SiginActivity;
import com.ixmeza.ybg_app.views.stringsearch.StringSearchActivity;
import com.ixmeza.ybg_app.views.topic.TopicDetailWebActivity;
import com.ixmeza.ybg_app.views.topic.TopicListActivity;
import com.ixmeza.ybg_app.widget.MyScrollview;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.time.Duration;

/** Jobs: the home page chain and its taps, customer service, the picture search entry. */
public class HomeTest extends ShopTest {

    /**
     * Kept so the recreation test can save state from this exact activity and destroy it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ListView articles;

    @Before
    public void startHome() {
        // setup runs create, start and resume; the article adapter appears only once the list
        // reply is bound.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        articles = (ListView) main.findViewById(R.id.index_information_lv);
        waitFor(() -> articles.getAdapter() != null);
    }

    /** The class of the next activity started, or null. */
    private String started() {
        // next() removes the intent from the queue, so each call sees the start that followed the
        // previous check.
        Intent i = next();
        return i == null ? null : i.getComponent().getClassName();
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Idling runs posted work, so activities started from a handler are queued before the
        // caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for about a second of real time (replies that change nothing visible). */
    static void settle() {
        // Each round moves the looper clock 50 ms and then sleeps 40 ms of real time so replies
        // from the server thread can be posted and run; 25 rounds sleep about one second.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void homeShowsBannerTopicsHotSalesArticlesAndTapsOpenThem() {
        // Banner: one page per advert; a "link" advert opens its link.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.index_adv)).getChildAt(0);
        assertEquals(server.data.list("adverts").size(), pager.getAdapter().getCount());
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's child order need not match page order, so the leftmost child is taken as
        // page 0.
        View first = pager.getChildAt(0);
        for (int i = 1; i < pager.getChildCount(); i++) {
            first = pager.getChildAt(i).getLeft() < first.getLeft() ? pager.getChildAt(i) : first;
        }
        first.performClick();
        Intent adv = next();
        assertEquals(AdvChannelActivity.class.getName(), adv.getComponent().getClassName());
        // The first advert's link travels as the adv_web_url extra.
        assertEquals(server.data.list("adverts").get(0).getString("link"), adv.getStringExtra("adv_web_url"));

        // Topic tiles open the topic page.
        main.findViewById(R.id.index_topic_2).performClick();
        Intent topic = next();
        assertEquals(TopicDetailWebActivity.class.getName(), topic.getComponent().getClassName());
        // Tile 2 holds the topic titled 几何线条; the title goes both as a string extra and inside the
        // serialized TopicVO.
        assertEquals("几何线条", topic.getStringExtra("title"));
        assertEquals("几何线条", ((TopicVO) topic.getSerializableExtra("topic_vo")).getTitle());

        // Hot sales: one block per product type with its hot products.
        ViewGroup hot = (ViewGroup) main.findViewById(R.id.index_hot_sale_ll);
        assertEquals(2, hot.getChildCount());
        View block = hot.getChildAt(0);
        assertEquals("印花", ((TextView) block.findViewById(R.id.index_hot_sale_adv_cn_tv)).getText().toString());
        ViewGroup items = (ViewGroup) block.findViewById(R.id.index_hot_sale_ll);
        // The count label reads 共N个, where N is the number of product views in the block.
        assertEquals("共" + items.getChildCount() + "个", ((TextView) block.findViewById(R.id.index_hot_sale_quantity_tv)).getText().toString());
        String name = ((TextView) items.getChildAt(0).findViewById(R.id.item_h_tv)).getText().toString();
        items.getChildAt(0).performClick();
        Intent product = next();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The name on screen is checked against the server record found by the goodsId the tap
        // sent.
        assertEquals(name, server.data.find("products", product.getLongExtra("goodsId", 0)).getString("productname"));
        block.performClick();
        // The block's tap starts the product list only after asynchronous work, hence the wait
        // before reading the queue.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent list = next();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("印花", ((CategoryParentVO) list.getSerializableExtra("category_parent_VO")).getValue());

        // Three articles; a tap opens the article's page.
        assertEquals(3, articles.getAdapter().getCount());
        // Clicks position 1 without a row view; the expected address is built from the adapter's
        // item at that same position.
        articles.performItemClick(null, 1, 1);
        Intent article = next();
        assertEquals(InformationDetailActivity.class.getName(), article.getComponent().getClassName());
        // Article pages are addressed as server.base, then info/app/, the article id and .html.
        assertEquals(server.base + "info/app/" + ((ArticleVO) articles.getAdapter().getItem(1)).getId() + ".html",
                article.getStringExtra("information_detail_web_url"));

        click(R.id.index_information_ll);
        assertEquals(InformationActivity.class.getName(), started());
        click(R.id.ll_index_inforation);
        assertEquals(InformationActivity.class.getName(), started());
        click(R.id.index_topic_other_ll);
        assertEquals(TopicListActivity.class.getName(), started());
        click(R.id.index_search_edit);
        assertEquals(StringSearchActivity.class.getName(), started());
        // Orders and sign-in need a member; logged out, both open LoginActivity, as the next test
        // shows.
        loggedInMember();
        click(R.id.index_order_ll);
        assertEquals(OrderListActivity.class.getName(), started());
        click(R.id.index_sigin_ll);
        // Sign-in's activity is started on the application, not on main, and only after a reply,
        // so the wait reads the application's queue.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(SiginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutSignInAndOrdersOpenLoginAndAnExpiredSignInSaysSo() {
        click(R.id.index_sigin_ll);
        assertEquals(LoginActivity.class.getName(), started());
        click(R.id.index_order_ll);
        assertEquals(LoginActivity.class.getName(), started());

        // A stored token plus the login flag make the app treat the member as logged in, so the
        // tap sends a request, and the reply for this token brings the expiry toast.
        main.getSharedPreferences("ybg_member", 0).edit().putString("token", "expired").commit();
        MyApplication.setLoginJudge(true);
        click(R.id.index_sigin_ll);
        waitFor(() -> "登录已过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pullDownReloadsTheHomePage() {
        // The first shown article's record is renamed so a reload can be told apart from the first
        // load.
        JSONObject row = server.data.find("articles", ((ArticleVO) articles.getAdapter().getItem(0)).getId());
        String title = row.getString("title");
        row.put("title", "今日上新");
        try {
            MyScrollview sv = (MyScrollview) main.findViewById(R.id.index_sv);
            // A finger pulls the page down past the header and lets go.
            float[] ys = {10, 40, 60, 1200, 1200};
            // The first event is DOWN, the last UP and the rest MOVE, 20 ms apart at x 100; the
            // jump from 60 to 1200 is the pull past the header.
            for (int i = 0; i < ys.length; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                sv.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, 100, ys[i], 0));
            }
            // Letting go past the header starts the refresh at once; the new title arrives with
            // the reload, and refreshing stops after it.
            assertTrue(sv.isRefreshing());
            waitFor(() -> "今日上新".equals(((TextView) articles.getAdapter().getView(0, null, articles)
                    .findViewById(R.id.tv_inforation_title)).getText().toString()));
            waitFor(() -> !sv.isRefreshing());
        } finally {
            // Restoring the title keeps the data as the other tests expect it.
            row.put("title", title);
        }
    }

    @Test
    public void leavingTheHomePageWhileItLoadsEndsItsLoadQuietly() throws Exception {
        // One home page is left before the adverts and the service numbers answer (a request whose body is late
        // holds the server's one thread meanwhile), another within the second after the adverts do.
        try (Socket slow = new Socket("127.0.0.1", server.port)) {
            // The request promises a one-byte body that is never sent, so the server waits on this
            // socket until it closes.
            slow.getOutputStream().write("POST / HTTP/1.1\r\nContent-Length: 1\r\n\r\n".getBytes());
            ActivityController<MainActivity> early = Robolectric.buildActivity(MainActivity.class).setup();
            // The service-number request queues behind the held one, and the activity is destroyed
            // before either request is answered.
            early.get().findViewById(R.id.index_member_sever_ll).performClick();
            early.pause().stop().destroy();
        }
        // Closing the socket at the end of the try frees the server; settle lets the late replies
        // reach the destroyed activity, and the test passes if nothing throws.
        settle();
        ActivityController<MainActivity> late = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager banner = (ViewPager) ((ViewGroup) late.get().findViewById(R.id.index_adv)).getChildAt(0);
        // This page is left just after the advert reply, while its other replies are still
        // pending.
        waitFor(() -> banner.getAdapter() != null);
        late.pause().stop().destroy();
        settle();
    }

    @Test
    public void customerServiceListsTheNumbersAndCalls() {
        click(R.id.index_member_sever_ll);
        // The dialog is built after the numbers reply, so the wait also needs its content view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ms_content_tv) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        String text = ((TextView) d.findViewById(R.id.ms_content_tv)).getText().toString();
        for (JSONObject tel : server.data.list("companyTels")) {
            // Each number is listed as its description, a colon, a tab, then its value.
            assertTrue(text.contains(tel.getString("description") + ":\t" + tel.getString("value")));
        }
        d.findViewById(R.id.ms_callout_btn).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Calling dials the first number as a tel: uri with ACTION_CALL.
        assertEquals("tel:" + server.data.list("companyTels").get(0).getString("value"), call.getDataString());
    }

    @Test
    public void noCompanyNumbersShowNoDialog() {
        // The real list is kept so the finally block can put it back.
        JSONArray tels = server.data.root.getJSONArray("companyTels");
        server.data.root.put("companyTels", new JSONArray());
        try {
            // Clearing the dialog record stops a dialog from an earlier test being taken for one
            // shown here.
            ShadowDialog.reset();
            click(R.id.index_member_sever_ll);
            // Nothing visible is awaited, so settle runs the reply through instead of waitFor.
            settle();
            Dialog d = ShadowDialog.getLatestDialog();
            // Another kind of dialog may show; only the numbers dialog must not.
            assertTrue(d == null || d.findViewById(R.id.ms_content_tv) == null);
        } finally {
            server.data.root.put("companyTels", tels);
        }
    }

    /** The device's media scanner, which a camera request with a file uri passes through; it leaves the uri as it is. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Answers every call with the file uri of the path in arg under EXTRA_STREAM.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; the data operations below return
            // nothing.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Registers the provider under the authority media before the tap, taps the camera icon and
     * then the given option in its dialog, and returns the intent started for a result.
     */
    private Intent pick(int option) {
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        click(R.id.index_top_camera);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return forResult();
    }

    /** The activity last started for a result (the started list is emptied too). */
    private Intent forResult() {
        // The loop drains other queued starts, so a later next() sees only what the answer starts.
        Intent i = shadowOf(main).getNextStartedActivityForResult().intent;
        while (next() != null) {
        }
        return i;
    }

    /**
     * Answers the pending request, then the crop it starts, which writes its output as a crop app does when the picture
     * is there; returns what the crop answer starts.
     */
    private Intent answerThenCrop(Intent request, Intent result) throws Exception {
        // The camera answers with null data because the output path was fixed in its request.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        Intent crop = forResult();
        // The crop must ask for a 2:3 aspect.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(2, crop.getIntExtra("aspectX", 0));
        assertEquals(3, crop.getIntExtra("aspectY", 0));
        // An output is written only when the crop's input file exists, so a missing picture leaves
        // the app nothing to find.
        if (new File(crop.getData().getPath()).exists()) {
            picture((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        }
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        // Returns the search activity's intent, or null when none was started.
        return next();
    }

    private static File picture(Uri uri) throws Exception {
        // Parent directories are created first so the write cannot fail on a missing folder; the
        // four bytes only give the file some content.
        File f = new File(uri.getPath());
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        out.close();
        return f;
    }

    @Test
    public void cameraOrAlbumPictureIsCroppedAndSearched() throws Exception {
        Intent camera = pick(R.id.pic_search_camera_tv);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The shot is written before answering, as a camera app would do.
        File shot = picture((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Intent search = answerThenCrop(camera, null);
        assertEquals(PictureSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search receives the camera's own file.
        assertEquals(shot, search.getSerializableExtra("pic_file"));

        Intent album = pick(R.id.pic_search_album_tv);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album pick is a separate file in the same folder as the shot.
        File chosen = picture(Uri.fromFile(new File(shot.getParentFile(), "chosen.jpg")));
        search = answerThenCrop(album, new Intent().setData(Uri.fromFile(chosen)));
        // the crop goes to the app's own file, not over the chosen picture
        assertTrue(((File) search.getSerializableExtra("pic_file")).getName().startsWith("IMG_XC_"));
    }

    @Test
    public void cameraPictureIsFoundAfterTheActivityIsRecreated() throws Exception {
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        click(R.id.index_top_camera);
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_search_camera_tv).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        File shot = picture((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera app takes a while; meanwhile the system destroys the activity and later makes a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Bundle saved = new Bundle();
        // State is saved before the activity is destroyed and the new one is set up from it; the
        // camera's output path must survive in that bundle for the crop to point at shot.
        controller.saveInstanceState(saved).pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        // The result is delivered straight to the new activity by request code, since the one that
        // started the camera is gone.
        shadowOf(main).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(shot), crop.intent.getData());
        shadowOf(main).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, null);
        assertEquals(shot, shadowOf(main).getNextStartedActivity().getSerializableExtra("pic_file"));
    }

    @Test
    public void aPictureThatCannotBeFoundShowsNoPictureFound() throws Exception {
        Intent album = pick(R.id.pic_search_album_tv);
        // The picked file does not exist, so no crop output is written and no search starts.
        assertNull(answerThenCrop(album, new Intent().setData(Uri.fromFile(new File("/nowhere/gone.jpg")))));
        assertEquals("没有找到图片", ShadowToast.getTextOfLatestToast());
    }
}
