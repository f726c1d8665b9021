/*
 * Shows one user's posts as a paged list, with pull-to-refresh and load-more, and opens a post's
 * detail screen on tap. The user is named by the userid extra of the starting intent, read in
 * onCreate before the first fetch. requestData asks for the page held in the list view's
 * mCurPager. A page-1 reply replaces modelList and later pages append to it.
 */
package com.welvitix.handan.module.activity;

import android.content.Intent;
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
import com.welvitix.handan.module.adapter.HomeFindAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.FindListModel;
import com.welvitix.handan.module.model.FindModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PersonFindActivity extends BaseActivity {

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listHome;
    List<FindModel> modelList = new ArrayList<>();
    HomeFindAdapter homeAdapter;
    int mCurPage = 1;
    /**
     * Taken from the intent in onCreate. If the extra is absent it is null and is still passed to
     * the request.
     */
    public String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_find);
        ButterKnife.bind(this);
        // Must be read before requestData below, since the request uses it.
        userid = getIntent().getStringExtra("userid");
        homeAdapter = new HomeFindAdapter(this, R.layout.item_find_home, modelList);
        listHome.setAdapter(homeAdapter);
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PersonFindActivity.this, FindDetailActivity.class);
                // The whole FindModel travels as the data extra, so it must be a type putExtra
                // accepts, such as Serializable or Parcelable.
                intent.putExtra("data", modelList.get(position));
                startActivity(intent);
            }
        });
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Back to page 1 so the reply replaces the list.
                listHome.mCurPager = 1;
                requestData();
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    private void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getPersonFindList(userid, listHome.mCurPager), new SimpleSubscriber<HttpResult<FindListModel>>() {
            @Override
            protected void _onNext(HttpResult<FindListModel> data) {
                getLoadDialogAndDismiss();
                FindListModel findModel = data.getData();
                showContent();
                if (findModel != null) {
                    List<FindModel> findModels = findModel.results;
                    // Both spinners stop as soon as any data object arrives, even when its results
                    // list is null.
                    listHome.refreshComplete();
                    listHome.loadMoreComplete();
                    // A null results list leaves the current rows untouched instead of clearing
                    // them.
                    if (findModels != null) {
                        if (listHome.mCurPager == 1) {
                            modelList.clear();
                        }
                        modelList.addAll(findModels);
                        homeAdapter.notifyDataSetChanged();
                        if (modelList.size() == 0) {
                            showEmpty();
                        }
                    }
                    // Here the end of paging is signalled on the list view rather than the
                    // adapter. A null next means there are no more pages.
                    if (findModel.next == null)
                        listHome.loadMoreEnd();
                }
            }

            // A failed request closes the loading dialog and both spinners.
            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listHome.refreshComplete();
                listHome.loadMoreFail();
            }
        });
    }
}
