/*
 * Searches users by the text typed into the phone field and shows the paged results in a
 * pull-to-refresh list; tapping a row opens that user's home page. A non-empty text change, a pull
 * to refresh and a load-more each call requestData. requestData sends the page number held in
 * listFriend.mCurPager together with the stored mSearchKey. The response handler replaces the rows
 * on page 1 and appends them on later pages, then ends load-more when no further page is reported.
 * The list is shared with the adapter, so changes to it appear only after notifyDataSetChanged.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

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
import java.util.HashMap;
import java.util.List;

public class SearchUserActivity extends BaseActivity {

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    /**
     * This is the same list instance the adapter was given; requestData changes it in place and
     * never replaces it.
     */
    List<UserModel> list = new ArrayList<>();
    UserNearByAdapter homeAdapter;
    int mCurPage = 1;
    @BindView(R.id.et_phone)
    EditText edPhone;
    private String mSearchKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        ButterKnife.bind(this);
        homeAdapter = new UserNearByAdapter(this, R.layout.item_nearby, list);
        listFriend.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes straight into list, which matches the adapter's rows because
                // both use the same list object.
                bundle.putString("userid", list.get(position).id);
                goActivity(bundle, PersonHomeActivity.class);
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                // This callback only triggers the request; the page number sent is whatever
                // listFriend holds at that moment.
                requestData();
            }

            @Override
            public void onRefresh() {
                listFriend.mCurPager = 1;
                requestData();
            }
        });
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text does not trigger a request, so clearing the field leaves the last
                // results on screen.
                if (!TextUtils.isEmpty(s.toString())) {
                    mSearchKey = s.toString();
                    // A new key starts again at page 1, so its results replace the old ones.
                    listFriend.mCurPager = 1;
                    requestData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        // Sent as the page and q parameters of getUserSelect; mSearchKey is null until the user
        // first types, so a refresh before that sends a null q.
        map.put("page", listFriend.mCurPager);
        map.put("q", mSearchKey);
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserSelect(map), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> userCoustomModelHttpResult) {
                getLoadDialogAndDismiss();
                showContent();
                UserCoustomModel userCoustomModel = userCoustomModelHttpResult.getData();
                // With no data in the response, the list and the adapter are left as they were.
                if (userCoustomModel != null) {
                    List<UserModel> result = userCoustomModel.results;
                    // Page 1 clears the old rows first, so a refresh or a new key replaces them,
                    // while later pages append: page 1 with 10 results and then page 2 with 10
                    // leaves 20 rows.
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                        listFriend.refreshComplete();
                    }
                    list.addAll(result);
                    homeAdapter.notifyDataSetChanged();
                    listFriend.loadMoreComplete();
                    // list.size() counts every page loaded so far, so the empty view shows only
                    // when nothing has been loaded.
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    // A null next marks the last page, and loadMoreEnd stops further load-more
                    // requests.
                    if (userCoustomModel.next == null) {
                        homeAdapter.loadMoreEnd();
                    }
                }
            }

            // A failure ends the refresh and load-more spinners.
            @Override
            protected void _onError(String s) {
                getLoadDialogAndDismiss();
                listFriend.refreshComplete();
                listFriend.loadMoreFail();
            }
        });
    }

}
