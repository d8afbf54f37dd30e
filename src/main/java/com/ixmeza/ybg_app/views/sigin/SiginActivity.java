/*
 * Shows the user's check-in calendar, using the date strings and points total that SiginDataLoader
 * puts in the Intent. The check-in button refuses a second check-in when the last received date
 * equals today, otherwise it asks SiginModelImpl to check in; the result comes back through the
 * OnSiginListener callbacks todaySigin and onRequestFailed. The xUtils ViewUtils.inject call wires
 * the layout, the annotated views and the @OnClick handlers.
 */
package com.ixmeza.ybg_app.views.sigin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.sigin.OnSiginListener;
import com.ixmeza.ybg_app.model.sigin.SiginModel;
import com.ixmeza.ybg_app.model.sigin.impl.SiginModelImpl;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.widget.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

@ContentView(R.layout.activity_sigin)
public class SiginActivity extends BaseActivity implements OnSiginListener {
	@ViewInject(R.id.sigin_back)
	private ImageView back;
	@ViewInject(R.id.sigin_calendar)
	private CalendarView calendar;

	@ViewInject(R.id.sigin_month_text)
	private TextView text_month;
	@ViewInject(R.id.sigin_month_count_text)
	private TextView text_month_count;
	@ViewInject(R.id.sigin_integral_text)
	private TextView text_integral;

	@ViewInject(R.id.sigin_btn)
	private Button sigin;
	@ViewInject(R.id.sigin_rule_layout)
	private LinearLayout sigin_rule_layout;

	private SimpleDateFormat format;
	private String[] strs;
	/**
	 * Parsed forms of strs in the same order; an entry whose string fails to parse stays null.
	 */
	private Date[] siginDates;
	private SiginModel siginModel;
	private String integral;
	private HashMap<String, String> mparam = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setTranslucentStatus(this);
		initView();
		setListener();
	}

	private void setListener() {

	}

	private void initView() {
		// 初始化格式化日期的类
		format = new SimpleDateFormat("yyyy-MM-dd");
		format.format(new Date());
		calendar.setSelectMore(false);

		// 获得签到日期以及当前总积分
		strs = getIntent().getStringArrayExtra(SiginDataLoader.SIGIN_ARRAYS);
		integral = getIntent().getStringExtra(
				SiginDataLoader.SIGIN_INTEGRAL);

		siginDates = new Date[strs.length];
		// Parsing must finish before format is replaced by the month pattern below.
		for (int i = 0, n = strs.length; i < n; i++) {
			try {
				siginDates[i] = format.parse(strs[i]);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		calendar.siginArrays(siginDates);
		format = new SimpleDateFormat("yyyy年MM月");
		text_month.setText(format.format(new Date()));// 当前月份
		text_integral.setText(integral);
		// The count is the number of dates received, not a count filtered to the current month.
		text_month_count.setText("今月已签到" + strs.length + "天");
	}

	@OnClick(R.id.sigin_back)
	public void siginBack(View view) {
		finish();
	}

	@OnClick(R.id.sigin_btn)
	public void siginBtn(View view) {
		// Assumes the last date in the array is the most recent; an empty array skips the
		// comparison and allows check-in.
		if (siginDates.length - 1 >= 0
				&& siginDates[siginDates.length - 1].equals(YbgUtils
						.getCurrentNoTime())) {
			T.showShort(mContext, "今日已签到");
		} else {
			siginModel = new SiginModelImpl(this, this);
			mparam.put("v", "2.0.0");
			mparam.put("token", getToken());
			siginModel.todaySigin(mparam);
		}
	}

	@OnClick(R.id.sigin_rule_layout)
	public void siginRuleLayout(View view) {
		startActivity(SiginRuleActivity.class);
	}

	@Override
	public void todaySigin(boolean reslut, int integral) {
		if (reslut) {
			calendar.sigin(true);
			text_month_count.setText("今月已签到" + (strs.length + 1) + "天");
			text_integral.setText(integral + "");
			T.showShort(SiginActivity.this, "签到成功！");
		}
	}

	@Override
	public void onRequestFailed(String errorType, String errorMsg,
			String errorCode) {
		// With no active network a connectivity message is shown instead of the server's error
		// text.
		if (YbgUtils.getActiveNetwork(mContext) == null) {
			T.showShort(mContext, "网络异常,请检查是否有网络连接");
		} else {
			T.showShort(mContext, errorMsg);
		}
	}

}
