/*
 * Shows the order status records handed in the launching intent under ORDER_LOG_LIST, in a
 * ListView backed by OrderLogAdapter. onCreate must set the content view before initView looks up
 * the views, and initView must run before initData, which needs orderLogLv. The back label only
 * finishes the screen.
 */
package com.ixmeza.ybg_app.views.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.order.pojo.OrderLogVO;
import com.ixmeza.ybg_app.views.order.adapter.OrderLogAdapter;

import java.util.ArrayList;

/**
 * 订单跟踪：列出订单的状态记录，最后一条为当前状态
 */
public class OrderLogActivity extends BaseActivity implements View.OnClickListener {

    public static final String ORDER_LOG_LIST = "order_log_list";

    private TextView back;
    private ListView orderLogLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_log);
        setTranslucentStatus(this);
        initView();
        initData();
    }

    private void initView() {
        back = (TextView) findViewById(R.id.order_log_back);
        orderLogLv = (ListView) findViewById(R.id.order_log_lv);
        back.setOnClickListener(this);
    }

    private void initData() {
        // Unchecked cast, so the sender must put an ArrayList of OrderLogVO. A missing extra comes
        // back as null and is replaced just below.
        ArrayList<OrderLogVO> orderLogVOs = (ArrayList<OrderLogVO>) getIntent().getSerializableExtra(ORDER_LOG_LIST);
        // The detail screen hands on null while its data has not arrived; OrderLogAdapter needs a list.
        if (orderLogVOs == null) {
            orderLogVOs = new ArrayList<OrderLogVO>();
        }
        orderLogLv.setAdapter(new OrderLogAdapter(this, orderLogVOs));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_log_back:
                finish();
                break;
        }
    }
}
