/*
 * Shows a product's web pages in one WebView under four tabs: flower show, fabric introduction,
 * specific parameters and buy instructions. onCreate reads the product id, fabric id and start tab
 * from the Intent. initView then sizes the underline indicator, places it under the start tab,
 * configures the WebView and loads the first page. isContent holds the selected tab and is read by
 * both changeTextViewBg and setWV. Each tab click sets it first, then recolors the labels, slides
 * the line and reloads the page.
 */
package com.ixmeza.ybg_app.views.productweb;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import static com.nineoldandroids.view.ViewPropertyAnimator.animate;
import com.ixmeza.ybg_app.BaseFragmentActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.util.JoinUrl;

public class FlowerDetailWebActivity extends BaseFragmentActivity {

    @InjectView(R.id.tab_flower_show)
    TextView tabFlowerShow;
    @InjectView(R.id.tab_fabric_introduce)
    TextView tabFabricIntroduce;
    @InjectView(R.id.tab_specific_param)
    TextView tabSpecificParam;
    @InjectView(R.id.tab_buy_instruction)
    TextView tabBuyInstruction;
    @InjectView(R.id.flower_detail_Web_wv)
    WebView flowerDetailWebWv;
    @InjectView(R.id.flower_web_line)
    View flowerWebLine;
    /**
     * Selected tab index 0 to 3, in the same order as the textViews array in changeTextViewBg and
     * the branches in setWV.
     */
    private int isContent = 0;
    private long fabric_id;
    private long product_id;
    /**
     * One quarter of the display width, because four tabs share the row.
     */
    private int line_width;
    public static final String FABRIC_DETAIL_ID = "fabric_detail_id";
    public static final String PRODUCT_DETAIL_ID = "product_detail_id";
    public static final String IS_FLAG = "is_flag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flower_detail_web);
        // Injection has to follow setContentView so the views exist, and precede initView, which
        // uses them.
        ButterKnife.inject(this);
        setTranslucentStatus(this);

        fabric_id = getIntent().getLongExtra(FABRIC_DETAIL_ID, 180);
        product_id = getIntent().getLongExtra(PRODUCT_DETAIL_ID, 180);
        isContent = getIntent().getIntExtra(IS_FLAG, 0);
        initView();
    }

    public void initView(){
        line_width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        flowerWebLine.getLayoutParams().width = line_width;
        flowerWebLine.requestLayout();
        // Index 0 skips recoloring and translation, so the layout's own tab colors and line
        // position stand for the first tab.
        if(isContent != 0){
            changeTextViewBg();
            // The line sits under tab n at n quarter widths; on a 1080 px wide display with
            // isContent 2 that is 270 * 2 = 540 px.
            float tagerX = line_width * isContent;
            flowerWebLine.setTranslationX(tagerX);
        }
        flowerDetailWebWv.getSettings().setJavaScriptEnabled(true);
        flowerDetailWebWv.getSettings().setSupportZoom(true);
        flowerDetailWebWv.getSettings().setBuiltInZoomControls(true);
        //scalePage to fit the screen size
        flowerDetailWebWv.getSettings().setUseWideViewPort(true);
        flowerDetailWebWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        flowerDetailWebWv.getSettings().setLoadWithOverviewMode(true);
        flowerDetailWebWv.setWebChromeClient(new WebChromeClient() {

            // Hides the loading indicator once the page reports 100 percent progress.
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // 网页加载完成
                    disCustomLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        setWV(isContent);
    }

    /**
     * Builds the page URL for the given tab from a string resource passed through JoinUrl. Tabs 0,
     * 1 and 2 append the product id or fabric id as an id query parameter, while tab 3 loads the
     * buy description with no id. The parameter shadows the field of the same name.
     */
    private void setWV(int isContent){
        String uri = null;
        if(isContent == 1){
            uri = new JoinUrl(mContext).joinWeb(R.string.FABRIC_DETAIL_WEB_DETAIL)+"?id="+fabric_id;
        }
        if(isContent == 3){
            uri = new JoinUrl(mContext).joinWeb(R.string.BUY_DESC_WEB_BUYDESC);
        }
        if(isContent == 0){
            uri = new JoinUrl(mContext).joinWeb(R.string.FLOWER_DETAIL_WEB_DETAIL)+"?id="+product_id;
        }
        if(isContent == 2){
            uri = new JoinUrl(mContext).joinWeb(R.string.FABRIC_PARAM_WEB_PARAM)+ "?id=" + fabric_id;
        }
        flowerDetailWebWv.loadUrl(uri);
    }

    private void changeTextViewBg(){
        // Array positions line up with isContent, so the label at that index gets the highlight
        // color and every other label the normal font color.
        TextView[] textViews = {tabFlowerShow, tabFabricIntroduce, tabSpecificParam, tabBuyInstruction};
        for(int i = 0, len = textViews.length; i < len; i++){
            if(i == isContent){
                textViews[i].setTextColor(getResources().getColor(R.color.top_index_bg));
            }else{
                textViews[i].setTextColor(getResources().getColor(R.color.gd_font_color_1));
            }
        }
    }

    @OnClick(R.id.product_detail_web_back)
    public void back(View v){
        finish();
    }

    @OnClick(R.id.tab_flower_show)
    public void flowerShow(View v){
        isContent = 0;
        changeTextViewBg();
        // The line moves to the clicked tab's measured x position rather than an index multiple,
        // so it follows the actual layout; the slide lasts 50 ms.
        float tagerX = v.getX();
        animate(flowerWebLine).translationX(tagerX).setDuration(50);
        setWV(isContent);
    }

    @OnClick(R.id.tab_fabric_introduce)
    public void fabricIntrolduce(View v){
        isContent = 1;
        changeTextViewBg();
        float tagerX = v.getX();
        animate(flowerWebLine).translationX(tagerX).setDuration(50);
        setWV(isContent);
    }

    @OnClick(R.id.tab_specific_param)
    public void specificParam(View v){
        isContent = 2;
        changeTextViewBg();
        float tagerX = v.getX();
        animate(flowerWebLine).translationX(tagerX).setDuration(50);
        setWV(isContent);
    }

    @OnClick(R.id.tab_buy_instruction)
    public void buyInstruction(View v){
        isContent = 3;
        changeTextViewBg();
        float tagerX = v.getX();
        animate(flowerWebLine).translationX(tagerX).setDuration(50);
        setWV(isContent);
    }
}
