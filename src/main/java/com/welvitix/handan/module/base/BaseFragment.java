/*
 * Gives fragments the same lazily built loading dialog as the base activity: getLoadDialog creates
 * it once from the fragment's context, getLoadDialogAndShow shows it and restarts the spinner, and
 * getLoadDialogAndDismiss hides the spinner and dismisses it only while it is showing. It also
 * holds a helper that opens a user's page, passing the id as the "userid" extra.
 */
package com.welvitix.handan.module.base;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welvitix.handan.R;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.wang.avi.AVLoadingIndicatorView;

public class BaseFragment extends Fragment {

    AVLoadingIndicatorView indicatorView;
    Dialog prodialog;

    public void getLoadDialogAndShow() {
        getLoadDialog().show();
        if (indicatorView != null)
            indicatorView.show();
    }

    public void getLoadDialogAndDismiss() {
        // A dialog that was never built or is already hidden is left alone.
        if (prodialog != null && prodialog.isShowing()) {
            if (indicatorView != null)
                indicatorView.hide();
            getLoadDialog().dismiss();
        }
    }

    public Dialog getLoadDialog() {
        if (prodialog == null) {
            // getContext() is null unless the fragment is attached, so the first show must come
            // after attachment.
            prodialog = new Dialog(getContext(), R.style.load_animate_dialog);
            View view = getLayoutInflater().inflate(R.layout._loading_dialog, null);
            indicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
            indicatorView.show();
            prodialog.setContentView(view);
        }
        return prodialog;
    }

    /**
     * 去用户详情页面
     *
     * @param userid 用户id
     */
    private void onGoHome(String userid) {
        Intent intent = new Intent(getActivity(), PersonHomeActivity.class);
        intent.putExtra("userid", userid);
        startActivity(intent);
    }
}
