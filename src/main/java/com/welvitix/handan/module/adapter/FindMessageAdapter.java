/*
 * Binds comment records into rows showing the sender's name, a friendly time, the comment text, a
 * gender icon and the avatar. Tapping the avatar calls onGoHome, which starts PersonHomeActivity
 * with the sender's id under the "userid" extra. The stored Context serves both image loading and
 * starting that activity. The intent carries no new-task flag, so the Context passed in should be
 * an Activity.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.model.FindCommentModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.UtilHelper;

import java.util.List;

public class FindMessageAdapter extends BaseQuickAdapter<FindCommentModel, BaseViewHolder> {
    Context mContext;
    public FindMessageAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<FindCommentModel> data) {
        super(layoutResId, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FindCommentModel item) {
        // from_customer is dereferenced without a check, so every comment must carry a sender.
        helper.setText(R.id.txt_name, item.from_customer.name)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.create_at));
        // INVISIBLE, unlike GONE, hides the follow label but keeps its space in the row.
        helper.getView(R.id.txt_guanzhu).setVisibility(View.INVISIBLE);
        TextView introTv=helper.getView(R.id.txt_intro);
        // getView returns null when the row layout has no txt_intro, so layouts without that view
        // are tolerated.
        if(introTv!=null){
            introTv.setText(item.text);
        }
        CircleImageView avatarView=helper.getView(R.id.iv_avator);
        ImageView sexImg=helper.getView(R.id.iv_sex);
        // Only gender 1 gets the male icon; 0 and every other value show the female icon.
        if(item.from_customer.gender==1){//男
            sexImg.setImageResource(R.drawable.ic_male);
        }else{
            sexImg.setImageResource(R.drawable.ic_women);
        }

        ImageUtils.loadImage(mContext,item.from_customer.avatar_url,avatarView);

        // A fresh listener is attached on every bind, replacing the recycled view's old one, so
        // the captured item always matches the row.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGoHome(item.from_customer.id);
            }
        });
    }
    /**
     * Sends the given user id to PersonHomeActivity under the "userid" key.
     */
    private void onGoHome(String userid){
        Intent intent=new Intent(mContext, PersonHomeActivity.class);
        intent.putExtra("userid",userid);
        mContext.startActivity(intent);
    }
}
