/*
 * Lists users page by page with pull-to-refresh and load-more, and tapping a row opens that user's
 * home screen. The first load runs in onCreate behind a loading dialog. The page requested is
 * listFriend.mCurPager, which refresh resets to 1. A page-1 response replaces the rows, and later
 * pages append to them.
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
import com.welvitix.handan.module.adapter.JinengAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class JiNengActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;


    JinengAdapter homeAdapter;


    /**
     * Backing list of the adapter. The click handler also reads it to find the tapped user.
     */
    List<UserModel> list=new ArrayList<>();
    int mCurPage=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_neng);
        ButterKnife.bind(this);

        homeAdapter = new JinengAdapter(this, R.layout.item_jineng, list);
        listFriend.setAdapter(homeAdapter);
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // The position indexes the same list the adapter displays, so it maps to the
                // tapped user's id, which is passed under "userid".
                bundle.putString("userid",list.get(position).id);
                goActivity(bundle,PersonHomeActivity.class);
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Reset so that the next response replaces the list.
                listFriend.mCurPager=1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
    }




    public void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> result) {
                // The dialog is dismissed whether or not data came back. A null payload leaves the
                // list and its indicators unchanged.
                getLoadDialogAndDismiss();
                UserCoustomModel userCoustomModel = result.getData();
                if (userCoustomModel!=null)
                {
                    List<UserModel> models=userCoustomModel.results;
                    if (listFriend.mCurPager==1){
                        list.clear();
                    }
                    list.addAll(models);
                    homeAdapter.notifyDataSetChanged();
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    // A null next link ends load-more.
                    if (userCoustomModel.next==null){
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
