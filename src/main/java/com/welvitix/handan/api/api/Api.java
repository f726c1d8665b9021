package com.welvitix.handan.api.api;

import com.welvitix.handan.api.exception.ApiException;
import com.welvitix.handan.api.interceptor.HeaderInterceptor;
import com.welvitix.handan.api.interceptor.TokenInterceptor;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.api.model.UserMode;
import com.welvitix.handan.config.HostConfig;
import com.welvitix.handan.model.MoneyMode;
import com.welvitix.handan.model.ReadStatus;
import com.welvitix.handan.model.UserCoustomModel;
import com.welvitix.handan.model.UserListModel;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.model.VipDetailModel;
import com.welvitix.handan.model.VipModel;
import com.welvitix.handan.model.WeixinPayModel;
import com.welvitix.handan.model.WenZhangListModel;
import com.welvitix.handan.module.model.AppConfigModel;
import com.welvitix.handan.module.model.FindCommentList;
import com.welvitix.handan.module.model.FindListModel;
import com.welvitix.handan.module.model.FindModel;
import com.welvitix.handan.module.model.JifenListModel;
import com.welvitix.handan.module.model.TopicListModel;
import com.welvitix.handan.module.model.TopicModel;
import com.welvitix.handan.module.model.UserSeeModels;
import com.welvitix.handan.module.model.UserWhoModel;
import com.welvitix.handan.module.model.ZhidingListModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.functions.Func1;

/**
 * 网络接口，所有方法返回 code 已校验过的结果
 */
public class Api {
    /**
     * Holds the one Retrofit service for the whole app; getInstance creates it lazily under the
     * class lock.
     */
    private static Api INSTANCE;

    private final ApiService service;

    /**
     * 需在主线程首次调用：TokenInterceptor 在构造时绑定当前线程的 Looper
     */
    public static synchronized Api getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Api();
        }
        return INSTANCE;
    }

    /**
     * Application interceptors run in the order they were added, so HeaderInterceptor sees each
     * request before TokenInterceptor does. Connecting times out after 15 seconds, reads and
     * writes after 20. Retrofit rejects a base URL that does not end with a slash. Every path in
     * ApiService is relative, so api/login/ lands under the configured base.
     */
    private Api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new TokenInterceptor())
                .build();
        // Gson turns each JSON body into an HttpResult of the declared type. The plain RxJava
        // adapter makes every call a cold Observable: nothing is sent until someone subscribes,
        // and the call runs on the subscribing thread. Callers therefore choose the scheduler.
        service = new Retrofit.Builder()
                .baseUrl(HostConfig.get("api.base"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Turns a business failure into an error. A null result, or any code other than
     * HttpResult.CODE_OK, throws ApiException inside map, and RxJava delivers it to onError.
     * onNext therefore only ever sees successful results. A missing message falls back to a fixed
     * text. Transport failures and non-2xx statuses never reach this map; they arrive at onError
     * as their own exceptions.
     */
    private static <T> Observable<HttpResult<T>> check(Observable<HttpResult<T>> observable) {
        return observable.map(new Func1<HttpResult<T>, HttpResult<T>>() {
            @Override
            public HttpResult<T> call(HttpResult<T> result) {
                if (result == null) {
                    throw new ApiException("服务器无返回");
                }
                if (result.getCode() != HttpResult.CODE_OK) {
                    throw new ApiException(result.getMsg() != null ? result.getMsg() : "未知错误");
                }
                return result;
            }
        });
    }

    /**
     * Retrofit throws on a null key or value in FieldMap and QueryMap, so both are dropped here.
     * The caller's map is never changed. A fresh map is returned, and a null map gives an empty
     * one. Example: {page=1, customer=null} becomes {page=1}.
     */
    private static Map<String, Object> noNull(Map<String, ?> map) {
        Map<String, Object> out = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    out.put(e.getKey(), e.getValue());
                }
            }
        }
        return out;
    }

    /**
     * Returns a new mutable map so callers can add filters after the page number.
     */
    private static Map<String, Object> page(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        return map;
    }

    /************************** 账号 *****************************/
    public Observable<HttpResult<UserMode>> postLogin(String phone, String password) {
        return check(service.postLogin(phone, password));
    }

    public Observable<HttpResult<UserMode>> postRegister(String phone, String password, String code) {
        return check(service.postRegister(phone, password, code));
    }

    public Observable<HttpResult<Object>> postRegisterSms(String phone) {
        return check(service.postRegisterSms(phone));
    }

    public Observable<HttpResult<UserMode>> postResetCodePassword(String phone, String password, String code) {
        return check(service.postResetCodePassword(phone, password, code));
    }

    /************************** 用户资料 *****************************/
    public Observable<HttpResult<UserModel>> getUseInfo() {
        return check(service.getUseInfo());
    }

    public Observable<HttpResult<UserModel>> getUserInfo(String userId) {
        return check(service.getUserInfo(userId));
    }

    /**
     * Both overloads feed the same PATCH and differ only in value type. Null entries are left out,
     * so only the supplied fields are sent.
     */
    public Observable<HttpResult<UserModel>> UpdataInfoUseInfo(Map<String, String> map) {
        return check(service.updateInfo(noNull(map)));
    }

    public Observable<HttpResult<UserModel>> UpdataInfoUseInfos(Map<String, Object> map) {
        return check(service.updateInfo(noNull(map)));
    }

    public Observable<HttpResult<UserMode>> postRezhen(String name, String idcardNumber) {
        return check(service.postRezhen(name, idcardNumber));
    }

    public Observable<HttpResult<ReadStatus>> getInvoite() {
        return check(service.getInvoite());
    }

    /************************** 用户列表 *****************************/
    public Observable<HttpResult<UserCoustomModel>> getUserSelect(Map<String, Object> map) {
        // Filters go straight into the query string once nulls are removed.
        return check(service.getUserSelect(noNull(map)));
    }

    public Observable<HttpResult<UserCoustomModel>> getUserRecommend(int page) {
        return check(service.getUserRecommend(page));
    }

    public Observable<HttpResult<UserCoustomModel>> getUserZhiDingList(int page) {
        return check(service.getUserZhiDingList(page));
    }

    public Observable<HttpResult<UserCoustomModel>> getNearyUserList(int page) {
        return check(service.getNearyUserList(page));
    }

    public Observable<HttpResult<UserCoustomModel>> getUserList(int page) {
        return check(service.getUserList(page));
    }

    public Observable<HttpResult<UserCoustomModel>> getTaskUserList(int page) {
        return check(service.getTaskUserList(page));
    }

    /************************** 配置与内容 *****************************/
    public Observable<HttpResult<AppConfigModel>> getAppConfig() {
        return check(service.getAppConfig());
    }

    public Observable<HttpResult<WenZhangListModel>> getMessageModel() {
        return check(service.getMessageModel());
    }

    public Observable<HttpResult<WenZhangListModel>> getWenzhang(int page, int category) {
        return check(service.getWenzhang(page, category));
    }

    /************************** 关注与拉黑 *****************************/
    public Observable<HttpResult<UserMode>> postUserFollow(String userId, String status) {
        return check(service.postUserFollow(userId, status));
    }

    public Observable<HttpResult<UserMode>> deleteUserFollow(String userId) {
        return check(service.deleteUserFollow(userId));
    }

    public Observable<HttpResult<UserListModel>> getFollowingAllList(int page) {
        return check(service.getFollowingAllList(page));
    }

    public Observable<HttpResult<UserListModel>> getFollowingMeList(int page) {
        return check(service.getFollowingMeList(page));
    }

    public Observable<HttpResult<UserListModel>> getFollowinglist(int page) {
        return check(service.getFollowinglist(page));
    }

    public Observable<HttpResult<Object>> postUserStatus(String userId, int status) {
        return check(service.postUserStatus(userId, status));
    }

    public Observable<HttpResult<Object>> deleteUserStatus(String userId, int status) {
        return check(service.deleteUserStatus(userId, status));
    }

    /************************** 微信与约会请求 *****************************/
    public Observable<HttpResult<Object>> postGetWx(String userId, int type) {
        return check(service.postGetWx(userId, type));
    }

    /**
     * Without a type argument the request asks for type 0.
     */
    public Observable<HttpResult<UserSeeModels>> getWxQuest(int page) {
        return check(service.getWxQuest(page, 0));
    }

    public Observable<HttpResult<UserSeeModels>> getWxQuest(int page, int type) {
        return check(service.getWxQuest(page, type));
    }

    /**
     * Lists requests this user sent, whereas getWxQuest lists received ones.
     */
    public Observable<HttpResult<UserSeeModels>> getonlineSerice(int page, int type) {
        return check(service.getonlineSerice(page, type));
    }

    public Observable<HttpResult<Object>> postGetWxRefund(String requestId, int status) {
        return check(service.postGetWxRefund(requestId, status));
    }

    /************************** 漂流瓶 *****************************/
    public Observable<HttpResult<UserWhoModel>> getPiaoLiu() {
        return check(service.getPiaoLiu());
    }

    public Observable<HttpResult<Object>> postPiaoLiu(String content) {
        return check(service.postPiaoLiu(content));
    }

    public Observable<HttpResult<UserSeeModels>> getPiaoLiuList(int page) {
        return check(service.getPiaoLiuList(page));
    }

    public Observable<HttpResult<UserWhoModel>> deletePiaoLiu(String id) {
        return check(service.deletePiaoLiu(id));
    }

    /************************** 会员与订单 *****************************/
    public Observable<HttpResult<VipModel>> getVipList() {
        return check(service.getVipList());
    }

    public Observable<HttpResult<ZhidingListModel>> getZhiDingVip() {
        return check(service.getZhiDingVip());
    }

    /**
     * Same fields as postWeixinPay; only the payment endpoint differs.
     */
    public Observable<HttpResult<VipDetailModel>> postVip(int serviceId, int count, String tradeType, int priceIndex) {
        return check(service.postVip(serviceId, count, tradeType, priceIndex));
    }

    public Observable<HttpResult<WeixinPayModel>> postWeixinPay(int serviceId, int count, String tradeType, int priceIndex) {
        return check(service.postWeixinPay(serviceId, count, tradeType, priceIndex));
    }

    /************************** 邀请收益与积分 *****************************/
    public Observable<HttpResult<MoneyMode>> getMoney() {
        return check(service.getMoney());
    }

    public Observable<HttpResult<JifenListModel>> getMoneyList(int page) {
        return check(service.getMoneyList(page));
    }

    /**
     * amount travels as a string, in whatever format the caller passes.
     */
    public Observable<HttpResult<Object>> postTixian(String alipayAccount, String amount) {
        return check(service.postTixian(alipayAccount, amount));
    }

    public Observable<HttpResult<JifenListModel>> getJifenList(int page) {
        return check(service.getJifenList(page));
    }

    public Observable<HttpResult<JifenListModel>> getJifenProductList(int page) {
        return check(service.getJifenProductList(page));
    }

    public Observable<HttpResult<Object>> getJifenProduct(String productId, int channel) {
        return check(service.getJifenProduct(productId, channel));
    }

    public Observable<HttpResult<Object>> postFeedback(String text) {
        return check(service.postFeedback(text));
    }

    /************************** 动态 *****************************/
    public Observable<HttpResult<FindListModel>> getNewFindList(int page) {
        // Same endpoint as getFindList; only the ordering value differs. No entry here can be
        // null, so noNull is not needed.
        Map<String, Object> map = page(page);
        map.put("ordering", "-create_at");
        return check(service.getFinds(map));
    }

    public Observable<HttpResult<FindListModel>> getFindList(int page) {
        Map<String, Object> map = page(page);
        map.put("ordering", "-like_total");
        return check(service.getFinds(map));
    }

    /**
     * A null userId is dropped by noNull, leaving only the page in the query.
     */
    public Observable<HttpResult<FindListModel>> getPersonFindList(String userId, int page) {
        Map<String, Object> map = page(page);
        map.put("customer", userId);
        return check(service.getFinds(noNull(map)));
    }

    /**
     * A null topicId likewise leaves only the page.
     */
    public Observable<HttpResult<FindListModel>> getTopicFindList(String topicId, int page) {
        Map<String, Object> map = page(page);
        map.put("topic", topicId);
        return check(service.getFinds(noNull(map)));
    }

    public Observable<HttpResult<FindModel>> getFindDetail(String findId) {
        return check(service.getFindDetail(findId));
    }

    public Observable<HttpResult<Object>> deleteFind(String findId) {
        return check(service.deleteFind(findId));
    }

    /**
     * Both overloads post to the same endpoint. Their argument order differs: the second takes
     * text before isHiddenName. is_hidden_name is sent as the text true or false, and a null
     * topic, text or images is omitted.
     */
    public Observable<HttpResult<Object>> postPublishFind(String topic, boolean isHiddenName, String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("topic", topic);
        map.put("is_hidden_name", isHiddenName);
        map.put("text", text);
        return check(service.postPublishFind(noNull(map)));
    }

    public Observable<HttpResult<Object>> postPublishFind(String topic, String text, boolean isHiddenName, String images) {
        Map<String, Object> map = new HashMap<>();
        map.put("topic", topic);
        map.put("is_hidden_name", isHiddenName);
        map.put("text", text);
        map.put("images", images);
        return check(service.postPublishFind(noNull(map)));
    }

    public Observable<HttpResult<Object>> postPriseFind(String findId, String unused) {
        return check(service.postPriseFind(findId));
    }

    public Observable<HttpResult<FindCommentList>> getFindDianzhanList(String findId) {
        return check(service.getFindDianzhanList(findId));
    }

    public Observable<HttpResult<FindCommentList>> getFindCommentList(String findId) {
        return check(service.getFindCommentList(findId));
    }

    public Observable<HttpResult<Object>> postFindComment(String findId, String text) {
        return check(service.postFindComment(findId, text));
    }

    public Observable<HttpResult<Object>> postFindCommentPerson(String commentId, String text) {
        return check(service.postFindCommentPerson(commentId, text));
    }

    public Observable<HttpResult<Object>> deleteFindComment(String commentId) {
        return check(service.deleteFindComment(commentId));
    }

    public Observable<HttpResult<FindCommentList>> getFindMessage(int page) {
        return check(service.getFindMessage(page));
    }

    /************************** 话题与群组 *****************************/
    public Observable<HttpResult<TopicListModel>> getTopicList() {
        return check(service.getTopicList());
    }

    public Observable<HttpResult<Object>> postFindTopic(String name, String desc, String logoUrl) {
        return check(service.postFindTopic(name, desc, logoUrl));
    }

    public Observable<HttpResult<Object>> deleteFindTopic(String topicId) {
        return check(service.deleteFindTopic(topicId));
    }

    public Observable<HttpResult<TopicModel>> getTopicModel(String topicId) {
        return check(service.getTopicModel(topicId));
    }

    public Observable<HttpResult<Object>> getGroup(String topicId) {
        return check(service.getGroup(topicId));
    }

    public Observable<HttpResult<Object>> deleteGroup(String groupId) {
        return check(service.deleteGroup(groupId));
    }
}
