package com.welvitix.handan.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvitix.handan.config.HostConfig;
import com.welvitix.handan.model.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传：逐个上传 imgPath，uploadPath 设为服务器返回的 key，完成后把列表发给 handler
 */
public class QiNiuUtils {
    private static QiNiuUtils INSTANCE;
    private OkHttpClient client;

    private QiNiuUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Built lazily under the class lock, so every upload shares one client.
     */
    public static synchronized QiNiuUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new QiNiuUtils();
        }
        return INSTANCE;
    }

    /**
     * Uploads one image at a time on a new thread. A failed image is left out and the rest go on;
     * successful models are changed in place. The handler always gets a list, empty if images is
     * null or every upload fails.
     */
    public void initImage(final List<ImageModel> images, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ImageModel> result = new ArrayList<>();
                boolean failed = false;
                if (images != null) {
                    for (ImageModel model : images) {
                        String key = upload(model.imgPath);
                        if (key == null) {
                            failed = true;
                            continue;
                        }
                        model.uploadPath = key;
                        result.add(model);
                    }
                }
                // One toast covers any number of failures, and ToastUtils moves it to the main
                // thread.
                if (failed) {
                    ToastUtils.show("图片上传失败");
                }
                Message message = handler.obtainMessage();
                message.obj = result;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 上传一个文件，返回 key，失败返回 null
     */
    private String upload(String path) {
        if (TextUtils.isEmpty(path)) return null;
        File file = new File(path);
        if (!file.exists()) return null;
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // The host value must end with a slash for the path to join.
        Request request = new Request.Builder()
                .url(HostConfig.get("upload.host") + "upload")
                .post(body)
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.d("upload failed : " + response.code());
                return null;
            }
            // A reply without "key", or a body that is not a JSON object, counts as a failure.
            JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
            return json.has("key") ? json.get("key").getAsString() : null;
        } catch (Exception e) {
            LogUtils.d("upload failed : " + e.getMessage());
            return null;
        }
    }
}
