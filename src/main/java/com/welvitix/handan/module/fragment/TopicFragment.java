/*
 * Shows a pull-to-refresh list of topics from getTopicList, a request that takes no page number.
 * Pull-to-refresh, load-more and an EventFindRefresh with isRefresh true all call the same
 * request. Its handler replaces modelList when listHome.mCurPager is 1 and appends otherwise, then
 * closes load-more whenever data arrives. Tapping a topic opens FindTopicActivity with the tapped
 * model, using a shared-element transition on API 21 and above.
 */
package com.welvitix.handan.module.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.module.activity.FindTopicActivity;
import com.welvitix.handan.module.adapter.FindTopicAdapter;
import com.welvitix.handan.module.base.BaseFragment;
import com.welvitix.handan.module.model.EventFindRefresh;
import com.welvitix.handan.module.model.TopicListModel;
import com.welvitix.handan.module.model.TopicModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.handan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicFragment extends BaseFragment {


    PulltoRefreshRecyclerView listHome;
    FindTopicAdapter homeAdapter;

    /**
     * This backing list is shared with the adapter and changed in place, followed by
     * notifyDataSetChanged.
     */
    List<TopicModel> modelList = new ArrayList<>();

    boolean isHot;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frg_home_index, null);
        listHome = inflate.findViewById(R.id.list_home);
        // Unregistered in onDestroy, not onDestroyView, so a new view finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        homeAdapter = new FindTopicAdapter(getActivity(), R.layout.item_find_topic, modelList);

        Bundle arguments = getArguments();

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FindTopicActivity.class);
                intent.putExtra("model", modelList.get(position));
                // Shared-element transitions need API 21. The tapped row view is paired with the
                // view whose transition name is "iv" in the opened activity; older devices start
                // the activity without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "iv");
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        listHome.setAdapter(homeAdapter);


        if (arguments != null) {
            isHot = arguments.getBoolean("isHot", false);
        }


        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                request();
            }

            @Override
            public void onLoadMore() {
                request();
            }
        });


        request();
        listHome.loadMoreEnd();

        return inflate;
    }


    private void onDeleteTOpic(String id) {
        HttpUtils.getInstance().toSubscribe(
                Api.getInstance().deleteFindTopic(id),
                new SimpleSubscriber<HttpResult<Object>>() {

                    @Override
                    protected void _onNext(HttpResult<Object> o) {

                        ToastUtils.show("删除成功");
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventFindRefresh event) {
        if (event.isRefresh) {
            // Setting page 1 makes the response handler clear the list before it adds the reloaded
            // topics.
            listHome.mCurPager = 1;
            request();
        }
    }



    private void request() {
        HttpUtils.getInstance().toSubscribe(
                Api.getInstance().getTopicList(),
                new SimpleSubscriber<HttpResult<TopicListModel>>() {

                    @Override
                    protected void _onNext(HttpResult<TopicListModel> o) {
                        // refreshComplete and loadMoreComplete run only when results is non-null.
                        // loadMoreEnd runs for every non-null data, so one response is treated as
                        // the whole list.
                        getLoadDialogAndDismiss();
                        TopicListModel data = o.getData();
                        if (null != data) {
                            List<TopicModel> results = data.results;
                            if (null != results) {
                                if (listHome.mCurPager == 1) {
                                    modelList.clear();
                                }
                                modelList.addAll(results);
                                homeAdapter.notifyDataSetChanged();
                                listHome.refreshComplete();
                                listHome.loadMoreComplete();
                            }

                            listHome.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                        // On error the refresh spinner and the dialog stop, while the load-more
                        // state stays as it was.
                        listHome.refreshComplete();
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
