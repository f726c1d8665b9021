// Stand-in for FastPay (top.limuyang2.alipaylibrary) FastAliPay: no payment service here, every payment fails.
package top.limuyang2.alipaylibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.basepaylibrary.PayStatus;

public class FastAliPay {
    private final Activity activity;

    public FastAliPay(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderInfo, final AliPayObserver observer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                observer.onChanged(new PayResource(PayStatus.FAILED, "支付不可用"));
            }
        });
    }
}
