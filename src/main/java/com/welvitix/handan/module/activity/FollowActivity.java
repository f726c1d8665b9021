/*
 * Shows a paged list of users linked to the current user by follow relations, loading from one of
 * three server lists picked by two intent flags. onCreate binds the views, wraps the shared list
 * in the adapter, sets the title and starts the first request, and the pull-to-refresh listener
 * repeats that same choice. Each request's callback fills the shared list in place, tells the
 * adapter, and settles the refresh and load-more indicators. Tapping a row opens
 * PersonHomeActivity for that user.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserListModel;
import com.welvitix.handan.model.UserRelativeModel;
import com.welvitix.handan.module.adapter.UserFollowingAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseActivity {

    /**
     * When true, the mutual list loads whatever isFollowMe holds. Both flags are read once in
     * onCreate and default to false.
     */
    boolean isFollowAll;
    boolean isFollowMe;

    /**
     * Given to the adapter at creation and filled in place by the three callbacks. The click
     * handler reads it by row position, so its order must match the rows shown.
     */
    List<UserRelativeModel> list = new ArrayList<UserRelativeModel>();


    @BindView(R.id.txt_title)
    TextView txt_title;


    @BindView(R.id.list_follow)
    PulltoRefreshRecyclerView listFollow;
    UserFollowingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);

        adapter = new UserFollowingAdapter(this, R.layout.item_follow, list);

        listFollow.setAdapter(adapter);

        // The two keys differ in case ("followme" and "followAll"), so callers must use them
        // exactly as written.
        isFollowMe = getIntent().getBooleanExtra("followme", false);
        isFollowAll = getIntent().getBooleanExtra("followAll", false);

        // Example: followAll=true with followme=true loads the mutual list; followAll=false with
        // followme=false loads onFollowAll, which sets no title here.
        if(!isFollowAll){
            if (isFollowMe){
                txt_title.setText("关注我的");
                onFollowing();
            }else{
                onFollowAll();
            }
        }else{
            txt_title.setText("互相关注");
            onFollowAllBoth();
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row's user id is passed under "userid", taken from the customer of the item
                // at the tapped position.
                bundle.putString("userid", list.get(position).customer.id);
                goActivity(bundle, PersonHomeActivity.class);
            }
        });

        listFollow.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                // Load-more leaves mCurPager as it is, so the request asks for whatever page the
                // view holds at that moment.
                if(!isFollowAll){
                    if (isFollowMe){
                        onFollowing();
                    }else{
                        onFollowAll();
                    }
                }else{
                    onFollowAllBoth();
                }
            }

            @Override
            public void onRefresh() {
                // Resetting to page 1 before the call makes the reply take the clear-first path in
                // the callback.
                listFollow.mCurPager = 1;
                if(!isFollowAll){
                    if (isFollowMe){
                        onFollowing();
                    }else{
                        onFollowAll();
                    }
                }else{
                    onFollowAllBoth();
                }

            }
        });

        // The dialog is shown after the request has been started; the reply or its error dismisses
        // it.
        getLoadDialogAndShow();

    }

    @Override
    protected View setLoadingWrapView() {
        // Hands the base class the list view as the view it wraps for its loading states.
        return findViewById(R.id.list_follow);
    }

    private void onFollowAllBoth(){
        // The page number is read from listFollow.mCurPager when the request is built, not when
        // the reply arrives.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFollowingAllList(listFollow.mCurPager), new SimpleSubscriber<HttpResult<UserListModel>>() {
            @Override
            protected void _onNext(HttpResult<UserListModel> data) {
                UserListModel model = data.getData();
                showContent();
                getLoadDialogAndDismiss();
                // Page 1 with data replaces the list, any later page appends to it.
                if (listFollow.mCurPager == 1 && model != null){
                    list.clear();
                }

                // A reply with no data model changes nothing, and the refresh and load-more
                // indicators are not reset on this path.
                if (model != null){
                    list.addAll(model.results);

                    // Checked after appending, so page 1 with zero results shows the empty view.
                    // An empty later page leaves earlier rows visible.
                    if (list.size() == 0){
                        showEmpty();
                    }

                    adapter.notifyDataSetChanged();
                    listFollow.refreshComplete();
                    listFollow.loadMoreComplete();

                    // A null next marks the last page, so loadMoreEnd stops further load-more
                    // calls.
                    if (model.next == null){
                        listFollow.loadMoreEnd();
                    }
                }

            }

            // Errors close the dialog and end the refresh state.
            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listFollow.refreshComplete();
                listFollow.loadMoreFail();
            }
        });

    }

    private void onFollowing(){
        // Same flow as onFollowAllBoth, but against the list of users who follow the current user.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFollowingMeList(listFollow.mCurPager), new SimpleSubscriber<HttpResult<UserListModel>>() {
            @Override
            protected void _onNext(HttpResult<UserListModel> data) {
                UserListModel model = data.getData();
                showContent();
                getLoadDialogAndDismiss();
                if (listFollow.mCurPager == 1 && model != null){
                    list.clear();
                }

                if (model != null){
                    list.addAll(model.results);

                    if (list.size() == 0){
                        showEmpty();
                    }

                    adapter.notifyDataSetChanged();
                    listFollow.refreshComplete();
                    listFollow.loadMoreComplete();

                    if (model.next == null){
                        listFollow.loadMoreEnd();
                    }
                }

            }

            // On error the list keeps its rows, and only the dialog and the indicators change.
            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listFollow.refreshComplete();
                listFollow.loadMoreFail();
            }
        });

    }

    private void onFollowAll(){
        // Same flow as onFollowAllBoth, but against the list of users the current user follows.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFollowinglist(listFollow.mCurPager), new SimpleSubscriber<HttpResult<UserListModel>>() {
            @Override
            protected void _onNext(HttpResult<UserListModel> data) {
                UserListModel model = data.getData();
                showContent();
                getLoadDialogAndDismiss();
                // A page-1 reply with no model keeps the old rows, because clearing needs a
                // non-null model.
                if (listFollow.mCurPager == 1 && model != null){
                    list.clear();
                }

                if (model != null){
                    list.addAll(model.results);

                    if (list.size() == 0){
                        showEmpty();
                    }

                    adapter.notifyDataSetChanged();
                    listFollow.refreshComplete();
                    listFollow.loadMoreComplete();

                    if (model.next == null){
                        listFollow.loadMoreEnd();
                    }
                }

            }

            // loadMoreFail lets the view show the failed state for a later retry, while the rows
            // stay as they were.
            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listFollow.refreshComplete();
                listFollow.loadMoreFail();
            }
        });
    }

}
