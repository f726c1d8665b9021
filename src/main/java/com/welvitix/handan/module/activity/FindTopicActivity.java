/*
 * Shows one topic: its name and description in a collapsing header over a blurred logo, and below
 * that a paged list of posts fetched for the topic's id. The topic arrives as the "model" intent
 * extra. requestNew reads listHome.mCurPager to pick the page, replacing the list on page 1 and
 * appending otherwise, so each reload path sets the page to 1 first. An EventBus refresh event
 * triggers the same reload; the activity registers for it in onCreate and unregisters in
 * onDestroy. Images chosen through the inherited selectMultPic go, with the topic tag, to
 * FindAddWeiboActivity. The chat button fetches the topic's group and then opens a group chat.
 */
package com.welvitix.handan.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.CollapsingToolbarLayoutState;
import com.welvitix.handan.model.ImageModel;
import com.welvitix.handan.module.adapter.FindAdapter;
import com.welvitix.handan.module.base.BasePictureActivity;
import com.welvitix.handan.module.model.EventFindRefresh;
import com.welvitix.handan.module.model.FindListModel;
import com.welvitix.handan.module.model.FindModel;
import com.welvitix.handan.module.model.TopicModel;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.handan.utils.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindTopicActivity extends BasePictureActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.find_disc_img)
    ImageView findDiscImg;
    @BindView(R.id.txt_desc_desc)
    TextView txtDescDesc;
    @BindView(R.id.list_find)
    PulltoRefreshRecyclerView listHome;
    @BindView(R.id.txt_desc_title)
    TextView txtDescTitle;
    @BindView(R.id.find_desc_detail)
    TextView findDescDetail;
    @BindView(R.id.empty_view)
    TextView emptyView;
    FindAdapter homeAdapter;
    /**
     * Backing list shared with homeAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    List<FindModel> modelList = new ArrayList<>();
    /**
     * Last app bar state the offset listener saw. It starts null, so the first offset callback
     * always records a state.
     */
    CollapsingToolbarLayoutState state;
    boolean isHot;
    /**
     * Topic read from the intent. requestNew, onActivityResult and onViewClicked read its fields
     * without a null check, so the screen needs a "model" extra.
     */
    TopicModel model;
    @BindView(R.id.find_add)
    TextView findAdd;
    @BindView(R.id.find_chat)
    Button findChat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_topic);
        ButterKnife.bind(this);
        // The adapter is created before the intent is read because the item listener and
        // setAdapter below both need it.
        QMUIStatusBarHelper.translucent(this);        homeAdapter = new FindAdapter(this, R.layout.item_find, modelList);
        model = (TopicModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            txtDescTitle.setText("#" + model.name + "#");
            txtDescDesc.setText(model.desc);
            // Blurs the logo with radius 6 and caches the source image on disk, so reopening the
            // same topic reuses the file.
            Glide.with(FindTopicActivity.this).load(model.logo_url).bitmapTransform(new BlurTransformation(FindTopicActivity.this, 6)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(findDiscImg);
        }
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FindTopicActivity.this, FindDetailActivity.class);
                // The position indexes modelList directly. It matches the adapter's rows because
                // the two share one list.
                intent.putExtra("data", modelList.get(position));
                startActivity(intent);
            }
        });
        // This view shows whenever modelList is empty, including before the first page arrives.
        homeAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout._loading_layout_empty, null));
        listHome.setAdapter(homeAdapter);
        // Pull-down refresh is turned off. onLoadMore still drives requestNew.
        listHome.setEnableRefresh(false);
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestNew();
            }

            @Override
            public void onRefresh() {
                listHome.mCurPager = 1;
                requestNew();
            }
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and falls to minus
                // getTotalScrollRange when fully collapsed. With a range of 300, an offset of -300
                // counts as collapsed and -120 as intermediate. The state checks change the
                // title's visibility only on a transition, and the title shows only when
                // collapsed.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        toolbarTitle.setVisibility(View.GONE);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbarTitle.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE)
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                }
            }
        });
        // Registration comes after the list is set up, because an event reloads the list straight
        // away.
        EventBus.getDefault().register(this);
        requestNew();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventFindRefresh event) {
        // Only events with isRefresh set reload the list, starting from page 1.
        if (event.isRefresh) {
            listHome.mCurPager = 1;
            requestNew();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches page listHome.mCurPager of posts for model.id. On success it replaces or extends
     * modelList and ends the refresh and load-more indicators. A null next marks the last page. A
     * null results list leaves both the list and the indicators as they were.
     */
    private void requestNew() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getTopicFindList(model.id, listHome.mCurPager), new SimpleSubscriber<HttpResult<FindListModel>>() {
            @Override
            protected void _onNext(HttpResult<FindListModel> response) {
                // Dismisses the inherited loading dialog whether or not data came back.
                getLoadDialogAndDismiss();
                FindListModel uploadModel = response.getData();
                if (uploadModel != null) {
                    List<FindModel> models = uploadModel.results;
                    if (models != null) {
                        // On page 1 the old rows are dropped: after a reload that returns 10
                        // posts, the list holds those 10, not the earlier posts plus 10.
                        if (listHome.mCurPager == 1) modelList.clear();
                        modelList.addAll(models);
                        homeAdapter.notifyDataSetChanged();
                        listHome.refreshComplete();
                        listHome.loadMoreComplete();
                    }
                    // A null next stops further load-more calls. The check runs even when results
                    // was null.
                    if (uploadModel.next == null)
                        listHome.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the list keeps its contents, and load-more is marked as failed.
                getLoadDialogAndDismiss();
                listHome.refreshComplete();
                listHome.loadMoreFail();
            }
        });
    }

    /**
     * Opens the inherited multi-image picker. onActivityResult handles its result when the result
     * comes back under PictureConfig.CHOOSE_REQUEST.
     */
    public void onFind(View view) {
        selectMultPic();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker is handled; canceling does nothing.
        if (resultCode == RESULT_OK)
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> pictureList = PictureSelector.obtainMultipleResult(data);
                // Builds one ImageModel per picked image from its compressed path and size. If
                // nothing usable was returned, the list is empty but the editor still opens.
                ArrayList<ImageModel>list=new ArrayList<>();
                if (pictureList != null && pictureList.size() > 0) {
                    for (int i = 0; i < pictureList.size(); i++) {
                        // This local model hides the topic field inside the loop. The tag line
                        // after the loop reads the field again.
                        ImageModel model=new ImageModel();
                        model.imgPath=pictureList.get(i).getCompressPath();
                        model.w=pictureList.get(i).getWidth();
                        model.h=pictureList.get(i).getHeight();
                        list.add(model);
                    }
                }
                Intent intent2 = new Intent(this, FindAddWeiboActivity.class);
                intent2.putExtra("list", list);
                // Wraps the topic name in #, so a name of food becomes "#food#".
                intent2.putExtra("topic","#"+model.name+"#");
                LogUtils.d("list :"+list.toString());
                startActivity(intent2);
            }
    }

    /**
     * Requests the topic's group by model.id. On success it opens a group chat using the topic id
     * as the group id and the topic name as the title. The response body is not read, and an error
     * does nothing.
     */
    @OnClick(R.id.find_chat)
    public void onViewClicked() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getGroup(model.id), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> response) {
                RongIM.getInstance().startGroupChat(FindTopicActivity.this, model.id,model.name);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
