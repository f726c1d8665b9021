/*
 * OkHttp interceptor that adds headers to every outgoing request before passing it on. The CSRF
 * token and session id that TokenInterceptor stored in Hawk become a Cookie header, an X-CSRFToken
 * header and a Referer. The device, version and location headers come from DeviceHelper and
 * MyConfig.
 */
package com.welvitix.handan.api.interceptor;

import android.text.TextUtils;

import com.welvitix.handan.config.MyConfig;
import com.welvitix.handan.utils.DeviceHelper;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设置请求头
 *
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Both values are read from Hawk on every request, so a token saved by TokenInterceptor is
        // used from the next call onward.
        String token = Hawk.get(MyConfig.SP_CACHE_TOKEN);
        String sessionid = Hawk.get(MyConfig.SP_CACHE_SESSION);
        Request.Builder builder = chain.request().newBuilder();
        // The three authentication headers are sent only when a token is stored. Whether a session
        // id is stored is not checked.
        if (token != null) {
            builder.addHeader("Cookie", "csrftoken=" + token + ";sessionid=" + sessionid);
            builder.addHeader("X-CSRFToken", token);
            builder.addHeader("Referer", "https://www.app-host.example/");
        }
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with two values.
        builder.addHeader("os", "android");
        builder.addHeader("device", DeviceHelper.SerialNumber());
        builder.addHeader("version", DeviceHelper.installVersion());
        // MyConfig.Lat and Lon are mutable statics, and each is sent only while it is non-empty.
        if (!TextUtils.isEmpty(MyConfig.Lat)) {
            builder.addHeader("latitude", MyConfig.Lat);
        }
        if (!TextUtils.isEmpty(MyConfig.Lon)) {
            builder.addHeader("longitude", MyConfig.Lon);
        }
        return chain.proceed(builder.build());
    }

}
