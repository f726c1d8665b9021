/*
 * Singleton front end that records settings, runs the authorization handshake and launches
 * detection. Settings such as language, host, vertical detection type and manifest package go to
 * preferences or to AppContextHolder. init then validates the device and the parameters and posts
 * the encoded grant request. startDetect only launches GrantActivity when the holder reports it is
 * ready. Listeners are attached to the shared dispatcher.
 */
package com.megvii.meglive_sdk.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.megvii.action.fmp.liveness.lib.device.DeviceChecker;
import com.megvii.action.fmp.liveness.lib.jni.MegAuth;
import com.megvii.action.fmp.liveness.lib.util.DataEncoder;
import com.megvii.action.fmp.liveness.lib.util.LibraryLoader;
import com.megvii.meglive_sdk.core.AppContextHolder;
import com.megvii.meglive_sdk.core.GrantCallback;
import com.megvii.meglive_sdk.core.GrantSession;
import com.megvii.meglive_sdk.data.SessionInfo;
import com.megvii.meglive_sdk.data.SessionRecord;
import com.megvii.meglive_sdk.model.DetectState;
import com.megvii.meglive_sdk.model.GrantInfo;
import com.megvii.meglive_sdk.network.HttpClient;
import com.megvii.meglive_sdk.network.NetworkChecker;
import com.megvii.meglive_sdk.support.DebugLogger;
import com.megvii.meglive_sdk.support.ErrorCode;
import com.megvii.meglive_sdk.support.KeyProvider;
import com.megvii.meglive_sdk.support.LivenessSettings;
import com.megvii.meglive_sdk.support.PrefsStore;
import com.megvii.meglive_sdk.support.UrlUtils;
import com.megvii.meglive_sdk.sdk.activity.GrantActivity;
import com.megvii.meglive_sdk.sdk.listener.FaceIdDetectListener;
import com.megvii.meglive_sdk.sdk.listener.FaceIdInitListener;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class FaceIdManager {

    /**
     * Shared by every getInstance caller; created once, under the class lock.
     */
    private static FaceIdManager instance;

    private Context context;

    private FaceIdEventDispatcher eventDispatcher;

    /**
     * 构造方法
     */
    private FaceIdManager(Context context) {

        // A null context leaves both context and eventDispatcher null. getEventDispatcher later
        // builds a dispatcher with a null context, and init then reports ILLEGAL_PARAMETER.
        if (context != null) {
            this.context = context.getApplicationContext();
            eventDispatcher = new FaceIdEventDispatcher(this.context);

        }
    }

    /**
     * 单例模式
     *
     * @param context
     * @return
     */
    public static synchronized FaceIdManager getInstance(Context context) {
        // Only the first call's context is used; contexts passed in later calls are ignored.
        if (instance == null) {
            instance = new FaceIdManager(context);
        }
        return instance;
    }


    /**
     * 获取事件分发器
     *
     * @return 事件分发器
     */
    private synchronized FaceIdEventDispatcher getEventDispatcher() {
        // Lazily created so every public method works even when the constructor got a null
        // context.
        if (eventDispatcher == null) {
            eventDispatcher = new FaceIdEventDispatcher(context);
        }
        return eventDispatcher;
    }

    /**
     * 接入授权模块
     */

    public final void init(String bizToken) {
        // Checks run in order: parameters, camera and API level, host, network, then device
        // support. The first failure reports an error and returns before any request is sent.
        FaceIdEventDispatcher eventDispatcher = getEventDispatcher();
        String language = LivenessSettings.getLanguage(eventDispatcher.context);

        String host = LivenessSettings.getHost(eventDispatcher.context);

        AppContextHolder holder = AppContextHolder.getInstance();
        Context appContext = eventDispatcher.context;
        // The holder gets the dispatcher, token and language before validation, so they are
        // already stored even when a check below fails.
        holder.eventDispatcher = eventDispatcher;
        holder.bizToken = bizToken;
        holder.language = language;
        if (appContext == null || bizToken == null || bizToken.equals("")) {
            holder.reportError(ErrorCode.ILLEGAL_PARAMETER);
            return;
        }
        holder.context = appContext.getApplicationContext();
        PackageManager packageManager = holder.context.getPackageManager();
        boolean hasCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        // JELLY_BEAN_MR2 is API 18, so older devices are rejected even when they have a camera.
        if (!hasCamera || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            holder.reportError(ErrorCode.MOBILE_PHONE_NOT_SUPPORT);
            return;
        }
        // The host comes from settings, so setHost must have stored a non-empty value before init.
        if (TextUtils.isEmpty(host)) {
            holder.reportError(ErrorCode.ILLEGAL_PARAMETER);
            return;
        }
        // The token is persisted under "bizToken", while the session token is read through
        // LivenessSettings.getBizToken.
        PrefsStore.putString(holder.context, "bizToken", bizToken);
        GrantSession grantSession = GrantSession.getInstance(holder.context);
        String extraData = holder.extraData;
        // The session's key, info and record are replaced on every init that reaches this point.
        grantSession.key = KeyProvider.getKey();
        grantSession.sessionInfo = new SessionInfo();
        grantSession.sessionRecord = new SessionRecord();
        grantSession.bizToken = LivenessSettings.getBizToken(grantSession.context);
        if (!NetworkChecker.isNetworkAvailable(grantSession.context)) {
            GrantSession.reportError(ErrorCode.NETWORK_ERROR);
            return;
        }
        LibraryLoader.load();
        if (!DeviceChecker.isSupported()) {
            GrantSession.reportError(ErrorCode.MOBILE_PHONE_NOT_SUPPORT);
            return;
        }
        // A fresh random UUID per init is used as the request id for the native auth context.
        String requestId = UUID.randomUUID().toString();
        LibraryLoader.load();
        String authMsg = MegAuth.nativeGetContext(requestId, "ZZPlatform 1.3.0A");
        // Payload fields sent to the grant endpoint: token, native auth message, version label,
        // app package name and session key. A JSON failure is reported as AUTHENTICATION_FAIL.
        JSONObject delta = new JSONObject();
        try {
            delta.put("biz_token", grantSession.bizToken);
            delta.put("auth_msg", authMsg);
            delta.put("version", "FaceIDZFAC 1.3.0A");
            delta.put("bundle_id", grantSession.context.getPackageName());
            delta.put("key", grantSession.key);
        } catch (JSONException e) {
            e.printStackTrace();
            GrantSession.reportError(ErrorCode.AUTHENTICATION_FAIL);
            return;
        }
        // The JSON is encoded and posted as the "data" parameter alongside biz_token, with no
        // extra headers.
        String data = DataEncoder.encode(delta);
        HttpClient httpClient = HttpClient.getInstance();
        Context sessionContext = grantSession.context;
        String sessionBizToken = grantSession.bizToken;
        // GrantCallback handles the server's reply and receives the session, host and the holder's
        // extraData.
        GrantCallback callback = new GrantCallback(grantSession, host, extraData);
        DebugLogger.debugTag("grantAccess", "bizToken = " + sessionBizToken);
        DebugLogger.debugTag("grantAccess", "data = " + data);
        DebugLogger.debugTag("grantAccess", "URL = " + UrlUtils.getGrantUrl(host));
        HashMap<String, String> params = new HashMap<>();
        params.put("biz_token", sessionBizToken);
        params.put("data", data);
        HashMap<String, String> headers = new HashMap<>();
        httpClient.request(sessionContext, UrlUtils.getGrantUrl(host), params, headers, callback);
    }

    /**
     * 设置语言
     *
     * @param context
     * @param	language    使用的语言
     */
    public final void setLanguage(Activity context, String language) {
        // The dispatcher's context is replaced with the application context. The call is ignored
        // when either argument is null or empty.
        FaceIdEventDispatcher eventDispatcher = getEventDispatcher();
        if (context != null && !TextUtils.isEmpty(language)) {
            eventDispatcher.context = context.getApplicationContext();
            PrefsStore.putString(eventDispatcher.context, "language", language);
        }
    }

    /**
     * 设置服务器地址
     *
     * @param context
     * @param	host        服务器地址
     */
    public final void setHost(Context context, String host) {
        // init rejects an empty host, so this must succeed before init is called.
        FaceIdEventDispatcher eventDispatcher = getEventDispatcher();
        if (context != null && !TextUtils.isEmpty(host)) {
            eventDispatcher.context = context.getApplicationContext();
            PrefsStore.putString(eventDispatcher.context, "host", host);
        }
    }

    /**
     * 设置vertical_detection（包括只有竖屏、横竖屏都有、禁止竖屏）
     *
     * @param	type：竖屏检测类型
     */

    public static final int DETECT_VERITICAL_FRONT = 0;
    /**
     * Valid values for setVerticalDetectionType; any other value is stored as
     * DETECT_VERITICAL_FRONT.
     */
    public static final int DETECT_VERITICAL_KEEP = 1;
    public static final int DETECT_VERITICAL_DISABLE = 2;

    public final void setVerticalDetectionType(int type) {
        // Called only to make sure the dispatcher exists; the return value is not used.
        getEventDispatcher();
        AppContextHolder holder = AppContextHolder.getInstance();
        // unknown types fall back to DETECT_VERITICAL_FRONT
        if (type != DETECT_VERITICAL_FRONT && type != DETECT_VERITICAL_KEEP && type != DETECT_VERITICAL_DISABLE) {
            holder.verticalDetectType = DETECT_VERITICAL_FRONT;
            return;
        }
        holder.verticalDetectType = type;
    }

    /**
     * 设置manifest包名：
     *
     * @param context
     * @param	pack        使用的manifest包名，传入sdk时候的包名
     */
    public final void setManifestPack(Context context, String pack) {
        getEventDispatcher();
        AppContextHolder holder = AppContextHolder.getInstance();
        // Stored in preferences and in the holder; holder.context is replaced only when both
        // arguments are present.
        if (context != null && !TextUtils.isEmpty(pack)) {
            holder.context = context.getApplicationContext();
            holder.manifestPack = pack;
            PrefsStore.putString(context, "manifest_package", pack);
        }
    }

    /**
     * 人脸识别方法
     */
    public final void startDetect() {
        // Does nothing unless the holder is ready for this dispatcher; that state is normally
        // reached through init.
        FaceIdEventDispatcher eventDispatcher = getEventDispatcher();
        if(AppContextHolder.getInstance().isReady(eventDispatcher)) {
            int type = AppContextHolder.getInstance().verticalDetectType;
            String manifestPack = AppContextHolder.getInstance().manifestPack;
            String language = AppContextHolder.getInstance().language;
            GrantInfo grantInfo = LivenessSettings.getLivenessConfig(eventDispatcher.context);
            // The detect state is set to 1 before the activity starts.
            DetectState.state = 1;
            // Launches with the application context; the token comes from the stored liveness
            // config rather than from the holder.
            GrantActivity.start(eventDispatcher.context, false, grantInfo.bizToken, type, manifestPack, language);
        }
    }

    /**
     * 配置初始化回调
     *
     * @param listener
     */
    public final void setFaceIdInitListener(FaceIdInitListener listener) {
        // Replaces any earlier listener; passing null stops init callbacks.
        FaceIdEventDispatcher eventDispatcher = getEventDispatcher();
        eventDispatcher.initListener = listener;
    }

    /**
     * 配置检测回调
     *
     * @param listener
     */
    public final void setFaceIdDetectListener(FaceIdDetectListener listener) {
        FaceIdEventDispatcher eventDispatcher = getEventDispatcher();
        // Replaces any earlier listener; passing null drops detect results.
        eventDispatcher.detectListener = listener;
    }

    /**
     * 获取sdk版本号
     *
     * @return
     */
    public final String getSdkVersion() {
        getEventDispatcher();
        AppContextHolder.getInstance();
        return AppContextHolder.getSdkVersion();
    }

    /**
     * 获取sdk版本信息
     *
     * @return
     */
    public final String getSdkBuildInfo() {
        getEventDispatcher();
        AppContextHolder.getInstance();
        return AppContextHolder.getSdkBuildInfo();
    }
}
