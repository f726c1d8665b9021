package com.welvitix.handan.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The "获取验证码" button. A tap calls OnClick; once the code is sent the caller calls onRequest(),
 * which disables the button for a 60 second countdown.
 */
public class CoutDownTextView extends TextView {
    private static final String TEXT_NORMAL = "获取验证码";
    private static final long COUNT_TIME = 60 * 1000;

    private OnClick onClick;
    private CountDownTimer timer;

    public CoutDownTextView(Context context) {
        this(context, null);
    }

    public CoutDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoutDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (TextUtils.isEmpty(getText())) {
            setText(TEXT_NORMAL);
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer == null && onClick != null) {
                    onClick.onClick();
                }
            }
        });
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * 验证码已发送，开始倒计时
     */
    public void onRequest() {
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(COUNT_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(TEXT_NORMAL);
                setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(TEXT_NORMAL);
            setEnabled(true);
        }
    }

    public interface OnClick {
        void onClick();
    }
}
