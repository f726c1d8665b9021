/*
 * Feeds a list of users to a tag cloud, one avatar image per tag. The list is supplied through
 * setList, and getCount reports zero until then; getView and getItem index straight into that same
 * list, so it must be set before the cloud asks for views. Tapping an avatar reads the stored user
 * model under the "userMode" key and either opens that tag's user page or shows a toast asking the
 * user to edit the profile.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvitix.handan.R;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.moxun.tagcloudlib.view.TagsAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class VectorTagsAdapter extends TagsAdapter {

    /**
     * Context used for image loading and for starting the detail activity; the context passed to
     * getView is used only for inflation.
     */
    Context mContext;
    List<UserModel> list;

    public VectorTagsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<UserModel> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public View getView(Context context, final int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.tag_item_vector, parent, false);
        ImageView avatarView = (ImageView) view.findViewById(R.id.vector_img);
        ImageUtils.loadImage(mContext, list.get(position).avatar_url, avatarView);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read from storage at tap time, so a profile change made after the
                // cloud was built takes effect without rebuilding its views.
                if (((UserModel) Hawk.get("userMode")).is_rut)
                    onGoHome(list.get(position));
                else
                    ToastUtils.show("请修改资料，提交信息");
            }
        });
        return view;
    }

    @Override
    public int getPopularity(int position) {
        // Popularity cycles from 0 to 4 with the position and does not depend on the user, e.g.
        // position 7 gives 7 % 5 = 2.
        return position % 5;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 去用户详情页面
     * @param model 用户数据model
     */
    private void onGoHome(UserModel model) {
        Intent intent = new Intent(mContext, PersonHomeActivity.class);
        intent.putExtra("userid", model.id);
        mContext.startActivity(intent);
    }
}
