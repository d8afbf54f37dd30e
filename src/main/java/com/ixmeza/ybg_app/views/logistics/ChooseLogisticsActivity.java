/*
 * Lets the user pick how an order's goods are delivered and sends the choice back as an activity
 * result. The choices are one of the carriers returned for the delivery address's county, self
 * pick-up, or a carrier typed in by hand. onCreate injects the views, reads the address from the
 * launching intent, then requests the carriers; the model answers through getLogisticsCallBack or
 * onRequestFailed. Every selection path writes the shared value isFlag and calls
 * changeLogisticsStatus to redraw the controls, and enter turns that same value into the result
 * extras. isFlag holds either a list row index (0 and up) or one of three negative markers, so the
 * two ranges never collide.
 */
package com.ixmeza.ybg_app.views.logistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.logistics.LogisticsModel;
import com.ixmeza.ybg_app.model.logistics.OnLogisticsListener;
import com.ixmeza.ybg_app.model.logistics.impl.LogisticsModelImpl;
import com.ixmeza.ybg_app.model.logistics.pojo.LogisticsVO;
import com.ixmeza.ybg_app.model.site.pojo.SiteVO;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.logistics.adapter.ChooseLogisticsAdapter;
import com.ixmeza.ybg_app.views.order.OrderAffirmActivity;
import com.ixmeza.ybg_app.widget.MyListView;
import com.ixmeza.ybg_app.widget.editview.ClearEditText;

import java.util.HashMap;
import java.util.List;

/**
 * 订单确认--物流选择界面
 */
@ContentView(R.layout.activity_choose_logistics)
public class ChooseLogisticsActivity extends BaseActivity implements OnLogisticsListener {
    private LogisticsModel logisticsModel;
    public static final String CHOOSE_LOGISTICS_FLAG = "choose_logistics_flag";//选中的物流类型标志
    public static final String LOGISTICS_OBJ = "logistics_obj";//选中的物流对象
    /**
     * Written under CHOOSE_LOGISTICS_FLAG by enter; only these three constants ever go into the
     * result, never isFlag itself.
     */
    public static final int DEFAULT_LOGISTICS = 4384;//默认物流
    public static final int ONESELF_PICK = 4377;//自提
    public static final int CUSTOM_LOGISTICS = 4385;//自定义物流
    private SiteVO siteVO;//地址实体

    @ViewInject(R.id.cl_lv)
    private MyListView lv_cl;//物流展示数据

    @ViewInject(R.id.cl_oneself_pick_iv)
    private ImageView iv_oneself_pick;//自提点
    @ViewInject(R.id.cl_add_logistics_input_ll)
    private LinearLayout ll_add_logistics_input;
    @ViewInject(R.id.cl_logistics_name_ce)
    private ClearEditText ce_logistics_name;
    @ViewInject(R.id.cl_logistics_phone_ce)
    private ClearEditText ce_logistics_phone;

    /**
     * Negative markers for isFlag; they must stay below 0 so they can never equal a list row
     * index, which the adapter also receives.
     */
    private int isCustomLogistics = -1;
    private int isOneSelfPick = -2;
    private int notChoose = -3;
    /**
     * Starts as notChoose so enter refuses to return until the user picks something.
     */
    private int isFlag = notChoose;
    private ChooseLogisticsAdapter chooseLogisticsAdapter;
    /**
     * The carrier being returned: a list row's item, or a fresh object built for the hand-typed
     * carrier; it is not sent when self pick-up is chosen.
     */
    private LogisticsVO logisticsVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields and @OnClick handlers; must run before initView and
        // setListener touch lv_cl or the other views.
        ViewUtils.inject(this);
        setTranslucentStatus(this);
        logisticsModel = new LogisticsModelImpl(mContext,this);
        initView();
        setListener();
        // Runs last because the request reads siteVO, which initView fills from the intent.
        getLogisticsRequest();


    }

    private void getLogisticsRequest() {
        HashMap<String,String> mParams = YbgConstant.getParamsByMap(mContext);
        mParams.put("token", getToken());
        // The area sent is the county id of the delivery address, so carriers are looked up per
        // county.
        mParams.put("areaId",siteVO.getCountyid().toString());
        logisticsModel.getLogisticsBySite(mParams);
    }

    private void initView() {
        siteVO = (SiteVO)getIntent().getSerializableExtra("orderaffirm_site");
    }

    private void setListener() {
        lv_cl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index becomes isFlag directly and is also passed to the adapter to tick
                // that row.
                logisticsVO =(LogisticsVO) parent.getAdapter().getItem(position);
                isFlag = position;
                changeLogisticsStatus();

            }
        });
    }

    @Override
    public void getLogisticsCallBack(List<LogisticsVO> logisticsVOs) {
        if(logisticsVOs!=null){
            if(logisticsVOs.size()>0){
                // A null or empty list sets no adapter, so chooseLogisticsAdapter stays null and
                // changeLogisticsStatus skips the row highlight.
                chooseLogisticsAdapter = new ChooseLogisticsAdapter(mContext,logisticsVOs);
                lv_cl.setAdapter(chooseLogisticsAdapter);
            }
        }
    }

    @Override
    public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
        // With no active network, a fixed connection message replaces the server's message.
        if(YbgUtils.getActiveNetwork(mContext)==null){
            T.showShort(mContext,"网络异常,请检查是否有网络连接");
        }else{
            T.showShort(mContext,errorMsg);
        }
        disCustomLoading();
    }

    @OnClick(R.id.cl_add_logistics_ll)
    private void addLogistics(View view){
        isFlag = isCustomLogistics;
        changeLogisticsStatus();
    }

    @OnClick(R.id.cl_oneself_pick_ll)
    private void oneselfPick(View view){
        isFlag = isOneSelfPick;
        changeLogisticsStatus();
    }


    @OnClick(R.id.cl_back)
    private void back(View view){
        finish();
    }

    @OnClick(R.id.cl_enter)
    private void enter(View view){
        Intent chooseLogisticsResultData = new Intent();
        // Nothing chosen yet: only a prompt is shown and the screen stays open.
        if(isFlag==notChoose){
            T.showShort(mContext,"请选择一种提货方式");
        }else{
            if(isFlag==isOneSelfPick){
                chooseLogisticsResultData.putExtra(CHOOSE_LOGISTICS_FLAG,ONESELF_PICK);
            }else if(isFlag==isCustomLogistics){
                // On a failed check it returns without setResult, so the user can finish typing;
                // customLogisticsJudge has already shown the reason.
                if(customLogisticsJudge()){
                    chooseLogisticsResultData.putExtra(CHOOSE_LOGISTICS_FLAG,CUSTOM_LOGISTICS);
                    chooseLogisticsResultData.putExtra(LOGISTICS_OBJ,logisticsVO);
                }else {
                    return;
                }
            }else{
                // Any isFlag of 0 or more means a list row was picked, and logisticsVO is that
                // row's item.
                chooseLogisticsResultData.putExtra(CHOOSE_LOGISTICS_FLAG,DEFAULT_LOGISTICS);
                chooseLogisticsResultData.putExtra(LOGISTICS_OBJ,logisticsVO);
            }
            setResult(OrderAffirmActivity.ORDERAFFIRM_LOGISTICS_RESULT,chooseLogisticsResultData);
            finish();
        }
    }

    private boolean customLogisticsJudge(){
        // The name is checked and copied before the phone, so a missing phone still leaves the
        // typed name stored on logisticsVO.
        if(StringUtils.isEmpty(ce_logistics_name.getText().toString())){
            T.showShort(mContext,"请输入物流公司名");
            return false;
        }else{
            logisticsVO.setLname(ce_logistics_name.getText().toString());
            if(StringUtils.isEmpty(ce_logistics_phone.getText().toString())){
                T.showShort(mContext,"请输入物流公司联系方式");
                return false;
            }else{
                logisticsVO.setLphone(ce_logistics_phone.getText().toString());
            }
        }
        return true;
    }


    private void changeLogisticsStatus(){
        // Resets both the custom input panel and the self-pick icon first, so only the current
        // choice looks selected afterwards.
        ll_add_logistics_input.setVisibility(View.GONE);
        iv_oneself_pick.setImageResource(R.mipmap.logistic_default_icon);
        if(isFlag==isCustomLogistics){
            ll_add_logistics_input.setVisibility(View.VISIBLE);
            // A new object each time custom is tapped, seeded from the fields; enter copies the
            // fields again after validating, so later edits are picked up.
            logisticsVO = new LogisticsVO();
            logisticsVO.setLname(ce_logistics_name.getText().toString());
            logisticsVO.setLphone(ce_logistics_phone.getText().toString());
            logisticsVO.setLaddress("");
        }else if(isFlag ==isOneSelfPick){
            iv_oneself_pick.setImageResource(R.mipmap.logistic_icon);
        }
        if(chooseLogisticsAdapter!=null){
            // Negative markers match no row; e.g. isFlag -2 for self pick-up clears every row's
            // tick.
            chooseLogisticsAdapter.setPosition(isFlag);
            chooseLogisticsAdapter.notifyDataSetChanged();
        }
    }
}
