/*
 * Shows two tabbed lists of online service requests, fed by two server calls, with pull-to-refresh
 * and load-more. The position field records the chosen tab: 0 selects requestData and 1 selects
 * requestTab2Data. Every refresh, load-more, tab switch and adapter callback is routed by that
 * field. Both fetches share one list and one adapter, and each tells the adapter which row type to
 * draw before it redraws. Setting the list view's mCurPager to 1 before a fetch makes the reply
 * replace the list rather than append to it.
 */
package com.welvitix.handan.module.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.module.adapter.RequsetFriendAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.UserSeeModels;
import com.welvitix.handan.module.model.UserWhoModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OnlineServiceActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTilte;
    @BindView(R.id.txt_wx_request)
    TextView txt_wx_request;
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    @BindView(R.id.txt_tab1)
    TextView txtTab1;
    @BindView(R.id.txt_tab2)
    TextView txtTab2;
    @BindView(R.id.ll_online)
    LinearLayout ll_online;
    /**
     * One backing list serves both tabs, so a tab switch must start from page 1 to drop the other
     * tab's rows.
     */
    List<UserWhoModel> list = new ArrayList<>();
    RequsetFriendAdapter homeAdapter;
    int mCurPage = 1;
    /**
     * Selected tab index, 0 or 1. It starts at 0, which matches the first fetch made in onCreate.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_see_me);
        ButterKnife.bind(this);
        txtTilte.setText("线上服务请求");
        txt_wx_request.setVisibility(View.GONE);
        ll_online.setVisibility(View.VISIBLE);
        homeAdapter = new RequsetFriendAdapter(this, R.layout.item_online_requst, list);
        listFriend.setAdapter(homeAdapter);
        getLoadDialogAndShow();
        requestData();
        // When the adapter reports a change, the current tab is reloaded from page 1 so the list
        // reflects it.
        homeAdapter.setOnCallBack(new RequsetFriendAdapter.OnCallBack() {
            @Override
            public void onCallBack() {
                listFriend.mCurPager = 1;
                if (position == 1) {
                    requestTab2Data();
                } else {
                    requestData();
                }
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                // Load-more fetches the page in mCurPager for whichever tab is active. This class
                // never advances that page value itself.
                if (position == 0) {
                    requestData();
                } else {
                    requestTab2Data();
                }
            }

            @Override
            public void onRefresh() {
                listFriend.mCurPager = 1;
                if (position == 0) {
                    requestData();
                } else {
                    requestTab2Data();
                }
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        // Fetches a page for the first tab. Its reply sets adapter type 1 while the second tab's
        // sets type 0, so the rows change layout with the tab.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getWxQuest(listFriend.mCurPager, 1), new SimpleSubscriber<HttpResult<UserSeeModels>>() {
            @Override
            protected void _onNext(HttpResult<UserSeeModels> result) {
                getLoadDialogAndDismiss();
                showContent();
                UserSeeModels userCoustomModel = result.getData();
                if (userCoustomModel != null) {
                    List<UserWhoModel> userModels = userCoustomModel.results;
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                    }
                    list.addAll(userModels);
                    homeAdapter.setType(1);
                    homeAdapter.notifyDataSetChanged();
                    // Both spinners are stopped on every reply, whatever the page.
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    // A null next link marks the last page and turns off further load-more.
                    if (userCoustomModel.next == null)
                        homeAdapter.loadMoreEnd();
                }
            }

            // A failed request closes the loading dialog and both spinners.
            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listFriend.refreshComplete();
                listFriend.loadMoreFail();
            }
        });
    }

    public void requestTab2Data() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getonlineSerice(listFriend.mCurPager, 1), new SimpleSubscriber<HttpResult<UserSeeModels>>() {
            @Override
            protected void _onNext(HttpResult<UserSeeModels> result) {
                getLoadDialogAndDismiss();
                showContent();
                UserSeeModels userCoustomModel = result.getData();
                if (userCoustomModel != null) {
                    List<UserWhoModel> userModels = userCoustomModel.results;
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                    }
                    list.addAll(userModels);
                    homeAdapter.setType(0);
                    homeAdapter.notifyDataSetChanged();
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    if (userCoustomModel.next == null)
                        homeAdapter.loadMoreEnd();
                }
            }

            // Same cleanup as the first tab's failure handler; the list keeps whatever rows it
            // already had.
            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listFriend.refreshComplete();
                listFriend.loadMoreFail();
            }
        });
    }


    /**
     * Both tab labels share this handler, which recolours them so the chosen one stands out.
     */
    @OnClick({R.id.txt_tab1, R.id.txt_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_tab1:
                txtTab1.setTextColor(Color.parseColor("#F57C00"));
                txtTab2.setTextColor(Color.parseColor("#666666"));
                // A reload happens only when the tab actually changes; tapping the tab already
                // shown just repaints the colours.
                if (position == 1) {
                    listFriend.mCurPager = 1;
                    requestData();
                }
                position = 0;
                break;
            case R.id.txt_tab2:
                // Leaving tab 0 resets to page 1 before the fetch. position is set after the call,
                // but the reply reads only mCurPager, so this order does not affect the clearing.
                if (position == 0) {
                    listFriend.mCurPager = 1;
                    requestTab2Data();
                }
                position = 1;
                txtTab1.setTextColor(Color.parseColor("#666666"));
                txtTab2.setTextColor(Color.parseColor("#F57C00"));
                break;
        }
    }
}
