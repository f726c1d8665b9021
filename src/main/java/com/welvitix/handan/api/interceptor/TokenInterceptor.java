/*
 * OkHttp interceptor that acts on responses after the request has run. It scans each Set-Cookie
 * header and saves the csrftoken and sessionid values to Hawk, where HeaderInterceptor reads them.
 * A 403 posts an app-exit event on EventBus. A 400 or 405 shows the raw response body as a toast
 * through a Handler. The response is always returned unchanged.
 */
package com.welvitix.handan.api.interceptor;

import android.os.Handler;
import android.os.Message;

import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.config.MyConfig;
import com.welvitix.handan.module.model.EventAppExit;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取cookies
 *
 */
public class TokenInterceptor implements Interceptor {


    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds this interceptor. Toasts are posted there instead of on the network thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null)
                ToastUtils.show(msg.obj.toString());
        }
    };

    @Override
    public Response intercept(Chain chain) throws IOException {

        // The request is sent first, because every check below needs the response.
        Response response = chain.proceed(chain.request());

        List<String> cookies = response.headers().values("Set-Cookie");
        LogUtils.d("cookies :" + cookies.size());
        for (int i = 0; i < cookies.size() ; i++) {
            String cookie = cookies.get(i);
            // Matching uses contains, so a header holding both names passes through both branches.
            if (cookie != null && cookie.contains("csrftoken")) {
                // Keeps the text before the first semicolon. For example, csrftoken=abc; Path=/
                // becomes csrftoken=abc.
                String nameValue = cookie.substring(0, cookie.indexOf(";"));
                LogUtils.d("csrftoken received");
                if (nameValue != null) {
                    // Splitting csrftoken=abc on = gives [csrftoken, abc], and parts[1] is the
                    // stored value. A header without a value has only one part, so nothing is
                    // stored.
                    String[] parts = nameValue.split("=");
                    if (parts.length > 1) {
                        Hawk.put(MyConfig.SP_CACHE_TOKEN, parts[1]);
                    }
                }
            }
            if (cookie != null && cookie.contains("sessionid")) {
                String nameValue = cookie.substring(0, cookie.indexOf(";"));
                LogUtils.d("sessionid received");
                if (nameValue != null) {
                    String[] parts = nameValue.split("=");
                    if (parts.length > 1) {
                        Hawk.put(MyConfig.SP_CACHE_SESSION, parts[1]);
                    }
                }
            }
        }

        LogUtils.d("code :" + response.code());
        // A 403 ends the session through an EventAppExit(true) event instead of a toast.
        if (response.code() == 403) {
            EventBus.getDefault().post(new EventAppExit(true));
        } else if (response.code() == 400 || response.code() == 405) {
            Gson gson = new Gson();
            String body = null;
            try {
                // peekBody copies up to 1 MiB without consuming the body, so the caller can still
                // read the response afterward.
                body = response.peekBody(1024 * 1024).string();
                // The parsed result is discarded. If the body is not valid JSON for HttpResult,
                // parsing throws, the catch block runs, and no toast is shown.
                gson.fromJson(body, HttpResult.class);
                Message message = Message.obtain();
                message.obj = body;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    private String getNewToken(String oldToken) throws IOException {
        return "";
    }

}
