/*
 * Pages through a list of users returned by getNearyUserList and opens PersonHomeActivity for the
 * tapped user. onCreate attaches the adapter to the shared list, shows the loading dialog and
 * requests the first page. requestData uses the list view's mCurPager as the page number: it
 * replaces the list on page 1, appends on later pages, and tells the adapter load-more has ended
 * when the reply has no next page.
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
import com.welvitix.handan.module.adapter.UserLianaiAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LianaiActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;


    /**
     * Backing list shared with homeAdapter; requestData changes it in place and then notifies the
     * adapter.
     */
    List<UserModel> list = new ArrayList<>();
    int mCurPage = 1;
    UserLianaiAdapter homeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianai);
        ButterKnife.bind(this);

        homeAdapter = new UserLianaiAdapter(this, R.layout.item_linai, list);

        listFriend.setAdapter(homeAdapter);

        // The dialog shown here is dismissed in both the success and the error callback of
        // requestData.
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                
                Bundle bundle=new Bundle();
                // The tapped user's id is passed under the key "userid".
                bundle.putString("userid",list.get(position).id);
                goActivity(bundle,PersonHomeActivity.class);
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Resetting to 1 makes requestData clear the list before adding the reply.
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
        // The page number is read from listFriend.mCurPager.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getNearyUserList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> data) {
                getLoadDialogAndDismiss();
                showContent();
                UserCoustomModel listModel = data.getData();
                if (listModel != null) {
                    List<UserModel> listData = listModel.results;
                    // On page 1 the list is cleared first: with 20 users shown, a page-1 reply of
                    // 10 leaves 10, while a page-2 reply of 10 leaves 30.
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                        listFriend.refreshComplete();
                    }
                    list.addAll(listData);
                    homeAdapter.notifyDataSetChanged();
                    listFriend.loadMoreComplete();

                    // The empty state appears only when the list holds nothing after this reply.
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    // A null next means there is no further page, so load-more is ended on the
                    // adapter.
                    if (listModel.next == null) {
                        homeAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the dialog is closed, refresh is stopped and load-more is marked
                // failed.
                getLoadDialogAndDismiss();
                listFriend.refreshComplete();
                listFriend.loadMoreFail();
            }
        });
    }



}
