/*
 * Displays the activity_account_tixian layout on top of BaseActivity's setup; it binds no views,
 * sets no listeners and sends no requests.
 */
package com.welvitix.handan.module.activity;

import android.os.Bundle;

import com.welvitix.handan.R;
import com.welvitix.handan.module.base.BaseActivity;

public class AccountTixianActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_tixian);
    }
}
