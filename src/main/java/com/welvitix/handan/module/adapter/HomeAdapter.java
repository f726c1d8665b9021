/*
 * Binds feed posts: text, a friendly time and, when present, the author's name, address, gender
 * icon and clickable avatar. A post's images take one of two paths. Two or more fill a nested
 * three-column grid backed by a new FindImgAdapter. Exactly one goes into a single large
 * ImageView. Tapping any image starts BaseImagePagerActivity with the whole image list under "url"
 * and the tapped index under "position". Tapping the avatar goes through onGoHome to
 * PersonHomeActivity.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.model.ImageUploadModel;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.base.BaseImagePagerActivity;
import com.welvitix.handan.module.model.FindModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.UtilHelper;

import java.io.Serializable;
import java.util.List;

// 首页的Adapter
public class HomeAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {
    /**
     * Used for image loading, layout managers and starting activities, so it should be an
     * Activity.
     */
    Context mContext;

    /**
     * The layout id and list are handed to BaseQuickAdapter, which inflates one row per FindModel.
     */
    public HomeAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<FindModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindModel item) {
        // The text and time are set for every post, with or without an author.
        helper.setText(R.id.findContent, item.text)
                .setText(R.id.find_time, UtilHelper.forumFriendlyTime(item.create_at));

        // When customer is null, the name, address, gender icon and avatar are not touched in this
        // bind.
        final UserModel user = item.customer;
        if (user != null) {
            helper.setText(R.id.findUserName, user.name)
                    .setText(R.id.find_address, user.address_home);
            CircleImageView avatarView = helper.getView(R.id.findheadImg);
            ImageView sexImg = helper.getView(R.id.iv_sex);
            if (user.gender == 1) {
                sexImg.setImageResource(R.drawable.ic_male);//男
            } else {
                sexImg.setImageResource(R.drawable.ic_women);
            }

            ImageUtils.loadImage(mContext, user.avatar_url, avatarView);
            // The listener captures this bind's user, so the tap opens that user's page by id.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onGoHome(user.id);
                }
            });
        }
        RecyclerView gridView = helper.getView(R.id.find_grid);
        // A new three-column GridLayoutManager is set on the nested list at every bind.
        gridView.setLayoutManager(new GridLayoutManager(mContext, 3));
        final ImageView singleImg = helper.getView(R.id.iv_image);
        // Both image views are hidden first, so a recycled row starts clean before the image count
        // decides which one to show.
        singleImg.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        final List<ImageUploadModel> list = item.images;
        if (list != null) {
            // Two or more images go into the grid; exactly one uses the single large view; null or
            // empty leaves both hidden.
            if (list.size() > 1) {
                gridView.setVisibility(View.VISIBLE);
                // The nested adapter shares this post's list, so grid positions match list
                // indices.
                final FindImgAdapter adapter = new FindImgAdapter(mContext, R.layout.item_find_img, list);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle mbundle = new Bundle();
                        // The cast needs the runtime list to implement Serializable for the
                        // Bundle.
                        mbundle.putSerializable("url", (Serializable) list);
                        Intent intent = new Intent(mContext, BaseImagePagerActivity.class);
                        // The tapped grid index is passed on, so the pager opens at that image.
                        // Tapping the third cell sends 2.
                        intent.putExtra("position", position);
                        intent.putExtras(mbundle);
                        mContext.startActivity(intent);
                    }
                });
                gridView.setAdapter(adapter);
            } else if (!list.isEmpty()) {
                singleImg.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);

                // Only the first image's url is loaded here.
                ImageUtils.loadImage(mContext, list.get(0).url, singleImg);
                singleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //仅有一张图片，普通加载
                        Bundle mbundle = new Bundle();
                        mbundle.putSerializable("url", (Serializable) list);
                        Intent intent = new Intent(mContext, BaseImagePagerActivity.class);
                        // With one image, the pager always opens at index 0.
                        intent.putExtra("position", 0);
                        intent.putExtras(mbundle);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }


    /**
     * Opens the given user's page, passing the id as the "userid" extra.
     */
    private void onGoHome(String userid) {
        Intent intent = new Intent(mContext, PersonHomeActivity.class);
        intent.putExtra("userid", userid);
        mContext.startActivity(intent);
    }
}
