/*
 * Shows one of three web pages in a WebView, picked by three tabs with a sliding underline. In
 * onCreateView, ButterKnife binds the views, then the fragment joins the event bus, sizes the
 * underline to a third of the screen and loads tab 0. A tab click records its index in isContent,
 * recolors the tabs, slides the underline and reloads through setWV, which builds the URL from
 * isContent and productId. A refresh event updates fabricId and reloads the current tab, and
 * onDestroyView leaves the bus and releases the bound views.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ixmeza.ybg_app.BaseFragment;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.message.ProductWebRefreshMessage;
import com.ixmeza.ybg_app.util.JoinUrl;

import de.greenrobot.event.EventBus;

/**
 * 纯面料详情
 */
public class PureFabricWebPullFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Written by the generated injector, so these fields cannot be private. They hold views only
     * between ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView.
     */
    @InjectView(R.id.pfw_product_detail_tv)
    TextView pfwProductDetailTv;
    @InjectView(R.id.pfw_parameter_tv)
    TextView pfwParameterTv;
    @InjectView(R.id.pfw_sale_explain_tv)
    TextView pfwSaleExplainTv;
    @InjectView(R.id.pure_fabirc_Web_wv)
    WebView pureFabircWebWv;
    @InjectView(R.id.pro_web_purefabric_line)
    View pro_pureFabric_line;

    private Long productId;
    private Long fabricId;

    private int line_width;
    /**
     * Read by setWV and kept across refresh events; onClick only ever sets 0, 1 or 2.
     */
    private int isContent = 0;//0为详情，1为面料参数 2为销售说明

    /**
     * Both ids are stored, but the page URLs below read only productId. The arguments keep both
     * for a re-created fragment.
     */
    public PureFabricWebPullFragment(Long fabricId, Long productId) {
        this.fabricId = fabricId;
        this.productId = productId;
        Bundle args = new Bundle();
        // putLong takes a primitive long, so both ids must be non-null here.
        args.putLong("fabricId", fabricId);
        args.putLong("productId", productId);
        setArguments(args);
    }

    /**
     * For the framework, which re-creates the fragment with this constructor and its arguments.
     */
    public PureFabricWebPullFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purefabirc_web, null);
        // A null productId means the no-argument constructor ran, so both ids come from the
        // arguments; a missing key reads as 0.
        if (productId == null) {
            fabricId = getArguments().getLong("fabricId");
            productId = getArguments().getLong("productId");
        }
        // Must come before initView, which uses the injected fields at once.
        ButterKnife.inject(this, view);
        // Registered here for onEvent; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        initView(view);
        setListener();
        return view;
    }

    private void setListener() {
        pfwProductDetailTv.setOnClickListener(this);
        pfwParameterTv.setOnClickListener(this);
        pfwSaleExplainTv.setOnClickListener(this);
    }

    private void initView(View view) {
        // Three tabs, so each underline slot is a third of the display width: 1080 px gives 360
        // px.
        line_width = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3;
        pro_pureFabric_line.getLayoutParams().width = line_width;
        pro_pureFabric_line.requestLayout();

        initWV();
        //设置初始webview内容
        setWV(isContent);
    }

    private void initWV() {
        pureFabircWebWv.getSettings().setJavaScriptEnabled(true);
        pureFabircWebWv.getSettings().setSupportZoom(true);
        pureFabircWebWv.getSettings().setBuiltInZoomControls(true);
        pureFabircWebWv.getSettings().setUseWideViewPort(true);
        pureFabircWebWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        pureFabircWebWv.getSettings().setLoadWithOverviewMode(true);

        pureFabircWebWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the loading indicator when a page finishes; onClick shows it before each
                // tab load.
                if (newProgress == 100) {
                    disCustomLoading();
                }

                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 0 loads the detail page and 1 the parameter page, both with productId and the PURE_FABRIC
     * type, e.g. ?id=42&type=PURE_FABRIC. 2 loads the sales page with no query.
     */
    private void setWV(int isContent) {
        String uri = null;
        if (isContent == 1) {
            uri = new JoinUrl(mContext).joinWeb(R.string.FABRIC_PARAM_WEB_PARAM) + "?id=" + productId + "&type=PURE_FABRIC";
        }
        if (isContent == 2) {
            uri = new JoinUrl(mContext).joinWeb(R.string.BUY_DESC_WEB_BUYDESC);
        }
        if (isContent == 0) {
            uri = new JoinUrl(mContext).joinWeb(R.string.FABRIC_DETAIL_WEB_DETAIL) + "?id=" + productId + "&type=PURE_FABRIC";
        }
        pureFabircWebWv.loadUrl(uri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pfw_product_detail_tv:
                changeTextViewBg(R.id.pfw_product_detail_tv);
                startCustomLoading(getActivity());
                isContent = 0;
                break;
            case R.id.pfw_parameter_tv:
                changeTextViewBg(R.id.pfw_parameter_tv);
                startCustomLoading(getActivity());
                isContent = 1;
                break;
            case R.id.pfw_sale_explain_tv:
                changeTextViewBg(R.id.pfw_sale_explain_tv);
                startCustomLoading(getActivity());
                isContent = 2;
                break;
        }
        // Moves the underline to the tapped tab's x offset in 50 ms, then loads that tab's page.
        // Only the three tabs use this listener, so isContent has always been set.
        float tagerX = v.getX();
        ViewPropertyAnimator.animate(pro_pureFabric_line).translationX(tagerX).setDuration(50);
        setWV(isContent);
    }

    /**
     * 改变文字的颜色
     * pfw_product_detail_tv,pfw_parameter_tv,pfw_sale_explain_tv
     *
     * @param id 需要改变文字的ID
     */
    private void changeTextViewBg(int id) {

        // The tapped tab gets top_index_bg and the other two gd_font_color_1.
        TextView[] textViews = {pfwProductDetailTv, pfwParameterTv, pfwSaleExplainTv};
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
        // Only a message with its refresh flag set triggers the reload, which rebuilds the URL for
        // the tab stored in isContent.
        if (productWebRefreshMessage.isRefresh()) {
            fabricId = productWebRefreshMessage.getFabricId();
            setWV(isContent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops onEvent, which loads into the WebView that reset then nulls.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }
}
