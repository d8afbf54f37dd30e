/*
 * Shows one product's detail screen. onCreate sets the layout, binds views and sends a product
 * request through ProductModelImpl, with this activity as its OnProductListener.
 * getProductByIdCallBack builds two pages, the detail fragment plus a flower or pure-fabric web
 * fragment chosen by whether the product has a default fabric, and gives them to the
 * PullToNextLayout. The click handlers either delegate to the detail fragment or open the cart or
 * login screen. addTrolley sends an add-to-cart request through the same model, and a successful
 * addTrolleyCallBack plays the cart animation and shows a delayed toast.
 */
package com.ixmeza.ybg_app.views.product;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixmeza.ybg_app.BaseFragmentActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.model.product.OnProductListener;
import com.ixmeza.ybg_app.model.product.ProductModel;
import com.ixmeza.ybg_app.model.product.impl.ProductModelImpl;
import com.ixmeza.ybg_app.model.product.pojo.FabricSearchVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricSelectListVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductListVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.model.product.pojo.PureFabricVO;
import com.ixmeza.ybg_app.model.trollery.pojo.AddTrolleyParamsVO;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.login.LoginActivity;
import com.ixmeza.ybg_app.views.product.fragment.ProductDetailFragment;
import com.ixmeza.ybg_app.views.productweb.fragment.FlowerWebPullFragment;
import com.ixmeza.ybg_app.views.productweb.fragment.PureFabricWebPullFragment;
import com.ixmeza.ybg_app.views.trolley.TrolleyActivity;
import com.ixmeza.ybg_app.widget.pullnextlayout.PullToNextAdapter;
import com.ixmeza.ybg_app.widget.pullnextlayout.PullToNextLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品详细页
 *
 */
public class ProductDetailActivity extends BaseFragmentActivity implements OnProductListener{
    /**
     * These are intent extra keys. PRO_ID holds a long product id, and setting PRO_DETAIL_ACTION
     * to PRO_DETAIL_IS_COLORID makes the request use the PRO_COLOR_ID extra instead.
     */
    public static final String PRO_ID = "goodsId";
    public static final String PRO_DETAIL_ACTION = "pro_detail_action";
    public static final String PRO_COLOR_ID = "pro_color_id";
    public static final String PRO_DETAIL_IS_COLORID = "pro_detail_is_colorid";

    /**
     * productId is -1 when the PRO_ID extra is absent.
     */
    private Long productId;
    private String colorId;
    private HashMap<String,String> mParams;
    private ProductModel productModel;
    private ProductDetailFragment productDetailFragment;
    private FlowerWebPullFragment flowerWebPullFragment;
    private PureFabricWebPullFragment pureFabricWebPullFragment;
    /**
     * Holds the pager's pages in order, the detail fragment first and then the matching web
     * fragment.
     */
    private ArrayList<Fragment> list = new ArrayList<Fragment>();

    @InjectView(R.id.goodsdetail_pullnextlayout)
    PullToNextLayout goodsdetailPullnextlayout;

    @InjectView(R.id.gd_trolley_anim_iv)
    ImageView gdTrolleyAnimIv;

    @InjectView(R.id.gd_total_price_tv)
    TextView gdTotalPriceTv;

    @InjectView(R.id.gd_bottom_ll)
    LinearLayout ll_bottom;

    @InjectView(R.id.ll_product_detail_change_fabric)
    LinearLayout llProductDetailChangeFabric;

    /**
     * mAnimation is loaded once in initView and reused by every cart animation.
     */
    private Animation mAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetail);
        // Injection must follow setContentView, because the views are looked up in that layout.
        ButterKnife.inject(this);
        setTranslucentStatus(this);
        // request runs before initView, so the loading indicator starts after the request is
        // issued.
        request();
        initView();
        setListener();
    }

    private void request(){
        productId = getIntent().getLongExtra(PRO_ID,-1);
        productModel = new ProductModelImpl(this,mContext);
        mParams = YbgConstant.getParamsByMap(mContext);
        // The constant is the receiver of equals, so a missing action extra falls through to the
        // product-id branch.
        if(PRO_DETAIL_IS_COLORID.equals(getIntent().getStringExtra(PRO_DETAIL_ACTION))){
            colorId = getIntent().getStringExtra(PRO_COLOR_ID);
            // This branch requires the PRO_COLOR_ID extra, because toString is called on colorId.
            mParams.put("colorId",colorId.toString());
        }else{
            // productId is a boxed Long, so a missing extra is sent as "-1".
            mParams.put("productid",productId.toString());
        }
         // The token is added only when getToken returns non-null.
         if(getToken() != null){
            mParams.put("token",getToken());
        }
        // The reply arrives in getProductByIdCallBack, or in onRequestFailed on failure.
        productModel.getProductById(mParams);
    }

    @OnClick(R.id.gd_back_icon)
    public void back(View view){
        finish();
    }

    @OnClick(R.id.gd_go_trolley)
    public void goTrolley(View view){
        // isFastClick is a second guard, on top of the injector's debouncing.
        if(!YbgUtils.isFastClick()){
            if(((MyApplication) getApplication()).isLoginJudge()){
                startActivity(TrolleyActivity.class);
            }else{
                startActivity(LoginActivity.class);
            }
        }
    }

    @OnClick(R.id.gd_add_trolley_tv)
    public void addTrolleyTv(View view){
        if(!YbgUtils.isFastClick()){
            if(((MyApplication) getApplication()).isLoginJudge()){
                // productDetailFragment is assigned only in getProductByIdCallBack for a non-null
                // product, so this relies on that callback having run.
                productDetailFragment.addTrollery();
            }else{
                startActivity(LoginActivity.class);
            }
        }
    }

    @OnClick(R.id.ll_product_detail_change_fabric)
    public void changeFabric(View view){
        if(!YbgUtils.isFastClick()){
            // This has the same precondition as addTrolleyTv: the detail fragment must already
            // exist.
            productDetailFragment.changeFabric();
        }
    }
    
    private void setListener(){

    }

    private void initView(){
        startCustomLoading(this);
        toShopcarAnim();
    }

    /**添加购物车回调**/
    @Override
    public void addTrolleyCallBack(boolean isSuccess) {
        // A failed add is ignored here, with no animation and no message.
        if(isSuccess){
            showAnimToShopCar();
        }
    }

    @Override
    public void onCollectCallBack(boolean flag) {

    }

    /**根据产品id获取产品**/
    @Override
    public void getProductByIdCallBack(ProductVO productVO) {
        // A non-null product shows the bottom bar, and null hides it.
        if(productVO != null){
            hideBottomLayout(true);
            // With a default fabric the fabric switcher is shown and the second page is the flower
            // web view.
            if(productVO.getDefault_fabric() != null){
                llProductDetailChangeFabric.setVisibility(View.VISIBLE);
                productDetailFragment = new ProductDetailFragment(productVO);
                flowerWebPullFragment = new FlowerWebPullFragment(productVO.getDefault_fabric().getId(),productVO.getId());
                list.add(productDetailFragment);
                list.add(flowerWebPullFragment);
                goodsdetailPullnextlayout.setAdapter(new PullToNextAdapter(getSupportFragmentManager(), list));
            }else{
                llProductDetailChangeFabric.setVisibility(View.GONE);
                // Without one, a default fabric is built from the pure fabric main color, so the
                // detail fragment and the pure-fabric page both get a fabric id.
                // getPriceStockOfPureFabricMainColor must be non-null for this to work.
                productVO.setDefault_fabric(fabricDataLoader(productVO.getPriceStockOfPureFabricMainColor()));
                productDetailFragment = new ProductDetailFragment(productVO);
                pureFabricWebPullFragment = new PureFabricWebPullFragment(productVO.getDefault_fabric().getId(),productVO.getId());
                list.add(productDetailFragment);
                list.add(pureFabricWebPullFragment);
                goodsdetailPullnextlayout.setAdapter(new PullToNextAdapter(getSupportFragmentManager(), list));
            }
        }else{
            hideBottomLayout(false);
        }
        // The loader is dismissed on every path through this callback.
        disCustomLoading();
    }

    /**
     * Copies the pure-fabric prices into a FabricVO: xyPrice becomes sampleprice and myPrice
     * becomes meterprice, each also stored as its toString text. Every price getter must return
     * non-null, or the toString calls throw.
     */
    private FabricVO fabricDataLoader(PureFabricVO pureFabricVO){
        FabricVO fabricVO = new FabricVO();
        fabricVO.setId(pureFabricVO.getId());
        fabricVO.setSaleprice(pureFabricVO.getSalePrice());
        fabricVO.setSalepriceStr(pureFabricVO.getSalePrice().toString());
        fabricVO.setSalepriceunit(pureFabricVO.getSaleUnit());

        fabricVO.setSampleprice(pureFabricVO.getXyPrice());
        fabricVO.setSamplepriceStr(pureFabricVO.getXyPrice().toString());

        fabricVO.setSettleprice(pureFabricVO.getSettlePrice());
        fabricVO.setSettlepriceStr(pureFabricVO.getSettlePrice().toString());
        fabricVO.setSettlepriceunit(pureFabricVO.getSettleUnit());

        fabricVO.setMeterprice(pureFabricVO.getMyPrice());
        fabricVO.setMeterpriceStr(pureFabricVO.getMyPrice().toString());

        fabricVO.setDeposit(pureFabricVO.getDeposit());
        fabricVO.setDepositStr(pureFabricVO.getDeposit().toString());
        return fabricVO;
    }

    @Override
    public void getProductList(List<ProductListVO> productList) {

    }

    @Override
    public void getSimilarFlowerCallBack(List<ProductVO> similarFlowerVO) {

    }

    @Override
    public void getFabricAllCallBack(List<FabricSelectListVO> fabricClassVOs) {

    }

    @Override
    public void addFabricCaChe(boolean flag) {

    }

    @Override
    public void getProductByFlowerIdCallBack(ProductListVO productListVO) {

    }

    @Override
    public void onGetSearchFabricListener(List<FabricSearchVO> fabricVOs) {

    }

    @Override
    public void onRequestFailed(String reqCode, String errorMsg, String failedResult) {
        // With no active network a fixed message is shown; otherwise the server's errorMsg is
        // shown.
        if(YbgUtils.getActiveNetwork(mContext) == null){
            T.showShort(mContext,"网络异常,请检查是否有网络连接");
        }else{
            T.showShort(mContext,errorMsg);
        }
        disCustomLoading();
    }

    /**
     * Public, so other code can write the total price text directly.
     */
    public void setTotalPrice(String str){
        gdTotalPriceTv.setText(str);
    }

    private void toShopcarAnim(){
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
        //动画监听
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the image at the end means it is visible only while the animation runs.
                gdTrolleyAnimIv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // 加入购物车动画
    public void showAnimToShopCar() {
        // The cart message is sent only when a non-empty token exists.
        if(!StringUtils.isEmpty(getToken())) {
            YbgConstant.sendMsgForTrolley(getToken(), mContext);
        }
        gdTrolleyAnimIv.setVisibility(View.VISIBLE);
        gdTrolleyAnimIv.startAnimation(mAnimation);
        //添加成功Toast
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                T.showShort(mContext,"添加购物车成功");
            }
        }, 1500);
    }

    /** 添加购物车**/
    public void addTrolley(AddTrolleyParamsVO addTrolleyParamsVO) {
        HashMap<String,String> hashMap = YbgConstant.getParamsByMap(mContext);
        hashMap.put("productid", addTrolleyParamsVO.productid);
        // A flowercolorid of "-1" means no flower color, so the key is left out.
        if(!"-1".equals(addTrolleyParamsVO.flowercolorid))
            hashMap.put("flowercolorid", addTrolleyParamsVO.flowercolorid);
        hashMap.put("quantity", addTrolleyParamsVO.quantity);
        hashMap.put("code",addTrolleyParamsVO.code);
        hashMap.put("printside",addTrolleyParamsVO.printside);
        hashMap.put("pot", addTrolleyParamsVO.pot);
        hashMap.put("productCode", addTrolleyParamsVO.productCode);
        /** 判断是否为素色布 */
        if("PURE_FABRIC".equals(addTrolleyParamsVO.pot))
            hashMap.put("colorId", addTrolleyParamsVO.colorId);
        else
            hashMap.put("fabricid",addTrolleyParamsVO.fabricid);
        // Unlike request, the token is put here unconditionally.
        hashMap.put("token",getToken());
        productModel.addTrolley(hashMap);
    }

    public void hideBottomLayout(boolean flag){
        // true shows the bottom bar and false removes it from layout with GONE.
        if(flag)
            ll_bottom.setVisibility(View.VISIBLE);
        else
            ll_bottom.setVisibility(View.GONE);
    }
}
