// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/** A date dialog that opens on setDate, stays inside setRangDate and hands the picked date to the listener. */
public class TimePickerView {

    private final TimePickerBuilder mOptions;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
    }

    public void show() {
        final Calendar selected = (Calendar) (mOptions.date != null ? mOptions.date : Calendar.getInstance()).clone();
        final DatePicker picker = new DatePicker(mOptions.context);
        if (mOptions.startDate != null) {
            picker.setMinDate(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null) {
            picker.setMaxDate(mOptions.endDate.getTimeInMillis());
        }
        picker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        AlertDialog dialog = new AlertDialog.Builder(mOptions.context)
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picker.clearFocus();
                        selected.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (mOptions.listener != null) {
                            mOptions.listener.onTimeSelect(selected.getTime(), picker);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mOptions.submitColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mOptions.cancelColor);
    }
}
