/*
 * Shows one of four web pages in a single WebView, picked by a row of four tabs with a sliding
 * underline. onCreateView restores the two ids if needed, joins the event bus, finds the views,
 * sizes the underline and loads tab 0. A tab click stores its index in isContent, recolors the
 * tabs, slides the underline and calls setWV, which builds that tab's URL from isContent plus
 * productId or fabricId. A refresh event swaps fabricId and reloads the current tab, and
 * onDestroyView leaves the bus.
 */
package com.ixmeza.ybg_app.views.productweb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ixmeza.ybg_app.BaseFragment;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.message.ProductWebRefreshMessage;
import com.ixmeza.ybg_app.util.JoinUrl;

import de.greenrobot.event.EventBus;

/**
 * 花束详情
 */
public class FlowerWebPullFragment extends BaseFragment implements View.OnClickListener {
    private WebView wv_detail;
    private TextView tv_product_icon;
    private TextView tv_fabric_icon;
    private TextView tv_fabric_parameter;
    private TextView tv_sale_explain;

    private Long productId;
    private Long fabricId;

    private View proWebLine;
    private int line_width;
    /**
     * Read by setWV on every load and kept across refresh events, so a reload stays on the same
     * tab; onClick only ever sets 0 to 3.
     */
    private int isContent = 0;//0为详情，1为面料详情 2为面料参数 3为销售说明

    /**
     * Both ids are kept for building page URLs. A refresh event may later replace fabricId;
     * productId never changes here. The arguments keep both for a re-created fragment.
     */
    public FlowerWebPullFragment(Long fabricId, Long productId) {
        this.fabricId = fabricId;
        this.productId = productId;
        Bundle args = new Bundle();
        // putLong takes a primitive long, so both ids must be non-null when this constructor is
        // used.
        args.putLong("fabricId", fabricId);
        args.putLong("productId", productId);
        setArguments(args);
    }

    /**
     * For the framework, which re-creates the fragment with this constructor and its arguments.
     */
    public FlowerWebPullFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flower_web, null);
        // A null productId means the no-argument constructor ran, so both ids come from the
        // arguments; Bundle.getLong returns 0 for a missing key.
        if (productId == null) {
            fabricId = getArguments().getLong("fabricId");
            productId = getArguments().getLong("productId");
        }
        // Registered so onEvent can reload the page. The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        // initView must run before setListener, because it finds the tab views that get the
        // listener; it also starts the first page load.
        initView(view);
        setListener();
        return view;
    }

    private void setListener() {
        tv_product_icon.setOnClickListener(this);
        tv_fabric_icon.setOnClickListener(this);
        tv_fabric_parameter.setOnClickListener(this);
        tv_sale_explain.setOnClickListener(this);
    }

    private void initView(View view) {
        wv_detail = (WebView) view.findViewById(R.id.gd_otherdetail_wv);
        tv_product_icon = (TextView) view.findViewById(R.id.gd_otherdetail_product_tv);
        tv_sale_explain = (TextView) view.findViewById(R.id.gd_otherdetail_sale_explain_tv);
        tv_fabric_icon = (TextView) view.findViewById(R.id.gd_otherdetail_fabric_tv);
        tv_fabric_parameter = (TextView) view.findViewById(R.id.gd_otherdetail_parameter_tv);
        proWebLine = view.findViewById(R.id.pro_web_line);

        // One underline slot per tab, a quarter of the display width: a 1080 px screen gives 270
        // px. requestLayout applies the new width.
        line_width = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 4;
        proWebLine.getLayoutParams().width = line_width;
        proWebLine.requestLayout();

        // Settings are applied before the first loadUrl in setWV so they also cover the initial
        // page.
        initWV();
        //设置初始webview内容
        setWV(isContent);
    }

    private void initWV() {
        wv_detail.getSettings().setJavaScriptEnabled(true);
        wv_detail.getSettings().setSupportZoom(true);
        wv_detail.getSettings().setBuiltInZoomControls(true);
        wv_detail.getSettings().setUseWideViewPort(true);
        wv_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_detail.getSettings().setLoadWithOverviewMode(true);

        wv_detail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Hides the loading indicator once a page reports full progress; onClick shows it
                // before each tab load.
                if (newProgress == 100) {
                    disCustomLoading();
                }

                super.onProgressChanged(view, newProgress);

            }
        });

    }

    /**
     * Exactly one branch matches: 0 appends ?id= with productId, 1 and 2 append ?id= with
     * fabricId, and 3 has no query. For example, isContent 2 with fabricId 15 loads the parameter
     * page with ?id=15. The parameter shadows the field, and callers pass the field.
     */
    private void setWV(int isContent) {
        String uri = null;
        if (isContent == 1) {
            uri = new JoinUrl(mContext).joinWeb(R.string.FABRIC_DETAIL_WEB_DETAIL) + "?id=" + fabricId;
        }
        if (isContent == 3) {
            uri = new JoinUrl(mContext).joinWeb(R.string.BUY_DESC_WEB_BUYDESC);
        }
        if (isContent == 0) {
            uri = new JoinUrl(mContext).joinWeb(R.string.FLOWER_DETAIL_WEB_DETAIL) + "?id=" + productId;
        }
        if (isContent == 2) {
            uri = new JoinUrl(mContext).joinWeb(R.string.FABRIC_PARAM_WEB_PARAM) + "?id=" + fabricId;
        }
        wv_detail.loadUrl(uri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gd_otherdetail_product_tv:
                changeTextViewBg(R.id.gd_otherdetail_product_tv);
                startCustomLoading(getActivity());
                isContent = 0;
                break;
            case R.id.gd_otherdetail_fabric_tv:
                changeTextViewBg(R.id.gd_otherdetail_fabric_tv);
                startCustomLoading(getActivity());
                isContent = 1;
                break;
            case R.id.gd_otherdetail_parameter_tv:
                changeTextViewBg(R.id.gd_otherdetail_parameter_tv);
                startCustomLoading(getActivity());
                isContent = 2;
                break;
            case R.id.gd_otherdetail_sale_explain_tv:
                changeTextViewBg(R.id.gd_otherdetail_sale_explain_tv);
                startCustomLoading(getActivity());
                isContent = 3;
                break;
        }
        // The tab's x offset in its parent becomes the underline's translation, so the line slides
        // under the tapped tab in 50 ms. Only the four tabs use this listener, so one of the cases
        // above has always set isContent.
        float tagerX = v.getX();
        ViewPropertyAnimator.animate(proWebLine).translationX(tagerX).setDuration(50);
        setWV(isContent);
    }

    /**
     * 改变文字的颜色
     * tv_product_icon,tv_fabric_icon,tv_fabric_parameter,tv_sale_explain
     *
     * @param id 需要改变文字的ID
     */
    private void changeTextViewBg(int id) {
        // The tapped tab gets top_index_bg and the other three gd_font_color_1, so only the
        // current tab looks selected.
        TextView[] textViews = {tv_product_icon, tv_fabric_icon, tv_fabric_parameter, tv_sale_explain};
        for (TextView textView : textViews) {
            if (textView.getId() == id) {
                textView.setTextColor(getResources().getColor(R.color.top_index_bg));
            } else {
                textView.setTextColor(getResources().getColor(R.color.gd_font_color_1));
            }
        }
    }

    /**
     * 接受面料二细修改所选面料信息的通知
     *
     * @param productWebRefreshMessage
     */
    public void onEvent(ProductWebRefreshMessage productWebRefreshMessage) {
        // Only a message with its refresh flag set changes fabricId. The reload keeps the stored
        // tab, and tabs 1 and 2 then show the new fabric.
        if (productWebRefreshMessage.isRefresh()) {
            fabricId = productWebRefreshMessage.getFabricId();
            setWV(isContent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register in onCreateView, so the destroyed view gets no refresh events and a
        // re-created view can register again.
        EventBus.getDefault().unregister(this);
    }
}
