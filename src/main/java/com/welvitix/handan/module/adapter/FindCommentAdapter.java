/*
 * ListView adapter for the comments on a post; it shows nothing until setCommentModels supplies a
 * list. Each row shows the author, an optional reply target, avatar, text and time. The delete
 * icon appears only on the current user's comments. Confirming a delete passes the comment id to
 * the listener set through setOnDelete; the adapter does not remove the row itself.
 */
package com.welvitix.handan.module.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitix.handan.R;
import com.welvitix.handan.model.UserInfoManager;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.model.FindCommentModel;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.UtilHelper;

import java.util.List;

public class FindCommentAdapter extends BaseAdapter {

    /**
     * This stays null until setCommentModels is called, and getCount treats null as empty.
     */
    List<FindCommentModel> commentModels;
    public Context mContext;
    OnClickDeleteListener onDelete;

    public void setCommentModels(List<FindCommentModel> commentModels) {
        this.commentModels = commentModels;
        notifyDataSetChanged();
    }

    public FindCommentAdapter(Context context) {
        mContext = context;

    }

    @Override
    public int getCount() {
        return null != commentModels ? commentModels.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return commentModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the id cannot identify a comment.
        return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final ViewHolder vh;
        if (null == view) {
            view = inflater.inflate(R.layout.item_comment, null);
            vh = new ViewHolder();
            vh.textView = (TextView) view.findViewById(R.id.txt_name);
            vh.txtContent = (TextView) view.findViewById(R.id.txt_intro);
            vh.time = view.findViewById(R.id.txt_time);
            vh.imageView = view.findViewById(R.id.iv_avator);
            vh.ll_reply = view.findViewById(R.id.ll_reply);
            vh.txt_replay = view.findViewById(R.id.txt_replay);
            vh.iv_delete = view.findViewById(R.id.iv_delete);
            // The holder is stored in the tag so recycled rows skip the findViewById lookups.
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final FindCommentModel model = commentModels.get(i);
        vh.textView.setText(model.from_customer.name);
        // A comment with a to_customer is a reply, so the reply line shows that user's name.
        if (null !=  model.to_customer) {
            vh.txt_replay.setText(model.to_customer.name);
            vh.ll_reply.setVisibility(View.VISIBLE);
        } else {
            vh.ll_reply.setVisibility(View.GONE);
        }
        ImageUtils.loadImage(mContext,model.from_customer.avatar_url,vh.imageView);
        vh.txtContent.setText(model.text);
        // Visibility is recomputed on every bind because the row may have held another user's
        // comment.
        vh.iv_delete.setVisibility(UserInfoManager.getInstance().isOneSelf(model.from_customer.id)? View.VISIBLE:View.GONE);
        vh.time.setText(UtilHelper.forumFriendlyTime(model.create_at));
        // Listeners are replaced on each bind so they capture this row's model rather than a
        // recycled one.
        vh.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,PersonHomeActivity.class);
                intent.putExtra("userid",model.from_customer.id);
                mContext.startActivity(intent);
            }
        });
        vh.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("是否删除评论？")
                        .setTitle("")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With no listener registered, confirming does nothing beyond
                                // closing the dialog. The id is passed as a string.
                                if (null != onDelete) {
                                    onDelete.onDelete(""+model.id);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        });
        return view;
    }

    /**
     * The listener is read only when a delete is confirmed, so it may be set or changed at any
     * time.
     */
    public void setOnDelete(OnClickDeleteListener del) {
        this.onDelete = del;
    }

    public interface OnClickDeleteListener{
        void onDelete(String commentId);
    }


    /**
     * Holds the row's child views between binds of a recycled row.
     */
    static class ViewHolder {
        TextView textView;
        TextView txtContent;
        LinearLayout ll_reply;
        TextView txt_replay;
        TextView time;
        ImageView imageView;
        ImageView iv_delete;
    }

}
