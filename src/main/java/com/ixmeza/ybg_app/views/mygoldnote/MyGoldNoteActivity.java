/*
 * Lists the user's gold notes and, when opened with action flag 2, lets the user pick notes and
 * returns the joined ids and summed amount to the caller. onCreate reads the flag and the current
 * order total from the Intent. initView shows the confirm row and that total, starts a loading
 * indicator, and calls initData, which requests up to 200 notes through GoldNoteModel with this
 * activity as the listener. getMyGoldNoteLists or onRequestFailed dismisses the loading indicator.
 * A non-empty list goes into a MyGoldNoteAdapter whose selection callback fills myGoldNoteResult,
 * keyed by list position, and backAffirmOrder folds that map into the result Intent.
 */
package com.ixmeza.ybg_app.views.mygoldnote;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.ixmeza.ybg_app.model.myinterface.OnSelectGoldNoteClickListener;
import com.ixmeza.ybg_app.util.SelectPicPopupWindow;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.widget.listviewanim.OnDismissCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_mygoldnote)
public class MyGoldNoteActivity extends BaseActivity implements View.OnClickListener,
        OnGoldNoteListener, OnDismissCallback {

    @ViewInject(value = R.id.mygold_note_listview)
    private ListView myGoldNoteListView;
    @ViewInject(value = R.id.mygold_note_back)
    private ImageView back;
    @ViewInject(value = R.id.mygold_note_enter_txt)
    private TextView enter_btn;
    @ViewInject(value = R.id.txt_share)
    private TextView txt_share;
    private MyGoldNoteAdapter myGoldNoteAdapter;
    private int page = 1;
    private Map<String, String> mParams;
    private GoldNoteModel goldNoteModel;
    private LinearLayout curPrice_layout;
    @ViewInject(value = R.id.affirm_order_curprice_text)
    private TextView curPrice_txt;
    private int flag = 0;//用来给判断订单页面返回的时候显示的内容,默认隐藏
    /**
     * Stays 0 unless the MYGOLDNOTE_ACTION extra is present; it then takes the
     * MYGOLDNOTE_ACTION_TOTALPRIC extra, or -1 if that extra is missing, and initView skips
     * showing -1.
     */
    private Double reqGoldNotePrice = 0D;// 请求的优惠券价格
    public static final String MYGOLDNOTE_ACTION = "my_goldnote_action";
    public static final String MYGOLDNOTE_ACTION_TOTALPRIC = "affirm_to_total_price";//确认订单界面当前总价
    public static final int PAGE_SIZE = 20;

    /**
     * getMyGoldNoteLists replaces this list with the one it receives rather than filling it.
     */
    private List<MyGoldNoteVO> goldNoteVOs = new ArrayList<MyGoldNoteVO>();
    private String goldNoteIds;
    //储存返回的选择优惠券信息
    private HashMap<Integer, MyGoldNoteVO> myGoldNoteResult = new HashMap<Integer, MyGoldNoteVO>();
    // 自定义分享页面弹啊popwindow
    private SelectPicPopupWindow mMenuPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        mParams = YbgConstant.getParamsByMap(mContext);
        // Flag and total are read only when the action extra exists; without it, flag stays 0, so
        // the code neither shows the confirm row nor gives the adapter a flag that shows
        // checkboxes.
        if (getIntent().getIntExtra(MYGOLDNOTE_ACTION, -1) != -1) {
            flag = getIntent().getIntExtra(MYGOLDNOTE_ACTION, -1);
            reqGoldNotePrice = getIntent().getDoubleExtra(MYGOLDNOTE_ACTION_TOTALPRIC, -1);
        }
        setTranslucentStatus(this);
        initView();
    }

    private void initView() {
        // These lookups repeat what ViewUtils.inject already bound, and they also fetch
        // curPrice_layout, which has no @ViewInject.
        myGoldNoteListView = (ListView) findViewById(R.id.mygold_note_listview);
        back = (ImageView) findViewById(R.id.mygold_note_back);
        enter_btn = (TextView) findViewById(R.id.mygold_note_enter_txt);
        curPrice_layout = (LinearLayout) findViewById(R.id.affirm_order_curprice);
        curPrice_txt = (TextView) findViewById(R.id.affirm_order_curprice_text);

        if (flag == 2) {
            enter_btn.setVisibility(View.VISIBLE);
            curPrice_layout.setVisibility(View.VISIBLE);
        }
        // A total of 0 is still shown and only the -1 default is skipped; an extra of 128.5 prints
        // "128.5".
        if (reqGoldNotePrice >= 0) {
            curPrice_txt.setText(reqGoldNotePrice.toString());
        }
        // Loading starts before initData so that whichever callback answers can dismiss it.
        startCustomLoading(this);//开始loading
        initData();
    }


    @OnClick(value = {R.id.mygold_note_back})
    public void mygoldBack(View view) {
        finish();
    }

    @OnClick(value = {R.id.mygold_note_enter_txt})
    public void myGoldEnter(View view) {
        backAffirmOrder();
    }

    @OnClick(value = R.id.txt_share)
    public void share(View view) {
        mMenuPop = new SelectPicPopupWindow(this);
        // The popup is centred on the relaShare view and is closed in onActivityResult.
        mMenuPop.showAtLocation((View) findViewById(R.id.relaShare), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

    }

    /**
     * 点击确定回到确认订单界面
     */
    private void backAffirmOrder() {
        Intent intent = new Intent();
        double goldNotePrice = 0D;//优惠券总价值
        goldNoteIds = "";//优惠券ids
        // Keys are list positions and iteration follows HashMap order, not tap order. Each id gets
        // a trailing comma, so ids 7 and 9 build "7,9," before trimming.
        for (Iterator i = myGoldNoteResult.keySet().iterator(); i.hasNext(); ){
            int position = (int) i.next();
            goldNoteIds = goldNoteIds + myGoldNoteResult.get(position).getId().toString() + ",";//优惠券ids
            long amount = myGoldNoteResult.get(position).getAmount();
            goldNotePrice = goldNotePrice + amount;
        }
        // The final comma is cut, turning "7,9," into "7,9"; with nothing selected an empty string
        // is sent and the price stays 0.0.
        intent.putExtra("myGoldNoteIds", goldNoteIds.length() > 0 ? goldNoteIds.substring(0, goldNoteIds.length() - 1) : goldNoteIds);
        intent.putExtra("myGoldNotePrice", goldNotePrice);
        // The price extra is a double sum of the amounts, so notes worth 5 and 20 send 25.0.
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 获得数据.
     */
    private void initData() {
        goldNoteVOs.clear();
        mParams.put("token", getToken());
        // A fixed version and a limit of 200 ask for up to 200 notes in one request; this activity
        // requests no further pages.
        mParams.put("v", "2.0.0");
        mParams.put("limit", "200");
        // A new model is built on each call, and this activity receives its callbacks.
        goldNoteModel = new GoldNoteModelImpl(this, mContext);
        goldNoteModel.getMyGoldNoteList((HashMap<String, String>) mParams);
    }

    /**
     * 填充列表并记录选中的优惠券
     */
    private void initListView() {
        // The flag is passed on because the adapter shows checkboxes only when it is 2.
        myGoldNoteAdapter = new MyGoldNoteAdapter(this, goldNoteVOs, flag);
        myGoldNoteListView.setAdapter(myGoldNoteAdapter);
        myGoldNoteAdapter.setOnSelectGoldNoteClickListener(new OnSelectGoldNoteClickListener() {
            @Override
            public void onClick(View item, MyGoldNoteVO myGoldNote, int position, int which, Long totalPrice) {
                // A which of 0 means the adapter saw a tick and any other value an untick; keying
                // by position keeps each note in the map at most once, and a repeated tick
                // overwrites the entry.
                if (which == 0) {
                    myGoldNoteResult.put(position, myGoldNote);
                } else {
                    myGoldNoteResult.remove(position);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a started activity closes an open share popup and clears the reference,
        // so the next share builds a new one.
        if (mMenuPop != null) {
            mMenuPop.dismiss();
            mMenuPop = null;
        }
    }


    @Override
    public void getGoldNoteLists(List<GoldNoteVO> goldNoteVO, Integer integral) {
    }

    @Override
    public void exChangeGoldNote(boolean result, int qulite, GoldNoteVO goldNoteVO) {
    }

    @Override
    public void getMyGoldNoteLists(List<MyGoldNoteVO> goldNoteVO) {

        // Both branches dismiss loading; a null or empty list leaves the list view as it was and
        // only shows a no-data toast.
        if (goldNoteVO != null && goldNoteVO.size() > 0) {
            disCustomLoading();
            goldNoteVOs = goldNoteVO;
            initListView();
        } else {
            disCustomLoading();
            T.showShort(mContext, "暂无数据");
        }
    }


    @Override
    public void onRequestFailed(String errorType, String errorMsg, String errorCode) {

        //网络判空
        if (YbgUtils.getActiveNetwork(mContext) == null) {
            // With no active network a fixed message replaces the server's errorMsg.
            T.showShort(mContext, "网络异常,请检查是否有网络连接");
        } else {
            T.showShort(mContext, errorMsg);
        }
        // Loading is dismissed whichever message was shown.
        disCustomLoading();
    }
}
