/*
 * Shows an earnings summary above a paged list of records, and each is fetched from its own
 * endpoint. The summary loads on every onResume. The list loads once in onCreate and again on
 * pull-to-refresh or load-more. Paging state lives in the list view's mCurPager field: refresh
 * resets it to 1, and a page-1 response replaces the rows instead of appending to them. The
 * withdraw button opens TixianActivity.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.MoneyMode;
import com.welvitix.handan.module.adapter.UserMoneyAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.JifenListModel;
import com.welvitix.handan.module.model.JifenModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InvistActivity extends BaseActivity {

    @BindView(R.id.title_price)
    TextView titlePrice;
    @BindView(R.id.title_person_tuiguang)
    TextView titlePersonTuiguang;
    @BindView(R.id.title_person_chongzhi)
    TextView titlePersonChongzhi;
    @BindView(R.id.title_person_wait)
    TextView titlePersonWait;
    @BindView(R.id.title_person_already)
    TextView titlePersonAlready;
    @BindView(R.id.list_monery)
    PulltoRefreshRecyclerView listFriend;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;

    UserMoneyAdapter homeAdapter;

    /**
     * Backing list shared with the adapter. It is changed in place, and the adapter sees the
     * changes after notifyDataSetChanged.
     */
    List<JifenModel> list=new ArrayList<>();
    int mCurPage=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invist);
        ButterKnife.bind(this);

        homeAdapter = new UserMoneyAdapter(this, R.layout.item_piaoliu, list);
        listFriend.setAdapter(homeAdapter);

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Resets paging to page 1 and reloads the summary and the list.
                listFriend.mCurPager=1;
                requestData();
                // onResume does not load the list, so a refresh issues both requests.
                requestDataList();
            }
            @Override
            public void onLoadMore() {
                requestDataList();
            }
        });
        // The summary is not requested here because onResume runs after onCreate and loads it.
        requestDataList();
    }

    public void requestDataList() {
        // The page requested is whatever listFriend.mCurPager holds at call time.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getMoneyList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<JifenListModel>>() {
            @Override
            protected void _onNext(HttpResult<JifenListModel> result) {
                getLoadDialogAndDismiss();
                showContent();
                JifenListModel jifenListModel = result.getData();
                if (jifenListModel!=null)
                {
                    List<JifenModel> models=jifenListModel.results;
                    // A page-1 response replaces the existing rows, and later pages append to
                    // them.
                    if (listFriend.mCurPager==1){
                        list.clear();
                    }
                    list.addAll(models);
                    homeAdapter.notifyDataSetChanged();
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    if (list.size()==0){
                        showEmpty();
                    }
                    // A null next link means there are no more pages, so load-more is switched
                    // off.
                    if (jifenListModel.next==null){
                        homeAdapter.loadMoreEnd();
                    }

                }


            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listFriend.refreshComplete();
                // Ends both the refresh and the load-more states, so the list does not stay in a
                // loading state after a failure.
                listFriend.loadMoreFail();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getMoney(), new SimpleSubscriber<HttpResult<MoneyMode>>() {
            @Override
            protected void _onNext(HttpResult<MoneyMode> result) {
                // A response with no data leaves the summary as it was.
                MoneyMode moneyMode=result.getData();
                if (moneyMode == null) {
                    return;
                }
                // Amounts get a "¥ " prefix and head counts a " 人" suffix, so invited_count 3
                // shows as "3 人".
                titlePrice.setText("¥ "+moneyMode.toatl_available);
                titlePersonTuiguang.setText(moneyMode.invited_count+" 人");
                titlePersonChongzhi.setText(moneyMode.customer_buy_count+" 人");
                titlePersonWait.setText("¥ "+moneyMode.total_handing);
                titlePersonAlready.setText("¥ "+moneyMode.total_changed);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @OnClick(R.id.txt_tixian)
    public void onViewClicked() {
        // No extras are passed to the next screen.
        goActivity(null,TixianActivity.class);
    }
}
