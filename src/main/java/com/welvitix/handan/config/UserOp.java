/*
 * Thin wrapper for the follow request. It builds the call with Api, subscribes through HttpUtils,
 * and reports success back through a caller-supplied OnCallBack.
 */
package com.welvitix.handan.config;

import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserListModel;

public class UserOp {
    /**
     * Takes no arguments, so the caller learns only that the request succeeded.
     */
    public interface OnCallBack {
        void callBack();
    }

    /**
     * Posts the follow status for a user and calls callBack on success only; errors are
     * ignored and callBack may be null.
     */
    public static void onFollowing(String userId, String status, final OnCallBack callBack) {
        // The UserListModel in the response is not passed to the caller. Only the fact that
        // _onNext ran is reported.
        HttpUtils.getInstance().toSubscribe(
                Api.getInstance().postUserFollow(userId, status),
                new SimpleSubscriber<HttpResult<UserListModel>>() {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(HttpResult<UserListModel> model) {
                        if (callBack != null) {
                            callBack.callBack();
                        }
                    }
                });
    }

}
