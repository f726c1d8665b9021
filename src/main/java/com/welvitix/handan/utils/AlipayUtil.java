package com.welvitix.handan.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开支付宝转账二维码（赞助）
 */
public class AlipayUtil {
    // 收款二维码
    private static final String QR_CODE = "https://qr.alipay.com/YOUR_ALIPAY_QRCODE";
    private static final String INTENT_URL = "alipays://platformapi/startapp?saId=10000007&qrcode=";

    public static void startAlipayClient(Activity activity) {
        // The QR address is encoded because it travels as a query value inside the alipays link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(INTENT_URL + Uri.encode(QR_CODE)));
        // If no app handles the alipays scheme, a toast is shown instead of letting startActivity
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtils.show("未安装支付宝");
            return;
        }
        activity.startActivity(intent);
    }
}
