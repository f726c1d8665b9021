// Stand-in for FastPay (top.limuyang2.wechatpaylibrary) FastWxPay: no payment service here, every payment fails.
package top.limuyang2.wechatpaylibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayReq;

import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.basepaylibrary.PayStatus;

public class FastWxPay {
    private final String appId;
    private final Activity activity;

    public FastWxPay(String appId, Activity activity) {
        this.appId = appId;
        this.activity = activity;
    }

    public void pay(PayReq req, final WxPayObserver observer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                observer.onChanged(new PayResource(PayStatus.FAILED, "支付不可用"));
            }
        });
    }
}
