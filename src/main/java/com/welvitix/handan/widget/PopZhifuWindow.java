package com.welvitix.handan.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvitix.handan.R;
import com.welvitix.handan.utils.DensityUtils;

/**
 * Bottom popup for choosing how to pay: 微信支付 or 支付宝支付. The choice closes the popup and is
 * passed to the OnVipPayCallBack set at that time.
 */
public class PopZhifuWindow extends PopupWindow {

    private final Activity mActivity;
    private OnVipPayCallBack mCallBack;

    public PopZhifuWindow(Activity activity) {
        // Full width, with the height wrapping the rows.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        TextView title = createRow("选择支付方式", R.color.color999, 14);
        content.addView(title);
        content.addView(createLine());

        TextView txtWx = createRow("微信支付", R.color.color333, 16);
        txtWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the popup is already gone when the callback
                // opens anything. The callback is read at click time, so setVipPayCallBack may be
                // called after construction.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onWxPay();
                }
            }
        });
        content.addView(txtWx);
        content.addView(createLine());

        TextView txtAli = createRow("支付宝支付", R.color.color333, 16);
        txtAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onAliPay();
                }
            }
        });
        content.addView(txtAli);

        View gap = new View(activity);
        gap.setBackgroundColor(activity.getResources().getColor(R.color.bg_page));
        // An 8dp strip in the page colour sets 取消 apart from the payment rows.
        content.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 8)));

        TextView txtCancel = createRow("取消", R.color.color666, 16);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(txtCancel);

        setContentView(content);
        // Focusable, together with a non-null background, lets the back key and a tap outside
        // close the popup. The transparent drawable keeps the content's own white showing.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView createRow(String text, int colorRes, int sp) {
        TextView textView = new TextView(mActivity);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(mActivity.getResources().getColor(colorRes));
        textView.setGravity(Gravity.CENTER);
        // Every row is a fixed 50dp tall with centred text.
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mActivity, 50)));
        return textView;
    }

    private View createLine() {
        View line = new View(mActivity);
        line.setBackgroundColor(mActivity.getResources().getColor(R.color.line));
        // Height is 1 pixel, not 1dp, so the line is a hairline on every density.
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    /**
     * 在底部显示
     */
    public void showAtLocation(View parent) {
        // Anchored to the bottom of the window that holds parent, with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setVipPayCallBack(OnVipPayCallBack callBack) {
        mCallBack = callBack;
    }

    public interface OnVipPayCallBack {
        void onWxPay();

        void onAliPay();
    }
}
