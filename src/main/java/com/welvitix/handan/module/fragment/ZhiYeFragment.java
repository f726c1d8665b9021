/*
 * Shows a pull-to-refresh list of users fetched page by page from the task user list endpoint, and
 * opens a person home screen for a tapped row. onCreateView binds the view, hands the shared list
 * to the adapter and sets refresh and load-more handlers that call requestData. requestData reads
 * the page number from listFriend.mCurPager: a reply for page 1 replaces the list's rows, and any
 * other page appends to them. A reply that arrives after onDestroyView is dropped, because
 * unbinding sets listFriend to null.
 */
package com.welvitix.handan.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserCoustomModel;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.adapter.JinengAdapter;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ZhiYeFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    int mCurPage = 1;

    /**
     * The adapter and the click handler both use this same instance, so a row's adapter position
     * indexes straight into it.
     */
    List<UserModel>  list = new ArrayList<>();
    JinengAdapter homeAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ji_neng,null);
        unbinder = ButterKnife.bind(this, view);
        // The adapter holds this same list, so after requestData changes it, notifyDataSetChanged
        // is what redraws the rows.
        homeAdapter = new JinengAdapter(getActivity(),R.layout.item_jineng,list);
        listFriend.setAdapter(homeAdapter);
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击了
                Bundle bundle = new Bundle();
                // The tapped position is used as an index into the shared list, so the id sent as
                // "userid" belongs to that row.
                String userid = list.get(position).id;
                bundle.putString("userid",userid);
                Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The adapter shows this layout while the list has no rows, for example before the first
        // reply arrives.
        homeAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout._loading_layout_empty, null));
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Setting the page back to 1 makes the next reply clear the list before adding its
                // results, so a refresh replaces the rows instead of adding to them.
                listFriend.mCurPager = 1;
                requestData();
            }
        });
        requestData();
        return view;
    }

    public void requestData(){
        // The page is read from listFriend when the request is built, so onLoadMore asks for
        // whatever page number the list view holds at that moment.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getTaskUserList(listFriend.mCurPager),
                new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
                    @Override
                    protected void _onNext(HttpResult<UserCoustomModel> t) {
                        // A reply that arrives after the view is gone has nothing to fill.
                        if (listFriend == null) {
                            return;
                        }
                        UserCoustomModel data = t.getData();
                        // A reply without data changes neither the list nor the spinners.
                        if(data !=null ){
                            List<UserModel> results = data.results;
                            // For example, a reply read while mCurPager is 1 replaces the rows,
                            // and one read while it is 3 is added after the rows already shown.
                            if(listFriend.mCurPager==1){
                                list.clear();
                            }
                            list.addAll(results);
                            homeAdapter.notifyDataSetChanged();
                            // Both spinners are stopped whichever handler started the request,
                            // because this callback cannot tell refresh and load-more apart.
                            listFriend.refreshComplete();
                            listFriend.loadMoreComplete();
                            // The reply's next link is null on the last page, and loadMoreEnd then
                            // stops the adapter from asking for more.
                            if(data.next == null){
                                //没有更多了
                                homeAdapter.loadMoreEnd();
                            }
                        }
                    }
                    // A failure stops the refresh and load-more spinners.
                    @Override
                    protected void _onError(String message) {
                        if (listFriend == null) {
                            return;
                        }
                        listFriend.refreshComplete();
                        listFriend.loadMoreFail();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings; listFriend is null afterwards, so a response arriving
        // after this point is dropped.
        unbinder.unbind();
    }

    @OnClick(R.id.list_friend)
    public void onViewClicked() {
    }
}
