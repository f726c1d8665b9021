/*
 * Shows a paged, pull-to-refresh list with two tabs that share one list and one adapter. Tab 0
 * loads pages from getWxQuest and sets the adapter to type 1; tab 1 loads from getonlineSerice and
 * sets it to type 0. The position field records the active tab and decides which request is sent
 * by refresh, load-more and the adapter callback. listFriend.mCurPager carries the page number and
 * is reset to 1 before every fresh load. A reply with data clears the list on page 1, appends its
 * results, shows the empty view if nothing is left, and stops load-more when the server reports no
 * next page.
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

/**
 * 请求加微信
 */
public class QequestFriendActivity extends BaseActivity {


    @BindView(R.id.txt_wx_request)
    TextView txt_wx_request;

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    @BindView(R.id.txt_title)
    TextView txtTilte;
    RequsetFriendAdapter homeAdapter;
    @BindView(R.id.ll_online)
    LinearLayout llOnline;

    /**
     * Passed to the adapter at construction and changed in place by both request methods, each
     * followed by notifyDataSetChanged.
     */
    List<UserWhoModel> list = new ArrayList<>();
    int mCurPage = 1;
    /**
     * 0 while the first tab is active, 1 while the second is.
     */
    int position = 0;
    @BindView(R.id.txt_tab1)
    TextView txtTab1;
    @BindView(R.id.txt_tab2)
    TextView txtTab2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_see_me);
        ButterKnife.bind(this);
        txtTilte.setText("\u5fae\u4fe1\u8bf7\u6c42");
        // The loading dialog is shown before the first request; each response or error dismisses
        // it.
        txt_wx_request.setVisibility(View.GONE);

        // The adapter is attached before the first request so the first reply has a list to fill.
        homeAdapter = new RequsetFriendAdapter(this, R.layout.item_wx_requst, list);
        listFriend.setAdapter(homeAdapter);
        getLoadDialogAndShow();
        llOnline.setVisibility(View.VISIBLE);
        // Only the first tab is requested at start, matching position's initial value of 0.
        requestData();

        // When the adapter reports back, the active tab is fetched again from page 1, which
        // replaces the whole list.
        homeAdapter.setOnCallBack(new RequsetFriendAdapter.OnCallBack() {
            @Override
            public void onCallBack() {
                listFriend.mCurPager = 1;
                if (position == 0) {
                    requestData();
                } else {
                    requestTab2Data();
                }
            }
        });

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                // Load-more leaves mCurPager at the value the list view holds; only refresh, tab
                // switches and the adapter callback reset it to 1 here.
                if (position == 1)
                    requestTab2Data();
                else
                    requestData();
            }

            @Override
            public void onRefresh() {
                listFriend.mCurPager = 1;
                if (position == 1)
                    requestTab2Data();
                else
                    requestData();
            }
        });
    }


    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        // Page 1 replaces the list and later pages append to it. A failure closes the loading
        // dialog and the refresh spinner.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getWxQuest(listFriend.mCurPager), new SimpleSubscriber<HttpResult<UserSeeModels>>() {
            @Override
            protected void _onNext(HttpResult<UserSeeModels> userSeeModelsHttpResult) {
                getLoadDialogAndDismiss();
                showContent();
                UserSeeModels models = userSeeModelsHttpResult.getData();
                if (models != null) {
                    List<UserWhoModel> userWhoModels = models.results;
                    // Page 1 clears the list so a refresh or tab switch does not mix old rows with
                    // new ones. For example, a page 2 reply with 10 rows added to 20 existing ones
                    // gives 30 rows.
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                    }
                    list.addAll(userWhoModels);
                    homeAdapter.setType(1);
                    homeAdapter.notifyDataSetChanged();
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    // A null next means the server has no further page, so load-more is turned
                    // off.
                    if (models.next == null) {
                        homeAdapter.loadMoreEnd();
                    }
                }

            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listFriend.refreshComplete();
                listFriend.loadMoreFail();
            }
        });
    }


    /**
     * Switching tabs recolors the labels (#F57C00 active, #666666 inactive). It reloads from page
     * 1 only when the tab actually changes, so tapping the active tab sends no request.
     */
    @OnClick({R.id.txt_tab1, R.id.txt_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_tab1:
                txtTab1.setTextColor(Color.parseColor("#F57C00"));
                txtTab2.setTextColor(Color.parseColor("#666666"));
                if (position == 1) {
                    listFriend.mCurPager = 1;
                    requestData();
                }
                position = 0;
                break;
            case R.id.txt_tab2:
                if (position == 0) {
                    listFriend.mCurPager = 1;
                    requestTab2Data();
                }
                // position is set after the request is issued. The reply handler does not read it,
                // so this order does not change which adapter type is applied.
                position = 1;
                txtTab1.setTextColor(Color.parseColor("#666666"));
                txtTab2.setTextColor(Color.parseColor("#F57C00"));
                break;
        }
    }

    /**
     * Follows the same flow as requestData for the second tab, calling getonlineSerice with the
     * current page and a fixed second argument of 0, and setting adapter type 0.
     */
    public void requestTab2Data() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getonlineSerice(listFriend.mCurPager, 0), new SimpleSubscriber<HttpResult<UserSeeModels>>() {
            @Override
            protected void _onNext(HttpResult<UserSeeModels> userSeeModelsHttpResult) {
                getLoadDialogAndDismiss();
                showContent();
                UserSeeModels models = userSeeModelsHttpResult.getData();
                if (models != null) {
                    List<UserWhoModel> userWhoModels = models.results;
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                    }
                    list.addAll(userWhoModels);
                    homeAdapter.setType(0);
                    homeAdapter.notifyDataSetChanged();
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    if (models.next == null) {
                        homeAdapter.loadMoreEnd();
                    }
                }

            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listFriend.refreshComplete();
                listFriend.loadMoreFail();
            }
        });
    }

}
