package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserCoustomModel;
import com.welvitix.handan.model.UserInfoManager;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.adapter.XiangQingAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相亲大厅：分页的用户列表，非 VIP 看不到昵称和头像
 */
public class XiangQingDaTingActivity extends BaseActivity {

    PulltoRefreshRecyclerView listFriend;
    XiangQingAdapter homeAdapter;
    List<UserModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_qing_da_ting);
        listFriend = (PulltoRefreshRecyclerView) findViewById(R.id.list_friend);

        homeAdapter = new XiangQingAdapter(this, R.layout.item_xiang_qing, list);
        homeAdapter.setVip(UserInfoManager.getBetweenDay() > 0);
        listFriend.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", list.get(position).id);
                goActivity(bundle, PersonHomeActivity.class);
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                listFriend.mCurPager = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        getLoadDialogAndShow();
        requestData();
    }

    public void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", listFriend.mCurPager);
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserSelect(map), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> result) {
                getLoadDialogAndDismiss();
                UserCoustomModel userCoustomModel = result.getData();
                if (userCoustomModel != null) {
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                        listFriend.refreshComplete();
                    } else {
                        listFriend.loadMoreComplete();
                    }
                    if (userCoustomModel.results != null) {
                        list.addAll(userCoustomModel.results);
                    }
                    homeAdapter.notifyDataSetChanged();
                    if (userCoustomModel.next == null) {
                        listFriend.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
            }
        });
    }
}
