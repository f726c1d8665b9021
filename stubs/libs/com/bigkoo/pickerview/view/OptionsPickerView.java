// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.Collections;
import java.util.List;

/** Two linked wheels: the second one lists the options that belong to the first one's pick. */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mOptions;
    private List<T> mOptions1Items = Collections.emptyList();
    private List<List<T>> mOptions2Items;
    private String mTitle;

    public OptionsPickerView(OptionsPickerBuilder options) {
        mOptions = options;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
    }

    public void setTitleText(String text) {
        mTitle = text;
    }

    public void show() {
        final NumberPicker picker1 = new NumberPicker(mOptions.context);
        final NumberPicker picker2 = new NumberPicker(mOptions.context);
        LinearLayout layout = new LinearLayout(mOptions.context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(picker1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mOptions2Items != null) {
            layout.addView(picker2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(picker1, mOptions1Items);
        fill(picker2, secondItems(0));
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker2, secondItems(newVal));
            }
        });
        new AlertDialog.Builder(mOptions.context)
                .setTitle(mTitle)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOptions.listener != null) {
                            mOptions.listener.onOptionsSelect(picker1.getValue(), picker2.getValue(), 0, picker1);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private List<T> secondItems(int option1) {
        if (mOptions2Items == null || option1 >= mOptions2Items.size()) {
            return Collections.emptyList();
        }
        return mOptions2Items.get(option1);
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
}
