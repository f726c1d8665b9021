/*
 * Lets the user pick one of up to three price options and pay for it with WeChat Pay or Alipay.
 * onCreate binds the views, marks the first option selected and starts two requests that fill the
 * same option views, one through setData and one through setModel. Option clicks update the shared
 * selected index, and tapping the pay row opens a popup whose choice posts an order request
 * carrying that index and hands the returned order to the matching payment library. A successful
 * or completed payment sets RESULT_OK and finishes the activity, while cancel, failure and request
 * errors leave the screen open.
 */
package com.welvitix.handan.module.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserInfoManager;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.model.VipDetailModel;
import com.welvitix.handan.model.VipModel;
import com.welvitix.handan.model.WeixinPayModel;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.ZhidingListModel;
import com.welvitix.handan.module.model.ZhidingModel;
import com.welvitix.handan.ui.CoustomZhidingView;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.widget.PopZhifuWindow;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import top.limuyang2.alipaylibrary.AliPayObserver;
import top.limuyang2.alipaylibrary.FastAliPay;
import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class ZhidingActivity extends BaseActivity {


    @BindView(R.id.txt_guanzhu)
    TextView txtGuanzhu;
    @BindView(R.id.rl_guanzhu)
    RelativeLayout rlGuanzhu;
    @BindView(R.id.zhiding_v1)
    CoustomZhidingView zhidingV1;
    @BindView(R.id.zhiding_v2)
    CoustomZhidingView zhidingV2;
    @BindView(R.id.zhiding_v3)
    CoustomZhidingView zhidingV3;

    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

    /**
     * Index of the chosen option, 0 to 2, in the order zhidingV1 to zhidingV3; it starts at 0 to
     * agree with zhidingV1 being marked selected in onCreate, and is sent as the last argument of
     * both order requests.
     */
    private int selected;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiding);
        // Binding must run before any view field is used; without it zhidingV1 below would be
        // null.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        zhidingV1.setSelect(true);

        // Both loads write into the same three option views.
        requestNew();
        getVipList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first start, so the VIP expiry kept
        // in UserInfoManager is refreshed each time; a null result or data, or an error, leaves
        // the stored value as it was.
        onRequestInfo();
    }

    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> t) {
                if (t != null && t.getData() != null){
                    UserInfoManager.getInstance().setmVipTime(t.getData().service_vip_expired_at);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Each option click selects exactly that view, deselects the other two and stores its index;
     * the pay row instead opens the payment popup anchored to parent_layout.
     */
    @OnClick({R.id.zhiding_v1, R.id.zhiding_v2, R.id.zhiding_v3, R.id.rl_guanzhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhiding_v1:
                zhidingV1.setSelect(true);
                zhidingV2.setSelect(false);
                zhidingV3.setSelect(false);
                selected = 0;
                break;
            case R.id.zhiding_v2:
                zhidingV1.setSelect(false);
                zhidingV2.setSelect(true);
                zhidingV3.setSelect(false);
                selected = 1;
                break;
            case R.id.zhiding_v3:
                zhidingV1.setSelect(false);
                zhidingV2.setSelect(false);
                zhidingV3.setSelect(true);
                selected = 2;
                break;
            case R.id.rl_guanzhu:
                PopZhifuWindow popZhifuWindow = new PopZhifuWindow(this);
                popZhifuWindow.showAtLocation(findViewById(R.id.parent_layout));
                // The popup's WeChat choice leads to onWeixi and its Alipay choice to onVip.
                popZhifuWindow.setVipPayCallBack(new PopZhifuWindow.OnVipPayCallBack() {
                    @Override
                    public void onWxPay() {
                        onWeixi();
                    }

                    @Override
                    public void onAliPay() {
                        onVip();
                    }
                });
                break;

        }
    }

    /**
     * Posts the Alipay order for the current selected index and passes the server's order_string
     * straight to FastAliPay. Null data or any error ends here with nothing shown to the user.
     */
    private void onVip(){
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postVip(2, 1, "APP", selected), new SimpleSubscriber<HttpResult<VipDetailModel>>() {
            @Override
            protected void _onNext(HttpResult<VipDetailModel> t) {
                VipDetailModel data = t.getData();
                if (data != null){
                    onBuy(data.order_string);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Same request shape as onVip, but here order_string is a bean of signed payment fields, which
     * goes to onBuyWx.
     */
    private void onWeixi(){
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postWeixinPay(2, 1, "APP", selected), new SimpleSubscriber<HttpResult<WeixinPayModel>>() {
            @Override
            protected void _onNext(HttpResult<WeixinPayModel> t) {
                WeixinPayModel data = t.getData();
                if (data != null){
                    onBuyWx(data.order_string);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * onSuccess and onComplete both report RESULT_OK to the caller and close; onCancel and
     * onFailed do nothing, so the user stays here and can try again.
     */
    private void onBuy(String orderString) {
        new FastAliPay(this).pay(orderString, new AliPayObserver() {
            @Override
            public void onSuccess() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onChanged(PayResource payResource) {

            }

            @Override
            public void onComplete() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });
    }

    /**
     * Copies the fields the server returned into a PayReq as received; only packageValue is set
     * locally.
     */
    private void onBuyWx(WeixinPayModel.OrderStringBean bean) {
        PayReq req = new PayReq();

        req.appId = bean.appid;//appID
        req.partnerId = bean.partnerid;//微信支付分配的商户号
        req.prepayId = bean.prepayid;//微信返回的支付交易会话ID
        // Fixed package value used by WeChat's app payment request.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;//时间戳
        req.sign = bean.sign;//签名


        // The WeChat app id passed here comes from the server response, not from the api field.
        new FastWxPay(bean.appid, this)//wxAppId, Activity
                .pay(req, new WxPayObserver() {
                    @Override
                    @SuppressLint("MissingSuperCall")
                    public void onChanged(PayResource payResource) {
                        LogUtils.d("onChanged :");
                    }

                    @Override
                    public void onComplete() {
                        // As with Alipay, completion and success both set RESULT_OK and finish,
                        // while cancel and failure only log.
                        LogUtils.d("onComplete :");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.d("onCancel :");
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        LogUtils.d("onFailed :" + errorMessage);

                    }

                    @Override
                    public void onSuccess() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
    /**
     * Looks for the entry whose id is 2 and shows its price list: one item fills zhidingV1 and
     * hides the other two, two items hide only zhidingV3, three fill all. A list of zero or more
     * than three items changes no view, and a missing entry or null pricelist returns without
     * touching the views. Hidden views use INVISIBLE, so they keep their space in the layout.
     */
    private void getVipList() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getVipList(), new SimpleSubscriber<HttpResult<VipModel>>() {
            @Override
            protected void _onNext(HttpResult<VipModel> t) {
                List<ZhidingListModel> results = t.getData().results;
                if (results != null){
                    for (int i = 0; i < results.size(); i++) {
                        if (results.get(i).id == 2){
                            List<ZhidingModel> pricelist = results.get(i).pricelist;
                            if (pricelist == null){
                                return;
                            }
                            if (pricelist.size() == 1){
                                zhidingV1.setModel(pricelist.get(0));
                                zhidingV2.setVisibility(View.INVISIBLE);
                                zhidingV3.setVisibility(View.INVISIBLE);
                            }else if (pricelist.size() == 2){
                                zhidingV1.setModel(pricelist.get(0));
                                zhidingV2.setModel(pricelist.get(1));
                                zhidingV3.setVisibility(View.INVISIBLE);
                            }else if (pricelist.size() == 3){
                                zhidingV1.setModel(pricelist.get(0));
                                zhidingV2.setModel(pricelist.get(1));
                                zhidingV3.setModel(pricelist.get(2));
                            }
                            // Stops at the first matching entry; any later entry with id 2 is
                            // ignored.
                            return;
                        }
                    }

                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }


    /**
     * Fills the option views in list order, up to three; for example a two-item list sets
     * zhidingV1 and zhidingV2 and leaves zhidingV3 as it was. Unlike getVipList, it never hides a
     * view.
     */
    private void requestNew() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getZhiDingVip(), new SimpleSubscriber<HttpResult<ZhidingListModel>>() {
            @Override
            protected void _onNext(HttpResult<ZhidingListModel> t) {
                ZhidingListModel data = t.getData();
                if (data.pricelist != null){
                    if(data.pricelist.size() > 0){
                        zhidingV1.setData(data.pricelist.get(0));
                    }
                    if (data.pricelist.size() > 1){
                        zhidingV2.setData(data.pricelist.get(1));
                    }
                    if (data.pricelist.size() > 2){
                        zhidingV3.setData(data.pricelist.get(2));
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
