/*
 * Searches products by keyword and shows the results in a pull-to-refresh grid. When the intent
 * sets IS_REQUEST, the passed KEY_WORD is searched at once. Otherwise the soft keyboard is raised
 * after 400 ms for typing, and the search button starts the search. A fresh search clears
 * productVOs and asks CharSearchModelImpl for page 1. Pulling up asks for the next page with the
 * same parameters, and getSearchReslt appends each page to productVOs, the list that
 * StringSearchAdapter shows. Tapping a cell opens the product detail screen with that product's
 * id.
 */
package com.ixmeza.ybg_app.views.stringsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.charsearch.CharSearchModel;
import com.ixmeza.ybg_app.model.charsearch.OnCharSearchListener;
import com.ixmeza.ybg_app.model.charsearch.impl.CharSearchModelImpl;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;
import com.ixmeza.ybg_app.widget.editview.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@ContentView(R.layout.activity_string_search)
public class StringSearchActivity extends BaseActivity implements OnCharSearchListener {

    /**
     * Name : isRequest
     * Function : 初始化标记,判断是否直接请求
     */
    public static final String IS_REQUEST = "is_request";
    /**
     * Name : keyWord
     * Function_Description : 获取热词
     */
    public static final String KEY_WORD = "key_word";
    /**
     * Name : charSearchModel
     * Description : 联网进行关键字搜索
     */
    private CharSearchModel charSearchModel;
    /**
     * Name : stringSearchAdapter
     * Description : gridView适配
     */
    private StringSearchAdapter stringSearchAdapter;

    /**
     * Name : gridView
     * Function_Description : 搜索结果列表
     */
    @ViewInject(R.id.string_search_listview)
    private PullToRefreshGridView gridView;

    /**
     * Name : back
     * Function_Description : 返回
     */
    @ViewInject(R.id.string_search_back)
    private ImageView back;

    /**
     * Name : editText
     * Function_Description : 输入文本框
     */
    @ViewInject(R.id.search_string_edit)
    private ClearEditText editText;

    /**
     * Name : text_search
     * Function_Description : 搜索
     */
    @ViewInject(R.id.search_string_text)
    private TextView text_search;

    /**
     * Name : go_top
     * Function_Description : 返回顶部
     */
    @ViewInject(R.id.stringsearch_go_top_img)
    private ImageView go_top;

    /**
     * Name : timer
     * Function_Description : 定时器
     */
    private Timer timer = new Timer();

    /**
     * Name : page
     * Function_Description : 页码
     */
    private int page = 1;

    /**
     * Name : inputManager
     * Function_Description : 输入管理器
     */
    private InputMethodManager inputManager = null;

    /**
     * Name : isFlag
     * Function_Description : 判断热词列表的模式是直接请求还是显示进入
     */
    private boolean isFlag = false;

    /**
     * Name : keyWord
     * Function_Description : 热词
     */
    private String keyWord;

    /**
     * Name : PAGESIZE
     * Function_Description : 一页的数量
     */
    private final static int PAGE_SIZE = 20;


    /**
     * Name : mparam
     * Function_Description : 参数集合
     */
    private HashMap<String, String> mparam = new HashMap<String, String>();

    /**
     * Name : productVOs
     * Function_Description : 产品列表
     */
    private List<ProductVO> productVOs = new ArrayList<ProductVO>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTranslucentStatus(this);
        getAM().pushOneActivity(this);
        // isFlag keeps the hot-word mode until a typed search clears it, so later pull-down
        // refreshes keep searching KEY_WORD.
        isFlag = getIntent().getBooleanExtra(IS_REQUEST, false);
        keyWord = getIntent().getStringExtra(KEY_WORD);
        if (isFlag) {
            // 判断热词列表的模式是直接请求还是显示进入 直接请求
            fristRequest();
        } else {
            initView();
        }
        setListener();
        initAdapter();
    }

    /**
     * Name : initAdapter
     * Function_Description : 适配器初始化
     */
    private void initAdapter() {
        // The adapter holds productVOs itself, so the clear and addAll calls on this list are what
        // the grid shows after notifyDataSetChanged.
        stringSearchAdapter = new StringSearchAdapter(mContext, productVOs);
        gridView.setAdapter(stringSearchAdapter);
    }

    /**
     * Name : initData
     * Function_Description 初始化数据
     */
    private void initData() {

        // A fresh search: clears old rows and restarts at page 1 with the passed hot word until a
        // typed search clears isFlag, then with the current edit text.
        productVOs.clear();
        // A new model is made for each fresh search. loadMoreData skips its request while the
        // model is still null, so pulling up before any search sends nothing.
        charSearchModel = new CharSearchModelImpl(this, mContext);
        page = 1;
        // Only page, v and wd are set here, so a later loadMoreData repeats this word and version
        // and changes just the page.
        mparam.put("page", page + "");
        mparam.put("v", "2.0.0");
        mparam.put("wd", isFlag ? keyWord : editText.getText().toString());
        charSearchModel.getSearchResults(mparam);

    }

    /**
     * Name : fristRequest
     * Function_Description : 直接请求
     */
    private void fristRequest() {

        // Same steps as initData, but the word is always keyWord, whatever the edit text holds.
        productVOs.clear();
        charSearchModel = new CharSearchModelImpl(this, mContext);
        page = 1;
        mparam.put("page", page + "");
        mparam.put("v", "2.0.0");
        mparam.put("wd", keyWord);
        charSearchModel.getSearchResults(mparam);
    }

    private void setListener() {
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<GridView> refreshView) {
                // Waits 1500 ms, then starts again at page 1. The pull indicator is closed later,
                // when getSearchReslt or onRequestFailed calls onRefreshComplete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1500);
            }

            // 上拉加载更多
            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullUpToRefresh");
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        loadMoreData();
                    }
                }, 1500);
            }

        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Bundle bundle = new Bundle();
                // The adapter's getItemId returns the product id, so goodsId is the tapped
                // product's getId(), not its index in the grid.
                bundle.putLong("goodsId", arg0.getAdapter().getItemId(arg2));
                Intent intent = new Intent(StringSearchActivity.this, ProductDetailActivity.class);
                intent.putExtras(bundle);
                // The detail screen is started from the activity manager's first activity, so any
                // result goes to that activity rather than to this one.
                getAM().getFirstActivity().startActivityForResult(intent, 5474);
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The go-top button shows once the first visible cell's index is above 4, for
                // example when index 5 reaches the top, and hides again at 4 or less.
                if (firstVisibleItem > 4) {
                    go_top.setVisibility(View.VISIBLE);
                } else {
                    go_top.setVisibility(View.GONE);
                }
            }
        });

    }

    private void loadMoreData() {

        if (charSearchModel != null) {

            // The page goes up before the request, for example from 1 to 2 after the first page; a
            // fresh search resets it to 1.
            page++;
            mparam.put("page", page + "");
            charSearchModel.getSearchResults(mparam);
        }
    }

    private void initView() {
        setTimer();
    }

    /**
     * Name : setTimer
     * Description : 设置定时器,延时弹出软键盘
     */
    private void setTimer() {
        inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The task runs on the Timer's own background thread, 400 ms after it is scheduled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputManager.showSoftInput(editText, 0);
            }
        }, 400);
    }

    /**
     * Name : searchStringText
     * Function_Description : 搜索
     *
     * @param view
     */
    @OnClick(R.id.search_string_text)
    public void searchStringText(View view) {
        // Blank input does nothing: no request is sent and no loading dialog is shown.
        if(!StringUtils.isEmpty(editText.getText().toString())){
            // inputManager is set only by setTimer, which is skipped in IS_REQUEST mode, so it is
            // fetched here when missing.
            if (inputManager == null) {
                inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Clearing isFlag makes initData, and later pull-down refreshes, use the typed text
            // instead of KEY_WORD.
            isFlag = false;
            initData();
            // getSearchReslt or onRequestFailed dismisses the loading dialog shown here.
            startCustomLoading(this);
        }
    }

    /**
     * Name : stringSearchBack
     * Function_Description : 返回
     *
     * @param view
     */
    @OnClick(R.id.string_search_back)
    public void stringSearchBack(View view) {
        getAM().popOneActivity(this);
    }

    /**
     * Name : stringSearchGoTopImg
     * Function_Description : 回到顶部
     *
     * @param view
     */
    @OnClick(R.id.stringsearch_go_top_img)
    public void stringSearchGoTopImg(View view) {
        gridView.scrollTo(0, 0);
        stringSearchAdapter.notifyDataSetInvalidated();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops this activity through the activity manager and returns false, so the default
        // back handling does not run; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getAM().popOneActivity(this);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void getSearchReslt(List<ProductVO> productVOs) {
        if (productVOs != null) {
            disCustomLoading();
            // Fewer than PAGE_SIZE results marks the last page with a toast; for example, 13 items
            // on page 3 show the toast and are still appended. Both branches append and refresh
            // the grid the same way.
            if (productVOs.size() < StringSearchActivity.PAGE_SIZE) {
                T.showShort(mContext, "全部加载完");
                this.productVOs.addAll(productVOs);
                stringSearchAdapter.notifyDataSetChanged();
            } else {
                this.productVOs.addAll(productVOs);
                stringSearchAdapter.notifyDataSetChanged();
            }
            gridView.onRefreshComplete();
        }
    }

    @Override
    public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
        if (YbgUtils.getActiveNetwork(mContext) == null) {
            T.showShort(mContext, "网络异常,请检查是否有网络连接");
        } else {
            T.showShort(mContext, errorMsg);
        }
        disCustomLoading();
        // Ends the pull-to-refresh state on failure as well.
        gridView.onRefreshComplete();
    }
}
