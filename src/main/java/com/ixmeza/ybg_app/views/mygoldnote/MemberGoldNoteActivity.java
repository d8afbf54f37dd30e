/*
 * Shows the member's gold notes fetched through GoldNoteModel and lets the user tick some, then
 * returns their ids, summed amount and count to the caller as an activity result. onCreate builds
 * the model with this activity as its OnGoldNoteListener, so the request sent in initView comes
 * back in getMyGoldNoteLists. That method switches between the empty and non-empty layouts and
 * installs an adapter that reports each tick to onCheckedChanged. The running selection lives in
 * longs, goldNotePrice and goldNoteQuantity, which calculateGoldNote updates and enter packs into
 * the result Intent.
 */
package com.ixmeza.ybg_app.views.mygoldnote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.ixmeza.ybg_app.model.myinterface.OnCustomCheckedChangedListener;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.goldnote.GoldNoteActivity;
import com.ixmeza.ybg_app.views.mygoldnote.adapter.MemberGoldNoteAdapter;
import com.ixmeza.ybg_app.views.order.OrderAffirmActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_member_goldnote)
public class MemberGoldNoteActivity extends BaseActivity implements OnGoldNoteListener, OnCustomCheckedChangedListener<MyGoldNoteVO> {

    @ViewInject(R.id.mg_inexistent_ll)
    private LinearLayout ll_inexistent;//无礼金券

    @ViewInject(R.id.mg_exist_rl)
    private RelativeLayout rl_exist;//有礼金券

    @ViewInject(R.id.mg_lv)
    private ListView lv_goldnote;

    @ViewInject(R.id.mg_enter_tv)
    private TextView tv_enter;

    private GoldNoteModel goldNoteModel;
    private MemberGoldNoteAdapter memberGoldNoteAdapter;

    /**
     * Ids of the ticked notes in tick order; enter turns them into the string extra through
     * YbgUtils.addSubStrToTotalStr.
     */
    private ArrayList<Long> longs = new ArrayList<>();
    /**
     * Sum of the ticked notes' amounts and how many are ticked; both start at 0, so ticking a 5
     * and a 10 gives price 15 and quantity 2.
     */
    private int goldNotePrice;
    private int goldNoteQuantity;

    //启动参数
    public static final  String MG_ACTION_FLAG = "mg_action_flag";//21830(使用)-使用按钮可操作,21831(查看)-使用按钮不可操作

    /**
     * Of the two flag values only ACTION_CHECK is tested, in initView, where it hides tv_enter;
     * ACTION_USE or a missing extra (-1) leaves the button shown.
     */
    public static final int ACTION_USE = 21830;
    //返回参数
    public static final String MG_GOLDNOTE_IDS = "mg_goldnote_ids";
    public static final String MG_GOLDNOTE_PRICE = "mg_goldnote_price";
    public static final String MG_GOLDNOTE_QUANTITY = "mg_goldnote_quantity";

    public static final int ACTION_CHECK = 21831;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields and @OnClick methods; it must run before initView, which
        // reads tv_enter.
        ViewUtils.inject(this);
        setTranslucentStatus(this);
        // The model calls back into this activity, so it has to exist before initView sends the
        // request.
        goldNoteModel = new GoldNoteModelImpl(this, mContext);
        initView();
        setListener();
    }

    private void setListener() {

    }


    private void initView() {
        if (getIntent().getIntExtra(MG_ACTION_FLAG,-1)==ACTION_CHECK){
            tv_enter.setVisibility(View.GONE);
        }
        // Request parameters start from the shared base map plus the session token; the list
        // arrives later in getMyGoldNoteLists.
        HashMap<String, String> mParams = YbgConstant.getParamsByMap(mContext);
        mParams.put("token", getToken());
        goldNoteModel.getMyGoldNoteList(mParams);

    }




    @OnClick(R.id.mg_top_left_ll)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.mg_add_goldnote_ll)
    public void addGoldNote(View view) {
        startActivity(GoldNoteActivity.class);
    }

    @OnClick(R.id.mg_enter_tv)
    public void enter(View view) {
        // The result code is OrderAffirmActivity.ORDERAFFIRM_GOLDNOTE_RESULT rather than
        // RESULT_OK, so the caller has to match on that value to read these extras.
        Intent memberGoldNoteData = new Intent();
        memberGoldNoteData.putExtra(MG_GOLDNOTE_PRICE, goldNotePrice);
        memberGoldNoteData.putExtra(MG_GOLDNOTE_QUANTITY, goldNoteQuantity);
        memberGoldNoteData.putExtra(MG_GOLDNOTE_IDS, YbgUtils.addSubStrToTotalStr(longs));
        setResult(OrderAffirmActivity.ORDERAFFIRM_GOLDNOTE_RESULT, memberGoldNoteData);
        finish();
    }

    /**
     * Of the listener callbacks, only getMyGoldNoteLists does any work here.
     */
    @Override
    public void getGoldNoteLists(List<GoldNoteVO> goldNoteVO, Integer integral) {
    }

    @Override
    public void exChangeGoldNote(boolean result, int qulite, GoldNoteVO goldNoteVO) {

    }

    @Override
    public void getMyGoldNoteLists(List<MyGoldNoteVO> goldNoteVO) {
        // A null list changes nothing and leaves both layouts as the layout file sets them; an
        // empty list shows the no-notes view instead.
        if (goldNoteVO != null) {
            if (goldNoteVO.size() > 0) {
                rl_exist.setVisibility(View.VISIBLE);
                ll_inexistent.setVisibility(View.GONE);
                // A fresh adapter is built for each reply, with this activity as its listener so
                // every tick reaches onCheckedChanged.
                memberGoldNoteAdapter = new MemberGoldNoteAdapter(mContext, goldNoteVO);
                memberGoldNoteAdapter.setOnCustomCheckedChangedListener(this);
                lv_goldnote.setAdapter(memberGoldNoteAdapter);
            } else {//无礼金券
                rl_exist.setVisibility(View.GONE);
                ll_inexistent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestFailed(String errorType, String errorMsg, String errorCode) {

    }


    @Override
    public void onCheckedChanged(MyGoldNoteVO myGoldNoteVO, int position, boolean isCheck) {
        calculateGoldNote(myGoldNoteVO, isCheck);
        // The label carries the total only while at least one note is ticked: ticking a 10 and a
        // 20 shows 确定(30), and unticking both brings back plain 确定.
        if (goldNoteQuantity != 0) {
            tv_enter.setText("确定(" + goldNotePrice + ")");
        } else {
            tv_enter.setText("确定");
        }
    }

    private void calculateGoldNote(MyGoldNoteVO myGoldNoteVO, boolean isCheck) {
        // Ticking appends the id and adds the amount, and unticking removes that id and subtracts
        // it, so the three values follow the ticked set as long as each change is reported once.
        if (isCheck) {
            longs.add(myGoldNoteVO.getId());
            goldNotePrice += myGoldNoteVO.getAmount();
            goldNoteQuantity++;
        } else {
            longs.remove(myGoldNoteVO.getId());
            goldNotePrice -= myGoldNoteVO.getAmount();
            goldNoteQuantity--;
        }
    }
}
