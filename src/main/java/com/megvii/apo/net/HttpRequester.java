/*
 * Sends a POST request with optional JSON body and headers through HttpURLConnection, reads the
 * whole response as a string, and can decrypt it with ByteCipher first. request stores the method
 * and url in fields before calling setUpConnect, which builds the connection from those fields, so
 * that order matters. readStream drains the response through the instance's 8 KB buffer, and the
 * finally block closes the stream, disconnects and clears the connection field. isSuccess
 * separately checks a response JSON for a code of "200".
 */
package com.megvii.apo.net;

import android.content.Context;
import android.text.TextUtils;

import com.megvii.apo.util.ByteCipher;
import com.megvii.apo.util.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * 简单http请求
 */
public final class HttpRequester {

    /**
     * Reused by every readStream call on this instance as the chunk buffer for reads.
     */
    byte[] buffer = new byte[8192];

    private String method;
    private String url;

    private HttpURLConnection connection;

    private Context context;
    /**
     * Both timeouts are 120000 ms, or two minutes, and are applied in setUpConnect.
     */
    private int connectTimeout = 120 * 1000;
    private int readTimeout = 120 * 1000;

    public HttpRequester(Context context) {
        // Only the application context is kept; a null context throws NullPointerException here.
        this.context = context.getApplicationContext();
    }

    /**
     * http请求
     *
     * @param url          请求的url
     * @param requestData  请求数据，一般为json格式的string
     * @param headers      请求头
     * @param decryptedKey 解密的key，为空时不解密
     * @return 返回请求结果的string
     * @throws IOException
     */
    public final String request(String url, String requestData, Map<String, String> headers,
                                String decryptedKey) throws IOException {
        InputStream inputStream = null;
        try {

            // The method is set to POST before setUpConnect reads it, so requests made through
            // this method never use GET.
            method = "POST";
            this.url = url;

            this.connection = setUpConnect(headers);

            // setUpConnect returns null only when url is null or empty, because the method is
            // already set.
            if (connection == null) { // illegal argument
                inputStream = null;
            } else if (requestData == null) {
                inputStream = connection.getInputStream();
            } else {
                BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream());
                // getBytes() encodes the body with the platform default charset.
                out.write(requestData.getBytes());
                out.flush();
                out.close();

                // getResponseCode sends the request and waits for the status; for an error status,
                // getInputStream below throws IOException to the caller.
                Logger.log("net code : " + connection.getResponseCode());

                inputStream = connection.getInputStream();
            }

            if (inputStream == null) {
                return null;
            }

            if (inputStream != null) {
                byte[] bytes = readStream(inputStream);
                if (bytes != null) {
                    // A null or empty key returns the raw bytes as text; otherwise the key's bytes
                    // are passed to ByteCipher.decrypt and its output is decoded.
                    if (!TextUtils.isEmpty(decryptedKey)) { // decrypt
                        byte[] data = ByteCipher.decrypt(bytes, decryptedKey.getBytes());
                        return new String(data);
                    } else {
                        return new String(bytes);
                    }
                }
            }

            return null;
        } finally {
            // Cleanup errors are only logged, so they never replace the returned value or an
            // exception already thrown.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            } catch (Throwable t) {
                Logger.logError(t);
            }
        }
    }

    /**
     * http连接
     *
     * @param headers 请求头
     * @return 连接对象
     */
    private HttpURLConnection setUpConnect(Map<String, String> headers) throws IOException {
        HttpURLConnection urlConnection = null;

        // If the method or url is null or empty, no connection is opened and null is returned.
        if (!TextUtils.isEmpty(method) && !TextUtils.isEmpty(url)) {
            if (!method.equals("GET") && !method.equals("POST")) {
                method = "POST";
            }
            URL reqUrl = new URL(url);
            urlConnection = (HttpURLConnection) reqUrl.openConnection();

            // The prefix check is case-sensitive, so only URLs starting with lowercase "https" get
            // the default SSL socket factory and hostname verifier.
            if (url.startsWith("https")) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) urlConnection;
                httpsConnection.setSSLSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
                httpsConnection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            }

            urlConnection.setRequestMethod(method);
            urlConnection.setDoInput(true);
            if ("POST".equals(method)) {
                urlConnection.setDoOutput(true);
            }
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setConnectTimeout(connectTimeout);
            urlConnection.setReadTimeout(readTimeout);
            urlConnection.setRequestProperty("Pragma", "no-cache");
            urlConnection.setRequestProperty("Accept", "*/*");
            // Caller headers are set after these defaults, so a header with the same name replaces
            // the default value.
            urlConnection.setRequestProperty("Content-Type", "application/json");
            if (headers != null && !headers.isEmpty()) {
                for (String key : headers.keySet()) {
                    urlConnection.setRequestProperty(key, headers.get(key));
                }
            }
        }
        return urlConnection;
    }

    // 读取返回结果 byte[]
    private byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int len = -1;
        // read returns -1 at end of stream; for example, a 20000-byte body may arrive in reads of
        // 8192, 8192 and 3616 bytes.
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }

        byte[] result = bos.toByteArray();
        bos.close();
        return result;
    }

    /**
     * @param result : request result
     * @return true if request result is success
     */
    public static boolean isSuccess(String result) {
        try {

            // A null or malformed result, or a missing "code", throws and is logged, so the method
            // returns false; getString also turns a numeric 200 into "200".
            JSONObject object = new JSONObject(result);

            if (object.getString("code").equals("200")) {
                return true;
            }

        } catch (Throwable t) {
            Logger.logError(t);
        }
        return false;
    }
}
