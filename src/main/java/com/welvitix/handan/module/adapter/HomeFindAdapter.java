/*
 * Binds a user's own posts as rows with the text, a day-and-month date stamp and the post's
 * images. The date comes from parsing create_at into a Calendar and splitting out the day and
 * month. Images follow the same split as the feed: two or more go into a three-column grid backed
 * by FindHomeAdapter, and one goes into the single ImageView. No click handling is attached.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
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
import com.welvitix.handan.module.model.FindModel;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.UtilHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeFindAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {
    Context mContext;

    public HomeFindAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<FindModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindModel item) {
        helper.setText(R.id.findContent, item.text);

        RecyclerView gridView = helper.getView(R.id.find_grid);
        // A new three-column layout manager is installed on every bind.
        gridView.setLayoutManager(new GridLayoutManager(mContext, 3));
        final ImageView singleImg = helper.getView(R.id.iv_image);
        // parseDate's result goes straight into setTime, so create_at must parse for the row to
        // bind.
        Date msgData = UtilHelper.parseDate(item.create_at);
        Calendar cal = Calendar.getInstance();
        cal.setTime(msgData);
        // Calendar.MONTH is zero-based, so a value of 2 becomes 3 and shows as "3月".
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // The day number goes to txt_time and the month with "月" goes to txt_time_day. The ""
        // concatenations turn the ints into text, so setText does not read them as resource ids.
        helper.setText(R.id.txt_time,day+"")
                .setText(R.id.txt_time_day,month+"月");
        // Both image views are reset to GONE before the count is checked, so recycled rows drop
        // the previous post's images.
        singleImg.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);

        final List<ImageUploadModel> list = item.images;
        if (list != null) {

            // With zero images or a null list, both the grid and the single image stay hidden.
            if (list.size() > 1) {
                gridView.setVisibility(View.VISIBLE);
                // The grid uses FindHomeAdapter over the same list and, unlike the feed, attaches
                // no item click listener.
                FindHomeAdapter adapter = new FindHomeAdapter(mContext, R.layout.item_find_img, list);
                gridView.setAdapter(adapter);
            } else if (list.size() == 1) {
                singleImg.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                ImageUtils.loadImage(mContext, list.get(0).url, singleImg);

            }
        }
    }
}
