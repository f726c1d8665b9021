/*
 * Composes a post from typed text, images passed in through the intent, an optional topic and an
 * anonymity switch. onCreate fills a three-column image grid, whose taps open a pager, and keeps
 * the publish button's look in step with the text field. onViewClicked sends a text-only post
 * directly when there are no images; otherwise it hands the images and the handler to QiNiuUtils,
 * and handleMessage reads the image list back from the message and publishes with a JSON
 * description of them. On success both paths post an EventFindRefresh and close the screen, and
 * onTopic and onActivityResult let the user pick a topic.
 */
package com.welvitix.handan.module.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.welvitix.handan.model.ImageModel;
import com.welvitix.handan.model.ImageUploadModel;
import com.welvitix.handan.module.adapter.FindImageWeiboAdapter;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.base.BaseImagePagerActivity;
import com.welvitix.handan.module.model.EventFindRefresh;
import com.welvitix.handan.utils.DensityUtils;
import com.welvitix.handan.utils.QiNiuUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.welvitix.handan.widget.SpacesItemDecoration;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindAddWeiboActivity extends BaseActivity {

    @BindView(R.id.list_image)
    RecyclerView listImage;
    @BindView(R.id.ed_content_publish)
    EditText edContentPublish;
    @BindView(R.id.txt_publish)
    TextView txtPublish;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt_topic)
    TextView txtTopic;

    /**
     * Mirrors the switch state and is sent with both kinds of publish request; it stays false
     * until the switch is toggled.
     */
    boolean is_hidden_name;
    /**
     * Null when the intent has no "list" extra; null or empty sends onViewClicked down the
     * text-only path.
     */
    List<ImageModel> image;
    /**
     * Either the raw "topic" extra or a picked topic wrapped as "#name#"; it may be null and is
     * passed to the API unchanged.
     */
    private String mStrTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_add_weibo);
        ButterKnife.bind(this);
        mStrTopic = getIntent().getStringExtra("topic");
        if(mStrTopic != null){
            txtTopic.setText(mStrTopic);
        }
        // Unchecked cast of the serializable extra; with no extra the adapter is also given null.
        image = (List<ImageModel>) getIntent().getSerializableExtra("list");
        final FindImageWeiboAdapter mFindImageWeiboAdapter = new FindImageWeiboAdapter(this, R.layout.item_find_img, image);
        listImage.setLayoutManager(new GridLayoutManager(this, 3));
        listImage.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(this, 3)));
        listImage.setAdapter(mFindImageWeiboAdapter);
        // Preview list of local image paths, built once here and captured by the click listener,
        // so images added later would not show in the pager.
        final List<ImageUploadModel> list = new ArrayList<>();
        if (image != null) {
            for (int i = 0; i < image.size(); i++) {
                ImageUploadModel mImageUploadModel = new ImageUploadModel();
                mImageUploadModel.url = image.get(i).imgPath;
                list.add(mImageUploadModel);
            }
        }

        mFindImageWeiboAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The pager receives the whole list under "url" and starts at the tapped position,
                // for example index 2 for the third image.
                bundle.putSerializable("url", (Serializable) list);
                Intent intent = new Intent(FindAddWeiboActivity.this, BaseImagePagerActivity.class);
                intent.putExtra("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                is_hidden_name = isChecked;
            }
        });
        edContentPublish.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the look changes: grey text with no background when empty, white on the
                // selected shape otherwise; onViewClicked checks emptiness again on its own.
                if(s.length() == 0){
                    txtPublish.setTextColor(ContextCompat.getColor(FindAddWeiboActivity.this ,R.color.color666));
                    txtPublish.setBackgroundResource(0);
                }else{
                    txtPublish.setTextColor(Color.WHITE);
                    txtPublish.setBackgroundResource(R.drawable.shape_send_select);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @OnClick(R.id.txt_publish)
    public void onViewClicked() {
        String content = edContentPublish.getText().toString();

        if(TextUtils.isEmpty(content)){
            ToastUtils.show("请输入内容");
            return;
        }

        // Shown before either path; the success and error callbacks of each request dismiss it.
        getLoadDialogAndShow();

        if (image == null || image.size() == 0) {
            HttpUtils.getInstance()
                    .toSubscribe(Api.getInstance().postPublishFind(mStrTopic,is_hidden_name, content), new SimpleSubscriber<HttpResult<Object>>() {
                        @Override
                        protected void _onNext(HttpResult<Object> result) {
                            getLoadDialogAndDismiss();
                            ToastUtils.show("发布成功");
                            // Posted before finish so that subscribers of the event can reload
                            // their lists.
                            EventBus.getDefault().post(new EventFindRefresh(true));
                            finish();
                        }

                        // On failure the loading dialog is dismissed and the screen stays open.
                        @Override
                        protected void _onError(String message) {
                            getLoadDialogAndDismiss();
                        }
                    });
        } else {
            // Publishing continues in handleMessage once the handler gets its message.
            QiNiuUtils.getInstance().initImage(image, handler);
        }
    }

    // Receives the uploaded images and publishes the post together with them
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shadows the field and reads the list from the message object.
            List<ImageModel> image = (List<ImageModel>) msg.obj;
            // Content is read again at message time, so edits made while the images were pending
            // are included.
            final String content = edContentPublish.getText().toString();

            if(TextUtils.isEmpty(content)){
                ToastUtils.show("请输入内容");
                return;
            }

            // Stays empty when the message carries no list.
            String imageJson = "";

            if (image != null) {
                List<ImageUploadModel> list = new ArrayList<>();
                for (int i = 0; i < image.size(); i++) {
                    ImageUploadModel mImageUploadModel = new ImageUploadModel();
                    // The URL is the "upload.host" value followed by "files/" and the uploadPath;
                    // width and height become strings, so 1080 becomes "1080".
                    mImageUploadModel.url = com.welvitix.handan.config.HostConfig.get("upload.host") + "files/" + image.get(i).uploadPath;
                    mImageUploadModel.w = image.get(i).w + "";
                    mImageUploadModel.h = image.get(i).h + "";
                    list.add(mImageUploadModel);
                }
                // Gson turns the list into a JSON array of objects holding url, w and h.
                imageJson = new Gson().toJson(list);
            }

            HttpUtils.getInstance()
                    .toSubscribe(Api.getInstance().postPublishFind(mStrTopic, content, is_hidden_name, imageJson), new SimpleSubscriber<HttpResult<Object>>() {
                        @Override
                        protected void _onNext(HttpResult<Object> result) {
                            getLoadDialogAndDismiss();
                            ToastUtils.show("发布成功");
                            EventBus.getDefault().post(new EventFindRefresh(true));
                            finish();
                        }

                        // As on the text-only path, an error dismisses the dialog and leaves the
                        // screen open.
                        @Override
                        protected void _onError(String message) {
                            getLoadDialogAndDismiss();
                        }
                    });
        }
    };

    public void onTopic(View view) {
        // Request code 1 is the one that onActivityResult matches.
        startActivityForResult(new Intent(this,FindTopicSelectActivity.class),1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present.
        if(requestCode == 1 && data != null){
            txtTopic.setText("#"+data.getStringExtra("topic")+"#");
            // The stored topic is wrapped the same way as the shown text, so "news" is both shown
            // and sent as "#news#".
            mStrTopic = "#"+data.getStringExtra("topic")+"#";
        }
    }

}
