/*
 * Drives the home screen: banner carousel, four topic tiles, hot-sale cards, the latest articles
 * and shortcut buttons. onCreateView injects the views, builds three models that report back to
 * the fragment and sends the first request. Each model reply lands in a callback that fills views
 * and may schedule the next request. Async replies and the lifecycle share the injected views:
 * after onDestroyView nulls them, callbacks test indexRl and return. Taps either open an activity
 * directly, check login through MyApplication first, or send a request whose reply opens a dialog
 * or a list.
 */
package com.ixmeza.ybg_app.views.index.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.ScrollViewListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.BaseFragment;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.model.index.IndexModel;
import com.ixmeza.ybg_app.model.index.OnIndexPageListener;
import com.ixmeza.ybg_app.model.index.impl.IndexModelImpl;
import com.ixmeza.ybg_app.model.index.pojo.AdvTopicVO;
import com.ixmeza.ybg_app.model.index.pojo.AdvertVO;
import com.ixmeza.ybg_app.model.index.pojo.ArticleVO;
import com.ixmeza.ybg_app.model.index.pojo.TopicVO;
import com.ixmeza.ybg_app.model.index.pojo.hotsale.HotSaleDataListVO;
import com.ixmeza.ybg_app.model.index.pojo.hotsale.HotSaleProTypeVO;
import com.ixmeza.ybg_app.model.index.pojo.hotsale.HotSaleVO;
import com.ixmeza.ybg_app.model.other.OnOtherListener;
import com.ixmeza.ybg_app.model.other.OtherModel;
import com.ixmeza.ybg_app.model.other.impl.OtherModelImpl;
import com.ixmeza.ybg_app.model.other.pojo.CompanyTelVO;
import com.ixmeza.ybg_app.model.product.OnProductCategoryListener;
import com.ixmeza.ybg_app.model.product.ProductCategoryModel;
import com.ixmeza.ybg_app.model.product.impl.ProductCategoryModelImpl;
import com.ixmeza.ybg_app.model.product.pojo.CategoryParentVO;
import com.ixmeza.ybg_app.model.sigin.OnSiginListener;
import com.ixmeza.ybg_app.model.sigin.SiginModel;
import com.ixmeza.ybg_app.model.sigin.impl.SiginModelImpl;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.channel.AdvChannelActivity;
import com.ixmeza.ybg_app.views.information.InformationActivity;
import com.ixmeza.ybg_app.views.information.InformationAdapter;
import com.ixmeza.ybg_app.views.information.InformationDetailActivity;
import com.ixmeza.ybg_app.views.login.LoginActivity;
import com.ixmeza.ybg_app.views.order.OrderListActivity;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.ixmeza.ybg_app.views.product.ProductListActivity;
import com.ixmeza.ybg_app.views.stringsearch.StringSearchActivity;
import com.ixmeza.ybg_app.views.topic.TopicDetailWebActivity;
import com.ixmeza.ybg_app.views.topic.TopicListActivity;
import com.ixmeza.ybg_app.widget.MyListView;
import com.ixmeza.ybg_app.widget.MyScrollview;
import com.ixmeza.ybg_app.widget.dialog.CustomerServiceDialog;
import com.ixmeza.ybg_app.widget.indexadv.ImageCycleView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen fragment. Its data loads as a chain: adverts and topics first, then hot sales about
 * a second later, then articles 100 ms after that. The article reply ends the pull-to-refresh. The
 * fragment is its own listener for the index, other and category models. A reply or delayed step
 * that comes once the view is gone (ButterKnife.reset has nulled the views) ends the chain.
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener,OnIndexPageListener,
        OnOtherListener,OnProductCategoryListener{

    /**
     * Root of the inflated layout. onCreateView returns it, and showAdv looks the banner up
     * through it again.
     */
    private View view;
    @InjectView(R.id.index_adv)
    ImageCycleView indexAdv;
    @InjectView(R.id.index_topic_1)
    ImageView indexTopic1;
    @InjectView(R.id.index_topic_2)
    ImageView indexTopic2;
    @InjectView(R.id.index_topic_3)
    ImageView indexTopic3;
    @InjectView(R.id.index_topic_4)
    ImageView indexTopic4;
    @InjectView(R.id.index_hot_sale_ll)
    LinearLayout indexHotSaleLl;
    @InjectView(R.id.index_information_lv)
    MyListView indexInformationLv;
    @InjectView(R.id.index_sv)
    MyScrollview indexSv;
    @InjectView(R.id.index_fragment_top)
    LinearLayout indexTopLayout;
    @InjectView(R.id.index_rl)
    RelativeLayout indexRl;

    /**
     * One shared loader is used for topic tiles, hot-sale images and banner images.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private IndexModel indexModel;//请求首页的数据接口
    private OtherModel otherModel;
    private LayoutInflater inflater;

    private InformationAdapter mInforationAdapter;
    /**
     * Becomes non-empty once the first hot-sale reply with data has been shown. getHotSaleCallBack
     * uses that to build the cards once, so later refresh replies neither replace nor duplicate
     * them.
     */
    private ArrayList<HotSaleVO> hotSaleVOs = new ArrayList<HotSaleVO>();//有序
    private ProductCategoryModel productCategoryModel;

    private MyApplication myApplication;//用来获取是否登录

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index,null);

        // Must run before initView and setListener, which dereference indexInformationLv, indexSv,
        // indexTopLayout and indexAdv.
        ButterKnife.inject(this,view);

        // Below KitKat the status-bar spacer is hidden. The null check lets through layouts
        // without that id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = view.findViewById(R.id.index_top_status_view);
            if(v != null){
                v.setVisibility(View.GONE);
            }
        }

        // All three models report to this fragment, so they must exist before getAdvTopicData
        // sends the first request.
        indexModel = new IndexModelImpl(mContext, this);
        otherModel = new OtherModelImpl(mContext,this);
        productCategoryModel = new ProductCategoryModelImpl(mContext,this);
        myApplication = (MyApplication)getActivity().getApplication();
        // The loading indicator opened here is closed either by the delayed step in
        // getAdvTopicCallBack or by onRequestFailed.
        startCustomLoading(getActivity());
        initView();
        setListener();
        getAdvTopicData();

        return view;
    }

    /**
     * Asks for at most three articles. The reply goes to getArticleCallBack, which ends the
     * refresh.
     */
    private void getArticleData(){
        HashMap<String,String> mParams = YbgConstant.getParamsByMap(mContext);
        mParams.put("limit", "3");
        indexModel.getArticleData(mParams);
    }

    /**
     * First step of the chain; its reply goes to getAdvTopicCallBack.
     */
    private void getAdvTopicData(){
        HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
        mParams.put("module", "topic_advert");
        indexModel.getAdvTopic(mParams);
    }

    /**
     * Second step, sent from the delayed step in getAdvTopicCallBack; its reply goes to
     * getHotSaleCallBack.
     */
    private void getHotSaleData(){
        HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
        mParams.put("module", "hot");
        indexModel.getHotSale(mParams);
    }

    //设置广告
    private void showAdv(ArrayList<AdvertVO> adv_banners) {
        // Looks up the same id as the injected field, then hands the carousel the list and its
        // click and image listener. It also ends the pull-to-refresh, so a refresh that has
        // banners stops spinning before hot sales and articles arrive.
        indexAdv = (ImageCycleView) view.findViewById(R.id.index_adv);
        indexAdv.setImageResources(adv_banners, mAdCycleViewListener);
        indexSv.onRefreshComplete();
    }

    private void initView(){
        inflater = LayoutInflater.from(mContext);
        // Keeps the article list from taking focus inside the scroll view.
        indexInformationLv.setFocusable(false);
    }

    @OnClick(R.id.ll_index_inforation)
    public void indexInforation(View view){
        startActivity(InformationActivity.class);
    }

    @OnClick(R.id.index_information_ll)
    public void indexTopInformation(View view){
        startActivity(InformationActivity.class);
    }

    @OnClick(R.id.index_topic_other_ll)
    public void indexThemeOnclick(View view){
        startActivity(TopicListActivity.class);
    }

    @OnClick(R.id.index_member_sever_ll)
    public void memberServer(View view){
        // Only the shared parameters are sent. The reply goes to getCompTelCallBack, which shows
        // the phone dialog.
        HashMap<String,String> mParams = YbgConstant.getParamsByMap(mContext);
        otherModel.getCompanyTel(mParams);
    }

    /**
     * The host activity must be MainActivity, or the cast fails when the camera button is tapped.
     */
    @OnClick(R.id.index_top_camera)
    public void camera(View view){
        ((MainActivity)getActivity()).openPicsearchDialog();
    }

    //设置监听事件
    private void setListener() {
        // Only pull-down is handled: it waits 1.5 s and restarts the whole chain from
        // getAdvTopicData. The spinner stops in showAdv, getArticleCallBack or onRequestFailed.
        indexSv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("TAG", "onPullDownToRefresh");
                // The runnable checks no view, but getAdvTopicData touches only the model and
                // context, and each callback checks indexRl itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAdvTopicData();
                    }
                }, 1500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        // Listener on the pull-to-refresh wrapper. The top bar shows only at scroll offset 0 and
        // is hidden at any other offset.
        indexSv.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y != 0) {
                    indexTopLayout.setVisibility(View.GONE);
                } else {
                    indexTopLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The inner scroll view gets its own listener, which fades the top bar's background
        // instead of hiding it.
        final ObservableScrollView observableScrollView = (ObservableScrollView) indexSv.getRefreshableView();
        observableScrollView.setVerticalScrollBarEnabled(false);
        // The bar starts fully transparent and darkens as the banner scrolls away.
        indexTopLayout.getBackground().setAlpha(0);
        observableScrollView.setScrollViewListener(new ScrollViewListener(){
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Alpha runs from 0 to 200 across the banner's height. For example, a 400 px
                // banner at y 100 gives 100 / 400 * 200 = 50, and y 400 or more gives 200. While
                // the banner height is still 0, any y goes straight to 200, and a negative y
                // leaves the alpha unchanged.
                int lHeight = indexAdv.getHeight();
                int progress = 0;
                if (y > -1) {
                    if (y < lHeight) {
                        progress = (int) ((new Float(y) / new Float(lHeight)) * 200);
                        indexTopLayout.getBackground().setAlpha(progress);
                    } else {
                        indexTopLayout.getBackground().setAlpha(200);
                    }
                }
            }
        });
    }

    @OnClick(R.id.index_search_edit)
    public void indexSearch(View view){
        startActivity(StringSearchActivity.class);
    }

    @Override
    public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
        // With no active network a fixed message is shown. With a network, only error code 10001
        // shows the server's message, and any other failure shows nothing.
        if (YbgUtils.getActiveNetwork(mContext) == null) {
            T.showShort(mContext, "网络异常,请检查是否有网络连接");
        } else if("10001".equals(errorCode)){
            T.showShort(mContext,errorMsg);
        }
        // indexSv may already be null if the reply arrives after onDestroyView. The loading
        // indicator is closed in every case.
        if (indexSv != null) indexSv.onRefreshComplete();
        disCustomLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views. The callbacks below test indexRl for null to learn that the
        // view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public void getAdvTopicCallBack(AdvTopicVO indexPageVO) {
        if (indexRl == null) return;
        //设置广告
        if(indexPageVO.getAdvertVOs() != null && indexPageVO.getAdvertVOs().size() > 0){
            // Only a non-empty banner list reaches showAdv. Without banners, the pull-to-refresh
            // keeps going until the article reply or a failure.
            showAdv(indexPageVO.getAdvertVOs());
        }
        //设置主题
        if(indexPageVO.getTopicVOs() != null && indexPageVO.getTopicVOs().size() > 0){
            // A non-empty list must hold at least four topics, since indexes 0 to 3 are read. Each
            // tile opens TopicDetailWebActivity with its topic's title and the topic object
            // itself.
            final ArrayList<TopicVO> topicVOs = indexPageVO.getTopicVOs();
            imageLoader.displayImage(topicVOs.get(0).getImageurls() + "@!m", indexTopic1, YbgUtils.getNoDefultImageOptions2());
            indexTopic1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("title", topicVOs.get(0).getTitle());
                    b.putSerializable("topic_vo", topicVOs.get(0));
                    startActivity(TopicDetailWebActivity.class, b);
                }
            });
            imageLoader.displayImage(topicVOs.get(1).getImageurls() + "@!m", indexTopic2, YbgUtils.getNoDefultImageOptions2());
            indexTopic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("title", topicVOs.get(1).getTitle());
                    b.putSerializable("topic_vo", topicVOs.get(1));
                    startActivity(TopicDetailWebActivity.class, b);
                }
            });
            imageLoader.displayImage(topicVOs.get(2).getImageurls() + "@!m", indexTopic3, YbgUtils.getNoDefultImageOptions2());
            indexTopic3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("title", topicVOs.get(2).getTitle());
                    b.putSerializable("topic_vo", topicVOs.get(2));
                    startActivity(TopicDetailWebActivity.class, b);
                }
            });
            imageLoader.displayImage(topicVOs.get(3).getImageurls() + "@!m", indexTopic4, YbgUtils.getNoDefultImageOptions2());
            indexTopic4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("title", topicVOs.get(3).getTitle());
                    b.putSerializable("topic_vo", topicVOs.get(3));
                    startActivity(TopicDetailWebActivity.class, b);
                }
            });
        }
        // The loader closes after the delay even if the view is gone. Hot sales are requested and
        // the content area is revealed only while the view still exists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                disCustomLoading();
                if (indexRl == null) return;
                getHotSaleData();
                indexRl.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    @Override
    public void getHotSaleCallBack(ArrayList<HotSaleVO> hotList) {
        if (indexRl == null) return;
        //只加载一次
        if(hotSaleVOs.size() == 0 && hotList != null && hotList.size() > 0){
            hotSaleVOs = hotList;
            showHotSale();
        }

        //获取热销之后，获取文章
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Articles are requested after every hot-sale reply, empty or not, so the chain
                // still reaches the step that ends the refresh.
                getArticleData();
            }
        }, 100);
    }

    //动态设置热销展示
    private void showHotSale(){
        // Builds one card per hot-sale entry and one tile per product inside it. For example, two
        // entries of three products each give two cards, six tiles and the count label "共3个" on
        // each. Each entry's data list needs at least one product, since the hot label reads item
        // 0.
        int len = hotSaleVOs.size();
        for(int i = 0 ; i < len ; i++){
            View view = inflater.inflate(R.layout.include_index_hot_new_sale_layout,null);

            ImageView adv_iv = (ImageView)view.findViewById(R.id.index_hot_sale_adv_iv);
            TextView adv_cn_tv = (TextView)view.findViewById(R.id.index_hot_sale_adv_cn_tv);
            TextView adv_en_tv = (TextView)view.findViewById(R.id.index_hot_sale_adv_en_tv);
            TextView hot_tv = (TextView)view.findViewById(R.id.index_hot_sale_tv);
            TextView quantity_tv = (TextView)view.findViewById(R.id.index_hot_sale_quantity_tv);

            HotSaleProTypeVO hotSaleProTypeVO = hotSaleVOs.get(i).getProductType();
            ArrayList<HotSaleDataListVO> hotSaleDataListVOs = hotSaleVOs.get(i).getDataList();

            if(!StringUtils.isEmpty(hotSaleProTypeVO.getImageUrl())){
                imageLoader.displayImage(hotSaleProTypeVO.getImageUrl(), adv_iv, YbgUtils.getNoDefultImageOptions2());
            }

            hot_tv.setText("热销" + hotSaleDataListVOs.get(0).getRecommendtypeDesc());
            adv_cn_tv.setText(hotSaleProTypeVO.getChnName());
            adv_en_tv.setText(hotSaleProTypeVO.getEngName());
            quantity_tv.setText("共" + hotSaleDataListVOs.size() + "个");

            // The card's tag is the product type, which advClickListener sends as the "type" of
            // the category request.
            view.setTag(hotSaleProTypeVO.getType());
            view.setOnClickListener(advClickListener);

            LinearLayout ll_hot_sale = (LinearLayout) view.findViewById(R.id.index_hot_sale_ll);
            int dataLen = hotSaleDataListVOs.size();
            for(int j = 0 ; j < dataLen; j++){
                View viewChidren = inflater.inflate(R.layout.item_horizontal_layout, null);
                ImageView iv = (ImageView)viewChidren.findViewById(R.id.item_h_iv);
                TextView tv = (TextView)viewChidren.findViewById(R.id.item_h_tv);
                if(!StringUtils.isEmpty(hotSaleDataListVOs.get(j).getMaincolorImgUrl())){
                    imageLoader.displayImage(hotSaleDataListVOs.get(j).getMaincolorImgUrl() + "@!m", iv, YbgUtils.getNoDefultImageOptions2());
                }
                tv.setText(hotSaleDataListVOs.get(j).getProductname());
                // The tile's tag is the product id, which hllClickListener parses back into a
                // long.
                viewChidren.setTag(hotSaleDataListVOs.get(j).getProductid());
                viewChidren.setOnClickListener(hllClickListener);
                ll_hot_sale.addView(viewChidren);
            }
            // Cards are appended in list order, so the reply's order is the order on screen.
            indexHotSaleLl.addView(view);
        }
    }

    @Override
    public void getArticleCallBack(ArrayList<ArticleVO> articleVOs) {
        if (indexRl == null) return;
        // Each non-empty reply gets a new adapter. A null or empty reply leaves the old list in
        // place.
        if(articleVOs != null && articleVOs.size() > 0){
            mInforationAdapter = new InformationAdapter(articleVOs,getActivity());
            indexInformationLv.setAdapter(mInforationAdapter);
            indexInformationLv.setOnItemClickListener(indexArticalOnItemClickListener);
        }
        // Ends the pull-to-refresh even when no articles came back.
        indexSv.onRefreshComplete();
    }

    //热销图片的监听（去商品详情）
    private View.OnClickListener hllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle goProductDetailData  = new Bundle();
            // The tag must be a numeric product id, or parseLong throws.
            goProductDetailData.putLong("goodsId", Long.parseLong(v.getTag().toString()));
            startActivity(ProductDetailActivity.class, goProductDetailData);
        }
    };

    //热销广告页面点击（去商品列表）
    private View.OnClickListener advClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HashMap<String,String> mParams = YbgConstant.getParamsByMap(mContext);
            // The reply goes to getProductCategoryCallBack, which opens the product list.
            mParams.put("type",v.getTag().toString());
            productCategoryModel.getProductCategory(mParams);
        }
    };


    //跳到文章详情页面
    private AdapterView.OnItemClickListener indexArticalOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            ArticleVO articleVO = (ArticleVO) adapterView.getAdapter().getItem(i);
            Bundle bundle = new Bundle();
            // The detail page is a web URL made from the server base in resources, "info/app/",
            // the article id and ".html". For example, id 42 gives base + "info/app/42.html".
            String url = getString(R.string.IP_ADDRESS_PORT_WEB) + "info/app/" + articleVO.getId() + ".html";
            bundle.putString("information_detail_web_url",url);
            startActivity(InformationDetailActivity.class,bundle);
        }
    };

    @Override
    public void onClick(View v) {
        if (!YbgUtils.isFastClick()) {
            switch (v.getId()){
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.index_sigin_ll)
    public void siginL(View view){
           // A signed-in user sends a sign-in list request built from a fresh map holding only a
           // version and the token, not the shared parameters. Anyone else goes to login. Failures
           // always show a message, using the server's text when a network is present.
           if(myApplication.isLoginJudge()){
               SiginModel siginModel = new SiginModelImpl(new OnSiginListener() {
                   @Override
                   public void todaySigin(boolean reslut, int integral) {

                   }

                   @Override
                   public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
                       if (YbgUtils.getActiveNetwork(mContext) == null) {
                           T.showShort(mContext, "网络异常,请检查是否有网络连接");
                       } else {
                           T.showShort(mContext, errorMsg);
                       }
                   }
               },mContext);
               HashMap<String,String> mparam = new HashMap<>();
               mparam.put("v", "2.0.0");
               mparam.put("token", getToken());
               siginModel.getSiginList(mparam);
           }else{
               startActivity(LoginActivity.class);
           }
    }

    @OnClick(R.id.index_order_ll)
    public void orderL(View view){
        // The order list opens only for signed-in users; others are sent to login.
        if(myApplication.isLoginJudge()){
            startActivity(OrderListActivity.class);
        }else{
            startActivity(LoginActivity.class);
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // Paired with pushImageCycle in onPause. indexAdv is set here because onCreateView has
        // already run.
        indexAdv.startImageCycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        indexAdv.pushImageCycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView runs before onDestroy, so indexAdv is normally already null here, hence
        // the check.
        if (indexAdv != null) indexAdv.pushImageCycle();
    }

    //广告点击监听
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(AdvertVO info, int position, View imageView) {
            // Only adverts whose action is "link" open a page, using the advert's link as the URL.
            // Other actions ignore the tap.
            if("link".equals(info.getAction())){
                Bundle bundle = new Bundle();
                bundle.putString("adv_web_url",info.getLink());
                startActivity(AdvChannelActivity.class,bundle);
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Banner images load with the loader's default options, unlike the topic and hot-sale
            // images.
            imageLoader.displayImage(imageURL, imageView);
        }
    };

    @Override
    public void getCompTelCallBack(ArrayList<CompanyTelVO> companyTelVOs) {
        if (indexRl == null) return;
        // Each entry becomes "description:\tvalue" followed by two newlines, and the dialog dials
        // the first entry's value. For example, entries A with 123 and B with 456 give
        // "A:\t123\n\nB:\t456\n\n" and the number 123. A null or empty reply opens nothing.
        if(companyTelVOs != null && companyTelVOs.size() > 0){
            StringBuilder sb = new StringBuilder();
            String phoneNumber = companyTelVOs.get(0).getValue();
            for(CompanyTelVO companyTelVO : companyTelVOs){
                sb.append(companyTelVO.getDescription() + ":\t" + companyTelVO.getValue() + "\n\n");
            }
            CustomerServiceDialog customerServiceDialog = new CustomerServiceDialog(getActivity(),sb.toString(),phoneNumber);
            customerServiceDialog.show();
        }
    }

    @Override
    public void getProductCategoryCallBack(CategoryParentVO categoryParentVO) {
        if (indexRl == null) return;
        // A null category reply opens nothing. Otherwise the whole object is passed to
        // ProductListActivity.
        if(categoryParentVO != null){
            Bundle goProductListData  = new Bundle();
            goProductListData.putSerializable("category_parent_VO", categoryParentVO);
            startActivity(ProductListActivity.class, goProductListData);
        }
    }

}
