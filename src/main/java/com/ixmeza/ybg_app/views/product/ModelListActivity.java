/*
 * Shows either a model list or a colour list in one grid, chosen by which intent extra is present.
 * A tap posts a ModelFittingMessage carrying the chosen id over EventBus and closes the screen, so
 * ModelFittingActivity's onEvent sends the new fitting request.
 */
package com.ixmeza.ybg_app.views.product;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.message.ModelFittingMessage;
import com.ixmeza.ybg_app.model.product.pojo.FlowerVO;
import com.ixmeza.ybg_app.model.product.pojo.ModelListVO;
import com.ixmeza.ybg_app.views.product.adapter.ModelColorListAdapter;
import com.ixmeza.ybg_app.views.product.adapter.ModelListAdapter;
import com.ixmeza.ybg_app.widget.MyGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ModelListActivity extends BaseActivity {
    /**
     * These are the two values of isList, which stays 0 when neither extra arrives.
     */
    private final int IS_MODEL_LIST = 1;
    private final int IS_MODEL_COLOR_LIST = 2;
    public static final String MODEL_LIST_OBJ = "model_list_obj";
    public static final String COLOR_LIST_OBJ = "color_list_obj";
    @InjectView(R.id.model_list_mgv)
    MyGridView modelListMgv;
    private ModelListAdapter modelListAdapter;
    private ModelColorListAdapter modelColorListAdapter;
    private ArrayList<ModelListVO> modelListVOs;
    private ArrayList<FlowerVO> flowerVOs;
    @InjectView(R.id.model_fitting_list_tip_tv)
    TextView modelFittingListTipTv;
    private int isList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_list);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        modelListVOs = (ArrayList<ModelListVO>) getIntent().getSerializableExtra(MODEL_LIST_OBJ);
        flowerVOs = (ArrayList<FlowerVO>) getIntent().getSerializableExtra(COLOR_LIST_OBJ);
        // The model list gets its adapter and tip text here.
        if (null != modelListVOs) {
            isList = IS_MODEL_LIST;
            modelFittingListTipTv.setText("以下模特可供选择");
            modelListAdapter = new ModelListAdapter(mContext, modelListVOs);
            modelListMgv.setAdapter(modelListAdapter);
        }
        // When both extras are present this branch runs last, so the colour list and its adapter
        // win.
        if (null != flowerVOs) {
            isList = IS_MODEL_COLOR_LIST;
            modelFittingListTipTv.setText("以下花色可供选择");
            modelColorListAdapter = new ModelColorListAdapter(mContext, flowerVOs);
            modelListMgv.setAdapter(modelColorListAdapter);
        }
    }

    @OnClick(R.id.model_list_cancel)
    public void back(View view) {
        finish();
    }

    @OnItemClick(R.id.model_list_mgv)
    public void modelListItemClick(AdapterView<?> parent, View view, int position, long id) {
        ModelFittingMessage modelFittingMessage = new ModelFittingMessage();
        if (isList == IS_MODEL_LIST) {
            // The cast relies on isList matching the adapter set in initView.
            ModelListVO modelListVO = (ModelListVO) parent.getAdapter().getItem(position);
            modelFittingMessage.setModelId(modelListVO.getId());
        }
        if (isList == IS_MODEL_COLOR_LIST) {
            FlowerVO flowerVO = (FlowerVO) parent.getAdapter().getItem(position);
            modelFittingMessage.setColorId(flowerVO.getId());
        }
        // With EventBus's default posting thread mode, ModelFittingActivity.onEvent runs inside
        // this call, before finish.
        EventBus.getDefault().post(modelFittingMessage);
        finish();
    }
}
