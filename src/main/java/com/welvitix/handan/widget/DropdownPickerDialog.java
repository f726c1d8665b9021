package com.welvitix.handan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welvitix.handan.R;
import com.welvitix.handan.utils.DensityUtils;

import java.util.List;

/**
 * A bottom dialog with one wheel of choices. "确定" reports the chosen position and text to the
 * listener, which may be set before or after show().
 */
public class DropdownPickerDialog extends Dialog {

    private final NumberPicker picker;
    private final LinearLayout contentView;
    private String[] data = new String[0];
    private OnListener listener;

    /**
     * Views are built here rather than in onCreate, so setData and setVal work before show().
     */
    public DropdownPickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(context);
        contentView.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 45)));
        TextView txtCancel = createButton(context, "取消", R.color.color666);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(txtCancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        TextView txtSure = createButton(context, "确定", R.color.colorAccent);
        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the result is reported. With no data or no
                // listener the button only closes it. getValue stays within the data range, so
                // data[pos] is valid.
                dismiss();
                if (listener != null && data.length > 0) {
                    int pos = picker.getValue();
                    listener.onCallBack(pos, data[pos]);
                }
            }
        });
        bar.addView(txtSure, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        picker = new NumberPicker(context);
        // Keeps the picker's text field from taking focus and opening the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        LinearLayout.LayoutParams pickerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerLp.bottomMargin = DensityUtils.dp2px(context, 10);
        contentView.addView(picker, pickerLp);
    }

    private TextView createButton(Context context, String text, int colorRes) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(context.getResources().getColor(colorRes));
        textView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 15);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        Window window = getWindow();
        // A transparent background and full width let the white content span the bottom edge
        // without the default dialog frame.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The list must not be null; a null array is accepted by the other overload.
     */
    public void setData(List<String> list) {
        setData(list.toArray(new String[list.size()]));
    }

    public void setData(String[] array) {
        data = array != null ? array : new String[0];
        // The old labels must go before the range shrinks, or NumberPicker rejects the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Empty data leaves a 0..0 range with no labels. A current value beyond the new max is
        // moved down to it.
        picker.setMaxValue(Math.max(data.length - 1, 0));
        if (data.length > 0) {
            picker.setDisplayedValues(data);
        }
        // NumberPicker recomputes wrapping whenever the range changes, so it is turned off again.
        picker.setWrapSelectorWheel(false);
    }

    public void setVal(int index) {
        // Out-of-range indexes are ignored, and so is every index while data is empty.
        if (index >= 0 && index < data.length) {
            picker.setValue(index);
        }
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void onCallBack(int pos, String val);
    }
}
