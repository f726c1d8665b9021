/*
 * Renders feed posts: text, friendly times, comment and like counts, and either the author block
 * or an anonymous nickname. The first topic becomes a tag that opens FindTopicActivity. Two or
 * more images fill a three-column grid through FindImgAdapter, one image gets a sized single view,
 * and none hides the image area. Tapping any image opens BaseImagePagerActivity with the whole
 * list and the tapped position. Holders are reused, so each branch sets visibility on the views it
 * touches.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.model.ImageUploadModel;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.activity.FindTopicActivity;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.base.BaseImagePagerActivity;
import com.welvitix.handan.module.model.FindModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.DensityUtils;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.UtilHelper;

import java.io.Serializable;
import java.util.List;

public class FindAdapter extends BaseQuickAdapter<FindModel,BaseViewHolder> {

    Context mContext;
    public FindAdapter(Context context, int layoutResId, @Nullable List<FindModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindModel item) {
        // Counts are prefixed with "" so the CharSequence overload is used; an int would pick the
        // overload that treats it as a string resource id.
        helper.setText(R.id.findContent,item.text)
                .setText(R.id.find_time, UtilHelper.forumFriendlyTime(item.create_at))
                .setText(R.id.find_time_ni,UtilHelper.forumFriendlyTime(item.create_at))
                .setText(R.id.txt_comment_number,""+item.comment_total)
                .setText(R.id.txt_comment_dianzhan,""+item.like_total);
        final UserModel userModel = item.customer;
        // Exactly one of rl_info and rl_nickname is shown, chosen by is_hidden_name.
        helper.getView(R.id.rl_info).setVisibility(item.is_hidden_name? View.GONE:View.VISIBLE);
        helper.getView(R.id.rl_nickname).setVisibility(item.is_hidden_name?View.VISIBLE:View.GONE);


        // This is a raw list. Only the first topic is shown and passed on, and the cast to
        // Serializable fails at runtime if that element does not implement it.
        final List topic = item.topic;
        if (topic != null && topic.size() > 0) {
            helper.getView(R.id.txt_tuiguang).setVisibility(View.VISIBLE);

            helper.setText(R.id.txt_tuiguang,"#"+item.topic.get(0).name+"#");
            helper.getView(R.id.txt_tuiguang).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,FindTopicActivity.class);
                    intent.putExtra("model",(Serializable) topic.get(0));
                    mContext.startActivity(intent);
                }
            });

        } else {
            helper.getView(R.id.txt_tuiguang).setVisibility(View.GONE);
        }
        if (null != userModel) {
            helper.setText(R.id.findUserName,userModel.name).setText(R.id.find_address,userModel.address_home)
                    .setText(R.id.nicename,"@"+item.customer.address_home+"的娃");
            helper.getView(R.id.iv_vip).setVisibility(item.customer.is_rut?View.VISIBLE:View.GONE);
            CircleImageView imageView = (CircleImageView)helper.getView(R.id.findheadImg);
            ImageView mIvSex = (ImageView) helper.getView(R.id.iv_sex);
            // Gender 1 shows the male icon, and any other value shows the female icon.
            if (userModel.gender == 1) {

                mIvSex.setImageResource(R.drawable.ic_male);
            } else {
                mIvSex.setImageResource(R.drawable.ic_women);
            }
            ImageUtils.loadImage(mContext,userModel.avatar_url,imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGoHome(userModel.id);
                }
            });
        }

        //判断是否是单图
        RecyclerView rv = helper.getView(R.id.find_grid);

        RelativeLayout rl_image = helper.getView(R.id.rl_image);
        rv.setLayoutManager(new GridLayoutManager(mContext,3));
        ImageView singleImage = helper.getView(R.id.iv_image);
        // The grid is reset as the default before branching, because a recycled row may still show
        // the single image.
        singleImage.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        final List<ImageUploadModel> itemImage = item.images;
        rl_image.setVisibility(View.VISIBLE);
        if (itemImage != null) {
            // Two or more images use the grid, and each bind creates a new inner adapter for this
            // post's list.
            if (itemImage.size() > 1) {
                FindImgAdapter adapter = new FindImgAdapter(mContext, R.layout.item_find_img,itemImage);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // The whole list is passed so the pager can swipe, starting at the tapped
                        // position.
                        bundle.putSerializable("url", (Serializable)itemImage);
                        Intent intent = new Intent(mContext,BaseImagePagerActivity.class);
                        intent.putExtra("position",position);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                rv.setAdapter(adapter);
            } else if (itemImage.size() == 1) {
                singleImage.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                // w and h arrive as strings; a non-numeric value makes parseInt throw
                // NumberFormatException.
                int sinW = Integer.parseInt(itemImage.get(0).w);
                int sinH = Integer.parseInt(itemImage.get(0).h);
                // If either dimension is 0, the sizing is skipped and the layout params keep their
                // previous values. Otherwise the longer side is set to 180dp and the other is
                // scaled. At density 3, 180dp is 540px, so w=800 and h=400 give width 540 and
                // height 540*400/800=270. Multiplying before dividing keeps integer precision.
                if (sinH != 0 && sinW != 0) {
                    if (sinW > sinH) {
                        singleImage.getLayoutParams().width = DensityUtils.dp2px(mContext,180);
                        singleImage.getLayoutParams().height = DensityUtils.dp2px(mContext,180)*sinH/sinW;
                    } else {

                        singleImage.getLayoutParams().height = DensityUtils.dp2px(mContext,180);
                        singleImage.getLayoutParams().width = DensityUtils.dp2px(mContext,180)*sinW/sinH;
                    }
                }
                // The image is requested at the size just set on the view.
                ImageUtils.loadImageForVisaSize(mContext,itemImage.get(0).url,singleImage
                        ,singleImage.getLayoutParams().width,singleImage.getLayoutParams().height);


                singleImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url", (Serializable)itemImage);
                        Intent intent = new Intent(mContext,BaseImagePagerActivity.class);
                        intent.putExtra("position",0);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });


            } else {
                // An empty list hides the image area.
                rl_image.setVisibility(View.GONE);
            }
        } else {
            rl_image.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转个人主页
     * @param userId 用户id
     */
    private void onGoHome(String userId) {
        Intent intent = new Intent(mContext, PersonHomeActivity.class);
        intent.putExtra("userid",userId);
        mContext.startActivity(intent);
    }


}
