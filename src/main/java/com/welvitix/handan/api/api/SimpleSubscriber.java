package com.welvitix.handan.api.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welvitix.handan.api.exception.ApiException;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.utils.ToastUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 请求回调，错误统一转成提示文字
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    /**
     * Branch order matters. ConnectException, UnknownHostException and SocketTimeoutException are
     * all IOExceptions, so they must be tested before the IOException branch or they would get the
     * generic text.
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.d("onError :" + e);
        boolean toasted = false;
        String message;
        if (e instanceof ApiException) {
            message = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            message = "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // 400/405 的内容已由 TokenInterceptor 提示过
            toasted = httpException.code() == 400 || httpException.code() == 405;
            message = httpErrorMessage(httpException);
        } else if (e instanceof IOException) {
            message = "网络异常，请检查网络";
        } else {
            e.printStackTrace();
            message = "请求失败";
        }
        // A 400 or 405 skips only the toast; _onError still receives the message.
        if (!toasted) {
            ToastUtils.show(message);
        }
        _onError(message);
    }

    /**
     * Falls back in three steps. An empty or unreadable body gives 服务器错误(code), e.g. 服务器错误(500). A
     * JSON body with a non-empty msg gives that msg. Anything else returns the raw body text.
     */
    private String httpErrorMessage(HttpException e) {
        String body = null;
        try {
            if (e.response() != null && e.response().errorBody() != null) {
                body = e.response().errorBody().string();
            }
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(body)) {
            return "服务器错误(" + e.code() + ")";
        }
        // Parse failures are swallowed so a non-JSON body falls through to the raw text.
        try {
            HttpResult result = new Gson().fromJson(body, HttpResult.class);
            if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                return result.getMsg();
            }
        } catch (Exception ignored) {
        }
        return body;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
