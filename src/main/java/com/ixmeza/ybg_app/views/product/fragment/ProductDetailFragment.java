/*
 * Shows one product's detail page inside ProductDetailActivity: a pager of colour images, a colour
 * grid, fabric prices, three purchase options, a quantity picker, the print side, a favourite
 * toggle, a strip of similar patterns and links to web detail pages. The product comes from the
 * constructor or, after re-creation, from the arguments, and onCreateView registers with EventBus,
 * builds the two models, requests similar patterns and binds views and listeners. The models
 * answer through the OnProductListener and OnOtherListener callbacks below. The fields typeSize,
 * quantity, flowerId, printside and fabricSuper hold the purchase choice: initDataByTypeSize
 * resets quantity for the chosen option, and showTotalPrice pushes the total to the host activity.
 * addTrollery packs those fields into cart parameters, and a FabricSelectMessage reloads the
 * product with its new fabric.
 */
package com.ixmeza.ybg_app.views.product.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.ixmeza.ybg_app.BaseFragment;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.message.FabricSelectMessage;
import com.ixmeza.ybg_app.message.ProductWebRefreshMessage;
import com.ixmeza.ybg_app.model.other.OnOtherListener;
import com.ixmeza.ybg_app.model.other.OtherModel;
import com.ixmeza.ybg_app.model.other.impl.OtherModelImpl;
import com.ixmeza.ybg_app.model.other.pojo.CompanyTelVO;
import com.ixmeza.ybg_app.model.product.OnProductListener;
import com.ixmeza.ybg_app.model.product.ProductModel;
import com.ixmeza.ybg_app.model.product.impl.ProductModelImpl;
import com.ixmeza.ybg_app.model.product.pojo.FabricClassVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricSearchVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricSelectListVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricVO;
import com.ixmeza.ybg_app.model.product.pojo.FlowerVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductListVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.model.trollery.pojo.AddTrolleyParamsVO;
import com.ixmeza.ybg_app.util.SelectPicPopupWindow;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.imagepager.ImagePaperActivity;
import com.ixmeza.ybg_app.views.login.LoginActivity;
import com.ixmeza.ybg_app.views.product.FabricSelectActivity;
import com.ixmeza.ybg_app.views.product.ModelFittingActivity;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.ixmeza.ybg_app.views.product.adapter.ProductDetailViewPagerAdapter;
import com.ixmeza.ybg_app.views.product.adapter.ProductFlowerColorAdapter;
import com.ixmeza.ybg_app.views.productweb.FlowerDetailWebActivity;
import com.ixmeza.ybg_app.views.productweb.PureFabricDetailWebActivity;
import com.ixmeza.ybg_app.widget.CustomHScrollView;
import com.ixmeza.ybg_app.widget.MyGridView;
import com.ixmeza.ybg_app.widget.dialog.CustomInputDialog;
import com.ixmeza.ybg_app.widget.dialog.CustomerServiceDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//商品详情
public class ProductDetailFragment extends BaseFragment implements View.OnClickListener, OnOtherListener, OnProductListener {
    private RelativeLayout rl_fabric_select, rl_product_detal, rl_sales_expalain, rl_fabric_param;
    private TextView tv_dh, tv_my, tv_xy, tv_quantity_add, tv_quantity_sub, tv_about, tv_flower_quantity, tv_cur_of_vp, tv_total_of_vp;
    private LinearLayout ll_dh, ll_my, ll_xy, ll_kefu, ll_collect,ll_hs_similarity;
    private MyGridView gv_flower_color;
    private TextView tv_product_name, tv_product_flower, tv_have_select_fabric, tv_dh_density, tv_xy_unit_price_select, tv_my_unit_price_select, tv_quantity, tv_quantity_unit, tv_sale_explain;
    // 相似花型点击进入对应商品详情
    private View.OnClickListener hllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle goProductDetailData = new Bundle();
            // Each similar-pattern item carries its product id as the tag set in
            // setDataOfSimilarityFlower, so the tag is read back as a long and passed as "goodsId"
            // to open that product's own detail page.
            goProductDetailData.putLong("goodsId", Long.parseLong(v.getTag().toString()));
            startActivity(ProductDetailActivity.class, goProductDetailData);
        }
    };
    private ImageLoader imageLoader = ImageLoader.getInstance();
    //选择颜色
    private ViewPager vp_goods_flower;
    private LinearLayout ll_color_select;
    /**
     * These are parallel arrays filled in initView, with one index per option: 0 is ll_dh
     * (typeSize 3), 1 is ll_my (typeSize 2) and 2 is ll_xy (typeSize 1). changeBgColorOfTypeSize
     * relies on this shared order to highlight a row.
     */
    private TextView[] typeSize_tvs, typeSizePirce_tvs;
    private LinearLayout[] typeSize_lls;

    private TextView tv_sc;
    private ImageView iv_sc;
    private ImageView iv_product_detail_share;

    private ProductListVO productListVO;
    /**
     * The whole list is replaced by getSimilarFlowerCallBack, and the value it receives there may
     * be null.
     */
    private List<ProductVO> similarFlowerVOs = new ArrayList<>();//相似花型
    // 底部弹出框
    private SelectPicPopupWindow mMenuPop;
    /**
     * 定义微信api
     */
    private IWXAPI api;

    // data
    private String printside = "-1";//印花面
    /**
     * initDataByTypeSize resets this to the chosen option's starting value, and addQuantity,
     * subQuantity and inputQuantity keep it within that option's bounds.
     */
    private int quantity = 1;//购买数量
    /**
     * The value is 3 for the ll_dh option, 2 for ll_my and 1 for ll_xy, and it is sent as the cart
     * "code". It starts at 3, which matches the option that initDataByTypeSize sets up first.
     */
    private int typeSize = 3;//购买类型
    private ProductVO productVO;
    /**
     * A value of -1 means no colour is chosen. The first colour is picked at creation and whenever
     * option 3 or 2 is selected, and option 1 sets it back to -1. addTrollery rejects -1 unless
     * typeSize is 1.
     */
    private Long flowerId = -1L;//花型颜色id
    private FabricVO fabricVO;
    /**
     * This stays -1 until a FabricSelectMessage arrives. Quantity rules compare it with 2.
     */
    private int fabricSuper = -1;//面料标志
    private FabricClassVO fabricClassVO;

    private LayoutInflater inflater;

    private ProductModel productModel;
    private OtherModel otherModel;

    // 图片
    private ArrayList<ImageView> pageIVs;

    private String mAppId;

    private ProgressBar pb_similar;//相似花型进度条
    /**
     * This is the grid index of the last tapped colour, and the big-image button opens the image
     * viewer there. Swiping the pager does not change it.
     */
    private int flowerPosition = 0;//当前花型位置
    /**
     * This is the list sent to ModelFittingActivity. It is set only from the product passed in or
     * restored, and getProductByIdCallBack does not refresh it.
     */
    private ArrayList<FlowerVO> flowerVOs = new ArrayList<>();

    private RelativeLayout rl_similarity;//相似花型外布局
    private LinearLayout ll_similarity;//相似花型内部布局

    private ScrollView sv_product;

    /**
     * The product must be non-null and carry a default fabric and a non-empty colour list. The
     * colour list is cast straight to ArrayList, so any other List type throws ClassCastException
     * here. The product also goes into the arguments, from which a re-created fragment takes it.
     */
    public ProductDetailFragment(ProductVO productVO) {
        this.productVO = productVO;
        fabricVO = productVO.getDefault_fabric();
        flowerVOs = (ArrayList<FlowerVO>) productVO.getColorList();
        Bundle args = new Bundle();
        args.putSerializable("productVO", productVO);
        setArguments(args);
    }

    /**
     * For the framework, which re-creates the fragment with this constructor and its arguments.
     */
    public ProductDetailFragment() {
    }

    private HashMap<String, String> mParams;

    /**
     * 模特滑动
     */

    private ImageView ll_model_fitting;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_productdetail, null);
        // productVO is null only when the framework used the no-argument constructor, so the
        // product and its derived fields are rebuilt from the arguments the other constructor
        // stored.
        if (productVO == null) {
            productVO = (ProductVO) getArguments().getSerializable("productVO");
            fabricVO = productVO.getDefault_fabric();
            flowerVOs = (ArrayList<FlowerVO>) productVO.getColorList();
        }
        // Registering lets onEvent receive FabricSelectMessage, and onDestroyView unregisters, so
        // the two calls stay paired per view.
        EventBus.getDefault().register(this);
        productModel = new ProductModelImpl(this, mContext);
        otherModel = new OtherModelImpl(mContext, this);
        productModel = new ProductModelImpl(this, mContext);
        // The first colour is preselected to match the starting option 3. This line reads index 0,
        // so the colour list must not be empty.
        flowerId = productVO.getColorList().get(0).getId();
        isCollect = productVO.isCollect();
        // setDataOfSimilarityFlower uses views and the inflater bound in initView, so the result
        // of this request must arrive after initView has run.
        requestSimilarFlower();
        initView(view);
        setListener();

        return view;
    }


    private void initShare()
    {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");

        mAppId = YbgConstant.APP_ID;
        //第一个参数是应用APPID，第二个参数是Context
        mTencent = Tencent.createInstance(mAppId, mContext);

    }

    /**
     * 相似花型
     */
    private void requestSimilarFlower() {
        // Only products that are not pure fabric ask for similar patterns, keyed by the main
        // colour's id and image path. The answer comes back in getSimilarFlowerCallBack or
        // onRequestFailed.
        if (!"PURE_FABRIC".equals(productVO.getObjectType())) {
            mParams = YbgConstant.getParamsByMap(mContext);
            mParams.put("colorId", productVO.getMainColor().getId().toString());
            mParams.put("imageUrl", productVO.getMainColor().getImagefullpath().toString());
            productModel.getSimilarFlower(mParams);
        }
    }

    /**
     * 设置点击事件
     */
    private void setListener() {
        tv_zm.setOnClickListener(this);
        tv_fm.setOnClickListener(this);
        ll_dh.setOnClickListener(this);
        ll_my.setOnClickListener(this);
        ll_xy.setOnClickListener(this);
        tv_quantity.setOnClickListener(this);
        tv_quantity_add.setOnClickListener(this);
        tv_quantity_sub.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_kefu.setOnClickListener(this);
        rl_fabric_select.setOnClickListener(this);
        tv_quantity.setOnClickListener(this);
        iv_product_detail_share.setOnClickListener(this);
        ll_model_fitting.setOnClickListener(this);
        // The big-image button is looked up through sv_product, so this method must run after
        // initView has bound sv_product.
        sv_product.findViewById(R.id.gd_find_big_icon_ll).setOnClickListener(this);

        gv_flower_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap records the grid index for the big-image viewer and the colour id for the
                // cart, then moves the adapter's highlight to that cell. The pager page is left
                // unchanged.
                flowerPosition = position;
                FlowerVO flowerVO = (FlowerVO) parent.getAdapter().getItem(position);
                flowerId = flowerVO.getId();
                flowerColorAdapter.setPosition(position);
                flowerColorAdapter.notifyDataSetChanged();
            }
        });

        rl_product_detal.setOnClickListener(this);
        rl_sales_expalain.setOnClickListener(this);
        rl_fabric_param.setOnClickListener(this);


    }

    private ProductFlowerColorAdapter flowerColorAdapter;
    private Tencent mTencent;

    /**
     * 页面布局
     *
     * @param view
     */
    private void initView(View view) {

        // This inflater is kept for setDataOfSimilarityFlower, which inflates the similar-pattern
        // items later, outside onCreateView.
        inflater = LayoutInflater.from(mContext);
        gv_flower_color = (MyGridView) view.findViewById(R.id.gd_flower_color_gv);
        vp_goods_flower = (ViewPager) view.findViewById(R.id.gd_viewPager);
        hl_similarity_flower = (CustomHScrollView) view.findViewById(R.id.gd_similarity_flower_hs);
        tv_product_name = (TextView) view.findViewById(R.id.gd_product_number_name_tv);
        tv_product_flower = (TextView) view.findViewById(R.id.gd_product_flower_name_tv);
        tv_have_select_fabric = (TextView) view.findViewById(R.id.gd_product_fabric_select_tv);
        tv_dh_density = (TextView) view.findViewById(R.id.gd_dh_deposit_select_tv);
        tv_xy_unit_price_select = (TextView) view.findViewById(R.id.gd_xy_unitprice_select_tv);
        tv_my_unit_price_select = (TextView) view.findViewById(R.id.gd_my_unitprice_select_tv);

        tv_cur_of_vp = (TextView) view.findViewById(R.id.gd_vp_cur_tv);
        tv_total_of_vp = (TextView) view.findViewById(R.id.gd_vp_total_tv);

        pb_similar = (ProgressBar) view.findViewById(R.id.gd_similarity_flower_pb);

        ll_dh = (LinearLayout) view.findViewById(R.id.gd_dh_ll);
        ll_my = (LinearLayout) view.findViewById(R.id.gd_my_ll);
        ll_xy = (LinearLayout) view.findViewById(R.id.gd_xy_ll);

        tv_zm = (TextView) view.findViewById(R.id.gd_zm_tv);
        tv_fm = (TextView) view.findViewById(R.id.gd_fm_tv);
        tv_dh = (TextView) view.findViewById(R.id.gd_dh_tv);
        tv_my = (TextView) view.findViewById(R.id.gd_my_tv);
        tv_xy = (TextView) view.findViewById(R.id.gd_xy_tv);

        tv_quantity_add = (TextView) view.findViewById(R.id.gd_quantity_add_tv);
        tv_quantity_sub = (TextView) view.findViewById(R.id.gd_quantity_sub_tv);
        tv_quantity = (TextView) view.findViewById(R.id.gd_quantity_tv);
        tv_quantity_unit = (TextView) view.findViewById(R.id.gd_fabric_unit);

        tv_about = (TextView) view.findViewById(R.id.gd_about);
        ll_color_select = (LinearLayout) view.findViewById(R.id.gd_color_select_ll);
        tv_flower_quantity = (TextView) view.findViewById(R.id.gd_flower_quantity_tv);

        ll_kefu = (LinearLayout) view.findViewById(R.id.gd_kf_layout);

        tv_sc = (TextView) view.findViewById(R.id.gd_sc_tv);
        iv_sc = (ImageView) view.findViewById(R.id.gd_sc_iv);

        tv_sale_explain = (TextView) view.findViewById(R.id.gd_sale_explain_tv);
        rl_fabric_select = (RelativeLayout) view.findViewById(R.id.gd_fabric_select_rl);

        sv_product = (ScrollView) view.findViewById(R.id.gd_sv);

        rl_similarity = (RelativeLayout) view.findViewById(R.id.gd_similarity_rl);
        ll_similarity = (LinearLayout) view.findViewById(R.id.gd_similarity_flower_ll);
        ll_hs_similarity = (LinearLayout) view.findViewById(R.id.gd_similarity_flower_hsll);
        ll_collect = (LinearLayout) view.findViewById(R.id.gd_sc_ll);

        ll_model_fitting = (ImageView) view.findViewById(R.id.gd_model_fitting_ll);

        ll_printside = (LinearLayout) view.findViewById(R.id.gd_printside_ll);

        // The three arrays must list their views in the same option order, because
        // changeBgColorOfTypeSize matches only the LinearLayout id and then styles the views at
        // the same index.
        typeSize_lls = new LinearLayout[]{ll_dh, ll_my, ll_xy};
        typeSize_tvs = new TextView[]{tv_dh, tv_my, tv_xy};
        typeSizePirce_tvs = new TextView[]{tv_dh_density, tv_my_unit_price_select, tv_xy_unit_price_select};
        rl_product_detal = (RelativeLayout) view.findViewById(R.id.gd_product_detail_web_rl);
        rl_sales_expalain = (RelativeLayout) view.findViewById(R.id.gd_sale_explain_web_rl);
        rl_fabric_param = (RelativeLayout) view.findViewById(R.id.gd_fabric_parameter_web_rl);

        iv_product_detail_share = (ImageView) view.findViewById(R.id.iv_product_detail_share);

        // Pure fabric products get no model-fitting entry, so that click case cannot be reached
        // for them.
        if ("PURE_FABRIC".equals(productVO.getObjectType())) {
            ll_model_fitting.setVisibility(View.GONE);
        }

        // These steps run after every view above is bound. setDataOfView ends in showTotalPrice,
        // which casts the host to ProductDetailActivity, so the fragment must be attached to that
        // activity by this point.
        setDataOfView();
        setDataOfCollect();
        // The pager and colour grid are built only for a non-empty colour list. If the grid is not
        // built, flowerColorAdapter stays null.
        if (productVO.getColorList() != null && productVO.getColorList().size() > 0) {
            setDataOfViewPager();
            setDataOfFlower();
        }
    }

    private boolean isCollect;//是否收藏

    /**
     * 收藏状态
     */
    private void setDataOfCollect() {
        // The icon, label and text colour all follow isCollect, so onCollectCallBack only needs to
        // update the flag and call this method again.
        if (isCollect) {
            iv_sc.setImageResource(R.mipmap.gd_sc_icon);
            tv_sc.setText("已收藏");
            tv_sc.setTextColor(getResources().getColor(R.color.gd_font_color_5));
        } else {
            iv_sc.setImageResource(R.mipmap.gd_sc_icon_default);
            tv_sc.setTextColor(getResources().getColor(R.color.gd_font_color_2));
            tv_sc.setText("点击收藏");
        }
    }

    /**
     * 初始化页面数据
     */
    private void setDataOfView() {
        // getProductByIdCallBack calls this method again after a fabric change, so it rereads
        // productVO and fabricVO each time rather than caching them.
        tv_product_name.setText(productVO.getProductname());
        tv_product_flower.setText(productVO.getColorList().get(0).getColorcode());
        // Without a fabric code, the fabric selector and the whole similar-pattern section are
        // hidden.
        if (fabricVO.getFabriccode() != null) {
            tv_have_select_fabric.setText(fabricVO.getName());
        } else {//无布料编码
            rl_fabric_select.setVisibility(View.GONE);
            rl_similarity.setVisibility(View.GONE);
            ll_similarity.setVisibility(View.GONE);
        }

        tv_flower_quantity.setText("共" + productVO.getColorList().size() + "种色");
        // Each option row shows its own unit price: the settlement price per its unit for option
        // 3, the metre price for option 2 and the sample price per piece for option 1.
        tv_dh_density.setText("¥" + fabricVO.getSettlepriceStr() + "元/" + fabricVO.getSettlepriceunit());
        tv_xy_unit_price_select.setText("¥" + fabricVO.getSamplepriceStr() + "/份");
        tv_my_unit_price_select.setText("¥" + fabricVO.getMeterpriceStr() + "/米");
        // The pager total equals the colour count because setDataOfViewPager adds one page per
        // colour.
        tv_total_of_vp.setText("" + productVO.getColorList().size());

        judgePrintSide();//面料印花
        // The quantity goes back to the current option's starting value, so reloading after a
        // fabric change also resets what the user had entered.
        initDataByTypeSize();


    }

    /**
     * 相似花型
     */
    private CustomHScrollView hl_similarity_flower;

    /**
     * Inflates one tappable thumbnail per similar product and appends it to ll_hs_similarity
     * without clearing it first, so each callback adds to the items already there.
     */
    private void setDataOfSimilarityFlower() {

        if (similarFlowerVOs != null && !similarFlowerVOs.isEmpty()) {

            int len = similarFlowerVOs.size();
            for (int i = 0; i < len; i++) {
                View view = inflater.inflate(R.layout.gd_similarity_flower_hl_item, null);

                ImageView iv = (ImageView) view.findViewById(R.id.gd_similarity_hl_item_iv);
                // An image is requested only when the main colour has a non-empty path, so an item
                // with no path stays blank but can still be tapped.
                if (!StringUtils.isEmpty(similarFlowerVOs.get(i).getMainColor().getImagefullpath())) {
                    imageLoader.displayImage(similarFlowerVOs.get(i).getMainColor().getImagefullpath() + "@!m", iv, YbgUtils.getNoDefultImageOptions2());
                }
                view.setTag(similarFlowerVOs.get(i).getId());
                view.setOnClickListener(hllClickListener);
                ll_hs_similarity.addView(view);
            }
            // Here the progress bar is hidden and the strip shown only when at least one item was
            // added. For a null or empty list both keep their current state.
            pb_similar.setVisibility(View.GONE);
            hl_similarity_flower.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示隐藏选择颜色
     *
     * @param isShowHide 是否显示隐藏
     */
    private void showHideColorSelect(boolean isShowHide) {
        if (isShowHide) {
            ll_color_select.setVisibility(View.VISIBLE);
        } else {
            ll_color_select.setVisibility(View.GONE);
        }
    }

    /**
     * 滑动切换绑定数据
     */
    private void setDataOfViewPager() {
        // One page is added per colour in list order, so a page position equals an index into
        // getColorList.
        pageIVs = new ArrayList<>();

        int len = productVO.getColorList().size();
        for (int i = 0; i < len; i++) {

            FlowerVO flowerVO = productVO.getColorList().get(i);

            ImageView imageView = new ImageView(mContext);
            imageLoader.displayImage(flowerVO.getImagefullpath() + "@!am", imageView, YbgUtils.getImageOptions());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The loop index is copied into a final local so each page's listener opens the image
            // viewer at its own colour.
            final int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images_flower", productVO);
                    bundle.putInt("images_index", index);

                    startActivity(ImagePaperActivity.class, bundle);
                }
            });
            pageIVs.add(imageView);
        }
        ProductDetailViewPagerAdapter pvp = new ProductDetailViewPagerAdapter(pageIVs);
        vp_goods_flower.setAdapter(pvp);
        vp_goods_flower.setAdapter(pvp);
        // The page counter is 1-based while pager positions start at 0.
        tv_cur_of_vp.setText("1");

        vp_goods_flower.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {

                // For example, selecting position 2 shows "3" and the third colour's code.
                // flowerId and the grid highlight are not changed.
                tv_cur_of_vp.setText("" + (arg0 + 1));
                tv_product_flower.setText(productVO.getColorList().get(arg0).getColorcode());

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * 滑动绑定数据
     */
    private void setDataOfFlower() {

        if (productVO != null) {

            // The adapter takes the product's colour list, and its highlighted cell is set later
            // through setPosition.
            flowerColorAdapter = new ProductFlowerColorAdapter(mContext, productVO.getColorList());
            gv_flower_color.setAdapter(flowerColorAdapter);
        }
    }

    @Override
    public void addTrolleyCallBack(boolean flag) {

    }

    @Override
    public void getProductList(List<ProductListVO> productListVOs) {

    }

    @Override
    public void onCollectCallBack(boolean flag) {
        // flag is the new state, so true means the product was just added to favourites.
        isCollect = flag;
        if (flag) {
            T.showShort(mContext, "添加成功");
        } else {
            T.showShort(mContext, "取消成功");
        }
        setDataOfCollect();
        // This closes the loading indicator that collect opened.
        disCustomLoading();
    }

    @Override
    public void getProductByIdCallBack(ProductVO productVO) {

        // A non-null result replaces the product and its default fabric, and
        // ProductWebRefreshMessage carries the new fabric id to the web detail views. With null,
        // setDataOfView still redraws from the previous product.
        if (productVO != null) {
            this.productVO = productVO;

            fabricVO = productVO.getDefault_fabric();
            // 选择面料后刷新图文详情数据
            ProductWebRefreshMessage productWebRefreshMessage = new ProductWebRefreshMessage();
            productWebRefreshMessage.setRefresh(true);
            productWebRefreshMessage.setFabricId(fabricVO.getId());
            EventBus.getDefault().post(productWebRefreshMessage);
        }
        setDataOfView();
        disCustomLoading();
    }

    @Override
    public void getSimilarFlowerCallBack(List<ProductVO> similarFlowerVO) {
        // The list replaces the previous one, and setDataOfSimilarityFlower does nothing with a
        // null or empty list.
        this.similarFlowerVOs = similarFlowerVO;


        setDataOfSimilarityFlower();
    }

    /**
     * 获取布料品类成功
     *
     * @param fabricAllMap
     */
    @Override
    public void getFabricAllCallBack(List<FabricSelectListVO> fabricAllMap) {

    }

    /**
     * 缓存布料
     *
     * @param flag
     */
    @Override
    public void addFabricCaChe(boolean flag) {

    }

    @Override
    public void getProductByFlowerIdCallBack(ProductListVO productListVO) {

    }


    @Override
    public void onGetSearchFabricListener(List<FabricSearchVO> fabricVOs) {

    }

    /**
     * 请求失败
     *
     * @param type 异常类型
     * @param msg  错误信息
     * @param code 错误码
     */
    @Override
    public void onRequestFailed(String type, String msg, String code) {
        // With no active network a fixed connection message is shown, and otherwise the message
        // returned by the request.
        if (YbgUtils.getActiveNetwork(mContext) == null) {
            T.showShort(mContext, "网络异常,请检查是否有网络连接");
        } else {
            T.showShort(mContext, msg);
        }
        // The similar-pattern bar is hidden on any failed request, because the type of request
        // that failed is not checked here.
        pb_similar.setVisibility(View.GONE);
        disCustomLoading();
    }

    // 页面交互
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gd_model_fitting_ll:
                Bundle bundle = new Bundle();
                bundle.putSerializable("model_fitting_color_list", flowerVOs);
                startActivity(ModelFittingActivity.class, bundle);
                break;
            case R.id.gd_fabric_select_rl:
                Bundle productVoData = new Bundle();
                productVoData.putSerializable("pro_obj", productVO);
                startActivity(FabricSelectActivity.class, productVoData);
                break;

            // The popup is centred relative to the mainLL view inside the scroll view.
            case R.id.iv_product_detail_share://底部弹出框
                mMenuPop = new SelectPicPopupWindow(getActivity());
                mMenuPop.showAtLocation((View) sv_product.findViewById(R.id.mainLL), Gravity.CENTER, 0, 0);
                break;
            case R.id.gd_dh_ll:
                // Options 3 and 2 both reset the colour to the first entry, show the colour
                // selector, highlight their row and reset the quantity. These cases use
                // flowerColorAdapter, which exists only when the product has colours.
                typeSize = 3;
                flowerId = productVO.getColorList().get(0).getId();
                flowerColorAdapter.setPosition(0);
                flowerColorAdapter.notifyDataSetChanged();
                showHideColorSelect(true);
                changeBgColorOfTypeSize(R.id.gd_dh_ll);
                initDataByTypeSize();
                break;
            case R.id.gd_my_ll:
                typeSize = 2;
                flowerId = productVO.getColorList().get(0).getId();
                flowerColorAdapter.setPosition(0);
                flowerColorAdapter.notifyDataSetChanged();
                showHideColorSelect(true);
                changeBgColorOfTypeSize(R.id.gd_my_ll);
                initDataByTypeSize();
                break;
            case R.id.gd_xy_ll:
                // Option 1 clears the colour and hides the colour selector, and addTrollery
                // accepts a cleared colour only for this option.
                typeSize = 1;
                flowerId = -1L;
                showHideColorSelect(false);
                changeBgColorOfTypeSize(R.id.gd_xy_ll);
                initDataByTypeSize();
                break;
            case R.id.gd_kf_layout:
                HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
                otherModel.getCompanyTel(mParams);
                break;
            case R.id.gd_sc_ll:

                // Toggling a favourite needs a logged-in user, and anyone else is sent to
                // LoginActivity instead.
                if (((MyApplication) getActivity().getApplication()).isLoginJudge()) {
                    collect();
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            case R.id.gd_zm_tv:
                changeBgColorOfPrint(R.id.gd_zm_tv);
                break;
            case R.id.gd_fm_tv:
                changeBgColorOfPrint(R.id.gd_fm_tv);
                break;
            case R.id.gd_quantity_sub_tv:
                subQuantity();
                break;
            case R.id.gd_quantity_tv:
                inputQuantity();
                break;
            case R.id.gd_quantity_add_tv:
                addQuantity();
                break;
            case R.id.gd_product_detail_web_rl:
                goProductDetailWeb(0);
                break;
            case R.id.gd_sale_explain_web_rl:
                // The flag sent to the web page depends on the product type: 3 for patterned
                // products and 2 for pure fabric here, and 2 and 1 for the fabric-parameter row
                // below.
                if (!"PURE_FABRIC".equals(productVO.getObjectType())) {
                    goProductDetailWeb(3);
                } else {
                    goProductDetailWeb(2);
                }
                break;
            case R.id.gd_fabric_parameter_web_rl:
                if (!"PURE_FABRIC".equals(productVO.getObjectType())) {
                    goProductDetailWeb(2);
                } else {
                    goProductDetailWeb(1);
                }
                break;
            // The viewer opens at the colour last tapped in the grid, which may differ from the
            // page shown in the pager.
            case R.id.gd_find_big_icon_ll://当前花型
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("images_flower", productVO);
                bundle3.putInt("images_index", flowerPosition);
                startActivity(ImagePaperActivity.class, bundle3);
                break;
            default:
                break;
        }
    }

    /**
     * Both branches pass the same fabric id, product id and flag, and only the target activity
     * depends on whether the product is pure fabric.
     */
    private void goProductDetailWeb(int flag) {
        Bundle bundle = new Bundle();
        if (!"PURE_FABRIC".equals(productVO.getObjectType())) {
            bundle.putLong("fabric_detail_id", fabricVO.getId());
            bundle.putLong("product_detail_id", productVO.getId());
            bundle.putInt("is_flag", flag);
            startActivity(FlowerDetailWebActivity.class, bundle);
        } else {
            bundle.putLong("fabric_detail_id", fabricVO.getId());
            bundle.putLong("product_detail_id", productVO.getId());
            bundle.putInt("is_flag", flag);
            startActivity(PureFabricDetailWebActivity.class, bundle);
        }
    }


    /**
     * 填写自定义数量
     */
    private void inputQuantity() {
        CustomInputDialog cid = new CustomInputDialog(getActivity());
        cid.setDialogCallback(new CustomInputDialog.Dialogcallback() {
            @Override
            public void dialogdo(String string) {
                // Text that is not an integer makes parseInt throw NumberFormatException. The raw
                // value is stored first, and then only the clamps for the current option change
                // it.
                int newQuantity = Integer.parseInt(string);
                quantity = newQuantity;

                // Option 1 has only an upper cap here, so 150 becomes 99.
                if (typeSize == 1) {
                    if (newQuantity > 99) {
                        quantity = 99;
                    }
                }
                // Option 2 has a floor of 2 for patterned products and 1 for pure fabric, and a
                // cap of 29. For example, entering 0 for a patterned product gives 2, and entering
                // 40 gives 29.
                if (typeSize == 2) {
                    if (!"PURE_FABRIC".equals(productVO.getObjectType())) {
                        if (newQuantity < 2) {
                            quantity = 2;
                        }
                    } else {
                        if (newQuantity < 1) {
                            quantity = 1;
                        }
                    }
                    if (newQuantity > 29) {
                        quantity = 29;
                    }
                }
                // For typeSize 3 the 30 to 9999 range applies when fabricSuper is 2 or the sale
                // unit is metres; otherwise only the cap of 99 applies. For example, typing 5 for
                // metre-sold fabric gives 30, and 12000 gives 9999.
                if (typeSize == 3) {
                    if (fabricSuper == 2 || fabricVO.getSalepriceunit().equals("米")) {
                        if (newQuantity > 9999) {
                            quantity = 9999;
                        }
                        if (newQuantity < 30) {
                            quantity = 30;
                        }
                    } else {
                        if (newQuantity > 99) {
                            quantity = 99;
                        }
                    }
                }
                // The clamped value, not the raw input, is displayed and used for the total.
                tv_quantity.setText("" + quantity);

                showTotalPrice();

            }
        });
        cid.show();
    }

    /**
     * 收藏
     */
    private void collect() {
        // The loading indicator opened here is closed by onCollectCallBack or onRequestFailed.
        startCustomLoading(getActivity());
        HashMap<String, String> map = YbgConstant.getParamsByMap(mContext);
        map.put("token", getToken());
        map.put("productid", productVO.getId().toString());
        map.put("productcode", productVO.getProductcode() + "");
        // The current isCollect state decides the request: a collected product is removed, and any
        // other is added.
        if (isCollect) {
            productModel.delCollect(map);
        } else {
            productModel.addCollect(map);
        }
    }

    /**
     * 计算总价
     */
    private void showTotalPrice() {
        // The total is the chosen option's unit price times quantity, shown with Double's string
        // form. For example, a deposit of 50.0 with quantity 30 gives "1500.0" for option 3, which
        // also shows the estimated length as largemeter times quantity.
        Double totalPrice = 0.00;
        if (typeSize == 3) {

            totalPrice = fabricVO.getDeposit() * quantity;
            ((ProductDetailActivity) getActivity()).setTotalPrice("定金:\t" + totalPrice.toString());
            tv_about.setText("≈" + fabricVO.getLargemeter() * quantity + "米");
        } else if (typeSize == 2) {
            totalPrice = fabricVO.getMeterprice() * quantity;
            ((ProductDetailActivity) getActivity()).setTotalPrice("总价:\t" + totalPrice.toString());
        } else if (typeSize == 1) {
            totalPrice = fabricVO.getSampleprice() * quantity;
            ((ProductDetailActivity) getActivity()).setTotalPrice("总价:\t" + totalPrice.toString());
        }
    }


    /**
     * 印花面
     *
     * @param rId
     */
    private TextView tv_zm, tv_fm;

    /**
     * The front side id sets printside to "1", and any other id sets it to "0" and swaps the two
     * highlight colours. The value goes into the cart parameters.
     */
    private void changeBgColorOfPrint(int rId) {
        if (rId == R.id.gd_zm_tv) {
            printside = "1";
            tv_zm.setTextColor(getResources().getColor(R.color.gd_font_color_5));
            tv_fm.setTextColor(getResources().getColor(R.color.gd_font_color_1));

        } else {
            printside = "0";
            tv_zm.setTextColor(getResources().getColor(R.color.gd_font_color_1));
            tv_fm.setTextColor(getResources().getColor(R.color.gd_font_color_5));
        }
    }

    /**
     * 类型
     *
     * @param rId
     */
    private void changeBgColorOfTypeSize(int rId) {
        // Walks the three parallel arrays and highlights only the row whose view id equals rId,
        // resetting the other two to the default border and text colour.
        int len = typeSize_lls.length;
        for (int i = 0; i < len; i++) {
            if (typeSize_lls[i].getId() == rId) {
                typeSize_lls[i].setBackgroundResource(R.mipmap.pro_type_select_icon);
                typeSize_tvs[i].setTextColor(getResources().getColor(R.color.gd_font_color_5));
                typeSizePirce_tvs[i].setTextColor(getResources().getColor(R.color.gd_font_color_5));
            } else {
                typeSize_lls[i].setBackgroundResource(R.drawable.gd_typesize_border_default);
                typeSize_tvs[i].setTextColor(getResources().getColor(R.color.gd_font_color_1));
                typeSizePirce_tvs[i].setTextColor(getResources().getColor(R.color.gd_font_color_1));
            }
        }

    }

    /**
     * 加法
     */
    private void addQuantity() {
        // Option 3 can rise to 9999 when fabricSuper is 2 or the sale unit is "米", and otherwise
        // to 99. Option 1 rises to 99, and option 2 stops at 29 because of its inner check. For
        // example, option 2 at 29 stays at 29.
        if (typeSize == 3) {
            if (fabricSuper == 2 || fabricVO.getSalepriceunit().equals("米")) {
                if (quantity < 9999) {
                    quantity++;
                }
            } else {
                if (quantity < 99) {
                    quantity++;
                }
            }

        } else {
            if (quantity < 99) {
                if (typeSize == 1) {
                    quantity++;
                }
                if (typeSize == 2) {
                    if (quantity < 29) {
                        quantity++;
                    }
                }
            }
        }
        tv_quantity.setText("" + quantity);
        showTotalPrice();
    }

    /**
     * 减法
     */
    private void subQuantity() {
        // Nothing steps below 1 because of the outer check. Option 2 also stops at 2 for patterned
        // products, and option 3 stops at 30 for metre-sold fabric. For example, metre-sold fabric
        // at 30 stays at 30.
        if (quantity > 1) {
            if (typeSize == 1) {
                quantity--;
            }
            if (typeSize == 2) {
                if (!"PURE_FABRIC".equals(productVO.getObjectType())) {
                    if (quantity > 2) {
                        quantity--;
                    }
                } else {
                    if (quantity > 1) {
                        quantity--;
                    }
                }
            }
            if (typeSize == 3) {
                if (fabricSuper == 2 || fabricVO.getSalepriceunit().equals("米")) {
                    if (quantity > 30) {
                        quantity--;
                    }
                } else {
                    quantity--;
                }
            }
        }
        tv_quantity.setText("" + quantity);

        showTotalPrice();
    }

    /**
     * 面料印花
     */
    private LinearLayout ll_printside;

    private void judgePrintSide() {

        // Only a value of 1 shows the print side row and preselects the front. For any other value
        // the row is hidden and printside goes back to "-1".
        if (fabricVO.getPrintfrontorback() == 1) {
            ll_printside.setVisibility(View.VISIBLE);
            changeBgColorOfPrint(R.id.gd_zm_tv);
        } else {
            ll_printside.setVisibility(View.GONE);
            printside = "-1";
        }
    }

    /**
     * 根据类型改变
     */
    private void initDataByTypeSize() {
        // The starting quantity is 1 for option 1, 2 or 1 for option 2 depending on the product
        // type, and 30 or 1 for option 3 depending on the same metre rule used by the quantity
        // controls.
        if (typeSize == 1) {
            quantity = 1;
            tv_quantity_unit.setText("份");
            tv_about.setVisibility(View.GONE);
            tv_sale_explain.setText(productVO.getXy_content());
        }
        if (typeSize == 2) {
            if (!"PURE_FABRIC".equals(productVO.getObjectType())) {
                quantity = 2;
            } else {
                quantity = 1;
            }
            tv_quantity_unit.setText("米");
            tv_about.setVisibility(View.GONE);
            tv_sale_explain.setText(productVO.getMy_content());
        }
        if (typeSize == 3) {
            if (fabricSuper == 2 || fabricVO.getSalepriceunit().equals("米")) {
                quantity = 30;
            } else {
                quantity = 1;
                // The approximate length is shown only when largemeter is non-zero, and otherwise
                // tv_about keeps whatever visibility it had.
                if (fabricVO.getLargemeter() != 0) {
                    tv_about.setVisibility(View.VISIBLE);
                    tv_about.setText("≈" + fabricVO.getLargemeter() + "米");
                }
            }

            tv_quantity_unit.setText(fabricVO.getSalepriceunit());
            tv_sale_explain.setText(productVO.getDh_content());
        }
        // Showing the quantity and total here means each caller that changes the option or fabric
        // gets a fresh display.
        tv_quantity.setText("" + quantity);
        showTotalPrice();
    }

    /**
     * 加入购物车
     */
    public void addTrollery() {

        // The checks run in order: a colour is required unless the option is 1, then a login
        // token, and only then are the parameters built. colorId comes from the main colour, while
        // flowercolorid comes from the chosen colour.
        if (typeSize != 1 && flowerId == -1) {
            T.showShort(mContext, "请选择一种花型颜色");
        } else {
            if (StringUtils.isEmpty(getToken())) {
                T.showShort(mContext, "请先登录");
                startActivity(LoginActivity.class);
            } else {
                AddTrolleyParamsVO addTrolleyParamsVO = new AddTrolleyParamsVO();
                addTrolleyParamsVO.productid = productVO.getId().toString();
                addTrolleyParamsVO.flowercolorid = flowerId.toString();
                addTrolleyParamsVO.fabricid = fabricVO.getId().toString();
                addTrolleyParamsVO.quantity = String.valueOf(quantity);
                addTrolleyParamsVO.code = String.valueOf(typeSize);
                addTrolleyParamsVO.printside = printside;
                addTrolleyParamsVO.pot = productVO.getObjectType();
                addTrolleyParamsVO.colorId = productVO.getMainColor().getId().toString();
                addTrolleyParamsVO.productCode = productVO.getProductcode() + "";
                ((ProductDetailActivity) getActivity()).addTrolley(addTrolleyParamsVO);
            }
        }
    }

    /**
     * 改变面料
     */
    public void changeFabric() {
        // This opens the same fabric selection screen as tapping the fabric row, with the current
        // product.
        Bundle proVOdata = new Bundle();
        proVOdata.putSerializable("pro_obj", productVO);
        startActivity(FabricSelectActivity.class, proVOdata);
    }

    //更换面料
    public void onEvent(FabricSelectMessage fabricSelectMessage) {
        // A pure fabric has no fabric to change, and its product comes back without a default one.
        if ("PURE_FABRIC".equals(productVO.getObjectType())) {
            return;
        }
        // fabricSuper is stored before the reload, so the new value takes effect when the
        // callback's setDataOfView resets the quantity.
        fabricSuper = fabricSelectMessage.getFabricSuper();
        fabricClassVO = fabricSelectMessage.getFabricClassVO();

        // The loading indicator is closed by getProductByIdCallBack or onRequestFailed.
        startCustomLoading(getActivity());
        HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
        mParams.put("productid", productVO.getId().toString());
        // A token is added only when one is present, so the product can still be reloaded without
        // logging in.
        if (getToken() != null) {
            mParams.put("token", getToken());
        }
        productModel.getProductById(mParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unregister matches the register in onCreateView, so a destroyed view no longer
        // receives fabric messages.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getCompTelCallBack(ArrayList<CompanyTelVO> companyTelVOs) {
        if (companyTelVOs != null && companyTelVOs.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // The first entry's value is passed as the number to dial, while the text lists every
            // entry as its description and value. A null or empty list shows no dialog.
            String phoneNumber = companyTelVOs.get(0).getValue();
            for (CompanyTelVO companyTelVO : companyTelVOs) {
                sb.append(companyTelVO.getDescription() + ":\t" + companyTelVO.getValue() + "\n\n");
            }
            CustomerServiceDialog customerServiceDialog = new CustomerServiceDialog(getActivity(), sb.toString(), phoneNumber);
            customerServiceDialog.show();
        }
    }
}
