/*
 * Shows a horizontal row of topic tabs above a pager of topic lists, both built from one list
 * fetched at view creation. onCreateView binds the views, creates the index model with this
 * fragment as listener and requests the data. getTopicListCallBack then stores the list, sizes the
 * selection line and calls addTextView, which creates a tab per entry and only afterwards sets the
 * pager adapter. Tab taps and page scrolls both go through changeTextColor to highlight one tab,
 * and taps also slide the line and switch the page.
 */
package com.ixmeza.ybg_app.views.topic.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ixmeza.ybg_app.BaseFragment;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.index.IndexModel;
import com.ixmeza.ybg_app.model.index.OnTopicListener;
import com.ixmeza.ybg_app.model.index.impl.IndexModelImpl;
import com.ixmeza.ybg_app.model.index.pojo.TopicListVO;
import com.ixmeza.ybg_app.util.CustomViewPager;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专题
 */
public class TopicFragment extends BaseFragment implements OnTopicListener {

    @InjectView(R.id.rl_dissert_assem_title)
    RelativeLayout rlDissertAssemTitle;
    @InjectView(R.id.container)
    CustomViewPager viewPager;
    @InjectView(R.id.ll_disserta_asserm_top)
    LinearLayout llDissertaAssermTop;
    @InjectView(R.id.hsv_dissertaAssem_top)
    HorizontalScrollView hsvDissertaAssemTop;
    @InjectView(R.id.topic_select_line)
    View line_v;
    private LayoutInflater inflater;
    private TextView[] textViews;
    private View[] views;
    private DissertationAssembleAdapter mAdapter;
    private int line_width;
    private int textview_width;
    private int clickIndex = 0;
    private IndexModel indexModel;
    private ArrayList<TopicListVO> topicListVOs = new ArrayList<TopicListVO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        // Below KitKat the top_view spacer is hidden, if the layout has one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View top_view = view.findViewById(R.id.top_view);
            if (top_view != null) {
                top_view.setVisibility(View.GONE);
            }
        }
        ButterKnife.inject(this, view);
        this.inflater = LayoutInflater.from(getActivity());
        // The model reports back through getTopicListCallBack or onRequestFailed on this fragment.
        indexModel = new IndexModelImpl(mContext, this);
        viewPager.setScanScroll(false);
        initData();
        return view;
    }

    private void initData() {
        HashMap<String, String> params = YbgConstant.getParamsByMap(mContext);
        // The request completes later; tabs and pages are built only once the callback delivers a
        // non-empty list.
        indexModel.geetTopicListData(params);
    }

    /**
     * Builds one tab per topic entry. Tab i's view carries i as its tag, which the click listener
     * reads back as the page index, and each tab is a fifth of the screen wide, so five tabs fill
     * one screen width.
     */
    private void addTextView() {
        int textItemNum = topicListVOs.size();
        int childIndex = 0;
        views = new View[textItemNum];
        textViews = new TextView[textItemNum];
        // 每个标签的宽度为屏幕宽度的1/5
        textview_width = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 5;
        for (int i = 0; i < textItemNum; i++) {
            View view = inflater.inflate(R.layout.fabric_select_itop_choose, null);
            view.setTag(childIndex);
            view.setOnClickListener(dissertAssemtopOnclick);
            TextView tv = (TextView) view.findViewById(R.id.tv_fabric_select_top);
            tv.setText(topicListVOs.get(i).getTitle());
            LayoutParams params = new LayoutParams(textview_width, LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            llDissertaAssermTop.addView(view);
            textViews[childIndex] = tv;
            childIndex++;
        }
        // The first tab starts highlighted, matching the pager's initial page 0.
        changeTextColor(0);
        // The adapter is set only after textViews is filled, because its page listener calls
        // changeTextColor, which reads that array.
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new DissertationAssembleAdapter(getChildFragmentManager());
        viewPager.setOnPageChangeListener(dissertAssemOnpageChangeListener);
        viewPager.setAdapter(mAdapter);
    }

    private ViewPager.OnPageChangeListener dissertAssemOnpageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // arg0 is the index of the leftmost visible page, so during a swipe the highlight
            // stays on the old tab until the new page becomes the leftmost one.
            changeTextColor(arg0);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }

    };

    private View.OnClickListener dissertAssemtopOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag set in addTextView is the tab's index, e.g. the third tab gives 2, which
            // then selects page 2.
            clickIndex = (Integer) v.getTag();
            changeTextColor(clickIndex);
            // getX is the tab's left edge in its parent, so the line, as wide as one tab, is moved
            // under it over 50 ms.
            float tagerX = v.getX();
            ViewPropertyAnimator.animate(line_v).translationX(tagerX)
                    .setDuration(50);
            viewPager.setCurrentItem(clickIndex);

        }
    };

    class DissertationAssembleAdapter extends FragmentPagerAdapter {

        public DissertationAssembleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the topic list of the entry at its position.
            return TopicListFragment.newInstance(topicListVOs.get(position).getTopicList());
        }

        @Override
        public int getCount() {
            return topicListVOs.size();
        }

    }

    /**
     * Every tab except the one at id gets the normal font colour; an id outside the range leaves
     * all tabs unhighlighted.
     */
    private void changeTextColor(int id) {
        for (int i = 0; i < textViews.length; i++) {
            if (i != id) {
                textViews[i].setTextColor(getResources().getColor(
                        R.color.gd_font_color_1));
            } else {
                textViews[id].setTextColor(getResources().getColor(
                        R.color.top_index_bg));
            }
        }
    }

    @Override
    public void getTopicListCallBack(ArrayList<TopicListVO> topicListVOs) {
        // A null or empty result leaves the fragment unchanged.
        if (topicListVOs != null && topicListVOs.size() > 0) {
            this.topicListVOs = topicListVOs;
            // The indicator spans one tab, a fifth of the screen width: 1080px gives 216px.
            line_width = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 5;
            line_v.getLayoutParams().width = line_width;
            line_v.requestLayout();
            addTextView();
        }
    }

    @Override
    public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
        // Without an active network a fixed connection message is shown instead of the server's
        // message; either way disCustomLoading is called afterwards.
        if (YbgUtils.getActiveNetwork(mContext) == null) {
            T.showShort(mContext, "网络异常,请检查是否有网络连接");
        } else {
            T.showShort(mContext, errorMsg);
        }
        disCustomLoading();
    }
}
