/*
 * Lists gold notes in a pull-to-refresh grid, 20 per page, and lets the user exchange one for
 * points. onCreate fills mParams and sends the first request through initView, then initListView
 * wraps the shared goldNoteVOs list in an adapter. The model's getGoldNoteLists callback appends
 * rows to that list. The "page" key in mParams is the page asked for, and page is the last one
 * received. Pulling down restarts at page 1 and pulling up asks for the next page. Tapping a note
 * opens a quantity dialog, and a successful exchange lowers the shown point total.
 */
package com.ixmeza.ybg_app.views.goldnote;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.ixmeza.ybg_app.model.goldnote.GoldNoteModel;
import com.ixmeza.ybg_app.model.goldnote.OnGoldNoteListener;
import com.ixmeza.ybg_app.model.goldnote.impl.GoldNoteModelImpl;
import com.ixmeza.ybg_app.model.goldnote.pojo.GoldNoteVO;
import com.ixmeza.ybg_app.model.goldnote.pojo.MyGoldNoteVO;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.widget.dialog.CustomInputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 金券列表及兑换
 */
@ContentView(R.layout.activity_goldnote)
public class GoldNoteActivity extends BaseActivity implements OnGoldNoteListener {
    @ViewInject(R.id.gold_note_listview)
    private PullToRefreshGridView goldNoteListView;
    @ViewInject(R.id.gold_note_back)
    private ImageView back;
    @ViewInject(R.id.gold_note_share)
    private ImageView gold_note_share;
    @ViewInject(R.id.gold_note_integral)
    private TextView text_integral;

    /**
     * Page length that getGoldNoteLists compares the size of each reply against.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Last page received; it changes only in getGoldNoteLists and is reset to 1 in initData.
     */
    private int page = 1;
    private GoldNoteAdapter goldNoteAdapter;
    /**
     * The adapter holds this same list by reference, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<GoldNoteVO> goldNoteVOs = new ArrayList<GoldNoteVO>();
    private GoldNoteModel goldNoteModel;
    private Map<String, String> mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTranslucentStatus(this);
        mParams = YbgConstant.getParamsByMap(mContext);
        initView();
        setListener();
        // The first request is already sent before this line, and getGoldNoteLists calls
        // goldNoteAdapter.notifyDataSetChanged, so the adapter has to exist by the time that
        // callback runs.
        initListView();

    }

    private void setListener() {
        // Each pull posts its load on a new Handler after 1500 ms and does not call
        // onRefreshComplete itself; the model callbacks do that.
        goldNoteListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // 延时重新加载数据
                new Handler().postDelayed(new Runnable() {@Override public void run() {initData();}}, 1500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // 延时加载更多
                new Handler().postDelayed(new Runnable() {@Override public void run() {loadMoreData();}}, 1500);
            }
        });
        goldNoteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // dialog输入数量
                final CustomInputDialog customInputDialog = new CustomInputDialog(GoldNoteActivity.this);
                customInputDialog.setDialogCallback(new CustomInputDialog.Dialogcallback() {
                    @Override
                    public void dialogdo(String quantityText) {
                        // The note is read when the dialog is confirmed, at the position that was
                        // tapped.
                        GoldNoteVO goldNote = (GoldNoteVO) parent.getAdapter().getItem(position);
                        // A new map for each exchange, kept apart from mParams so the paging keys
                        // are not sent. Integer.valueOf throws NumberFormatException if
                        // quantityText is not an integer.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("v", "2.0.0");
                        map.put("token", getToken());
                        map.put("g_code", "10");
                        map.put("quantity", quantityText);
                        map.put("giftId", goldNote.getId().toString());
                        // params, quantity, goldNoteVO
                        goldNoteModel.exChangeGoldNote((HashMap<String, String>) map, Integer.valueOf(quantityText), goldNote);
                    }
                });
                customInputDialog.show();
            }
        });
    }

    /**
     * Clears the shared list before the request, so the arriving first page replaces old rows
     * instead of adding to them; the adapter, made after the first call, is told at once.
     */
    private void initData() {
        goldNoteVOs.clear();
        if (goldNoteAdapter != null) {
            goldNoteAdapter.notifyDataSetChanged();
        }
        mParams.put("token", getToken());
        // Reset together with the "page" key, so the callback parses 1 and the next pull-up asks
        // for page 2.
        this.page = 1;
        mParams.put("page", "1");
        mParams.put("v", "2.0.0");
        // A new model instance is made on each full reload.
        goldNoteModel = new GoldNoteModelImpl(this, mContext);
        goldNoteModel.getGoldNoteList((HashMap<String, String>) mParams);
    }


    private void loadMoreData() {
        // goldNoteModel is set only by initData, so no next-page request can go out before the
        // first load has started.
        if (goldNoteModel != null) {
            // Asks for the page after page, which moves on only when that page arrives, so a
            // failed load is asked again.
            mParams.put("page", (page + 1) + "");
            goldNoteModel.getGoldNoteList((HashMap<String, String>) mParams);
        }
    }

    private void initListView() {
        // 初始化适配器
        this.goldNoteAdapter = new GoldNoteAdapter(this, goldNoteVOs);
        goldNoteListView.setAdapter(goldNoteAdapter);
    }

    private void initView() {
        startCustomLoading(this);
        initData();
    }

    @OnClick(R.id.gold_note_back)
    public void goldNoteBack(View view) {
        finish();
    }

    @Override
    public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
        if (YbgUtils.getActiveNetwork(mContext) == null) {
            T.showShort(mContext, "网络异常,请检查是否有网络连接");
        } else {
            T.showShort(mContext, errorMsg);
        }
        disCustomLoading();
        // Ends the pull animation on failure too, so the grid can be pulled again.
        goldNoteListView.onRefreshComplete();
    }

    private void showIntegral(Integer integral) {
        // A null integral leaves the total that is already shown.
        if (integral != null) {
            text_integral.setText(integral.toString());
        }
    }


    @Override
    public void getGoldNoteLists(List<GoldNoteVO> goldNoteVO, Integer integral) {
        disCustomLoading();
        showIntegral(integral);
        if (goldNoteVO != null) {
            // Copies the requested page into page only when a list arrives. For example, after
            // loadMoreData asks for "3", page becomes 3.
            this.page = Integer.parseInt(mParams.get("page"));
            if (goldNoteVO.size() < PAGE_SIZE) {
                goldNoteVOs.addAll(goldNoteVO);
                goldNoteAdapter.notifyDataSetChanged();
            } else {
                goldNoteVOs.addAll(goldNoteVO);
                goldNoteAdapter.notifyDataSetChanged();
            }
            // The pull animation ends here only when a list arrived; a null list leaves it
            // running.
            goldNoteListView.onRefreshComplete();
        }
    }

    @Override
    public void getMyGoldNoteLists(List<MyGoldNoteVO> goldNoteVO) {

    }

    @Override
    public void exChangeGoldNote(boolean result, int quantity, GoldNoteVO goldNoteVO) {
        // true 更改移动端积分
        if (result) {
            T.showShort(mContext, "兑换成功");
            // The shown text must parse as a long. For example, a total of 9000, amount 10 and
            // quantity 2 give 9000 − 10·400·2 = 1000. The 400L keeps the product in long
            // arithmetic.
            String curIntegral = String.valueOf(Long.parseLong(text_integral.getText().toString()) - (goldNoteVO.getAmount() * 400L * quantity));
            text_integral.setText(curIntegral);
        } else {
            T.showShort(mContext, "兑换失败");
        }
    }

}
