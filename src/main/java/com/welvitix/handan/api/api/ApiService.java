package com.welvitix.handan.api.api;

import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.api.model.UserMode;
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

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * REST 接口定义（表单提交）
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("api/login/")
    Observable<HttpResult<UserMode>> postLogin(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/register/")
    Observable<HttpResult<UserMode>> postRegister(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/sms/")
    Observable<HttpResult<Object>> postRegisterSms(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/password/reset/")
    Observable<HttpResult<UserMode>> postResetCodePassword(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

    @GET("api/customer/me/")
    Observable<HttpResult<UserModel>> getUseInfo();

    /**
     * Retrofit throws when a path value is null.
     */
    @GET("api/customer/{id}/")
    Observable<HttpResult<UserModel>> getUserInfo(@Path("id") String id);

    @FormUrlEncoded
    @PATCH("api/customer/me/")
    Observable<HttpResult<UserModel>> updateInfo(@FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("api/customer/me/verify/")
    Observable<HttpResult<UserMode>> postRezhen(@Field("name") String name, @Field("idcard_number") String idcardNumber);

    @GET("api/customer/")
    Observable<HttpResult<UserCoustomModel>> getUserSelect(@QueryMap Map<String, Object> query);

    @GET("api/customer/recommend/")
    Observable<HttpResult<UserCoustomModel>> getUserRecommend(@Query("page") int page);

    @GET("api/customer/top/")
    Observable<HttpResult<UserCoustomModel>> getUserZhiDingList(@Query("page") int page);

    @GET("api/customer/nearby/")
    Observable<HttpResult<UserCoustomModel>> getNearyUserList(@Query("page") int page);

    /**
     * getUserList and getTaskUserList send the same request to the same path.
     */
    @GET("api/customer/skills/")
    Observable<HttpResult<UserCoustomModel>> getUserList(@Query("page") int page);

    @GET("api/customer/skills/")
    Observable<HttpResult<UserCoustomModel>> getTaskUserList(@Query("page") int page);

    @GET("api/customer/me/invite/")
    Observable<HttpResult<ReadStatus>> getInvoite();

    @GET("api/config/")
    Observable<HttpResult<AppConfigModel>> getAppConfig();

    @GET("api/greetings/")
    Observable<HttpResult<WenZhangListModel>> getMessageModel();

    @GET("api/articles/")
    Observable<HttpResult<WenZhangListModel>> getWenzhang(@Query("page") int page, @Query("category") int category);

    /**
     * Shares its path with postUserStatus. This one sends status as a string, that one as an int.
     */
    @FormUrlEncoded
    @POST("api/relation/")
    Observable<HttpResult<UserMode>> postUserFollow(@Field("to_customer") String userId, @Field("status") String status);

    /**
     * The path takes the other user's id. deleteUserStatus uses the same path and adds a status
     * query.
     */
    @DELETE("api/relation/{id}/")
    Observable<HttpResult<UserMode>> deleteUserFollow(@Path("id") String userId);

    @GET("api/relation/mutual/")
    Observable<HttpResult<UserListModel>> getFollowingAllList(@Query("page") int page);

    @GET("api/relation/followers/")
    Observable<HttpResult<UserListModel>> getFollowingMeList(@Query("page") int page);

    @GET("api/relation/following/")
    Observable<HttpResult<UserListModel>> getFollowinglist(@Query("page") int page);

    @FormUrlEncoded
    @POST("api/relation/")
    Observable<HttpResult<Object>> postUserStatus(@Field("to_customer") String userId, @Field("status") int status);

    @DELETE("api/relation/{id}/")
    Observable<HttpResult<Object>> deleteUserStatus(@Path("id") String userId, @Query("status") int status);

    @FormUrlEncoded
    @POST("api/requests/")
    Observable<HttpResult<Object>> postGetWx(@Field("to_customer") String userId, @Field("type") int type);

    /**
     * The received and sent lists take the same page and type query.
     */
    @GET("api/requests/received/")
    Observable<HttpResult<UserSeeModels>> getWxQuest(@Query("page") int page, @Query("type") int type);

    @GET("api/requests/sent/")
    Observable<HttpResult<UserSeeModels>> getonlineSerice(@Query("page") int page, @Query("type") int type);

    /**
     * Answers one request by id, with status in the form body.
     */
    @FormUrlEncoded
    @POST("api/requests/{id}/answer/")
    Observable<HttpResult<Object>> postGetWxRefund(@Path("id") String requestId, @Field("status") int status);

    @POST("api/bottles/pick/")
    Observable<HttpResult<UserWhoModel>> getPiaoLiu();

    @FormUrlEncoded
    @POST("api/bottles/")
    Observable<HttpResult<Object>> postPiaoLiu(@Field("text") String text);

    @GET("api/bottles/picked/")
    Observable<HttpResult<UserSeeModels>> getPiaoLiuList(@Query("page") int page);

    @DELETE("api/bottles/picked/{id}/")
    Observable<HttpResult<UserWhoModel>> deletePiaoLiu(@Path("id") String id);

    @GET("api/services/")
    Observable<HttpResult<VipModel>> getVipList();

    /**
     * The service id is fixed in the path.
     */
    @GET("api/services/2/")
    Observable<HttpResult<ZhidingListModel>> getZhiDingVip();

    /**
     * Form fields match postWeixinPay exactly; only the path differs.
     */
    @FormUrlEncoded
    @POST("api/orders/alipay/")
    Observable<HttpResult<VipDetailModel>> postVip(@Field("service_id") int serviceId, @Field("count") int count,
                                                   @Field("trade_type") String tradeType, @Field("price_index") int priceIndex);

    @FormUrlEncoded
    @POST("api/orders/wxpay/")
    Observable<HttpResult<WeixinPayModel>> postWeixinPay(@Field("service_id") int serviceId, @Field("count") int count,
                                                         @Field("trade_type") String tradeType, @Field("price_index") int priceIndex);

    @GET("api/money/")
    Observable<HttpResult<MoneyMode>> getMoney();

    @GET("api/money/records/")
    Observable<HttpResult<JifenListModel>> getMoneyList(@Query("page") int page);

    @FormUrlEncoded
    @POST("api/money/withdraw/")
    Observable<HttpResult<Object>> postTixian(@Field("alipay_account") String alipayAccount, @Field("amount") String amount);

    @GET("api/points/records/")
    Observable<HttpResult<JifenListModel>> getJifenList(@Query("page") int page);

    @GET("api/points/products/")
    Observable<HttpResult<JifenListModel>> getJifenProductList(@Query("page") int page);

    /**
     * A POST despite the get prefix. The channel goes in the form, the product id in the path.
     */
    @FormUrlEncoded
    @POST("api/points/products/{id}/exchange/")
    Observable<HttpResult<Object>> getJifenProduct(@Path("id") String productId, @Field("channel") int channel);

    @FormUrlEncoded
    @POST("api/feedback/")
    Observable<HttpResult<Object>> postFeedback(@Field("text") String text);

    /**
     * One endpoint serves the latest, popular, per-user and per-topic lists; Api builds the query
     * map.
     */
    @GET("api/finds/")
    Observable<HttpResult<FindListModel>> getFinds(@QueryMap Map<String, Object> query);

    @GET("api/finds/{id}/")
    Observable<HttpResult<FindModel>> getFindDetail(@Path("id") String findId);

    @DELETE("api/finds/{id}/")
    Observable<HttpResult<Object>> deleteFind(@Path("id") String findId);

    @FormUrlEncoded
    @POST("api/finds/")
    Observable<HttpResult<Object>> postPublishFind(@FieldMap Map<String, Object> fields);

    @POST("api/finds/{id}/like/")
    Observable<HttpResult<Object>> postPriseFind(@Path("id") String findId);

    @GET("api/finds/{id}/likes/")
    Observable<HttpResult<FindCommentList>> getFindDianzhanList(@Path("id") String findId);

    @GET("api/finds/{id}/comments/")
    Observable<HttpResult<FindCommentList>> getFindCommentList(@Path("id") String findId);

    @FormUrlEncoded
    @POST("api/finds/{id}/comments/")
    Observable<HttpResult<Object>> postFindComment(@Path("id") String findId, @Field("text") String text);

    @FormUrlEncoded
    @POST("api/comments/{id}/reply/")
    Observable<HttpResult<Object>> postFindCommentPerson(@Path("id") String commentId, @Field("text") String text);

    @DELETE("api/comments/{id}/")
    Observable<HttpResult<Object>> deleteFindComment(@Path("id") String commentId);

    @GET("api/comments/notice/")
    Observable<HttpResult<FindCommentList>> getFindMessage(@Query("page") int page);

    @GET("api/topics/")
    Observable<HttpResult<TopicListModel>> getTopicList();

    @FormUrlEncoded
    @POST("api/topics/")
    Observable<HttpResult<Object>> postFindTopic(@Field("name") String name, @Field("desc") String desc, @Field("logo_url") String logoUrl);

    @DELETE("api/topics/{id}/")
    Observable<HttpResult<Object>> deleteFindTopic(@Path("id") String topicId);

    @GET("api/topics/{id}/")
    Observable<HttpResult<TopicModel>> getTopicModel(@Path("id") String topicId);

    /**
     * POST and DELETE share this path, keyed by topic id.
     */
    @POST("api/topics/{id}/group/")
    Observable<HttpResult<Object>> getGroup(@Path("id") String topicId);

    @DELETE("api/topics/{id}/group/")
    Observable<HttpResult<Object>> deleteGroup(@Path("id") String topicId);
}
