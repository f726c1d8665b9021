package com.welvitix.handan.api.api;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程
 */
public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();

    private HttpUtils() {
    }

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Subscribes and unsubscribes on the io scheduler and delivers every callback on the Android
     * main thread, so subscribers may touch views directly.
     */
    @SuppressWarnings("unchecked")
    public void toSubscribe(Observable<?> observable, Subscriber<?> subscriber) {
        ((Observable<Object>) observable)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Subscriber<Object>) subscriber);
    }
}
