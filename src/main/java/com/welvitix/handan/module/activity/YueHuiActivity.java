/*
 * Lets the user request matchmaker service, online or offline, for the user whose id arrives in
 * the intent. It spends an existing service card when one is held, or otherwise opens a payment
 * popup to buy one first. onCreate shows the cached card counts, loads the price list and
 * registers for payment events, and onResume refreshes the counts from the server. The pay button
 * checks the count for the chosen mode and either calls onRequestWx directly or opens
 * PopZhifuWindow, whose callbacks create an order with onWeixi or onVip and hand it to FastWxPay
 * or FastAliPay. The field position and the two card counts are shared by all of these paths.
 */
package com.welvitix.handan.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.welvitix.handan.model.PaySuccModel;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.model.VipDetailModel;
import com.welvitix.handan.model.VipModel;
import com.welvitix.handan.model.WeixinPayModel;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.ZhidingListModel;
import com.welvitix.handan.module.model.ZhidingModel;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.welvitix.handan.widget.PopZhifuWindow;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.alipaylibrary.AliPayObserver;
import top.limuyang2.alipaylibrary.FastAliPay;
import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class YueHuiActivity extends BaseActivity {

    @BindView(R.id.txt_cart_number)
    TextView txtCartNumber;
    @BindView(R.id.iv_online)
    ImageView ivOnline;
    @BindView(R.id.iv_outline)
    ImageView ivOutline;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_wx_pay)
    ImageView ivWxPay;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv_zhifu_pay)
    ImageView ivZhifuPay;
    @BindView(R.id.rl_zhifu_pay)
    RelativeLayout rlZhifuPay;
    @BindView(R.id.txt_pay)
    Button txtPay;
    /**
     * Target user id taken from the "id" intent extra; onRequestWx sends it with every service
     * request.
     */
    public String mUserId;
    /**
     * Starts at 0, so online stays chosen until iv_outline is clicked. onVip and onWeixi map it to
     * product id 3 or 4, and onRequestWx sends it plus one.
     */
    public int position;//0 线上；1线下
    /**
     * Both counts are seeded from the cached user in onCreate and overwritten by each successful
     * onRequestInfo. The pay button reads them to decide whether a card can be spent.
     */
    public int online_card_count;//线上卡数量
    public int offline_card_count;//线下卡数量

    /**
     * Price entries taken from list ids 3 and 4 by getVipList. Each stays null if the list lacks
     * that id or its price list does not hold exactly one entry.
     */
    ZhidingModel onlineVip, offlineVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_hui);
        ButterKnife.bind(this);
        mUserId = getIntent().getStringExtra("id");
        // The price list request runs asynchronously, so the card text set below does not wait for
        // it.
        getVipList();
        // Reads the user cached under key "userMode" so the counts show before the network
        // refresh. The object must be present, since its fields are read directly.
        UserModel userModel = Hawk.get("userMode");
        online_card_count = userModel.online_card_count;
        offline_card_count = userModel.offline_card_count;
        txtCartNumber.setText("线上红娘服务卡" + userModel.online_card_count + "张，线下红娘服务卡" + userModel.offline_card_count + "张");
        // Registered here and unregistered in onDestroy, so onPaySuccModel receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the counts on every return to this screen, including when a payment app hands
        // control back.
        onRequestInfo();
    }

    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> userModelHttpResult) {
                // A null result or null data leaves the previous counts and text unchanged, and
                // errors are ignored as well.
                if (userModelHttpResult != null && userModelHttpResult.getData() != null) {
                    UserModel mode = userModelHttpResult.getData();
                    online_card_count = mode.online_card_count;
                    offline_card_count = mode.offline_card_count;
                    txtCartNumber.setText("线上红娘服务卡" + mode.online_card_count + "张，线下红娘服务卡" + mode.offline_card_count + "张");
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @OnClick({R.id.iv_online, R.id.iv_outline, R.id.rl_wx_pay, R.id.iv_zhifu_pay, R.id.txt_pay})
    public void onViewClicked(View view) {
        // The mode images only change the look. The field position decides what the pay button
        // does.
        switch (view.getId()) {
            case R.id.iv_online:
                ivOnline.setImageResource(R.drawable.select_online);
                ivOutline.setImageResource(R.drawable.select_outline);
                position = 0;
                break;
            case R.id.iv_outline:
                ivOnline.setImageResource(R.drawable.normal_online);
                ivOutline.setImageResource(R.drawable.normal_outline);
                position = 1;
                break;
            case R.id.rl_wx_pay:
                ivWxPay.setImageResource(R.drawable.btn_yuehui_select);
                break;
            case R.id.txt_pay:
                // For example, with position 0 and online_card_count 2 the request goes straight
                // to onRequestWx. With a count of 0 the popup opens instead, and a purchase must
                // complete before the service request is sent.
                if (position == 0) {
                    if (online_card_count > 0) {
                        onRequestWx();
                    } else {
                        // The popup's two callbacks start the two order flows: onWxPay calls
                        // onWeixi for FastWxPay and onAliPay calls onVip for FastAliPay. Both use
                        // the current position to pick the product.
                        PopZhifuWindow popZhifuWindow = new PopZhifuWindow(this);
                        popZhifuWindow.showAtLocation(findViewById(R.id.parent_layout));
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
                    }

                } else if (position == 1) {
                    // Same flow as the online branch, but keyed on the offline count.
                    if (offline_card_count > 0) {
                        onRequestWx();
                    } else {
                        PopZhifuWindow popZhifuWindow = new PopZhifuWindow(this);
                        popZhifuWindow.showAtLocation(findViewById(R.id.parent_layout));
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
                    }


                }
                break;
        }
    }

    /**
     * Runs on the main thread when a PaySuccModel is posted, and spends the purchase by sending
     * the service request for the current position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccModel(PaySuccModel paySuccModel) {
        onRequestWx();
    }


    /************************** 红娘 *****************************/
    private void getVipList() {
        // Keeps only the entries with id 3 and 4 from the list and skips all other ids. If the
        // list holds a later entry with the same id, it overwrites the earlier one.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getVipList(), new SimpleSubscriber<HttpResult<VipModel>>() {
            @Override
            protected void _onNext(HttpResult<VipModel> vipModelHttpResult) {
                VipModel vipModel = vipModelHttpResult.getData();
                if (vipModel == null) {
                    return;
                }
                List<ZhidingListModel> models = vipModel.results;
                if (models != null) {
                    for (int i = 0; i < models.size(); i++) {
                        ZhidingListModel listModel = models.get(i);
                        if (listModel.id == 3) {
                            List<ZhidingModel> vip = listModel.pricelist;
                            // Only a price list with exactly one element is accepted. Empty or
                            // longer lists leave the field as it was.
                            if (vip != null && vip.size() == 1) {
                                onlineVip = vip.get(0);
                                LogUtils.d("mode :" + onlineVip.toString());
                            }
                        }
                        if (listModel.id == 4) {
                            List<ZhidingModel> vip = listModel.pricelist;
                            if (vip != null && vip.size() == 1) {
                                offlineVip = vip.get(0);
                                LogUtils.d("offlineVip :" + offlineVip.toString());
                            }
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
     * Maps position 0 to product id 3 and any other value to 4, the same ids getVipList reads. It
     * then posts an order with the other arguments fixed at 1, "APP" and 0, and passes the
     * order_string in the reply to onBuy.
     */
    private void onVip() {
        int position_new = 3;
        if (position == 0) {
            position_new = 3;
        } else {
            position_new = 4;
        }
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postVip(position_new, 1, "APP", 0), new SimpleSubscriber<HttpResult<VipDetailModel>>() {
            @Override
            protected void _onNext(HttpResult<VipDetailModel> vipModelHttpResult) {
                VipDetailModel vipModel = vipModelHttpResult.getData();
                if (vipModel != null) {
                    onBuy(vipModel.order_string);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Uses the same product mapping as onVip, but the reply carries the separate signing fields
     * that FastWxPay needs, which are passed on to onBuyWx.
     */
    private void onWeixi() {
        int position_new = 3;
        if (position == 0) {
            position_new = 3;
        } else {
            position_new = 4;
        }
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postWeixinPay(position_new, 1, "APP", 0), new SimpleSubscriber<HttpResult<WeixinPayModel>>() {
            @Override
            protected void _onNext(HttpResult<WeixinPayModel> weixinPayModelHttpResult) {
                WeixinPayModel payModel = weixinPayModelHttpResult.getData();
                if (payModel != null) {
                    onBuyWx(payModel.order_string);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Copies the server-signed fields into a PayReq unchanged. packageValue is the fixed
     * "Sign=WXPay" value the wx SDK uses for app payments, and the app id from the order also
     * builds FastWxPay.
     */
    private void onBuyWx(WeixinPayModel.OrderStringBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.sign = bean.sign;
        FastWxPay fastWxPay = new FastWxPay(bean.appid, this);
        fastWxPay.pay(req, new WxPayObserver() {
            @SuppressLint("MissingSuperCall")
            @Override
            public void onChanged(PayResource payResource) {
                LogUtils.d("onChanged :");
            }

            // onComplete and onSuccess both return RESULT_OK and close the screen. Cancel and
            // failure only log, which leaves the user here to try again.
            @Override
            public void onComplete() {
                LogUtils.d("onComplete :");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
                LogUtils.d("onCancel :");
            }

            @Override
            public void onFailed(String message) {
                LogUtils.d("onFailed :" + message);
            }

            @Override
            public void onSuccess() {
                setResult(Activity.RESULT_OK);
                finish();

            }
        });

    }

    /**
     * Passes the server's order string to FastAliPay as it is. On success it sends the service
     * request, and on complete it returns RESULT_OK and closes the screen.
     */
    private void onBuy(String order_string) {
        FastAliPay fastAliPay = new FastAliPay(this);
        fastAliPay.pay(order_string, new AliPayObserver() {
            @SuppressLint("MissingSuperCall")
            @Override
            public void onChanged(PayResource payResource) {

            }

            @Override
            public void onComplete() {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onSuccess() {
                onRequestWx();
            }
        });

    }

    /**
     * Asks the server to assign service for mUserId with type position + 1, so online sends 1 and
     * offline sends 2. On success it shows a toast saying customer service will make contact and
     * reloads the card counts; errors are silent.
     */
    private void onRequestWx() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postGetWx(mUserId, position + 1), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> userModelHttpResult) {
                ToastUtils.show("请求成功，稍后客服联系你");
                onRequestInfo();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
