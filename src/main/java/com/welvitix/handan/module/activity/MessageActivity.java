/*
 * Paged list screen that loads items from the API into a pull-to-refresh list and opens a detail
 * screen when one is tapped. onCreate sets up the adapter over a list shared with the response
 * handler, shows a loading dialog and asks for the first page. Pull-to-refresh resets the list
 * view's page counter to 1 before requesting, and load-more requests with the counter as it is.
 * The response handler replaces the list on page 1, appends on other pages, and marks the end when
 * the server gives no next page.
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
import com.welvitix.handan.module.adapter.FindMessageAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.FindCommentList;
import com.welvitix.handan.module.model.FindCommentModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    /**
     * The adapter holds this same list, so adding to it and calling notifyDataSetChanged is how
     * new rows reach the screen.
     */
    List<FindCommentModel> list = new ArrayList<>();
    FindMessageAdapter homeAdapter;
    int mCurPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        homeAdapter = new FindMessageAdapter(this, R.layout.item_nearby, list);
        listFriend.setAdapter(homeAdapter);
        // The dialog shown here is dismissed in both the success and the error callback.
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the shared list, so the tapped row's object_id is passed on
                // under the key "find".
                bundle.putString("find", list.get(position).object_id);
                goActivity(bundle, FindDetailActivity.class);
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Setting the page to 1 makes the response handler clear old rows before adding
                // the new ones.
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
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFindMessage(listFriend.mCurPager),
                new SimpleSubscriber<HttpResult<FindCommentList>>() {
                    @Override
                    protected void _onNext(HttpResult<FindCommentList> result) {
                        showContent();
                        getLoadDialogAndDismiss();
                        FindCommentList data = result.getData();
                        // When data is null, only the content view and dialog change; the list and
                        // the pull indicators are left as they are.
                        if (data != null) {
                            List<FindCommentModel> results = data.results;
                            // Page 1 replaces rather than appends: after three pages of 10 rows, a
                            // refresh clears all 30 and shows the 10 returned.
                            if (listFriend.mCurPager == 1) {
                                list.clear();
                                listFriend.refreshComplete();
                            }
                            list.addAll(results);
                            // The empty state appears only when no rows remain after this page is
                            // added.
                            if (list.size() == 0) {
                                showEmpty();
                            }
                            homeAdapter.notifyDataSetChanged();
                            listFriend.loadMoreComplete();
                            // A null next field means the server has no further page, so load-more
                            // is switched off.
                            if (data.next == null) {
                                homeAdapter.loadMoreEnd();
                            }
                        }
                    }

                    // A failed request closes the loading dialog and the refresh indicator.
                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                        listFriend.refreshComplete();
                        listFriend.loadMoreFail();
                    }
                }
        );

    }
}
