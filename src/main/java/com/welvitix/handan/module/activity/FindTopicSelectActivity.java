/*
 * Lets the user pick a topic from a list fetched from the server and returns that topic's name to
 * the calling activity. Tapping a row puts the name in the "topic" extra, sets RESULT_OK and
 * finishes. Leaving without a tap sets no result here. A refresh resets listHome.mCurPager to 1
 * before it requests again, so the list is replaced rather than extended.
 */
package com.welvitix.handan.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.module.adapter.FindTopicAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.TopicListModel;
import com.welvitix.handan.module.model.TopicModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FindTopicSelectActivity extends BaseActivity {
    /**
     * Found with findViewById in onCreate, not through annotation binding.
     */
    PulltoRefreshRecyclerView listHome;
    FindTopicAdapter homeAdapter;
    List<TopicModel> modelList = new ArrayList<>();
    boolean isHot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_topic_select);
        listHome = (PulltoRefreshRecyclerView) findViewById(R.id.list_home);
        homeAdapter = new FindTopicAdapter(this, R.layout.item_find_topic, modelList);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reuses the launching intent as the result data, so the caller gets back its own
                // extras plus "topic".
                Intent intent= getIntent();
                intent.putExtra("topic",modelList.get(position).name);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        listHome.setAdapter(homeAdapter);
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestNew();
            }

            @Override
            public void onRefresh() {
                listHome.mCurPager = 1;
                requestNew();
            }
        });
        requestNew();
    }


    /**
     * getTopicList takes no page argument, so each call fetches the same list. The mCurPager check
     * decides between replacing and appending. loadMoreEnd runs after any response with data, so
     * paging stops after the first load.
     */
    private void requestNew() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getTopicList(), new SimpleSubscriber<HttpResult<TopicListModel>>() {
            @Override
            protected void _onNext(HttpResult<TopicListModel> response) {
                getLoadDialogAndDismiss();
                TopicListModel uploadModel = response.getData();
                if (uploadModel != null) {
                    List<TopicModel> models = uploadModel.results;
                    if (models != null) {
                        if (listHome.mCurPager == 1) modelList.clear();
                        modelList.addAll(models);
                        homeAdapter.notifyDataSetChanged();
                        listHome.refreshComplete();
                        listHome.loadMoreComplete();
                    }
                    listHome.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
