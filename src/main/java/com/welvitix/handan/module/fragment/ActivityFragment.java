/*
 * Shows a paged list of articles in a pull-to-refresh recycler view and opens a web-view screen
 * when an item is tapped. onCreateView binds the views, attaches an adapter to the shared list and
 * registers the refresh and load-more handlers, each of which calls requestData. requestData
 * fetches the page held in listFriend.mCurPager and fills the list in its callback. On page 1 the
 * callback replaces the list; on later pages it appends. Once the view is unbound, late callbacks
 * find listFriend null and do nothing.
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
import com.welvitix.handan.model.WenZhangListModel;
import com.welvitix.handan.model.WenZhangModel;
import com.welvitix.handan.module.adapter.ActivityAdapter;
import com.welvitix.handan.module.base.BaseWebViewActivity;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends Fragment {
    Unbinder unbinder;
    /**
     * The adapter is built over this same list, so the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    List<WenZhangModel> list = new ArrayList<>();
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    int mCurPage = 1;
    ActivityAdapter homeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ji_neng, null);
        unbinder = ButterKnife.bind(this, view);
        homeAdapter=new ActivityAdapter(getActivity(),R.layout.item_activity,list);
        listFriend.setAdapter(homeAdapter);
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes list directly because the adapter shows exactly this list's
                // items.
                bundle.putString("title", list.get(position).headline);
                bundle.putString("desc", list.get(position).content);
                // The item's headline goes in as "title" and its content as "desc".
                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The empty view is shown whenever the list has no items, including before the first
        // reply.
        homeAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout._loading_layout_empty, null));
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Resetting the page to 1 makes _onNext clear the old items instead of appending
                // to them.
                listFriend.mCurPager = 1;
                requestData();
            }


        });
        requestData();
        return view;
    }

    public void requestData() {
        // The page is read from listFriend.mCurPager when the request is made, not when the reply
        // arrives.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getWenzhang(listFriend.mCurPager,2), new SimpleSubscriber<HttpResult<WenZhangListModel>>() {
            @Override
            protected void _onNext(HttpResult<WenZhangListModel> wenZhangListModelHttpResult) {
                // A reply that arrives after the view is gone has nothing to fill.
                if (listFriend == null) {
                    return;
                }
                WenZhangListModel wenZhangListModel = wenZhangListModelHttpResult.getData();
                if (wenZhangListModel != null) {
                    List<WenZhangModel> items =   wenZhangListModel.results;
                    // For example, a reply on page 1 replaces everything, while a reply on page 3
                    // adds its items after those already shown.
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                    }
                    list.addAll(items);
                    homeAdapter.notifyDataSetChanged();
                    // Both indicators are ended because the same callback serves refresh and
                    // load-more.
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    // A null next marks the last page, and loadMoreEnd keeps the adapter from
                    // asking for more.
                    if(wenZhangListModel.next==null){
                        homeAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String errorMsg) {
                if (listFriend == null) {
                    return;
                }
                listFriend.refreshComplete();
                // Marking load-more as failed lets the user retry that same page.
                listFriend.loadMoreFail();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view reference; a callback arriving after this finds listFriend null and stops.
        unbinder.unbind();

    }

    @OnClick({R.id.list_friend})
    public void onViewClicked() {
    }
}
