/*
 * Runs the search, similar-pattern and share screens under Robolectric against the server
 * replacement, and checks their grids, toasts, dialogs and the activities they start. Test
 * pictures are solid-colour PNGs written by picture; which product leads the matches depends on
 * that colour. Camera and album flows are played out by reading the intent a screen starts,
 * writing a file where its EXTRA_OUTPUT points and feeding a result back through the shadow.
 * recreated and croppedAfterRecreation do the same across a destroyed and rebuilt activity.
 * Pull-to-refresh is driven by drag's synthetic touches, and answers are awaited with waitFor
 * before asserting.
 */
package com.ixmeza.ybg_app.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.ShopTest;
import com.ixmeza.ybg_app.index.HomeTest;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.model.searchpic.PicMatch;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.picturesearch.PictureSearchActivity;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.ixmeza.ybg_app.views.product.ProductShareActivity;
import com.ixmeza.ybg_app.views.similarity.SeekSimilarityActivity;
import com.ixmeza.ybg_app.views.stringsearch.StringSearchActivity;
import com.ixmeza.ybg_app.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXStandIn;
import com.tencent.tauth.QQStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import javax.imageio.ImageIO;

import shopserver.Api;

/** Word search, picture search, similar patterns and the share screen, against the server replacement. */
public class SearchScreensTest extends ShopTest {

    /**
     * Writes a 40×60 PNG filled with one rgb colour into the app cache dir and returns it; the
     * same name overwrites an earlier file. In these tests 0xCC2020 and 0xC82424 lead with product
     * 203, and 0x7A5230 with 106.
     */
    private static File picture(String name, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 40; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return f;
    }

    /**
     * Plays a one-finger vertical drag at x=100: a down at fromY, ten moves 10 ms apart in equal
     * steps, then an up at 200 ms. Example: drag(v, 10, 400) moves through y=49, 88, … 400, a pull
     * down; swapping the ends pulls up.
     */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void wordSearchFromTopicAndSearchBoxPagesGoesTopAndOpensProduct() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the topic page bridge: searches its word at once
        Intent bridge = new Intent(main, StringSearchActivity.class).putExtra("is_request", true).putExtra("key_word", "碎花");
        StringSearchActivity s = Robolectric.buildActivity(StringSearchActivity.class, bridge).setup().get();
        final PullToRefreshGridView ptr = (PullToRefreshGridView) s.findViewById(R.id.string_search_listview);
        final GridView grid = ptr.getRefreshableView();
        // The screen searches the passed word as soon as it is set up, and the grid fills with the
        // three matches later, hence the wait.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        String name = ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.pl_item_proName_item_tv)).getText().toString();
        assertEquals("小雏菊碎花", name);
        // pulling down searches the passed word again, not the empty box
        drag(ptr, 10, 400);
        // isRefreshing must be true straight after the drag, which shows the gesture started a
        // refresh before its answer returned.
        assertTrue(ptr.isRefreshing());
        waitFor(() -> !ptr.isRefreshing());
        assertEquals(3, grid.getAdapter().getCount());
        // a recycled cell bound to a product with no main colour drops the previous product's picture
        View cell = grid.getAdapter().getView(0, null, grid);
        final ImageView picture = (ImageView) cell.findViewById(R.id.pl_gv_item_iv);
        waitFor(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() == -1);
        ((ProductVO) grid.getAdapter().getItem(1)).setMainColor(null);
        // Passing cell as convertView rebinds the same views to item 1, whose main colour is now
        // null.
        grid.getAdapter().getView(1, cell, grid);
        assertEquals(R.drawable.def_icon_bg, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // the home search box: a typed code fragment matches every product
        main.findViewById(R.id.index_search_edit).performClick();
        // Clicking the home search box starts the search screen from main; that intent opens a
        // second StringSearchActivity.
        Intent box = shadowOf(main).getNextStartedActivity();
        s = Robolectric.buildActivity(StringSearchActivity.class, box).setup().get();
        final GridView grid2 = ((PullToRefreshGridView) s.findViewById(R.id.string_search_listview)).getRefreshableView();
        EditText edit = (EditText) s.findViewById(R.id.search_string_edit);
        shadowOf(s).setCurrentFocus(edit);
        edit.setText("0");
        s.findViewById(R.id.search_string_text).performClick();
        // The wait ends when the grid holds every server product, and the 全部加载完 toast shows the
        // loader treated this as the last page.
        waitFor(() -> grid2.getAdapter().getCount() == server.data.list("products").size());
        assertEquals("全部加载完", ShadowToast.getTextOfLatestToast());

        // pull up for more: page 2 is empty, the rows stay and the last-page note shows again
        int toasts = ShadowToast.shownToastCount();
        // Selecting the last row and letting the main looper lay it out puts the grid at its end,
        // where an upward drag pulls for the next page.
        grid2.setSelection(grid2.getCount() - 1);
        shadowOf(getMainLooper()).idle();
        drag(s.findViewById(R.id.string_search_listview), 400, 10);
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals(server.data.list("products").size(), grid2.getAdapter().getCount());

        // go to top
        View top = s.findViewById(R.id.stringsearch_go_top_img);
        // The go-top button is visible because the grid was scrolled to its end above.
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, grid2.getFirstVisiblePosition());
        assertTrue(grid2.getChildCount() > 0);

        // a tap opens the product, started from the first activity of the stack
        grid2.performItemClick(grid2.getChildAt(1), 1, grid2.getAdapter().getItemId(1));
        // The detail screen is read from main's shadow, not s's, so a start from the search screen
        // itself would fail here. It is started for a result, and goodsId carries the tapped
        // product's id.
        Intent detail = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((ProductVO) grid2.getAdapter().getItem(1)).getId().longValue(), detail.getLongExtra("goodsId", 0));

        // a pull that fails (the box emptied) shows the server's message and closes the header
        final PullToRefreshGridView ptr2 = (PullToRefreshGridView) s.findViewById(R.id.string_search_listview);
        edit.setText("");
        drag(ptr2, 10, 400);
        waitFor(() -> "请输入搜索关键字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ptr2.isRefreshing());
    }

    @Test
    public void emptyKeywordStartsNoSearch() {
        StringSearchActivity s = Robolectric.buildActivity(StringSearchActivity.class).setup().get();
        EditText edit = (EditText) s.findViewById(R.id.search_string_edit);
        // Nothing was typed, so the click must start nothing: no loading dialog, no rows, and the
        // box keeps its hint.
        s.findViewById(R.id.search_string_text).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ((PullToRefreshGridView) s.findViewById(R.id.string_search_listview)).getRefreshableView().getAdapter().getCount());
        assertEquals("请输入花型编号或名称", edit.getHint().toString());
    }

    @Test
    public void pictureSearchShowsMatchesAndRetakesFromCameraAndAlbum() throws Exception {
        // The screen searches the picture passed as pic_file as soon as it is set up; a red
        // picture gives three matches led by product 203.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PictureSearchActivity.class)
                .putExtra("pic_file", picture("red.png", 0xCC2020));
        PictureSearchActivity a = Robolectric.buildActivity(PictureSearchActivity.class, i).setup().get();
        final GridView grid = (GridView) a.findViewById(R.id.pic_search_gridview);
        TextView count = (TextView) a.findViewById(R.id.pic_search_count_text);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals("匹配结果共有：3 张", count.getText().toString());
        assertEquals(203L, ((ProductVO) grid.getAdapter().getItem(0)).getId().longValue());
        // performItemClick with a null view still passes position 0 and id 203, and the product
        // screen is started from a itself with that id as goodsId.
        grid.performItemClick(null, 0, 203L);
        assertEquals(203L, shadowOf(a).getNextStartedActivity().getLongExtra("goodsId", 0));

        // camera: the photo goes where the camera is told, the crop works on that picture
        Robolectric.setupContentProvider(HomeTest.MediaScanner.class, "media");
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.pic_search_top_paizhao).performClick();
        // The retake menu is a popup window; its camera and album icons are reached through its
        // content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pic_paizhao_img).performClick();
        Intent camera = sa.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The helper leaves the brown photo in place and returns its crop request. Answering that
        // request with RESULT_OK and no data makes the screen search the photo, so the first match
        // becomes 106 and the count text follows the new list.
        Intent crop = cancelCameraThenCrop(a, camera);
        sa.receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> ((ProductVO) grid.getAdapter().getItem(0)).getId() == 106L);
        assertEquals("匹配结果共有：" + grid.getAdapter().getCount() + " 张", count.getText().toString());

        // album: the picked picture is cropped into the app's own file, the user's picture staying as it is, and searched
        a.findViewById(R.id.pic_search_top_paizhao).performClick();
        popup.getContentView().findViewById(R.id.pic_xiangce_img).performClick();
        Intent pick = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // picked plays the user's picture; its bytes are kept to prove at the end that the crop
        // did not write into it.
        File picked = picture("red2.png", 0xCC2020);
        byte[] own = Files.readAllBytes(picked.toPath());
        sa.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop = sa.getNextStartedActivityForResult().intent;
        // The crop reads the picked file but writes to a separate EXTRA_OUTPUT path, where the
        // test writes a slightly different red as a crop app would.
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri cut = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture("cut.png", 0xC82424).toPath(), new File(cut.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        sa.receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> ((ProductVO) grid.getAdapter().getItem(0)).getId() == 203L);
        assertArrayEquals(own, Files.readAllBytes(picked.toPath()));
    }

    /**
     * Cancels the camera, then takes a photo and cancels its crop: neither starts a screen or a search. Returns the
     * crop request.
     */
    private static Intent cancelCameraThenCrop(Activity a, Intent camera) throws Exception {
        ShadowActivity sa = shadowOf(a);
        // Clearing the started list makes the null checks below see only what each result starts.
        sa.clearNextStartedActivities();
        sa.receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(sa.getNextStartedActivity());
        // The test acts as the camera app, writing a brown photo to the path the camera intent
        // named in EXTRA_OUTPUT before reporting success.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture("brown.png", 0x7A5230).toPath(), new File(shot.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        sa.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = sa.getNextStartedActivityForResult().intent;
        // The crop request reads that same photo, so its file must exist.
        assertTrue(new File(crop.getData().getPath()).exists());
        // The latest dialog before the cancel; if cancelling the crop opened a new dialog,
        // assertSame would fail.
        Dialog loading = ShadowDialog.getLatestDialog();
        sa.clearNextStartedActivities();
        sa.receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertNull(sa.getNextStartedActivity());
        assertSame(loading, ShadowDialog.getLatestDialog());
        return crop;
    }

    @Test
    public void mainScreenCancelledCameraOrCropStartsNothing() throws Exception {
        Robolectric.setupContentProvider(HomeTest.MediaScanner.class, "media");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen offers the camera through a dialog rather than a popup; the same helper
        // then checks that its cancellations start nothing.
        main.openPicsearchDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_search_camera_tv).performClick();
        cancelCameraThenCrop(main, shadowOf(main).getNextStartedActivityForResult().intent);
    }

    /**
     * The system destroys the screen while another app works for it, and makes it anew with the saved state; a second
     * passes first, as new picture file names differ by the second.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T recreated(ActivityController<T> c) throws InterruptedException {
        Thread.sleep(1100);
        // Runs main-looper tasks due within the next two seconds, so pending work of the old
        // screen finishes before it is torn down.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bundle saved = new Bundle();
        // The state is saved before pause, stop and destroy. The new activity gets the old intent
        // and is set up from that bundle, so it has no record of the requests the old one started.
        c.saveInstanceState(saved).pause().stop().destroy();
        return Robolectric.buildActivity((Class<T>) c.get().getClass(), c.get().getIntent()).setup(saved).get();
    }

    /** Answers the album request with the picture; the screen is recreated while the crop writes {@code cut} to its output. */
    private static <T extends Activity> T croppedAfterRecreation(ActivityController<T> c, File picked, File cut) throws Exception {
        // The album request is still held by the old screen, so the pick result goes to it, and it
        // starts the crop.
        shadowOf(c.get()).receiveResult(shadowOf(c.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // The crop request is taken before recreation because the new screen never started it; its
        // requestCode and output path are all the new screen gets.
        ShadowActivity.IntentForResult crop = shadowOf(c.get()).getNextStartedActivityForResult();
        T a = recreated(c);
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(cut.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // callOnActivityResult calls the new screen's onActivityResult directly with the old
        // request code, since receiveResult looks the code up among requests this shadow started
        // itself.
        shadowOf(a).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, null);
        return a;
    }

    @Test
    public void photoOrCropIsFoundAfterTheScreenIsRecreated() throws Exception {
        Robolectric.setupContentProvider(HomeTest.MediaScanner.class, "media");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PictureSearchActivity.class)
                .putExtra("pic_file", picture("red.png", 0xCC2020));
        ActivityController<PictureSearchActivity> c = Robolectric.buildActivity(PictureSearchActivity.class, i).setup();
        c.get().findViewById(R.id.pic_search_top_paizhao).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pic_paizhao_img).performClick();
        // Only the camera request is kept; after recreation the new screen must still know where
        // the photo was written.
        ShadowActivity.IntentForResult camera = shadowOf(c.get()).getNextStartedActivityForResult();
        PictureSearchActivity a = recreated(c);
        // The crop request's data must equal the camera's EXTRA_OUTPUT, which shows the photo path
        // survived in the saved state.
        shadowOf(a).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), shadowOf(a).getNextStartedActivityForResult().intent.getData());

        // the gallery crop: its output is found by the new screen and searched
        c = Robolectric.buildActivity(PictureSearchActivity.class, i).setup();
        c.get().findViewById(R.id.pic_search_top_paizhao).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pic_xiangce_img).performClick();
        // The recreated screen must find the crop output and search it; a brown result leads with
        // product 106.
        a = croppedAfterRecreation(c, picture("brown.png", 0x7A5230), picture("brown2.png", 0x7A5230));
        final GridView grid = (GridView) a.findViewById(R.id.pic_search_gridview);
        waitFor(() -> grid.getAdapter() != null && ((ProductVO) grid.getAdapter().getItem(0)).getId() == 106L);

        // the main screen's album crop, likewise
        final ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class).setup();
        final ListView articles = (ListView) m.get().findViewById(R.id.index_information_lv);
        waitFor(() -> articles.getAdapter() != null && articles.getAdapter().getCount() > 0);
        m.get().openPicsearchDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_search_album_tv).performClick();
        File cut = picture("red3.png", 0xC82424);
        MainActivity main = croppedAfterRecreation(m, picture("red2.png", 0xCC2020), cut);
        // The main screen does not search by itself: it starts a screen with the file as pic_file,
        // and the byte comparison shows that file holds the crop's output, not the picked picture.
        File searched = (File) shadowOf(main).getNextStartedActivity().getSerializableExtra("pic_file");
        assertArrayEquals(Files.readAllBytes(cut.toPath()), Files.readAllBytes(searched.toPath()));
    }

    @Test
    public void pictureThatIsNoPictureGetsServerMessage() throws Exception {
        // A text file under a .png name; the server refuses it with 无法识别该图片, which the screen
        // shows as a toast.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        Files.write(f.toPath(), "not a picture".getBytes("UTF-8"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PictureSearchActivity.class).putExtra("pic_file", f);
        Robolectric.buildActivity(PictureSearchActivity.class, i).setup();
        waitFor(() -> "无法识别该图片".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void similarPatternsListAndTapOpensProductOfColour() {
        // MainActivity is built first because the product screen is started from the first
        // activity of the stack and read through main's shadow below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen gets the colour id, its picture URL and colour code; colour 10301 has eight
        // similar patterns, led by 10801.
        Intent i = new Intent(main, SeekSimilarityActivity.class).putExtra(SeekSimilarityActivity.SEEK_SIM_FLOWER_ID, 10301L)
                .putExtra(SeekSimilarityActivity.SEEK_SIM_FLOWER_URL, server.url("img/product/103a.jpg"))
                .putExtra(SeekSimilarityActivity.SEEK_SIM_FLOWER_COLOR_CODE, "103-A");
        SeekSimilarityActivity a = Robolectric.buildActivity(SeekSimilarityActivity.class, i).setup().get();
        final GridView grid = (GridView) a.findViewById(R.id.seek_sim_gridview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals("匹配结果共有：8 张", ((TextView) a.findViewById(R.id.seek_sim_count_text)).getText().toString());
        PicMatch first = (PicMatch) grid.getAdapter().getItem(0);
        assertEquals("10801", first.getObjectcode());
        grid.performItemClick(null, 0, first.getId());
        final ShadowActivity sm = shadowOf(main);
        // The product screen starts some time after the tap, so the wait only peeks, and the start
        // is consumed once it is there.
        waitFor(() -> sm.peekNextStartedActivityForResult() != null);
        assertEquals(108L, sm.getNextStartedActivityForResult().intent.getLongExtra("goodsId", 0));
    }

    @Test
    public void similarPatternsOfUnknownColourGetServerMessage() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SeekSimilarityActivity.class)
                .putExtra(SeekSimilarityActivity.SEEK_SIM_FLOWER_ID, 99L).putExtra(SeekSimilarityActivity.SEEK_SIM_FLOWER_URL, "");
        Robolectric.buildActivity(SeekSimilarityActivity.class, i).setup();
        waitFor(() -> "没有该花色".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void answerWithoutCodeOrDataEndsTheWait() throws Exception {
        // a picture search answer with a message but no return code
        final Intent i = new Intent(RuntimeEnvironment.getApplication(), PictureSearchActivity.class)
                .putExtra("pic_file", picture("red.png", 0xCC2020));
        // The steps run inside answering while SEARCH_FLOWER_FABRIC gets this reply; the message
        // must reach a toast and the loading dialog must close.
        answering("SEARCH_FLOWER_FABRIC", r -> new JSONObject().fluentPut("return_msg", "系统维护中"), () -> {
            Robolectric.buildActivity(PictureSearchActivity.class, i).setup();
            waitFor(() -> "系统维护中".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
        // a similarity answer with no data array: no matches
        final Intent j = new Intent(RuntimeEnvironment.getApplication(), SeekSimilarityActivity.class)
                .putExtra(SeekSimilarityActivity.SEEK_SIM_FLOWER_ID, 10301L).putExtra(SeekSimilarityActivity.SEEK_SIM_FLOWER_URL, "");
        // The grid must still get an adapter, so the wait ends on an empty result instead of
        // running out.
        answering("GETSIMILARITY", r -> Api.ok().fluentPut("apiListResult", new JSONObject()), () -> {
            final SeekSimilarityActivity a = Robolectric.buildActivity(SeekSimilarityActivity.class, j).setup().get();
            waitFor(() -> ((GridView) a.findViewById(R.id.seek_sim_gridview)).getAdapter() != null);
            assertEquals("匹配结果共有：0 张", ((TextView) a.findViewById(R.id.seek_sim_count_text)).getText().toString());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void shareScreenSendsToWeChatTimelineFriendAndQQ() {
        // WeChat is reported installed and QQ is set to answer a share, so both share paths run.
        WXStandIn.setInstalled(true);
        QQStandIn.answerShare(true);
        ProductShareActivity a = Robolectric.buildActivity(ProductShareActivity.class).setup().get();
        // The looper pass lets the screen show its share popup before it is read.
        shadowOf(getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View menu = popup.getContentView();
        // scenes and buttons pair by index: the top button sends to the timeline and the bottom
        // one to a chat session, and each send also starts WXEntryActivity from the share screen.
        int[] scenes = {SendMessageToWX.Req.WXSceneTimeline, SendMessageToWX.Req.WXSceneSession};
        int[] buttons = {R.id.btnTop, R.id.btnBottom};
        for (int k = 0; k < 2; k++) {
            menu.findViewById(buttons[k]).performClick();
            assertEquals(scenes[k], ((SendMessageToWX.Req) WXStandIn.lastReq()).scene);
            assertEquals(WXEntryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // QQ answers the share as done; its listener takes the answer without failing
        menu.findViewById(R.id.btnqqfriend).performClick();
        // No assertion follows; the test passes if the QQ answer is handled without an exception
        // on the main looper.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Lets the static helpers and lambdas here call getMainLooper as an Activity would.
     */
    private static android.os.Looper getMainLooper() {
        return android.os.Looper.getMainLooper();
    }
}
