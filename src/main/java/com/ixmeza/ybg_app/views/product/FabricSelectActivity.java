/*
 * Lets the user pick a fabric either by browsing categories in a tabbed pager or by keyword
 * search, then sends the choice to a fabric cache and reports it. onCreate binds views and builds
 * shared request params, and initData asks the model for categories. getFabricAllCallBack then
 * sizes the tab indicator, builds one tab per category and attaches FabricSelectAdapter, which
 * makes one BaseFabricSelectFragment per category. Clicks from the fragments and from the search
 * list arrive in onClick and set fabricVoId, which the detail and submit buttons read. A
 * successful cache request ends in addFabricCaChe, which posts a FabricSelectMessage on EventBus
 * and closes the screen.
 */
package com.ixmeza.ybg_app.views.product;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ixmeza.ybg_app.BaseFragmentActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.message.FabricSelectMessage;
import com.ixmeza.ybg_app.model.myinterface.OnCustomClickListener;
import com.ixmeza.ybg_app.model.product.OnProductListener;
import com.ixmeza.ybg_app.model.product.ProductModel;
import com.ixmeza.ybg_app.model.product.impl.ProductModelImpl;
import com.ixmeza.ybg_app.model.product.pojo.FabricClassVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricSearchVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricSelectListVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductListVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.login.LoginActivity;
import com.ixmeza.ybg_app.views.product.adapter.FabricSearchAdapter;
import com.ixmeza.ybg_app.views.product.fragment.BaseFabricSelectFragment;
import com.ixmeza.ybg_app.views.productweb.FlowerDetailWebActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * FabricSelectActivity
 * 
 * 面料选择
 */
public class FabricSelectActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, OnCustomClickListener, OnProductListener {

    /**
     * Set to this activity in onCreate and handed to every category fragment, so their item clicks
     * arrive in onClick.
     */
    private OnCustomClickListener onCustomClickListener;
    public static final String PRODUCT_DETAIL_PRO_OBJ = "pro_obj";

    @InjectView(R.id.fabric_my_back)
    ImageView fabricMyBack;//返回
    @InjectView(R.id.editText)
    EditText editText;//搜索框
    @InjectView(R.id.fs_font_search_ib)
    ImageButton fsFontSearchIb;
    @InjectView(R.id.tv_fabric_select_all)
    TextView tvFabricSelectAll;
    @InjectView(R.id.tv_fabric_select_show_null)
    TextView tvFabricSelectShowNull;
    @InjectView(R.id.listviewSearch)
    ListView listviewSearch;
    @InjectView(R.id.fabric_search_ll)
    LinearLayout fabricSearchLl;
    @InjectView(R.id.ll_fabric_select_top_choose)
    LinearLayout llFabricSelectTopChoose;
    @InjectView(R.id.fs_top_layout)
    RelativeLayout fsTopLayout;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.fabric_select_activity_ll)
    LinearLayout fabricSelectActivityLl;
    @InjectView(R.id.txt_show_fabric)
    TextView txtShowFabric;
    @InjectView(R.id.txt_submit)
    TextView txtSubmit;
    @InjectView(R.id.fabric_select_bottom_ll)
    LinearLayout fabricSelectBottomLl;
    @InjectView(R.id.fabric_select_line)
    View fabric_select_line;

    private FabricClassVO fabricClassVO;
    private FabricVO fabricVO;
    /**
     * Screen width divided by the category count. It is both the indicator line's width and the
     * distance the line moves per page.
     */
    private int line_width;
    /**
     * Base request params shared by the category and search requests; "v" and any search keyword
     * are written into this same map.
     */
    private HashMap<String, String> mParams;
    private FabricSelectAdapter fabricSelectAdapter;
    private TextView[] categoryTextView;
    private View[] views, line_views;
    private LayoutInflater inflater;
    /**
     * Serves the search and cache requests, while mProductModel serves the category request; both
     * report back to this activity as listener.
     */
    private ProductModel productModel;
    private ProductModel mProductModel;
    /**
     * Id of the currently chosen fabric, set by setFabricVO, by a search row click or by a
     * fragment click.
     */
    private Long fabricVoId;
    private ProductVO productVO;
    public static final int ZHENZHI_REFUSH = 1;
    public static final int SUOZHI_REFUSH = 2;

    private int fabricSuper = 0;

    private LinearLayout ll_fabric_select_top_choose;
    /**
     * Stays -1 until a search row is clicked, then holds that row's index in fabricSearchVOs.
     */
    private int clickposition = -1;
    private ArrayList<FabricSearchVO> fabricSearchVOs = new ArrayList<FabricSearchVO>();
    private FabricSearchAdapter searchAdapter;
    private String keyword;
    private List<FabricSelectListVO> fabricSelectListVOs = new ArrayList<FabricSelectListVO>();
    private FabricSearchVO fabricSearchVO;
    private FabricVO clickFabricVO;

    public void setFabricClassVO(FabricClassVO fabricClassVO) {
        this.fabricClassVO = fabricClassVO;
    }

    /**
     * Also copies the id into fabricVoId so the buttons see the new choice; fabricVO must not be
     * null, because getId is called on it.
     */
    public void setFabricVO(FabricVO fabricVO) {
        this.fabricVO = fabricVO;
        this.fabricVoId = fabricVO.getId();
    }

    public FabricClassVO getFabricClassVO() {
        return fabricClassVO;
    }

    public FabricVO getFabricVO() {
        return fabricVO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabric_select);
        ButterKnife.inject(this);
        // inject must run before setListener and initData, which touch viewPager and other bound
        // views.
        inflater = LayoutInflater.from(mContext);
        mParams = YbgConstant.getParamsByMap(mContext);
        onCustomClickListener = this;
        productModel = new ProductModelImpl(this, mContext);
        // The version is added before any request, so both the category request and later searches
        // that reuse mParams carry it.
        mParams.put("v", "2.0.0");
        // Can be null when the intent has no product extra; the detail button then sends only the
        // fabric id.
        productVO = (ProductVO) getIntent().getSerializableExtra(PRODUCT_DETAIL_PRO_OBJ);

        setListener();
        initData();

    }

    private void setListener() {
        viewPager.setOffscreenPageLimit(1);
        // The adapter is created here but only attached in initPager, after the categories have
        // arrived, because getCount reads fabricSelectListVOs.
        fabricSelectAdapter = new FabricSelectAdapter(getSupportFragmentManager());
    }


    @OnClick(R.id.fabric_my_back)
    public void fabricMyBackOnclick(View V) {
        finish();
    }

    /**
     * Opens the detail page for the selected fabric and the product passed in the intent, if any.
     */
    @OnClick(R.id.txt_show_fabric)
    public void tvShowFabricOnclick(View v) {
        if (fabricVoId != null || (fabricVO != null && productVO != null)) {
            Bundle b = new Bundle();

            b.putLong("fabric_detail_id", fabricVoId);
            if (productVO != null) {
                b.putLong("product_detail_id", productVO.getId());
            }
            // is_flag is passed to the detail page as 1 on every call from here.
            b.putInt("is_flag", 1);

            startActivity(FlowerDetailWebActivity.class, b);
        }

    }

    @OnClick(R.id.txt_submit)
    public void tvSubmit(View v) {
        //加入缓存
        if (fabricVoId != null || (fabricClassVO != null && fabricVO != null)) {
            // When logged in, the id is sent with the token and the result comes back in
            // addFabricCaChe; otherwise the login screen opens and the current choice stays in
            // place.
            if (((MyApplication) getApplication()).isLoginJudge()) {
                HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
                mParams.put("token", getToken());
                mParams.put("fabricId", fabricVoId.toString());
                productModel.addFabricCache(mParams);

            } else {
                startActivity(LoginActivity.class);
            }
        }
    }

    @OnClick(R.id.tv_fabric_select_all)
    public void tvFabricSelectAllOnclick(View v) {
        // Hides the search panel and shows the category pager again, hiding this button until the
        // next search.
        fabricSearchLl.setVisibility(View.GONE);
        fabricSelectActivityLl.setVisibility(View.VISIBLE);
        tvFabricSelectAll.setVisibility(View.GONE);
    }

    //点击搜索
    @OnClick(R.id.fs_font_search_ib)
    public void setFsFontSearchIb(View v) {
        // The panels switch before the keyword is checked, so an empty keyword still leaves the
        // search panel showing with a prompt.
        fabricSearchLl.setVisibility(View.VISIBLE);
        fabricSelectActivityLl.setVisibility(View.GONE);
        tvFabricSelectAll.setVisibility(View.VISIBLE);
        String keyword = editText.getText().toString();
        //点击搜索直接搜索
        if (keyword != null && keyword.length() > 0) {
            // The keyword is written into the shared mParams and stays there after this call.
            mParams.put("keyword", keyword);
            productModel.getSearchFabricList(mParams);

        } else {
            T.showShort(mContext, "编号或者名称不能为空!");
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void addTrolleyCallBack(boolean callBack) {

    }

    @Override
    public void getProductList(List<ProductListVO> proListData) {

    }

    @Override
    public void onCollectCallBack(boolean callBack) {

    }

    @Override
    public void getProductByIdCallBack(ProductVO proObj) {

    }

    @Override
    public void getSimilarFlowerCallBack(List<ProductVO> listSimilarProducts) {

    }

    @Override
    public void getFabricAllCallBack(List<FabricSelectListVO> fabricClassVOs) {
        // The loading dialog is dismissed first, so a null or empty list only closes it and builds
        // no tabs.
        disCustomLoading();
        if (fabricClassVOs != null && fabricClassVOs.size() > 0) {
            this.fabricSelectListVOs = fabricClassVOs;
            // Example: a 1080 px wide screen with 4 categories gives a line_width of 270 px.
            line_width = getWindowManager().getDefaultDisplay().getWidth() / fabricSelectListVOs.size();
            fabric_select_line.getLayoutParams().width = line_width;
            fabric_select_line.requestLayout();
            showToolsView();
        }


    }
    public void initData() {
        startCustomLoading(this);
        mProductModel = new ProductModelImpl(this, mContext);
        mProductModel.getFabricInfo(mParams);

    }

    private void showToolsView() {
        // Each tab is tagged with its index, which equals the pager position and the index into
        // categoryTextView.
        categoryTextView = new TextView[fabricSelectListVOs.size()];
        views = new View[fabricSelectListVOs.size()];
        line_views = new View[fabricSelectListVOs.size()];
        int index = 0;
        for (int i = 0; i < fabricSelectListVOs.size(); i++) {
            View view = inflater.inflate(R.layout.fabric_select_itop_choose, null);
            view.setTag(index);
            view.setOnClickListener(fabricSelectItemListener);
            TextView textView = (TextView) view.findViewById(R.id.tv_fabric_select_top);
            textView.setText(fabricSelectListVOs.get(i).getName());
            // Weight 1 with equal params makes the tabs share the row evenly, matching line_width.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(param);
            llFabricSelectTopChoose.addView(view);
            categoryTextView[index] = textView;
            index++;
        }
        //设置各项文本点击效果
        changeTextColor(0);
        //初始化viewpager
        initPager();
    }

    /**
     * 初始化Pager
     */
    private void initPager() {

        viewPager.setAdapter(fabricSelectAdapter);
        viewPager.setOnPageChangeListener(onPageChangeListener);

    }

    /**
     * 面料分类Fragment适配器
     */
    class FabricSelectAdapter extends FragmentPagerAdapter {

        public FabricSelectAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets its category and that category's index as arguments, plus this
            // activity as click listener. FragmentPagerAdapter calls getItem only when no fragment
            // exists yet for a position.
            BaseFabricSelectFragment f = new BaseFabricSelectFragment(onCustomClickListener, mContext);
            Bundle paramBundle = new Bundle();
            FabricSelectListVO fabricSelectListVO = fabricSelectListVOs.get(position);
            paramBundle.putSerializable("fabricSelectListVO", fabricSelectListVO);
            paramBundle.putInt("fabricSelectListVOIndex", position);
            f.setArguments(paramBundle);
            return f;
        }

        @Override
        public int getCount() {
            return fabricSelectListVOs.size();
        }

    }

    private View.OnClickListener fabricSelectItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in showToolsView is the page index; the page change then recolors the
            // tabs through onPageSelected.
            viewPager.setCurrentItem((Integer) v.getTag());
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Example with line_width 270 and 4 categories: position 1 with a 540 px offset gives
            // 270 + 540 / 4 = 405, half way across the second tab. The division is integer
            // division.
            float currentId = arg0 * line_width + (arg2 / fabricSelectListVOs.size());
            // A zero duration makes the line jump to each new offset, so it follows the swipe as
            // it moves.
            ViewPropertyAnimator.animate(fabric_select_line).translationX(currentId).setDuration(0);
        }

        @Override
        public void onPageSelected(int arg0) {
            changeTextColor(arg0);
        }
    };

    /**
     * 设置顶部颜色
     *
     * @param id
     */
    private void changeTextColor(int id) {
        // Requires showToolsView to have built categoryTextView. An id outside the range turns
        // every tab black.
        for (int i = 0; i < categoryTextView.length; i++) {
            if (i != id) {
                categoryTextView[i].setTextColor(Color.BLACK);
            } else {
                categoryTextView[id].setTextColor(getResources().getColor(R.color.top_index_bg));
            }
        }
    }

    //加入面料缓存
    @Override
    public void addFabricCaChe(boolean addCacheResult) {
        // The message carries the values from the setters and fabricSuper. addCacheResult is not
        // checked, so the screen closes each time this callback arrives.
        FabricSelectMessage fabricSelectMessage = new FabricSelectMessage();
        fabricSelectMessage.setFabricVO(fabricVO);
        fabricSelectMessage.setFabricClassVO(fabricClassVO);
        fabricSelectMessage.setFabricSuper(fabricSuper);
        EventBus.getDefault().post(fabricSelectMessage);
        finish();
    }

    @Override
    public void getProductByFlowerIdCallBack(ProductListVO prod) {

    }

    @Override
    public void onRequestFailed(String code, String msg, String data) {
        // With no active network a generic connection message is shown; otherwise the server's
        // message is shown. The loading dialog is closed in both cases.
        if (YbgUtils.getActiveNetwork(mContext) == null) {
            T.showShort(mContext, "网络异常,请检查是否有网络连接");
        } else {
            T.showShort(mContext, msg);
        }
        disCustomLoading();
    }

    @Override
    public void onClick(View item, Object obj, int position, int flag) {
        // Flag 0 selects a search row by position: the adapter is told which row to highlight and
        // the id is read from fabricSearchVOs. Flag 100 expects obj to be a FabricVO. Any other
        // flag is ignored.
        if (flag == 0) {
            clickposition = position;
            searchAdapter.setClickposition(clickposition);
            searchAdapter.notifyDataSetChanged();
            fabricVoId = fabricSearchVOs.get(clickposition).getId();
        } else if (flag == 100) {
            clickFabricVO = (FabricVO) obj;
            fabricVoId = clickFabricVO.getId();
        }
    }

    @Override
    public void onGetSearchFabricListener(List<FabricSearchVO> fabricList) {
        // The cast requires the model to return an ArrayList. A new adapter is built on each
        // search, so no row is highlighted in fresh results.
        if (fabricList != null && fabricList.size() > 0) {
            fabricSearchVOs = (ArrayList<FabricSearchVO>) fabricList;
            //把Listview显示出来

            searchAdapter = new FabricSearchAdapter(fabricSearchVOs, mContext, this);
            listviewSearch.setAdapter(searchAdapter);
            tvFabricSelectShowNull.setVisibility(View.GONE);
            listviewSearch.setVisibility(View.VISIBLE);
        } else {//显示暂无信息
            // An empty or null result hides the list and shows the no-result text instead.
            tvFabricSelectShowNull.setVisibility(View.VISIBLE);
            listviewSearch.setVisibility(View.GONE);
        }
    }


}
