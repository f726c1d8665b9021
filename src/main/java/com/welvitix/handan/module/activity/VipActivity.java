/*
 * Shows price tiers on up to three cards and tracks the tapped card's index. On an rl_vip tap it
 * opens a payment popup. Choosing WeChat or Alipay there asks the server for an order built with
 * that index and passes the returned order to the matching pay library. The avatar, name and
 * expiry line reload on every onResume and after an Alipay success. A WeChat completion or success
 * sets RESULT_OK and closes the screen.
 */
package com.welvitix.handan.module.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.ui.CoustomVipView;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.utils.UtilHelper;
import com.welvitix.handan.widget.PopZhifuWindow;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import top.limuyang2.alipaylibrary.AliPayObserver;
import top.limuyang2.alipaylibrary.FastAliPay;
import top.limuyang2.basepaylibrary.PayResource;
import top.limuyang2.wechatpaylibrary.FastWxPay;
import top.limuyang2.wechatpaylibrary.WxPayObserver;

public class VipActivity extends BaseActivity {

    @BindView(R.id.iv_person_avator)
    CircleImageView ivPersonAvator;
    @BindView(R.id.txt_usernmae)
    TextView txtUsernmae;
    @BindView(R.id.txt_intro)
    TextView txtIntro;
    @BindView(R.id.vip1)
    CoustomVipView vip1;
    @BindView(R.id.vip2)
    CoustomVipView vip2;
    @BindView(R.id.vip3)
    CoustomVipView vip3;
    @BindView(R.id.ll_find)
    LinearLayout llFind;
    @BindView(R.id.txt_tab2)
    TextView txtTab2;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.txt_tab4)
    TextView txtTab4;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.txt_tab1)
    TextView txtTab1;
    @BindView(R.id.iv_tab4)
    ImageView ivTab4;
    /**
     * Set to the tier list of the first result entry with id 1; stays null if there is no such
     * entry or it has no list.
     */
    List<ZhidingModel> mPricelist;

    /**
     * Index 0–2 of the selected card, sent as the last argument of both order requests. It starts
     * at 0 to match vip1 being pre-selected in onCreate.
     */
    int isSelected=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        // Pre-selects the first card so the visible selection agrees with isSelected's initial 0.
        vip1.setSelect(true);
        QMUIStatusBarHelper.translucent(this);
        getVipList();
    }

    @OnClick({R.id.vip1, R.id.vip2, R.id.vip3,R.id.rl_vip})
    public void onViewClicked(View view) {
        // Each card tap marks exactly one card as selected and stores its position; for example,
        // tapping vip3 sets isSelected to 2.
        switch (view.getId()) {
            case R.id.vip1:
                vip1.setSelect(true);
                vip2.setSelect(false);
                vip3.setSelect(false);
                isSelected=0;
                break;
            case R.id.vip2:
                vip1.setSelect(false);
                vip2.setSelect(true);
                vip3.setSelect(false);
                isSelected=1;
                break;
            case R.id.vip3:
                vip1.setSelect(false);
                vip2.setSelect(false);
                vip3.setSelect(true);
                isSelected=2;
                break;
            case R.id.rl_vip:

                // The popup is shown over parent_layout. Its callback only forwards the pay
                // choice, and the order uses whatever isSelected holds at that moment.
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

                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, such as after an external pay
        // app closes, so the expiry line can update.
        onRequestInfo();
    }

    private void onRequestInfo() {
        HttpUtils.getInstance()
                .toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
                    @Override
                    protected void _onNext(HttpResult<UserModel> result) {
                        if (result != null && result.getData() != null) {
                            UserModel model = result.getData();

                            // The expiry is stored in the shared user manager on every reply,
                            // whether or not the line below is shown.
                            UserInfoManager.getInstance().setmVipTime(result.getData().service_vip_expired_at);
                            ImageUtils.loadImage(VipActivity.this, model.avatar_url, ivPersonAvator);

                            txtUsernmae.setText(model.name);

                            // The expiry line is written only when getBetweenDay is positive;
                            // otherwise txtIntro keeps whatever text it already had.
                            if (UserInfoManager.getBetweenDay() > 0) {
                                String time = UtilHelper.getTime(UtilHelper.parseDate(model.service_vip_expired_at));
                                txtIntro.setText("有限期至：" + time);
                            }



                        }

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });


    }

    private void getVipList() {
        HttpUtils.getInstance()
                .toSubscribe(Api.getInstance().getVipList(), new SimpleSubscriber<HttpResult<VipModel>>() {
                    @Override
                    protected void _onNext(HttpResult<VipModel> result) {
                        List<ZhidingListModel> list = result.getData().results;
                        if (list!=null){
                            for (int i = 0; i < list.size(); i++) {
                                ZhidingListModel model = list.get(i);
                                // Only the first entry with id 1 is used; break stops the scan
                                // once it is found.
                                if (model.id == 1) {
                                    List<ZhidingModel> pricelist = model.pricelist;
                                    mPricelist = pricelist;
                                    if (pricelist != null) {
                                        // The list size picks which cards show. Size 1 hides vip2
                                        // and vip3, size 2 hides vip3, and size 3 fills all three.
                                        // Sizes 0 or above 3 change no card.
                                        if (pricelist.size() == 1) {
                                            vip1.setModel(pricelist.get(0));
                                            vip2.setVisibility(View.INVISIBLE);
                                            vip3.setVisibility(View.INVISIBLE);
                                        } else if (pricelist.size() == 2) {
                                            vip1.setModel(pricelist.get(0));
                                            vip2.setModel(pricelist.get(1));
                                            vip3.setVisibility(View.INVISIBLE);
                                        } else if (pricelist.size() == 3) {
                                            vip1.setModel(pricelist.get(0));
                                            vip2.setModel(pricelist.get(1));
                                            vip3.setModel(pricelist.get(2));
                                        }
                                    }
                                    break;
                                }
                            }
                        }


                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /*支付宝支付*/
    private void onVip() {
        HttpUtils.getInstance()
                .toSubscribe(Api.getInstance().postVip(1, 1, "APP", isSelected), new SimpleSubscriber<HttpResult<VipDetailModel>>() {
                    @Override
                    protected void _onNext(HttpResult<VipDetailModel> result) {

                        VipDetailModel model = result.getData();
                        if (model != null) {
                            String orderString = model.order_string;
                            onBuy(orderString);
                        }

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /*微信支付*/
    private void onWeixi() {


        HttpUtils.getInstance()
                .toSubscribe(Api.getInstance().postWeixinPay(1, 1, "APP", isSelected), new SimpleSubscriber<HttpResult<WeixinPayModel>>() {
                    @Override
                    protected void _onNext(HttpResult<WeixinPayModel> result) {
                        WeixinPayModel data = result.getData();
                        if (data != null) {
                            onBuyWx(data.order_string);
                        }

                    }
                    @Override
                    protected void _onError(String message) {

                    }
                });


    }
    /*微信支付方法*/
    private void onBuyWx(WeixinPayModel.OrderStringBean model) {

        // Each PayReq field is copied from the server's order. The package value is the constant
        // the WeChat app-pay API expects.
        PayReq orderInfo = new PayReq();
        orderInfo.appId = model.appid;
        orderInfo.partnerId = model.partnerid;
        orderInfo.prepayId = model.prepayid;
        orderInfo.packageValue = "Sign=WXPay";
        orderInfo.nonceStr = model.noncestr;
        orderInfo.timeStamp = model.timestamp;
        orderInfo.sign = model.sign;

        // The pay library is created with the order's appid, so the app id used for payment comes
        // from the server reply.
        new FastWxPay(model.appid, this).pay(orderInfo, new WxPayObserver() {
            @Override
            @SuppressLint("MissingSuperCall")
            public void onChanged(PayResource value) {
                LogUtils.d("onChanged :" );
            }

            @Override
            public void onComplete() {
                LogUtils.d("onComplete :" );
                // Both onComplete and onSuccess set RESULT_OK and close, so either signal ends the
                // screen.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
                // Cancel and failure only log, leaving the screen open so another tier or method
                // can be tried.
                LogUtils.d("onCancel :" );

            }

            @Override
            public void onFailed(String msg) {
                LogUtils.d("onFailed :" +msg);


            }

            @Override
            public void onSuccess() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
    /**
     * Unlike the WeChat path, an Alipay success does not close the screen. It only reloads the
     * profile so the new expiry can show.
     */
    private void onBuy(String orderString) {
        new FastAliPay(this).pay(orderString, new AliPayObserver() {
            @Override
            @SuppressLint("MissingSuperCall")
            public void onChanged(PayResource value) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String msg) {
            }

            @Override
            public void onSuccess() {
                // Refetches the user so the expiry stored in the user manager and the expiry line
                // both reflect the purchase.
                onRequestInfo();

            }
        });

    }
}
