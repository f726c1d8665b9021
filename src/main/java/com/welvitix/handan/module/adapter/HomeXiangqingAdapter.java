/*
 * Binds user profile cards. It shows a VIP badge while the VIP expiry falls on a later calendar
 * day, and an ID-verified badge. Name, home address, age, height, intro, a years-to-marry label
 * and a gender label are set. One summary line is built from height, income and a constellation
 * derived from the birthday. getBetweenDay(String) turns the expiry string into a signed
 * calendar-day count by parsing it and delegating to getBetweenDay(Date, Date). The sdf field
 * parses birthdays.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.UtilHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class HomeXiangqingAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {
    Context mContext;

    public HomeXiangqingAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        this.mContext = context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserModel item) {
        ImageView vipImg = helper.getView(R.id.iv_vip);
        ImageView renzhenImg = helper.getView(R.id.iv_renzhen);
        TextView shengaoText = helper.getView(R.id.txt_shenggao);
        // A blank or null height hides the height label, though its text is still set below.
        shengaoText.setVisibility(TextUtils.isEmpty(item.height) ? View.GONE : View.VISIBLE);
        int expired_day = 0;
        // This gives -1 for an empty expiry, 0 when the expiry is today and a positive count when
        // it is later. Only the positive case shows the badge.
        expired_day = getBetweenDay(item.service_vip_expired_at);
        vipImg.setVisibility(expired_day > 0 ? View.VISIBLE : View.GONE);

        // The verified badge follows the boolean directly.
        renzhenImg.setVisibility(item.is_idcard_verified ? View.VISIBLE : View.GONE);

        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_constellation, item.address_home)
                .setText(R.id.tv_age, item.age)
                .setText(R.id.txt_shenggao, "身高：" + item.height + "cm");
        TextView introTv = helper.getView(R.id.txt_intro);
        TextView infoTv = helper.getView(R.id.txt_info);
        if (introTv != null) {
            introTv.setText(item.intro);
        }

        TextView merryText = helper.getView(R.id.txt_info_merryyear);

        // A value of 0 hides the label. The value also indexes R.array.time_marry_text, so it must
        // stay within that array's bounds.
        merryText.setVisibility(item.years_to_marry != 0 ? View.VISIBLE : View.GONE);
        merryText.setText(mContext.getResources().getStringArray(R.array.time_marry_text)[item.years_to_marry]);

        ImageView avatarView = helper.getView(R.id.iv_avatar);
        // Despite the id, this view is a TextView and shows "男" only for gender 1, and "女"
        // otherwise.
        TextView sexText = helper.getView(R.id.iv_sex);
        if (item.gender == 1) {//男
            sexText.setText("男");
        } else {
            sexText.setText("女");
        }

        ImageUtils.loadImage(mContext, item.avatar_url, avatarView);

        // The summary is assembled piece by piece. Height "170" and a non-zero income give "170cm
        // · " plus the income text, then " · " and the constellation once a birthday parses.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.height)) {
            sb.append(item.height + "cm");
            sb.append(" · ");
        }

        // Income 0 adds nothing. Other values index R.array.shouru_text.
        if (item.income != 0) {
            sb.append(mContext.getResources().getStringArray(R.array.shouru_text)[item.income]);
        }
        try {
            if (item.birthday != null) {
                // A birthday that fails the pattern throws ParseException. The catch below prints
                // it and leaves the constellation out.
                Date date = sdf.parse(item.birthday);

                String constellation = UtilHelper.constellation(date);
                sb.append(" · ");
                sb.append(constellation);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // infoTv is used without the null check that introTv gets, so the row layout must contain
        // txt_info.
        infoTv.setText(sb.toString());
    }

    /**
     * The pattern needs a date, a literal 'T' and a time to seconds, with no zone or fraction. A
     * date-only birthday fails to parse.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * 计算出lastdate与当前时间的时间差
     */
    public int getBetweenDay(String lastdate) {
        if (TextUtils.isEmpty(lastdate)) {
            return -1;
        }
        Date last_date = UtilHelper.parseDate(lastdate);
        Date currentDate = new Date();
        return getBetweenDay(currentDate, last_date);

    }

    /**
     * 计算两个时间的天数差
     */
    public int getBetweenDay(Date d1, Date d2) {
        Calendar cal1 = new GregorianCalendar();
        cal1.setTime(d1);
        Calendar cal2 = new GregorianCalendar();
        cal2.setTime(d2);
        // 天数偏移量
        int days2 = cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
        System.out.println("days=" + days2);
        int y2 = cal2.get(Calendar.YEAR);
        // Forward case: the length of each year from d1's year up to, but not including, d2's year
        // is added. getActualMaximum gives 366 for leap years.
        if (cal1.get(Calendar.YEAR) < y2) {
            do {
                // 得到当年的实际天数
                days2 += cal1.getActualMaximum(Calendar.DAY_OF_YEAR);
                cal1.add(Calendar.YEAR, 1);
            } while (cal1.get(Calendar.YEAR) != y2);
        } else if (cal1.get(Calendar.YEAR) > y2) {
            // d2 lies in an earlier year: count backwards
            do {
                // Backward case: the calendar steps back a year first, then subtracts that year's
                // length. With d1 on day 5 and d2 on day 360 of the previous 365-day year, 355 -
                // 365 = -10.
                cal1.add(Calendar.YEAR, -1);
                days2 -= cal1.getActualMaximum(Calendar.DAY_OF_YEAR);
            } while (cal1.get(Calendar.YEAR) != y2);
        }
        return days2;
    }

}
