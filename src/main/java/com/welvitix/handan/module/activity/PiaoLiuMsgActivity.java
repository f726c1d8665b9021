/*
 * Shows a pull-to-refresh, paged list of drift-bottle entries, where each entry carries an id and
 * a customer with an id and a name. requestData fetches the page given by listFriend.mCurPager and
 * fills the list that the adapter renders. Tapping an entry opens a RongIM private chat with that
 * customer and appends the customer's uid to a list persisted in Hawk under "piaoliu_pao".
 * Long-pressing asks for confirmation, deletes the entry by its own id on the server, and reloads
 * from page 1. Pull-to-refresh also resets the pager to 1 before requesting.
 */
package com.welvitix.handan.module.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.welvitix.handan.module.adapter.PiaoLiuAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.UserSeeModels;
import com.welvitix.handan.module.model.UserWhoModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.orhanobut.hawk.Hawk;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class PiaoLiuMsgActivity extends BaseActivity {

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    /**
     * The adapter is given this same list instance, so results must be changed in place and
     * followed by notifyDataSetChanged. Assigning a new list to this field would leave the adapter
     * showing the old one.
     */
    PiaoLiuAdapter homeAdapter;
    List<UserWhoModel> list = new ArrayList<>();
    int mCurPage = 1;
    /**
     * Uids of customers whose chat was opened from here, seeded from storage so that taps add to
     * what earlier launches saved. Nothing removes duplicates, so tapping the same customer twice
     * stores the uid twice.
     */
    List<String> uidPiaoliuStr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piao_liu_msg);
        ButterKnife.bind(this);
        // Hawk returns null when nothing has been stored yet, which the check below skips.
        List list = Hawk.get("piaoliu_pao");
        if (list != null) {
            uidPiaoliuStr.addAll(list);
        }
        // The adapter is attached before the first request, so the callback always has an adapter
        // to notify.
        homeAdapter = new PiaoLiuAdapter(this, R.layout.item_piaoliu, this.list);
        listFriend.setAdapter(homeAdapter);
        // The dialog shown here is dismissed in both the success and error callbacks of
        // requestData.
        getLoadDialogAndShow();
        requestData();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as the index into list.
                UserWhoModel userModel = PiaoLiuMsgActivity.this.list.get(position);
                String uid = userModel.customer.id;
                String usename = userModel.customer.name;
                RongIM.getInstance().startPrivateChat(PiaoLiuMsgActivity.this, uid, usename);
                uidPiaoliuStr.add(uid);
                // Rewrites the whole uid list after each tap rather than only the new entry.
                Hawk.put("piaoliu_pao", uidPiaoliuStr);
            }
        });

        homeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                new AlertDialog.Builder(PiaoLiuMsgActivity.this)
                        .setMessage("是否删除漂流瓶？").setTitle("")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the entry's own id, not the customer id, using the
                                // position captured at the long press.
                                String id = PiaoLiuMsgActivity.this.list.get(position).id;
                                onDeletePiao(id);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                // Returning true marks the long press as handled.
                return true;
            }
        });

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // With the pager at 1, requestData clears the list before adding, so a refresh
                // replaces the old entries instead of appending to them.
                listFriend.mCurPager = 1;
                requestData();
            }
        });
    }

    /**
     * On success, reloads from page 1 so the deleted entry disappears. On error, nothing happens
     * and the shown list stays as it was.
     */
    private void onDeletePiao(String id) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deletePiaoLiu(id),
                new SimpleSubscriber<HttpResult<UserWhoModel>>() {
                    @Override
                    protected void _onNext(HttpResult<UserWhoModel> userWhoModelHttpResult) {
                        listFriend.mCurPager = 1;
                        requestData();
                    }

                    @Override
                    protected void _onError(String s) {

                    }
                });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    /**
     * Page 1 replaces the list, and later pages append to it. The loading dialog is dismissed on
     * success and on failure.
     */
    public void requestData() {
        // The page number is read from listFriend.mCurPager at the moment of the call.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getPiaoLiuList(listFriend.mCurPager),
                new SimpleSubscriber<HttpResult<UserSeeModels>>() {


                    @Override
                    protected void _onNext(HttpResult<UserSeeModels> userWhoModelHttpResult) {
                        getLoadDialogAndDismiss();
                        showContent();

                        UserSeeModels userSeeModels = userWhoModelHttpResult.getData();
                        // When data is null, the list is unchanged and the refresh and load-more
                        // indicators are not completed here.
                        if (userSeeModels != null) {
                            List<UserWhoModel> araryList = userSeeModels.results;
                            if (listFriend.mCurPager == 1) {
                                list.clear();
                            }
                            list.addAll(araryList);
                            homeAdapter.notifyDataSetChanged();
                            listFriend.refreshComplete();
                            listFriend.loadMoreComplete();
                            // Checked after merging, so only a page-1 reply with no results, which
                            // has cleared the list, brings up the empty state.
                            if (list.size() == 0) {
                                showEmpty();
                            }
                            // A null next link means the server has no further page, so load-more
                            // is ended. For example, a single page of 7 results shows 7 rows and
                            // stops.
                            if (userSeeModels.next == null) {
                                //加载完毕
                                homeAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String s) {
                        getLoadDialogAndDismiss();
                        listFriend.refreshComplete();
                        // On failure, the refresh indicator is stopped and load-more is marked
                        // failed, and the current entries stay in place.
                        listFriend.loadMoreFail();
                    }
                });
    }
}
