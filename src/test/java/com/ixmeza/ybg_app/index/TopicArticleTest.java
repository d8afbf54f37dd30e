/*
 * Robolectric checks of the article list and article page, topic group screens and the topic
 * page's JavaScript bridge. Lists must mirror the shared test server's data. A click must start
 * the right activity with extras that tie the row to its page, and that intent is then fed into
 * the next activity. One helper runs the same group-tab walk for the topic tab in MainActivity,
 * after that tab's view is rebuilt, and for TopicListActivity. The bridge test fetches the topic
 * page's HTML and replays its forwardInnerPage calls in the order they appear.
 */
package com.ixmeza.ybg_app.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.ShopTest;
import com.ixmeza.ybg_app.message.jsinteraction.Interaction;
import com.ixmeza.ybg_app.model.index.pojo.TopicVO;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.information.InformationActivity;
import com.ixmeza.ybg_app.views.information.InformationDetailActivity;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.ixmeza.ybg_app.views.stringsearch.StringSearchActivity;
import com.ixmeza.ybg_app.views.topic.TopicDetailWebActivity;
import com.ixmeza.ybg_app.views.topic.TopicListActivity;
import com.ixmeza.ybg_app.views.topic.fragment.TopicFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs: the article list and pages; topic groups, topic pages and their "ybgApp" bridge. */
public class TopicArticleTest extends ShopTest {

    @Test
    public void articlesListAndOpenTheirPage() {
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
        final ListView list = (ListView) info.findViewById(R.id.lv_inforation);
        // The adapter is set only after the article request answers, so it is waited for.
        waitFor(() -> list.getAdapter() != null);
        // One row per article in the server data.
        assertEquals(server.data.list("articles").size(), list.getAdapter().getCount());
        // The title is read before the click so it can be matched with the article the page opens.
        TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_inforation_title);
        // performItemClick with a null view still runs the list's item listener for position 0.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), open.getComponent().getClassName());
        String url = open.getStringExtra("information_detail_web_url");
        // The page URL is base + "info/app/<id>.html"; the article whose URL matches is found, and
        // get() fails the test if none does.
        JSONObject article = server.data.list("articles").stream().filter(a -> url.equals(server.base + "info/app/" + a.get("id") + ".html")).findFirst().get();
        assertEquals(article.getString("title"), title.getText().toString());

        // The page is built from the intent the click started, so its WebView must load that same
        // URL.
        InformationDetailActivity page = Robolectric.buildActivity(InformationDetailActivity.class, open).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.information_detail_wv)).getLastLoadedUrl());
        // Back finishes the page.
        page.findViewById(R.id.iv_information_detail_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** Checks the group tabs and pages (kept in pages) of a topic screen, turns to the second group and opens its first topic. */
    private static void pagesThroughGroups(FragmentActivity host, FragmentManager pages, Activity starter, int tabsId) {
        final ViewGroup tabs = (ViewGroup) host.findViewById(tabsId);
        List<JSONObject> groups = server.data.list("topicGroups");
        // One tab per group; the checks that follow need at least two groups.
        waitFor(() -> tabs.getChildCount() == groups.size());
        for (int i = 0; i < groups.size(); i++) {
            assertEquals(groups.get(i).getString("title"), ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_fabric_select_top)).getText().toString());
        }
        // Clicking the second tab must move the pager to item 1.
        tabs.getChildAt(1).performClick();
        final android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) host.findViewById(R.id.container);
        assertEquals(1, pager.getCurrentItem());
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages; the page is added on a later layout pass, hence the wait.
        waitFor(() -> pages.findFragmentByTag("android:switcher:" + R.id.container + ":1") != null);
        Fragment page = pages.findFragmentByTag("android:switcher:" + R.id.container + ":1");
        // Its view must sit in this pager, which matters after the view is rebuilt and an old page
        // could linger in a dead pager.
        assertEquals(pager, page.getView().getParent());
        ListView list = (ListView) page.getView().findViewById(R.id.lv_dissert_assem);
        // Topics of the second group, selected by groupId, are the rows the page lists.
        List<JSONObject> topics = server.data.where("topics", "groupId", groups.get(1).get("id"));
        assertEquals(topics.size(), list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(starter).getNextStartedActivity();
        assertEquals(TopicDetailWebActivity.class.getName(), open.getComponent().getClassName());
        // The title travels both as its own extra and inside the serialized TopicVO.
        assertEquals(((TopicVO) list.getAdapter().getItem(0)).getTitle(), open.getStringExtra("title"));
        assertEquals(((TopicVO) list.getAdapter().getItem(0)).getTitle(), ((TopicVO) open.getSerializableExtra("topic_vo")).getTitle());
    }

    @Test
    public void topicTabAndTopicListPageThroughGroups() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_picsearch_layout).performClick();
        // Idling commits the tab switch so the TopicFragment is in the manager.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment topic = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TopicFragment).findFirst().get();
        pagesThroughGroups(main, topic.getChildFragmentManager(), main, R.id.ll_disserta_asserm_top);
        // The tab's view made anew: its pages show in the new pager.
        main.getSupportFragmentManager().beginTransaction().detach(topic).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(topic).commitNow();
        pagesThroughGroups(main, topic.getChildFragmentManager(), main, R.id.ll_disserta_asserm_top);

        TopicListActivity all = Robolectric.buildActivity(TopicListActivity.class).setup().get();
        // TopicListActivity holds its pages in its own fragment manager instead of a child one.
        pagesThroughGroups(all, all.getSupportFragmentManager(), all, R.id.ll_disserta_asserm_top);
        all.findViewById(R.id.iv_dissert_assem_back).performClick();
        assertTrue(all.isFinishing());
    }

    @Test
    public void noTopicGroupsLeaveNoTabs() {
        // Server data is shared by all tests, so the real groups are saved here and put back in
        // finally.
        JSONArray groups = server.data.root.getJSONArray("topicGroups");
        server.data.root.put("topicGroups", new JSONArray());
        try {
            TopicListActivity all = Robolectric.buildActivity(TopicListActivity.class).setup().get();
            // There is no tab count to wait for, so a fixed settle lets the group request answer.
            HomeTest.settle();
            assertEquals(0, ((ViewGroup) all.findViewById(R.id.ll_disserta_asserm_top)).getChildCount());
            // With no groups, no adapter is set on the pager at all.
            assertEquals(null, ((android.support.v4.view.ViewPager) all.findViewById(R.id.container)).getAdapter());
        } finally {
            server.data.root.put("topicGroups", groups);
        }
    }

    @Test
    public void topicPageBridgeOpensProductOrSearch() throws Exception {
        JSONObject t = server.data.find("topics", 1);
        TopicVO vo = new TopicVO();
        vo.setId(1L);
        vo.setTitle(t.getString("title"));
        // The link points at the server's own topic page, which holds the bridge calls replayed
        // below.
        vo.setLink(server.url("web/topic?id=1"));
        Intent in = new Intent().putExtra("title", vo.getTitle()).putExtra("topic_vo", vo);
        TopicDetailWebActivity page = Robolectric.buildActivity(TopicDetailWebActivity.class, in).setup().get();
        assertEquals(vo.getTitle(), ((TextView) page.findViewById(R.id.tv_topic_detail_title)).getText().toString());
        WebView wv = (WebView) page.findViewById(R.id.wv_topic_detail);
        assertEquals(vo.getLink(), shadowOf(wv).getLastLoadedUrl());
        // The page registers the bridge under the name "ybgApp", as its JavaScript expects.
        Interaction bridge = (Interaction) shadowOf(wv).getJavascriptInterface("ybgApp");
        // On API 17 and later, JavaScript can only call methods marked @JavascriptInterface, so
        // the annotation is checked by reflection.
        assertTrue(Interaction.class.getMethod("forwardInnerPage", String.class, String.class).isAnnotationPresent(JavascriptInterface.class));

        // The page's own calls, made as its JavaScript would.
        String html;
        try (InputStream s = new URL(vo.getLink()).openStream()) {
            // With the "\A" delimiter the whole stream is one token, so next() returns the full
            // page.
            html = new Scanner(s, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // Captures the type and argument of each single-quoted forwardInnerPage call; the first
        // must be DETAIL.
        Matcher calls = Pattern.compile("ybgApp\\.forwardInnerPage\\('(\\w+)','([^']*)'\\)").matcher(html);
        assertTrue(calls.find());
        assertEquals("DETAIL", calls.group(1));
        bridge.forwardInnerPage(calls.group(1), calls.group(2));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The DETAIL call must open the topic's first product id as goodsId.
        assertEquals(t.getJSONArray("productIds").getLongValue(0), detail.getLongExtra("goodsId", 0));
        // Skips ahead to the first SEARCH_RESULT call; if there is none, group() below throws and
        // the test fails.
        while (calls.find() && !"SEARCH_RESULT".equals(calls.group(1))) {
        }
        bridge.forwardInnerPage(calls.group(1), calls.group(2));
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(StringSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(t.getString("keyword"), search.getStringExtra("key_word"));
        // is_request true tells the search screen to run the search at once.
        assertTrue(search.getBooleanExtra("is_request", false));

        page.findViewById(R.id.iv_topic_detail_back).performClick();
        assertTrue(page.isFinishing());
    }
}
