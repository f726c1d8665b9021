/*
 * Shows a paged list of points records with pull-to-refresh and load-more. The first page loads in
 * onCreate behind a loading dialog. Later requests use the page number held in
 * listFriend.mCurPager, and refresh resets it to 1. A page-1 response replaces the rows, later
 * pages append, and a null next link ends load-more.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.module.adapter.UserJifenAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.JifenListModel;
import com.welvitix.handan.module.model.JifenModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class JIfenHistoryActivity extends BaseActivity {


    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    UserJifenAdapter homeAdapter;


    /**
     * Backing list shared with the adapter. It is changed in place and the adapter is notified
     * afterwards.
     */
    List<JifenModel> list=new ArrayList<>();
    int mCurPage=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_history);
        ButterKnife.bind(this);

        homeAdapter = new UserJifenAdapter(this, R.layout.item_jifen, list);
        listFriend.setAdapter(homeAdapter);
        // The loading dialog is dismissed when the response or an error arrives.
        getLoadDialogAndShow();
        requestData();
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Reset before the request, so the response is handled as page 1 and replaces the
                // list.
                listFriend.mCurPager=1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
    }
    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJifenList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<JifenListModel>>() {
            @Override
            protected void _onNext(HttpResult<JifenListModel> result) {
                getLoadDialogAndDismiss();
                showContent();
                JifenListModel jifenListModel = result.getData();
                if (jifenListModel!=null)
                {
                    List<JifenModel> models=jifenListModel.results;
                    if (listFriend.mCurPager==1){
                        list.clear();
                        // Only a page-1 response ends the refresh indicator, but every page ends
                        // the load-more indicator.
                        listFriend.refreshComplete();
                    }
                    list.addAll(models);
                    homeAdapter.notifyDataSetChanged();

                    listFriend.loadMoreComplete();
                    // Shown only when the list is still empty after the merge, for example when
                    // page 1 returns zero results.
                    if (list.size()==0){
                        showEmpty();
                    }
                    if (jifenListModel.next==null){
                        homeAdapter.loadMoreEnd();
                    }

                }


            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listFriend.refreshComplete();
                // Both indicators end on failure, whichever action started the request.
                listFriend.loadMoreFail();
            }
        });
    }
}
