package com.welvitix.handan.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitix.handan.R;
import com.welvitix.handan.module.model.ZhidingModel;
import com.welvitix.handan.utils.DensityUtils;

/**
 * A price card: name, price and days of one price entry. The selected card is outlined in the
 * theme colour.
 */
public class CoustomVipView extends LinearLayout {

    TextView txtName;
    TextView txtPrice;
    TextView txtDays;

    private final GradientDrawable background = new GradientDrawable();

    public CoustomVipView(Context context) {
        this(context, null);
    }

    public CoustomVipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoustomVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 10);
        setPadding(padding, padding, padding, padding);
        setClickable(true);

        txtName = addText(context, 15, ContextCompat.getColor(context, R.color.color333), false);
        txtPrice = addText(context, 20, ContextCompat.getColor(context, R.color.m1), true);
        txtDays = addText(context, 12, ContextCompat.getColor(context, R.color.color999), false);

        background.setCornerRadius(DensityUtils.dp2px(context, 6));
        setBackground(background);
        setSelect(false);
    }

    private TextView addText(Context context, int sp, int color, boolean bold) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtils.dp2px(context, 3);
        addView(textView, lp);
        return textView;
    }

    public void setModel(ZhidingModel model) {
        if (model == null) {
            return;
        }
        txtName.setText(model.name);
        txtPrice.setText("¥" + model.price);
        txtDays.setText(model.days + "天");
    }

    public void setSelect(boolean select) {
        setSelected(select);
        Context context = getContext();
        if (select) {
            background.setColor(ContextCompat.getColor(context, R.color.tag_bg));
            background.setStroke(DensityUtils.dp2px(context, 2), ContextCompat.getColor(context, R.color.m1));
        } else {
            background.setColor(Color.WHITE);
            background.setStroke(DensityUtils.dp2px(context, 1), ContextCompat.getColor(context, R.color.line));
        }
        invalidate();
    }
}
