/*
 * Shows a read-only list of trolley items handed over by the calling screen, with a back button
 * that closes it. ViewUtils.inject sets the layout from @ContentView, fills the @ViewInject fields
 * and binds the @OnClick method, so it must run before initView and setListener use those views.
 * initView takes the item list from the intent, and setListener wraps that list in a
 * TrolleyProductAdapter.
 */
package com.ixmeza.ybg_app.views.trolley;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.trollery.pojo.TrolleyItemVO;
import com.ixmeza.ybg_app.views.trolley.adapter.TrolleyProductAdapter;

import java.util.ArrayList;

@ContentView(R.layout.activity_trolley_product)
public class TrolleyProductActivity extends BaseActivity {

    @ViewInject(R.id.lv_trolley_product)
    private ListView lv_trolley_product;

    @ViewInject(R.id.iv_trolley_back)
    private ImageView iv_trolley_back;

    private ArrayList<TrolleyItemVO> trolleryItemVOs = new ArrayList<>();
    private TrolleyProductAdapter trolleyProductAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        //设置状态栏
        setTranslucentStatus(this);
        initView();
        setListener();
    }

    private void initView() {
        // Replaces the empty default list; if the "orderaffirm_trolley_list" extra is absent, the
        // field becomes null.
        trolleryItemVOs = (ArrayList<TrolleyItemVO>) getIntent().getSerializableExtra("orderaffirm_trolley_list");
    }

    private void setListener() {
        trolleyProductAdapter = new TrolleyProductAdapter(
                getContext(), trolleryItemVOs);
        lv_trolley_product
                .setAdapter(trolleyProductAdapter);
    }


    @OnClick(R.id.iv_trolley_back)
    public void back(View v) {
        finish();
    }

}
