/*
 * Shows a pure fabric product's pages in one WebView under three tabs: product detail, specific
 * parameters and buy instructions. onCreate reads the ids and the start tab from the Intent.
 * initView then sizes the underline to a third of the screen, places it under the start tab,
 * configures the WebView and loads the first page. isContent holds the selected tab and drives
 * both changeTextViewBg and setWV. Each click handler sets it, recolors the labels, slides the
 * line and reloads.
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

public class PureFabricDetailWebActivity extends BaseFragmentActivity {

    @InjectView(R.id.pf_web_product_detail)
    TextView pfWebProductDetail;
    @InjectView(R.id.pf_web_specific_param)
    TextView pfWebSpecificParam;
    @InjectView(R.id.pf_web_buy_instruction)
    TextView pfWebBuyInstruction;
    @InjectView(R.id.flower_detail_Web_wv)
    WebView flowerDetailWebWv;
    @InjectView(R.id.pf_line)
    View pfLine;
    /**
     * Selected tab index 0 to 2, matching the textViews array order and the branches in setWV.
     */
    private int isContent = 0;
    private long fabric_id;
    private long product_id;
    /**
     * One third of the display width, because three tabs share the row.
     */
    private int line_width;
    public static final String FABRIC_DETAIL_ID = "fabric_detail_id";
    public static final String PRODUCT_DETAIL_ID = "product_detail_id";
    public static final String IS_FLAG = "is_flag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pure_fabric_web);
        ButterKnife.inject(this);
        setTranslucentStatus(this);

        // fabric_id is read here, but setWV builds every URL from product_id alone.
        fabric_id = getIntent().getLongExtra(FABRIC_DETAIL_ID, 180);
        product_id = getIntent().getLongExtra(PRODUCT_DETAIL_ID, 180);
        isContent = getIntent().getIntExtra(IS_FLAG, 0);
        initView();
    }

    public void initView(){
        line_width = getWindowManager().getDefaultDisplay().getWidth() / 3;
        pfLine.getLayoutParams().width = line_width;
        pfLine.requestLayout();
        // At index 0 the layout's tab colors and the untranslated line position are kept.
        if(isContent != 0){
            changeTextViewBg();
            // On a 1080 px wide display the line is 360 px, so isContent 2 places it at 720 px.
            float tagerX = line_width * isContent;
            pfLine.setTranslationX(tagerX);
        }
        flowerDetailWebWv.getSettings().setJavaScriptEnabled(true);
        flowerDetailWebWv.getSettings().setSupportZoom(true);
        flowerDetailWebWv.getSettings().setBuiltInZoomControls(true);
        //scalePage to fit the screen size
        flowerDetailWebWv.getSettings().setUseWideViewPort(true);
        flowerDetailWebWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        flowerDetailWebWv.getSettings().setLoadWithOverviewMode(true);
        flowerDetailWebWv.setWebChromeClient(new WebChromeClient() {

            // Hides the loading indicator once progress reaches 100.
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
     * Tabs 0 and 1 append product_id as id plus type=PURE_FABRIC to the detail and parameter URLs;
     * tab 2 loads the buy description with no query. These URL resources are the same ones the
     * flower detail screen uses, with pure fabric marked only by the type parameter.
     */
    private void setWV(int isContent){
        String uri = null;
        if(isContent == 1){
            uri = new JoinUrl(mContext).joinWeb(R.string.FABRIC_PARAM_WEB_PARAM)+ "?id=" + product_id +"&type=PURE_FABRIC";
        }
        if(isContent == 2){
            uri = new JoinUrl(mContext).joinWeb(R.string.BUY_DESC_WEB_BUYDESC);
        }
        if(isContent == 0){
            uri = new JoinUrl(mContext).joinWeb(R.string.FABRIC_DETAIL_WEB_DETAIL)+"?id="+product_id +"&type=PURE_FABRIC";
        }
        flowerDetailWebWv.loadUrl(uri);
    }
    private void changeTextViewBg(){
        // Array positions match isContent, so only the selected label gets the highlight color.
        TextView[] textViews = {pfWebProductDetail, pfWebSpecificParam, pfWebBuyInstruction};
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

    @OnClick(R.id.pf_web_product_detail)
    public void flowerShow(View v){
        isContent = 0;
        changeTextViewBg();
        // The line slides to the clicked tab's measured x over 50 ms.
        float tagerX = v.getX();
        animate(pfLine).translationX(tagerX).setDuration(50);
        setWV(isContent);
    }

    @OnClick(R.id.pf_web_specific_param)
    public void fabricIntrolduce(View v){
        isContent = 1;
        changeTextViewBg();
        float tagerX = v.getX();
        animate(pfLine).translationX(tagerX).setDuration(50);
        setWV(isContent);
    }

    @OnClick(R.id.pf_web_buy_instruction)
    public void specificParam(View v){
        // The buy instruction tab is index 2 here, and setWV maps index 2 to the buy description
        // page.
        isContent = 2;
        changeTextViewBg();
        float tagerX = v.getX();
        animate(pfLine).translationX(tagerX).setDuration(50);
        setWV(isContent);
    }
}
