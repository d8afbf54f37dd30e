/*
 * Shows a topic page in a WebView, using a title and a TopicVO passed in as intent extras.
 * onCreate reads the extras, binds the views, then setListener fills the title, loads the topic
 * link and configures the WebView. An Interaction object is exposed to page script as "ybgApp".
 * During navigation it stays attached only while the target URL's host matches the first link's
 * host, ignoring case, and is removed for any other host. The back icon finishes the activity.
 */
package com.ixmeza.ybg_app.views.topic;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.message.jsinteraction.Interaction;
import com.ixmeza.ybg_app.model.index.pojo.TopicVO;

public class TopicDetailWebActivity extends BaseActivity {
    /**
     * Intent extra keys: callers put the title string and a serializable TopicVO under these
     * names.
     */
    public static final String TOPIC_TITLE = "title";
    public static final  String TOPIC_VO = "topic_vo";
    @InjectView(R.id.iv_topic_detail_back)
    ImageView ivTopicDetailBack;
    @InjectView(R.id.tv_topic_detail_title)
    TextView tv_topic_detail_title;
    @InjectView(R.id.wv_topic_detail)
    WebView wvTopicDetail;

    private String tv_title_str;
    private TopicVO topicVO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_topic_detail_web);
        setTranslucentStatus(this);
        this.tv_title_str = getIntent().getStringExtra(TOPIC_TITLE);
        this.topicVO= (TopicVO)getIntent().getSerializableExtra(TOPIC_VO);
        // Injection must follow setContentView so the views exist, and setListener must follow
        // injection because it uses the bound fields.
        ButterKnife.inject(this);
        setListener();
    }

    private void setListener(){
        tv_topic_detail_title.setText(tv_title_str);
        final String linkHost = topicVO.getLink() != null ? Uri.parse(topicVO.getLink()).getHost() : null;
        final Interaction interaction = new Interaction(this);
        wvTopicDetail.loadUrl(topicVO.getLink());
        wvTopicDetail.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = url != null ? Uri.parse(url).getHost() : null;
                // The comparison ignores case, so hosts "H" and "h" match. A URL with no host
                // gives null, which never matches.
                if (linkHost != null && linkHost.equalsIgnoreCase(host)) {
                    view.addJavascriptInterface(interaction, "ybgApp");
                } else {
                    view.removeJavascriptInterface("ybgApp");
                }
                // The WebView loads the URL itself and returns true, so every link opens in this
                // WebView rather than in another app.
                view.loadUrl(url);
                return true;
            }
        });
        wvTopicDetail.getSettings().setJavaScriptEnabled(true);
        wvTopicDetail.getSettings().setSupportZoom(true);
        wvTopicDetail.getSettings().setBuiltInZoomControls(true);
        // Wide viewport together with overview mode starts pages zoomed out to screen width, and
        // the zoom settings let the user zoom back in.
        wvTopicDetail.getSettings().setUseWideViewPort(true);
        wvTopicDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvTopicDetail.getSettings().setLoadWithOverviewMode(true);
        wvTopicDetail.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only delegates, so progress has no visible effect here.
                super.onProgressChanged(view, newProgress);
            }
        });
        // Loading started from code does not pass through shouldOverrideUrlLoading, so the first
        // page gets the interface here.
        wvTopicDetail.addJavascriptInterface(interaction, "ybgApp");
    }
    @OnClick(R.id.iv_topic_detail_back)
    public void topicDetailBackOnclick(View view){
        finish();
    }
}
