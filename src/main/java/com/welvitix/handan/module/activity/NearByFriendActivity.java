/*
 * Shows a paged list of nearby users from the server, with pull-to-refresh and load-more. onCreate
 * wires the adapter to the shared list, then requestData fetches the page held in the list view's
 * mCurPager. A refresh resets that page to 1 before fetching. Each reply either replaces the list,
 * on page 1, or appends to it, and then the adapter redraws. Tapping a row opens that user's home
 * page, passing their id.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserCoustomModel;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.adapter.UserNearByAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NearByFriendActivity extends BaseActivity {

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    /**
     * Backing list owned by this activity and shared with homeAdapter. It is changed in place, so
     * the adapter sees every update after notifyDataSetChanged.
     */
    List<UserModel> list = new ArrayList<>();
    UserNearByAdapter homeAdapter;
    int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_friend);
        ButterKnife.bind(this);
        homeAdapter = new UserNearByAdapter(this, R.layout.item_nearby, list);
        listFriend.setAdapter(homeAdapter);
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Position can index list directly because the adapter was built over this same
                // list.
                bundle.putString("userid", list.get(position).id);
                goActivity(bundle, PersonHomeActivity.class);
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Resetting to page 1 before fetching makes _onNext clear the old rows instead of
                // appending to them.
                listFriend.mCurPager = 1;
                requestData();
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getNearyUserList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> result) {
                getLoadDialogAndDismiss();
                showContent();
                UserCoustomModel userCoustomModel = result.getData();
                if (userCoustomModel != null) {
                    List<UserModel> userModels = userCoustomModel.results;
                    // Only a page-1 reply clears old rows and ends the refresh spinner. For
                    // example, a page-2 reply with 10 rows already shown grows the list to 10 plus
                    // the new ones.
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                        listFriend.refreshComplete();
                    }
                    list.addAll(userModels);
                    homeAdapter.notifyDataSetChanged();
                    listFriend.loadMoreComplete();
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    // A null next link means the server has no further page, so load-more stops.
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
}
