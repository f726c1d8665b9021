package com.megvii.meglive_sdk.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 表单 POST 请求，在后台线程执行，结果回到主线程
 */
public class HttpClient {

    /**
     * onSuccess gets only HTTP 200. Every other status, and -1 for an I/O error, goes to
     * onFailure.
     */
    public interface Callback {

        void onSuccess(int code, String body);

        void onFailure(int code, String body);
    }

    private static HttpClient instance;

    /**
     * Bound to the main looper, so callbacks always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void request(Context context, final String url, final HashMap<String, String> params,
                        final HashMap<String, String> headers, final Callback callback) {
        // Each request starts its own thread, with no pooling or queuing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // -1 marks a request that never received a status.
                int code = -1;
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(20 * 1000);
                    connection.setReadTimeout(20 * 1000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    OutputStream out = connection.getOutputStream();
                    out.write(encodeForm(params).getBytes("UTF-8"));
                    out.close();
                    code = connection.getResponseCode();
                    // Statuses of 400 and above are read from the error stream. That stream can be
                    // null, which gives an empty body.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = in == null ? "" : readAll(in);
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                    code = -1;
                    // On an I/O error the body is the exception message, which may be null.
                    body = e.getMessage();
                }
                final int resultCode = code;
                final String resultBody = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only exactly 200 counts as success, so 201 or 204 go to onFailure.
                        if (resultCode == HttpURLConnection.HTTP_OK) {
                            callback.onSuccess(resultCode, resultBody);
                        } else {
                            callback.onFailure(resultCode, resultBody);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Null params give an empty body, and null values are sent as empty strings. Pairs follow
     * HashMap iteration order. Example: {a="1 2"} becomes a=1+2.
     */
    private static String encodeForm(HashMap<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    /**
     * Reads in 4 KB chunks and decodes only at the end, so a UTF-8 character split across chunks
     * stays intact.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        in.close();
        return bos.toString("UTF-8");
    }
}
