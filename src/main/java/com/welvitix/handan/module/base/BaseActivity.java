/*
 * Base for the app's activities. Calling setContentView with a layout id locks portrait, binds
 * ButterKnife, switches the status bar to light mode and then runs initView, which wraps the view
 * a subclass returns from setLoadingWrapView in a LoadingLayout and shows its error state when the
 * network is down; the show* methods then switch that layout's state. Swipe-back works through a
 * SwipeBackHelper created on the first touch and released in finish. A loading dialog and a popup
 * window are each built lazily and cached in fields, and the permission flow keeps its listener in
 * a field between the request and onRequestPermissionsResult under request code 1001.
 */
package com.welvitix.handan.module.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.aitangba.swipeback.SwipeBackActivity;
import com.aitangba.swipeback.SwipeBackHelper;
import com.welvitix.handan.R;
import com.welvitix.handan.module.listener.PermissionListener;
import com.welvitix.handan.utils.DensityUtils;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.utils.NetworkUtil;
import com.welvitix.handan.widget.LoadingLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import top.limuyang2.alipaylibrary.AliPayObserver;
import top.limuyang2.alipaylibrary.FastAliPay;
import top.limuyang2.basepaylibrary.PayResource;

public class BaseActivity extends SwipeBackActivity implements SwipeBackHelper.SlideBackManager {
    /**
     * Uses the runtime class, so log lines name the concrete subclass rather than this base.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Created lazily in dispatchTouchEvent and cleared in finish.
     */
    private SwipeBackHelper mSwipeBackHelper;

    protected LoadingLayout  loadingWrap;        // 加载状态布局
    /**
     * View returned by setLoadingWrapView; when a subclass keeps the default null, loadingWrap
     * also stays null and the show* methods do nothing.
     */
    protected View mLoadingWrapView;
    /**
     * Listener of the latest checkMyPermission call that reached the request step; a newer call
     * replaces it, so only the last caller hears the result.
     */
    PermissionListener mPermissionListener;

    /**
     * Cached by getPopupWindow and reused until a caller forces a new one.
     */
    public PopupWindow popupWindow;

    AVLoadingIndicatorView indicatorView;
    /**
     * Built once by getLoadDialog; indicatorView is the spinner inside its layout.
     */
    Dialog prodialog;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Only this overload locks portrait and sets the light status bar; setContentView(View)
        // just binds views and runs initView.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.setContentView(layoutResID);

        // Binding comes before initView so fields bound by ButterKnife are ready when
        // setLoadingWrapView runs.
        ButterKnife.bind(this);

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        initView();
    }

    public void getLoadDialogAndShow() {
        // The indicator is shown again because getLoadDialogAndDismiss hides it before dismissing.
        getLoadDialog().show();
        if (indicatorView != null)
            indicatorView.show();
    }

    public PopupWindow getPopupWindow(View view, View.OnClickListener onClickListener, boolean isShowBgColor, boolean isForceNew) {
        // Delegates with a background alpha of 0.6.
        return getPopupWindow(view, onClickListener, isShowBgColor, 0.6f, isForceNew);
    }

    /**
     * Shows a dialog whose content is replaced with the layout_dialog_chongzhi view; its send
     * button starts an Alipay payment through FastAliPay with the order string passed to pay.
     */
    public void onChongzhi() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        // Showing first lets the AlertDialog install its own layout, which the window's
        // setContentView call below then replaces; the width becomes the screen width minus
        // DensityUtils.dp2px(this, 60), and the height keeps the window's current value.
        dialog.show();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog.getWindow().setLayout(dm.widthPixels - DensityUtils.dp2px(this, 60), dialog.getWindow().getAttributes().height);
        // AlertDialog sets this flag when it holds no text-input view of its own, which keeps the
        // soft keyboard away; clearing it lets input fields in the custom layout raise the
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_chongzhi, null);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FastAliPay(BaseActivity.this)
                        .pay("app_id=YOUR_ALIPAY_APP_ID&biz_content=%7B%22total_amount%22%3A%229.9%22%2C%22body%22%3A%22%22%2C%22timeout_express%22%3A%221c%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%2C%22subject%22%3A%22%E4%BC%9A%E5%91%98%28%E5%8C%85%E6%9C%8830%E5%A4%A9%29%22%2C%22out_trade_no%22%3A%22180905CPG0K87168%22%7D&charset=utf-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2F203.0.113.1%3A8080%2Fzxf%2FalipayNotify&sign_type=RSA2&timestamp=2018-09-05+17%3A50%3A30&version=1.0&sign=M0iQo4XjXQONydscJt0oZfxkdwu5NRvjC7OCxGMDiiQM1vYTWBctrj7Jgf5EQqZWen5k9w4bIH7HcPt5TbxIPLDZfm1SbRbBB0jXpeoAowDZbavOxDFgioqUOXeNu0Irvvkdph2lZ876VK%2FgHbcdtqo22bhCIZFP9nncrTAJnX3qf3Tn4MYxLsmKvEBflsbjHHUKUGcKTbFmP%2Btye%2FtZZr8Yj6erkuFrxsizH1hOjoheIrJqzyx8D94mr6P%2Fh2oYX6XAsi%2Fjvy3WzwxQ8RswtuGsmZ7GR%2Bd6N3yElqWaLNPi75UEdUiW5xLRUbYiXhu79KL6yOrDC9YxI2GYEoa3Xw%3D%3D"
                                , new AliPayObserver() {
                            @Override
                            @SuppressLint("MissingSuperCall")
                            public void onChanged(PayResource payResource) {
                            }

                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailed(String msg) {
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });

        dialog.getWindow().setContentView(view);
    }

    public void getLoadDialogAndDismiss() {
        // Testing the field first keeps getLoadDialog from building a dialog only to dismiss it,
        // and a finishing activity is skipped so no dismiss runs on a window that is going away.
        if (prodialog != null && prodialog.isShowing() && !isFinishing()) {
            if (indicatorView != null)
                indicatorView.hide();
            getLoadDialog().dismiss();
        }
    }

    public PopupWindow getPopupWindow(View view, View.OnClickListener onClickListener, boolean isShowBgColor, float bgAlpha, boolean isForceNew) {
        // When a cached window exists and isForceNew is false, the passed view, listener and
        // background choice are ignored and the old window is returned unchanged.
        if (isForceNew || popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(view);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            if (isShowBgColor)
                popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_5));
            // On dismiss the caller's click listener is invoked with a null view, so such
            // listeners must not rely on their argument.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (onClickListener != null)
                        onClickListener.onClick(null);
                }
            });
        }
        return popupWindow;
    }

    private void initView() {
        mLoadingWrapView = setLoadingWrapView();
        if (mLoadingWrapView != null) {
            loadingWrap = LoadingLayout.wrap(mLoadingWrapView);
            // Only the offline case is handled here; when online the layout stays as
            // LoadingLayout.wrap left it until a show* call.
            boolean netState = NetworkUtil.isNetworkAvailable(this);
            if (!netState) {
                loadingWrap.showError();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Built on the first touch after creation, or again after finish has cleared it.
        if (mSwipeBackHelper == null) {
            mSwipeBackHelper = new SwipeBackHelper(this);
        }
        // When the helper consumes the event as part of a swipe it is not passed on to the views;
        // otherwise normal dispatch runs.
        return !mSwipeBackHelper.processTouchEvent(ev) ? super.dispatchTouchEvent(ev) : true;
    }

    @Override
    public void finish() {
        if (mSwipeBackHelper != null) {
            // Ends any swipe in progress before the activity finishes, then drops the helper so a
            // later touch builds a fresh one.
            mSwipeBackHelper.finishSwipeImmediately();
            mSwipeBackHelper = null;
        }
        super.finish();
    }

    public void showLoad() {
        if (loadingWrap != null) {
            loadingWrap.showLoading();
        }
    }

    public void showEmpty() {
        if (loadingWrap != null) {
            loadingWrap.showEmpty();
        }
    }


    public void showError() {
        if (loadingWrap != null) {
            loadingWrap.showError();
        }
    }

    /**
     * Network link errors use the same error state as showError.
     */
    public void showNetLinkError() {
        if (loadingWrap != null) {
            loadingWrap.showError();
        }
    }

    public void showContent() {
        if (loadingWrap != null) {
            loadingWrap.showContent();
        }
    }

    /**
     * These lifecycle hooks only log, tagged with the subclass name, after calling through to the
     * superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(TAG + "--->>> onStart :");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d(TAG + "--->>> onRestart :");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG + "--->>> onResume :");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG + "--->>> onPause :");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG + "--->>> onStop :");
    }

    /**
     * Takes a View so it fits a layout's onClick attribute; it only finishes the activity.
     */
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.d(TAG + "--->>> onLowMemory :");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logging after super means the entry appears even when the superclass has already started
        // finishing the activity.
        LogUtils.d(TAG + "--->>> onBackPressed :");
    }

    /**
     * Unlike getPopupWindow, builds a new full-screen window on every call and shows it centered
     * over rootView; the caller keeps the returned window to dismiss it.
     */
    public PopupWindow showPopWindow(View popView, View rootView) {
        PopupWindow window = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setContentView(popView);
        // Setting a background, here transparent, is what lets outside touches close the window on
        // older platform versions.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setClippingEnabled(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        window.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        return window;
    }

    public Dialog getLoadDialog() {
        // Built once and reused; the spinner is shown here at creation, and later shows go through
        // getLoadDialogAndShow.
        if (prodialog == null) {
            prodialog = new Dialog(this, R.style.load_animate_dialog);
            View view = getLayoutInflater().inflate(R.layout._loading_dialog, null);
            indicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
            indicatorView.show();
            prodialog.setContentView(view);
        }
        return prodialog;
    }

    /**
     * Starts cls with a single string extra in a fresh bundle, e.g. key "userid" with value "42".
     */
    public void goActivity(String key, String value, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void goActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // A fresh bundle is filled so a null argument still starts the activity, just without
        // extras.
        Bundle b = new Bundle();
        if (bundle != null)
            b.putAll(bundle);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 获取权限
     */
    public void checkMyPermission(PermissionListener listener) {
        // Same as the two-argument form, without the rationale check.
        checkMyPermission(listener, false);
    }

    public void checkMyPermission(PermissionListener permissionListener, boolean isCheckPerName) {
        // With no listener there is nobody to tell the outcome, so nothing is requested.
        if (permissionListener == null)
            return;

        // Below Android 6.0 permissions are granted at install time, so the action runs right
        // away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0才用动态权限
            permissionListener.onClick(null);
            return;
        }

        if (isCheckPerName) {
            // Only the first permission in the listener's list is checked; when the system says a
            // rationale should be shown for it, the method returns without requesting or calling
            // back.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionListener.getPers()[0])) {
                return;
            }
        }

        // Stored before requesting because the outcome arrives later, in
        // onRequestPermissionsResult.
        this.mPermissionListener = permissionListener;

        String[] permissions = checkSelfPermission(this, mPermissionListener.getPers());
        // A null result means every permission is already granted, so the action runs without a
        // request; otherwise only the missing ones are requested under code 1001.
        if (permissions != null)
            ActivityCompat.requestPermissions(this, permissions, 1001);
        else
            mPermissionListener.onClick(null);
    }

    public static String[] checkSelfPermission(Context context, String[] permissions) {
        // Collects the permissions still denied, e.g. CAMERA and RECORD_AUDIO with only CAMERA
        // granted gives an array holding just RECORD_AUDIO.
        ArrayList<String> list = new ArrayList<>();
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(context, per) == PackageManager.PERMISSION_DENIED) {
                list.add(per);
            }
        }

        // Returns null, not an empty array, when nothing is missing or the input is empty; callers
        // test for null.
        if (list.size() > 0) {
            int size = list.size();
            String[] result = list.toArray(new String[size]);
            return result;
        } else
            return null;
    }

    // 回调- 权限监听
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, is ignored and the stored
        // listener is not called.
        if (requestCode == 1001 && grantResults.length > 0) { //请求权限
            boolean granted = true;
            // A single denial marks the whole request as refused.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    break;
                }
            }
            if (granted) { //授权成功
                if (mPermissionListener != null)
                    mPermissionListener.onClick(null);
            } else {
                // On refusal, only listeners that report the permission as required get the dialog
                // sending the user to settings, with the feature named by getPerName.
                if (mPermissionListener != null && mPermissionListener.isNeedHas()) {
                    onOpenPermission(mPermissionListener.getPerName());
                }
            }
        }
    }


    public void onOpenPermission(String perName) {
        new AlertDialog.Builder(this)
                .setMessage("请到 “应用信息 -> 权限” 中授予，不然无法使用'" + perName + "'功能")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings; the flags run it as a
                        // new task that leaves no history and stays out of recents.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }
                }).create().show();
    }

    /**
     * Same dialog pattern as onOpenPermission, but the settings button opens the location source
     * settings instead of the app's details page.
     */
    public void onOpenLocationPermission() {
        new AlertDialog.Builder(this)
                .setMessage("请在系统设置中开启定位服务（设置>隐私>定位服务>开启）")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }
                }).create().show();
    }


    /**
     * Subclasses override this to return the view to wrap in the loading layout; it is called from
     * initView during setContentView.
     */
    protected View setLoadingWrapView() {
        return null;
    }

    @Override
    public boolean supportSlideBack() {
        return true;
    }

    @Override
    public boolean canBeSlideBack() {
        return true;
    }

    @Override
    public Activity getSlideActivity() {
        return this;
    }


}
