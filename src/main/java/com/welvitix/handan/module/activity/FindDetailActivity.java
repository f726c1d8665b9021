/*
 * Shows one post with its author, text, topic tag, images, like list and comments, and lets the
 * user like it, comment on it, reply to a comment, or delete their own post or comment. The post
 * comes either as a serialized FindModel extra or is fetched by id. initData then fills the views
 * and starts the comment and like requests. Each reply is handled by a callback that updates the
 * views. The shared DianZhanModel counters are posted on EventBus after each change. commentID
 * holds the reply target: empty means a top-level comment, otherwise it is the id of the comment
 * being answered.
 */
package com.welvitix.handan.module.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.ImageUploadModel;
import com.welvitix.handan.model.UserInfoManager;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.adapter.FindCommentAdapter;
import com.welvitix.handan.module.adapter.FindImgAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.base.BaseImagePagerActivity;
import com.welvitix.handan.module.model.DianZhanModel;
import com.welvitix.handan.module.model.EventFindRefresh;
import com.welvitix.handan.module.model.FindCommentList;
import com.welvitix.handan.module.model.FindCommentModel;
import com.welvitix.handan.module.model.FindModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ClickUtils;
import com.welvitix.handan.utils.DensityUtils;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.KeyBoradUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.welvitix.handan.utils.UtilHelper;
import com.welvitix.handan.widget.KeyboardChangeListener;
import com.welvitix.handan.widget.NoScrollListView;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.wx.goodview.GoodView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindDetailActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.txt_tuiguang)
    TextView txtTuiguang;
    @BindView(R.id.iv_vip)
    ImageView iv_love;
    @BindView(R.id.find_address)
    TextView findAddress;
    @BindView(R.id.findheadImg)
    CircleImageView findheadImg;
    @BindView(R.id.findUserName)
    TextView findUserName;
    @BindView(R.id.find_delete)
    ImageView findDelete;
    @BindView(R.id.txt_number)
    ShineButton txt_number;
    @BindView(R.id.findContents)
    LinearLayout findContents;
    @BindView(R.id.find_grid)
    RecyclerView findGrid;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.find_time)
    TextView findTime;
    @BindView(R.id.find_time_ni)
    TextView findTimeNi;
    @BindView(R.id.txt_comment_number)
    TextView txtCommentNumber;
    @BindView(R.id.list_comment)
    NoScrollListView listComment;
    @BindView(R.id.nicename)
    TextView nicename;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.sl_detail)
    ScrollView slDetail;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.ll_dianzhan)
    LinearLayout llDianzhan;
    @BindView(R.id.txt_prise)
    TextView txtPrise;
    /**
     * The adapter receives commentModels itself, so the list order matches both what is shown and
     * the positions given to the item click handler.
     */
    FindCommentAdapter commentAdapter;
    List<FindCommentModel> commentModels = new ArrayList<>();
    /**
     * The post being shown; every request uses model.id, so all of them must wait until it is set
     * from the extra or from getFindDetail.
     */
    FindModel model;
    @BindView(R.id.findContent)
    TextView findContent;
    @BindView(R.id.txt_send)
    TextView txtSend;

    /**
     * Empty or null sends a top-level comment in onAddComment; a comment id sends a reply to that
     * comment. It is set by tapping another user's comment and cleared when the keyboard hides.
     */
    private String commentID;
    /**
     * One counter object for this post, changed in place and posted again on EventBus after each
     * change, so subscribers always get this post's latest likes, comments and like state.
     */
    DianZhanModel modelDianZhan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_detail);
        ButterKnife.bind(this);
        // This is created before either branch below, because both initData(FindModel) and the
        // "find" branch write into it.
        modelDianZhan = new DianZhanModel();
        Intent intent = getIntent();
        model = (FindModel) intent.getSerializableExtra("data");
        String findId = getIntent().getStringExtra("find");
        // A non-empty "find" id wins over any "data" extra: the post is fetched and initData runs
        // only when the reply arrives. Otherwise the passed model is shown at once.
        if (!TextUtils.isEmpty(findId)) {
            modelDianZhan.find_id = findId;
            getFindDetail(findId);
        } else {
            initData();
        }
        commentAdapter = new FindCommentAdapter(this);
        listComment.setAdapter(commentAdapter);
        // Posted so the scroll runs after the first layout pass; without it the view could stay
        // scrolled down once the content is measured.
        slDetail.post(new Runnable() {
            @Override
            public void run() {
                slDetail.scrollTo(0, 0);
            }
        });

        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // Hiding the keyboard drops both the reply target and any draft, so the next send
                // is a top-level comment with fresh text.
                if (!isShow) {
                    etContent.setHint("评论");
                    commentID = "";
                    etContent.setText("");
                }
            }
        });


        listComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //去掉对自己评论的监听
                if (!UserInfoManager.getInstance().isOneSelf(commentModels.get(position).from_customer.id)) {
                    commentID = commentModels.get(position).id + "";
                    etContent.setHint("评论" + commentModels.get(position).from_customer.name + "：");
                    KeyBoradUtils.openKeyborad(etContent, FindDetailActivity.this);

                }
            }
        });

        // The adapter hands back the id of the comment whose delete control was pressed.
        commentAdapter.setOnDelete(new FindCommentAdapter.OnClickDeleteListener() {
            @Override
            public void onDelete(String comment_id) {
                onDeleteComment(comment_id);
            }
        });
    }

    /**
     * Deletes one comment; on success the whole comment list is reloaded, which also updates the
     * count header and the posted counter. Errors are ignored.
     */
    private void onDeleteComment(String comment_id) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteFindComment(comment_id),
                new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> result) {
                        onRequestCommentList();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //去掉TextView 获取焦点时的灰色背景
    private void avoidHintColor(View view) {
        // Used from a like-name span click, so tapping a name does not leave a highlight behind.
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * This runs once the model is known. It wires the avatar, fills the post views, starts the
     * comment and like requests, and sets up the send button styling.
     */
    private void initData() {
        findheadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar opens the author's home page only when the post carries a customer.
                if (model.customer != null) {
                    onGoHome(model.customer.id);
                }
            }
        });

        if (model != null) {
            initData(model);
        }
        //请求评论列表数据
        onRequestCommentList();
        //点赞列表
        onRequestDianZhanList();

        // Only the send button's look follows the text: grey text on shape_send when the field is
        // empty, white text on shape_send_select otherwise. Sending is gated in onAddComment, not
        // here.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    txtSend.setTextColor(ContextCompat.getColor(FindDetailActivity.this, R.color.color333));
                    txtSend.setBackgroundResource(R.drawable.shape_send);
                } else {
                    txtSend.setTextColor(Color.WHITE);
                    txtSend.setBackgroundResource(R.drawable.shape_send_select);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Copies one post into the views and seeds modelDianZhan with its counters, so later EventBus
     * posts start from the server's values.
     */
    private void initData(FindModel model) {
        findContent.setText(model.text);

        // A zero count leaves the header text as it is; onRequestCommentList overwrites it once
        // the real count arrives.
        if (model.comment_total != 0) {
            txtCommentNumber.setText("最新评论 " + model.comment_total);
        }
        findTime.setText(UtilHelper.forumFriendlyTime(model.create_at));
        findTimeNi.setText(UtilHelper.forumFriendlyTime(model.create_at));
        modelDianZhan.find_id = model.id;
        modelDianZhan.comments = model.comment_total;
        modelDianZhan.likes = model.like_total;
        modelDianZhan.is_like = model.is_like;
        txt_number.setChecked(model.is_like);
        final UserModel customer = model.customer;

        // For an anonymous post the author block is swapped for the nickname row, but the author
        // fields below are still filled when customer is present.
        rlInfo.setVisibility(model.is_hidden_name ? View.GONE : View.VISIBLE);
        rlNickname.setVisibility(model.is_hidden_name ? View.VISIBLE : View.GONE);
        iv_love.setVisibility(customer != null && customer.is_rut ? View.VISIBLE : View.GONE);

        final List topic = model.topic;
        // Only the first topic is shown, as "#name#".
        if (topic != null && topic.size() > 0) {
            txtTuiguang.setVisibility(View.VISIBLE);
            txtTuiguang.setText("#" + model.topic.get(0).name + "#");
        } else {
            txtTuiguang.setVisibility(View.GONE);
        }
        // The listener is always attached, but the tag is only visible, and so only tappable, when
        // the topic list is non-empty, which keeps get(0) in range.
        txtTuiguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FindDetailActivity.this, FindTopicActivity.class);
                intent.putExtra("model", (Serializable) topic.get(0));
                startActivity(intent);
            }
        });

        if (customer != null) {
            ImageUtils.loadImage(this, customer.avatar_url, findheadImg);
            findUserName.setText(customer.name);
            nicename.setText("@" + customer.address_home + "的娃");
            findAddress.setText(customer.address_home);
            ivSex.setImageResource(customer.gender == 1 ? R.drawable.ic_male : R.drawable.ic_women);
            // The delete button is only ever made visible here, for the current user's own post;
            // for other posts it keeps its layout visibility.
            if (UserInfoManager.getInstance().isOneSelf(customer.id)) {
                findDelete.setVisibility(View.VISIBLE);
            }

        }
        final List<ImageUploadModel> images = model.images;
        if (images != null) {
            // With two or more images they go in a three-column grid. Tapping one opens the pager
            // with the whole list and the tapped position.
            if (images.size() > 1) {
                FindImgAdapter adapter = new FindImgAdapter(this, R.layout.item_find_img, images);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url", (Serializable) images);
                        Intent intent = new Intent(FindDetailActivity.this, BaseImagePagerActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                findGrid.setLayoutManager(new GridLayoutManager(FindDetailActivity.this, 3));
                findGrid.setAdapter(adapter);

            } else if (images.size() == 1) {
                findGrid.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(this, images.get(0).url, ivImage);

                // w and h are strings; a non-numeric value throws NumberFormatException here. If
                // either is 0, the layout size is left unchanged.
                int width = Integer.parseInt(images.get(0).w);
                int height = Integer.parseInt(images.get(0).h);
                if (height != 0 && width != 0) {
                    // The longer side gets the 180dp size and the other side is scaled to match.
                    // The multiply comes before the divide so integer division keeps precision.
                    // For example, w=400 and h=200 at 540px for 180dp gives width 540 and height
                    // 540*200/400 = 270.
                    if (width > height) {
                        ivImage.getLayoutParams().width = DensityUtils.dp2px(FindDetailActivity.this, 180);
                        ivImage.getLayoutParams().height = DensityUtils.dp2px(FindDetailActivity.this, 180) * height / width;
                    } else {
                        ivImage.getLayoutParams().height = DensityUtils.dp2px(FindDetailActivity.this, 180);
                        ivImage.getLayoutParams().width = DensityUtils.dp2px(FindDetailActivity.this, 180) * width / height;
                    }
                }
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url", (Serializable) images);
                        Intent intent = new Intent(FindDetailActivity.this, BaseImagePagerActivity.class);
                        intent.putExtra("position", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

            } else {
                // An empty image list hides the whole image area, the same as a null list.
                rlImage.setVisibility(View.GONE);
            }
        } else {
            rlImage.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.txt_send, R.id.find_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_send:
                onAddComment();
                break;
            // Deleting the post needs a confirmation first; only the positive button calls
            // onDelete.
            case R.id.find_delete:
                new AlertDialog.Builder(this)
                        .setMessage("是否删除动态？")
                        .setTitle("")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onDelete();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Deletes the post. On success it toasts, posts EventFindRefresh(true) so subscribers reload
     * their lists, and closes this screen. On error it stays open without feedback.
     */
    private void onDelete() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteFind(model.id),
                new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> result) {
                        ToastUtils.show("删除成功");
                        EventBus.getDefault().post(new EventFindRefresh(true));
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Used when the screen is opened with only an id. The fetched post replaces model, and only
     * then does initData start the comment and like requests that need model.id.
     */
    private void getFindDetail(String id) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFindDetail(id),
                new SimpleSubscriber<HttpResult<FindModel>>() {
                    @Override
                    protected void _onNext(HttpResult<FindModel> result) {
                        getLoadDialogAndDismiss();
                        model = result.getData();
                        initData();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }

    /**
     * Loads the users who liked the post. It stores the total in modelDianZhan.likes, posts it,
     * and renders the names as one clickable, coloured line.
     */
    private void onRequestDianZhanList() {
        HttpUtils.getInstance()
                .toSubscribe(Api.getInstance().
                                getFindDianzhanList(model.id),
                        new SimpleSubscriber<HttpResult<FindCommentList>>() {
                            @Override
                            protected void _onNext(HttpResult<FindCommentList> result) {

                                FindCommentList data = result.getData();
                                if (data == null) {
                                    return;
                                }
                                // count is a numeric string; Integer.parseInt throws on anything
                                // else. A count of "0" hides the like row.
                                modelDianZhan.likes = Integer.parseInt(data.count);
                                EventBus.getDefault().post(modelDianZhan);
                                llDianzhan.setVisibility("0".equals(data.count) ? View.GONE : View.VISIBLE);
                                if (data != null) {
                                    List<FindCommentModel> pointUsers = data.results;
                                    // With an empty result list the text is left as it was. The
                                    // row is already hidden when count is "0".
                                    if (pointUsers != null && pointUsers.size() != 0) {
                                        String str = "";
                                        // Each name is followed by one space, so every name takes
                                        // its length plus 1 characters.
                                        for (int i = 0; i < pointUsers.size(); i++) {
                                            str += pointUsers.get(i).customer.name + " ";
                                        }
                                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
                                        int start = 0;


                                        // Each span covers one name plus its trailing space, and
                                        // start moves by the same amount. For example, "Ann" and
                                        // "Bo" give "Ann Bo " with spans [0,4) and [4,7).
                                        for (int i = 0; i < pointUsers.size(); i++) {
                                            ClickableSpan clickableSpan = new ClickableSpan() {
                                                @Override
                                                public void onClick(View widget) {
                                                    avoidHintColor(widget);

                                                }

                                                // Draws every name in colour m5 with no underline or
                                                // shadow, so the names look like styled text rather
                                                // than links.
                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    super.updateDrawState(ds);
                                                    ds.setColor(getResources().getColor(R.color.m5));
                                                    ds.setUnderlineText(false);      //去除超链接的下划线
                                                    ds.clearShadowLayer();
                                                }
                                            };

                                            stringBuilder.setSpan(clickableSpan, start, start + pointUsers.get(i).customer.name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            start += pointUsers.get(i).customer.name.length() + 1;
                                        }

                                        txtPrise.setText(stringBuilder);
                                        // ClickableSpan only gets taps when the TextView uses
                                        // LinkMovementMethod.
                                        txtPrise.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                }
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
    }

    /**
     * Reloads all comments for the post. The count goes into modelDianZhan.comments and is posted,
     * the header is updated, and commentModels is refilled. It is called after every add or
     * delete.
     */
    private void onRequestCommentList() {
        HttpUtils.getInstance()
                .toSubscribe(Api.getInstance().
                                getFindCommentList(model.id),
                        new SimpleSubscriber<HttpResult<FindCommentList>>() {
                            @Override
                            protected void _onNext(HttpResult<FindCommentList> result) {
                                FindCommentList findCommentModels = result.getData();
                                if (findCommentModels == null) {
                                    return;
                                }
                                llComment.setVisibility(View.VISIBLE);
                                //通知列表更新
                                modelDianZhan.comments = Integer.parseInt(findCommentModels.count);
                                EventBus.getDefault().post(modelDianZhan);

                                // A count of "0" leaves just the "最新评论 " prefix with no number.
                                if (!"0".equals(findCommentModels.count)) {
                                    txtCommentNumber.setText("最新评论 " + findCommentModels.count);
                                } else {
                                    txtCommentNumber.setText("最新评论 ");
                                }
                                if (findCommentModels != null) {
                                    List<FindCommentModel> models = findCommentModels.results;
                                    if (models != null) {

                                        // Cleared and refilled in place rather than replaced,
                                        // because the adapter and the item click handler both hold
                                        // this same list.
                                        commentModels.clear();
                                        commentModels.addAll(models);
                                        commentAdapter.setCommentModels(commentModels);
                                    }
                                }
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
    }


    //添加评论
    private void onAddComment() {
        String content = etContent.getText().toString();
        // Repeated taps are dropped before anything else happens, so a double tap cannot send the
        // same comment twice.
        if (!ClickUtils.isNotFastClick()) {
            return;
        }
        // With no reply target this sends a top-level comment on the post; only this branch
        // rejects empty content.
        if (TextUtils.isEmpty(commentID)) {
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("内容不能为空");
                return;
            }
            HttpUtils.getInstance()
                    .toSubscribe(Api.getInstance().
                                    postFindComment(model.id, content),
                            new SimpleSubscriber<HttpResult<Object>>() {
                                @Override
                                protected void _onNext(HttpResult<Object> result) {

                                    // Shows the server's message, clears the input and closes the
                                    // keyboard. The comments are then reloaded so the new one
                                    // appears and the count updates.
                                    ToastUtils.show(result.getMsg());
                                    etContent.setText("");
                                    KeyBoradUtils.closeKeyborad(etContent, FindDetailActivity.this);

                                    onRequestCommentList();
                                }

                                @Override
                                protected void _onError(String message) {

                                }
                            });
        } else {
            // Otherwise this sends a reply to the comment whose id is in commentID. On success the
            // hint is reset here, and the keyboard-hidden callback in onCreate clears commentID.
            HttpUtils.getInstance()
                    .toSubscribe(Api.getInstance().
                                    postFindCommentPerson(commentID, content),
                            new SimpleSubscriber<HttpResult<Object>>() {
                                @Override
                                protected void _onNext(HttpResult<Object> result) {
                                    ToastUtils.show(result.getMsg());
                                    etContent.setText("");
                                    etContent.setHint("评论");
                                    KeyBoradUtils.closeKeyborad(etContent, FindDetailActivity.this);
                                    onRequestCommentList();
                                }

                                @Override
                                protected void _onError(String message) {

                                }
                            });
        }


    }

    /**
     * Opens the given user's home page, passing the id as "userid".
     */
    private void onGoHome(String id) {
        Intent it = new Intent(this, PersonHomeActivity.class);
        it.putExtra("userid", id);
        startActivity(it);
    }

    @OnClick(R.id.txt_number)
    public void onViewClicked() {
        onAddDianzhan();
    }

    /**
     * Sends a like for this post. On success it marks is_like in the shared counters and posts
     * them. It then plays a "+1" animation over the like button and reloads the like list, which
     * updates and posts the like total again.
     */
    private void onAddDianzhan() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postPriseFind(model.id, ""),
                new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> result) {
                        modelDianZhan.is_like = true;
                        EventBus.getDefault().post(modelDianZhan);
                        GoodView goodView = new GoodView(FindDetailActivity.this);
                        goodView.setTextInfo("+1", ContextCompat.getColor(FindDetailActivity.this, R.color.colorAccent), 12);
                        goodView.show(findViewById(R.id.txt_number));
                        onRequestDianZhanList();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
