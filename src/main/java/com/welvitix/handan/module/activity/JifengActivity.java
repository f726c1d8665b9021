/*
 * Shows a four-column grid of products that can be exchanged for points, under a header with the
 * cached user's name, avatar and points balance. onCreate wires the adapter to the shared list,
 * adds the header and requests the first product page. requestData uses the list view's mCurPager
 * as the page number: it replaces the list on page 1 and appends on later pages. Confirming an
 * exchange on a tapped product calls requestOrderData, which on success resets to page 1 and
 * reloads both the products and the balance. requestINfoData fills the balance and runs from
 * onResume; the header icon opens JIfenHistoryActivity.
 */
package com.welvitix.handan.module.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.utils.ImageUtils;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.adapter.JifenProductAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.JifenListModel;
import com.welvitix.handan.module.model.JifenModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.handan.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class JifengActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    @BindView(R.id.ic_order_detail)
    ImageView icOrderDetail;
    /**
     * Backing list shared with homeAdapter, which is built over this same instance; requestData
     * clears and fills it in place and then notifies the adapter, so it must not be replaced with
     * a new list.
     */
    List<JifenModel> list = new ArrayList<>();
    int mCurPage = 1;
    JifenProductAdapter homeAdapter;
    /**
     * These header views are looked up by hand in onCreate because the header is inflated on its
     * own and added to the adapter, so ButterKnife's binding does not reach them.
     */
    TextView txt_jifen;
    TextView txt_usernmae;
    ImageView iv_person_avator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifeng);
        ButterKnife.bind(this);
        // The adapter keeps a reference to list, so every later clear or addAll on list is what
        // the grid shows after notifyDataSetChanged.
        homeAdapter = new JifenProductAdapter(this, R.layout.item_jifen_product, list);

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_jifen, null);
        txt_jifen = (TextView) headerView.findViewById(R.id.txt_jifen);
        txt_usernmae = (TextView) headerView.findViewById(R.id.txt_usernmae);
        iv_person_avator = (ImageView) headerView.findViewById(R.id.iv_person_avator);

        // Reads the user stored by Hawk under key "userMode"; when nothing is stored, the name and
        // avatar keep whatever the header layout sets.
        UserModel userModel = Hawk.get("userMode");


        if (userModel != null) {
            txt_usernmae.setText(userModel.name);
            ImageUtils.loadImage(this, userModel.avatar_url, iv_person_avator);

        }

        // Four products per row.
        listFriend.setLayoutManager(new GridLayoutManager(this, 4));
        listFriend.setEnableRefresh(false);
        listFriend.setAdapter(homeAdapter);
        homeAdapter.addHeaderView(headerView);
        // The loading dialog is dismissed in both the success and the error callback of
        // requestData, and also by requestINfoData, whichever response arrives first.
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The tapped position is used directly as an index into list to pick the product
                // id once the user confirms.
                new AlertDialog.Builder(JifengActivity.this)
                        .setMessage("是否兑换商品？")
                        .setTitle("")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The numeric id is turned into a String by concatenating it with
                                // an empty string, which is the type requestOrderData takes.
                                requestOrderData("" + list.get(position).id);

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        })
                        .show();

            }
        });

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Setting the pager back to 1 makes requestData clear the list before it adds the
                // returned results.
                listFriend.mCurPager = 1;
                requestData();

            }
        });

    }


    /**
     * Runs on every return to the screen, so the balance reloads after coming back from the
     * history screen. An exchange reloads it itself, since its dialog does not pause the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestINfoData();

    }

    public void requestINfoData() {
        // Fetches the first page of the history; the balance is read from the first result's
        // total_left, and the label stays unchanged when the results are empty.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJifenList(1), new SimpleSubscriber<HttpResult<JifenListModel>>() {
            @Override
            protected void _onNext(HttpResult<JifenListModel> data) {
                // onResume runs right after onCreate, so this response may arrive before the first
                // product page; it dismisses the dialog and shows the content for that reason.
                getLoadDialogAndDismiss();
                showContent();
                JifenListModel jifenListModel = data.getData();
                if (jifenListModel != null) {
                    List<JifenModel> listData = jifenListModel.results;
                    if (listData != null && listData.size() > 0) {
                        JifenModel jifenModel = listData.get(0);
                        int total_left = jifenModel.total_left;
                        // Concatenation turns the int into a String; TextView.setText(int) would
                        // instead read the number as a resource id.
                        txt_jifen.setText("" + total_left);
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    public void requestOrderData(String id) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJifenProduct(id, 49), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> data) {
                // Success shows a toast, then refreshes products and balance.
                ToastUtils.show("申请成功， 稍后客服会联系你");
                // Reloads the products from page 1 and the balance.
                listFriend.mCurPager = 1;
                requestData();
                requestINfoData();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        // Hands BaseActivity the list view as its loading wrap view.
        return findViewById(R.id.list_friend);
    }


    public void requestData() {
        // The page number comes from listFriend.mCurPager, not from mCurPage.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJifenProductList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<JifenListModel>>() {
            @Override
            protected void _onNext(HttpResult<JifenListModel> data) {
                getLoadDialogAndDismiss();
                showContent();
                JifenListModel listModel = data.getData();
                if (listModel != null) {
                    List<JifenModel> listData = listModel.results;
                    // On page 1 the old items are dropped first: with 12 items shown, a page-1
                    // reply of 8 leaves 8, while a page-2 reply of 8 leaves 20.
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                        listFriend.refreshComplete();
                    }
                    list.addAll(listData);
                    homeAdapter.notifyDataSetChanged();
                    listFriend.loadMoreComplete();

                    // The empty state is shown only when the list holds nothing after this reply,
                    // for example when page 1 returns no results.
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    // A null next means the server has no further page, so the adapter is told
                    // load-more has ended.
                    if (listModel.next == null) {
                        homeAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure both the refresh and the load-more indicators are stopped, and
                // load-more is marked failed.
                getLoadDialogAndDismiss();
                listFriend.refreshComplete();
                listFriend.loadMoreFail();
            }
        });
    }


    @OnClick(R.id.ic_order_detail)
    public void onViewClicked() {
        // Opens the history screen with no extras; returning from it runs onResume, which reloads
        // the balance.
        goActivity(null, JIfenHistoryActivity.class);
    }
}
