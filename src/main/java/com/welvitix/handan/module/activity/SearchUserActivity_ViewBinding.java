/*
 * Looks up SearchUserActivity's result list and search field under the source view, which defaults
 * to the activity's decor view, and unbind sets both back to null. No click or text listeners are
 * attached here; the activity adds those itself in onCreate.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class SearchUserActivity_ViewBinding implements Unbinder {
    private SearchUserActivity target;

    @UiThread
    public SearchUserActivity_ViewBinding(SearchUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchUserActivity_ViewBinding(SearchUserActivity target,
                                          View source) {
        this.target = target;

        target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'edPhone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchUserActivity target = this.target;
        // A second unbind throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listFriend = null;
        target.edPhone = null;
    }
}
