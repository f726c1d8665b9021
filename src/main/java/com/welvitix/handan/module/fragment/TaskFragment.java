/*
 * Shows a pull-to-refresh list of posts fetched page by page, in one of two modes set by the isHot
 * argument: true loads through requestNew, otherwise request is used. Non-null arguments also add
 * an image banner above the list. Both loaders use listHome.mCurPager, replace modelList on page 1
 * and append to it on later pages, and the adapter renders modelList directly. EventBus events
 * either reload the list from page 1 or update the like and comment counts of matching posts.
 */
package com.welvitix.handan.module.fragment;

import android.content.Intent;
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
import com.welvitix.handan.module.activity.FindDetailActivity;
import com.welvitix.handan.module.adapter.FindAdapter;
import com.welvitix.handan.module.base.BaseFragment;
import com.welvitix.handan.module.model.DianZhanModel;
import com.welvitix.handan.module.model.EventFindRefresh;
import com.welvitix.handan.module.model.FindListModel;
import com.welvitix.handan.module.model.FindModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.handan.utils.DensityUtils;
import com.welvitix.handan.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseFragment {


    PulltoRefreshRecyclerView listHome;
    FindAdapter homeAdapter;

    /**
     * This backing list is handed to the adapter. The loaders and the like event change it in
     * place and then notify the adapter, so the field must keep pointing at the same list.
     */
    List<FindModel> modelList = new ArrayList<>();

    /**
     * Read from the arguments in onCreateView; it stays false when there are no arguments or no
     * isHot key.
     */
    boolean isHot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frg_home_index, null);
        listHome = inflate.findViewById(R.id.list_home);
        // Registered here but only unregistered in onDestroy; a second onCreateView without
        // onDestroy finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        homeAdapter = new FindAdapter(getActivity(), R.layout.item_find, modelList);
        Bundle arguments = getArguments();

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FindDetailActivity.class);
                // Passing the model as an extra requires FindModel to be Serializable or
                // Parcelable.
                intent.putExtra("data", modelList.get(position));
                startActivity(intent);
            }
        });

        listHome.setAdapter(homeAdapter);


        if (arguments != null) {
            View viewAd = LayoutInflater.from(getContext()).inflate(R.layout.header_find_ad, null);
            Banner banner = viewAd.findViewById(R.id.viewpager_ad);
            // Sets the banner height to 3/16 of the window width; for a window 1080 pixels wide,
            // 1080 * 3 / 16 gives 202 after integer division.
            banner.getLayoutParams().height = DensityUtils.getWindowWidth(getActivity()) * 3 / 16;
            List<Object> list = new ArrayList<>();
            list.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3297378006,4195609120&fm=26&gp=0.jpg");
            list.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=4273740877,2795510877&fm=26&gp=0.jpg");
            list.add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1373359540,2883307621&fm=26&gp=0.jpg");
            banner.setImages(list)
                    .setImageLoader(new GlideImageLoader())
                    .start();
            listHome.addHeaderView(viewAd);
        }


        if (arguments != null) {
            isHot = arguments.getBoolean("isHot", false);
        }


        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response handler clear modelList before it adds
                // the new results.
                listHome.mCurPager = 1;
                if (isHot) {
                    requestNew();
                } else {
                    request();
                }

            }

            @Override
            public void onLoadMore() {
                // mCurPager is not changed in this file, so load-more requests whatever page
                // PulltoRefreshRecyclerView currently holds in it.
                if (isHot) {
                    requestNew();
                } else {
                    request();
                }
            }
        });

        if (isHot) {
            requestNew();
        } else {
            request();
        }

        listHome.loadMoreEnd();

        return inflate;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventFindRefresh event) {
        // Events with isRefresh false are ignored; true reloads from page 1 in the fragment's
        // current mode.
        if (event.isRefresh) {
            listHome.mCurPager = 1;
            if (isHot) {
                requestNew();
            } else {
                request();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(DianZhanModel event) {
        // Each post whose id equals find_id takes the event's like flag and its like and comment
        // totals. The adapter is notified once after the loop, even when nothing matched.
        for (int i = 0; i < modelList.size(); i++) {
            FindModel findModel = modelList.get(i);
            if (findModel.id.equals(event.find_id)) {
                findModel.is_like = event.is_like;
                findModel.comment_total = event.comments;
                findModel.like_total = event.likes;
            }
        }
        homeAdapter.notifyDataSetChanged();
    }





    /**
     * When data is null, the handler only dismisses the dialog and stops the refresh. Otherwise, a
     * page 1 response with 10 results and a non-null next replaces the list with those 10 and
     * leaves load-more open.
     */
    private void request() {
        HttpUtils.getInstance().toSubscribe(
                Api.getInstance().getFindList(listHome.mCurPager),
                new SimpleSubscriber<HttpResult<FindListModel>>() {

                    @Override
                    protected void _onNext(HttpResult<FindListModel> o) {
                        getLoadDialogAndDismiss();
                        listHome.refreshComplete();
                        FindListModel data = o.getData();
                        if (null != data) {
                            List<FindModel> results = data.results;
                            if (null != results) {
                                if (listHome.mCurPager == 1) {
                                    modelList.clear();
                                }
                                listHome.loadMoreComplete();
                                modelList.addAll(results);
                                homeAdapter.notifyDataSetChanged();
                            }
                            // Load-more ends when the server gives no next page or no results,
                            // even when results were just added.
                            if (null == data.next || null == results || results.size() == 0) {
                                listHome.loadMoreEnd();
                            }
                        }
                    }

                    // Errors stop the refresh spinner and the dialog too.
                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                        listHome.refreshComplete();
                        listHome.loadMoreFail();
                    }
                });
    }


    /**
     * Paging and list handling are the same as in request, but this loader calls getNewFindList
     * and does not touch the load dialog, on success or on error.
     */
    private void requestNew() {
        HttpUtils.getInstance().toSubscribe(
                Api.getInstance().getNewFindList(listHome.mCurPager),
                new SimpleSubscriber<HttpResult<FindListModel>>() {

                    @Override
                    protected void _onNext(HttpResult<FindListModel> o) {
                        listHome.refreshComplete();
                        FindListModel data = o.getData();
                        if (null != data) {
                            List<FindModel> results = data.results;
                            if (null != results) {
                                if (listHome.mCurPager == 1) {
                                    modelList.clear();
                                }
                                listHome.loadMoreComplete();
                                modelList.addAll(results);
                                homeAdapter.notifyDataSetChanged();
                            }
                            if (null == data.next || null == results || results.size() == 0) {
                                listHome.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        listHome.refreshComplete();
                        listHome.loadMoreFail();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
