/*
 * Shows one topic's items as a list and opens a detail activity for a tapped item. newInstance
 * stores the items in the fragment's arguments, onCreateView reads them back and hands them to a
 * TopicListAdapter, and the fragment itself is registered as the item click listener.
 */
package com.ixmeza.ybg_app.views.topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixmeza.ybg_app.BaseFragment;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.index.pojo.TopicVO;
import com.ixmeza.ybg_app.views.topic.TopicDetailWebActivity;
import com.ixmeza.ybg_app.views.topic.adapter.TopicListAdapter;

import java.util.ArrayList;

public class TopicListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private TopicListAdapter topicListAdapter;
    private ArrayList<TopicVO> topicVOs = new ArrayList<TopicVO>();
    public static final String TOPIC_LIST = "topic_list";


    public static TopicListFragment newInstance(ArrayList<TopicVO> topicVOs) {
        TopicListFragment f = new TopicListFragment();

        // Supply parameter input as an argument.
        Bundle args = new Bundle();
        // Arguments are kept by the framework when it recreates the fragment, so the list survives
        // that; its elements must be serializable when the bundle is saved.
        args.putSerializable(TOPIC_LIST,topicVOs);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_list, container, false);
        mListView = (ListView) view.findViewById(R.id.lv_dissert_assem);
        // Reading the list here rather than keeping a field set in newInstance means a recreated
        // fragment still gets its data from the saved arguments.
        topicVOs = (ArrayList<TopicVO>) getArguments().getSerializable(TOPIC_LIST);
        initData(view);
        return view;
    }

    private void initData(View view) {
        topicListAdapter = new TopicListAdapter(mContext,topicVOs);
        mListView.setAdapter(topicListAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is fetched through the adapter, which returns null for an empty list.
        TopicVO topicVO = (TopicVO) parent.getAdapter().getItem(position);
        Bundle b = new Bundle();
        b.putString("title",topicVO.getTitle());
        // The detail activity receives the title separately under title and the whole item under
        // topic_vo.
        b.putSerializable("topic_vo",topicVO);
        startActivity(TopicDetailWebActivity.class,b);
    }
}
