/*
 * Shows topic groups as a row of tabs above a paging view, with one TopicListFragment per group.
 * onCreate binds the views, creates IndexModelImpl with this activity as its OnTopicListener, and
 * requests the list. getTopicListCallBack then stores the groups, sizes the indicator line, builds
 * the tabs and only after that the adapter. The tab builder and the adapter both read
 * topicListVOs. Tapping a tab recolours the tabs, slides the line under the tapped tab and
 * switches the page.
 */
package com.ixmeza.ybg_app.views.topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ixmeza.ybg_app.BaseFragmentActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.index.IndexModel;
import com.ixmeza.ybg_app.model.index.OnTopicListener;
import com.ixmeza.ybg_app.model.index.impl.IndexModelImpl;
import com.ixmeza.ybg_app.model.index.pojo.TopicListVO;
import com.ixmeza.ybg_app.util.CustomViewPager;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.topic.fragment.TopicListFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicListActivity extends BaseFragmentActivity implements OnTopicListener {


    /**
     * Created only once the list data has arrived.
     */
    private DissertationAssembleAdapter mAdapter;

    @InjectView(R.id.iv_dissert_assem_back)
    ImageView ivDissertAssemBack;

    @InjectView(R.id.rl_dissert_assem_title)
    RelativeLayout rlDissertAssemTitle;
    @InjectView(R.id.container)
    CustomViewPager viewPager;
    @InjectView(R.id.ll_disserta_asserm_top)
    LinearLayout llDissertaAssermTop;
    @InjectView(R.id.topic_ac_select_line)
    View line_v;

    private View[] views;
    private TextView[] textViews;

    /**
     * Each tab is one fifth of the display width. For example, 1080 px gives 216 px per tab.
     */
    private int textview_width;
    /**
     * Index of the last tapped tab, read from the tag set in addTextView.
     */
    private int clickIndex = 0;

    private TextView[] childTextView;
    private IndexModel indexModel;
    private LayoutInflater inflater;

    /**
     * Replaced by the callback's list. The adapter only reads it once the list is non-empty.
     */
    private ArrayList<TopicListVO> topicListVOs = new ArrayList<>();
    private int line_width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        setTranslucentStatus(this);
        ButterKnife.inject(this);
        indexModel = new IndexModelImpl(mContext, this);
        inflater = LayoutInflater.from(this);
        viewPager.setScanScroll(false);
        initData();
    }

    private void initData() {
        HashMap<String, String> param = YbgConstant.getParamsByMap(mContext);
        // The result comes back asynchronously through getTopicListCallBack or onRequestFailed.
        indexModel.geetTopicListData(param);

    }

    /**
     * 添加顶部的textView
     */
    private void addTextView() {
        int tempChildIndex = 0;
        views = new View[topicListVOs.size()];
        textViews = new TextView[topicListVOs.size()];
        textview_width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        for (int i = 0; i < topicListVOs.size(); i++) {
            // Inflating with a null parent ignores the item's root layout params, so explicit
            // params are set below.
            View view = inflater.inflate(R.layout.fabric_select_itop_choose, null);
            // The tag holds the tab's position, which the click listener uses as the page index.
            view.setTag(tempChildIndex);
            view.setOnClickListener(dissertAssemtopOnclick);
            TextView textView = (TextView)view.findViewById(R.id.tv_fabric_select_top);
            textView.setText(topicListVOs.get(i).getTitle());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(textview_width,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(param);
            llDissertaAssermTop.addView(view);
            textViews[tempChildIndex] = textView;
            tempChildIndex++;
        }
        // Highlights the first tab to match page 0. The adapter is set afterwards, because the
        // page listener recolours tabs through textViews, which must be filled first.
        changeTextColor(0);
        initAdapter();
    }

    private void initAdapter(){
        mAdapter =new DissertationAssembleAdapter(getSupportFragmentManager());
        viewPager.setOnPageChangeListener(dissertAssemOnpageChangeListener);
        viewPager.setAdapter(mAdapter);
    }

    private ViewPager.OnPageChangeListener dissertAssemOnpageChangeListener =new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position is the leftmost page currently shown, so the highlighted tab follows the
            // scroll. The indicator line is not moved here.
            changeTextColor(position);

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Exactly one tab gets the top_index_bg colour and the rest get gd_font_color_1.
     */
    private void changeTextColor(int id) {
        for (int i = 0; i < textViews.length; i++) {
            if (i != id) {
                textViews[i].setTextColor(getResources().getColor(R.color.gd_font_color_1));
            } else {
                textViews[id].setTextColor(getResources().getColor(R.color.top_index_bg));
            }
        }
    }

    private View.OnClickListener dissertAssemtopOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clickIndex = (Integer) v.getTag();
            changeTextColor(clickIndex);

            // getX is the tab's left edge within the tab row. For example, with 216 px tabs the
            // third tab is at 432, and the line moves 432 px from its laid-out position.
            float tagerX = v.getX();
            // A 50 ms slide, which starts without an explicit start call.
            ViewPropertyAnimator.animate(line_v).translationX(tagerX).setDuration(50);
            viewPager.setCurrentItem(clickIndex);

        }
    };

    @OnClick(R.id.iv_dissert_assem_back)
    public void dissertAssemBackOnclick(View view){
        finish();
    }

    @Override
    public void getTopicListCallBack(ArrayList<TopicListVO> topicListVOs) {
        // A null or empty result leaves the screen with no tabs and no adapter.
        if(topicListVOs != null && topicListVOs.size() > 0) {
            this.topicListVOs = topicListVOs;
            // Uses the same one-fifth width as a tab, so the line spans exactly one tab.
            line_width = getWindowManager().getDefaultDisplay().getWidth() / 5;
            line_v.getLayoutParams().width = line_width;
            // The width was changed on the existing params, so a new layout pass is needed to
            // apply it.
            line_v.requestLayout();
            addTextView();
        }
    }

    @Override
    public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
        // With no active network, a fixed connection message is shown instead of the server's
        // text. The loading indicator is dismissed in both cases.
        if(YbgUtils.getActiveNetwork(mContext) == null){
            T.showShort(mContext, "网络异常,请检查是否有网络连接");
        }else {
            T.showShort(mContext,errorMsg);
        }
        disCustomLoading();
    }

    /**
     * Pages map one to one onto topicListVOs.
     */
    class DissertationAssembleAdapter extends FragmentPagerAdapter {

        public DissertationAssembleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page's fragment receives that group's topic list.
            return TopicListFragment.newInstance(topicListVOs.get(position).getTopicList());
        }

        @Override
        public int getCount() {
            return topicListVOs.size();
        }
    }



}
