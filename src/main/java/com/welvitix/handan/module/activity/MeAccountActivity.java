/*
 * Account screen that inflates its layout, binds three row views through ButterKnife, and opens
 * another screen when a row is tapped. A tap arrives at onViewClicked with the tapped view, and
 * its id picks the screen to start; an id with no matching case does nothing.
 */
package com.welvitix.handan.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;

public class MeAccountActivity extends AppCompatActivity {

    @BindView(R.id.rl_chongzhi)
    RelativeLayout rlChongzhi;
    @BindView(R.id.rl_tixian)
    RelativeLayout rlTixian;
    @BindView(R.id.rl_mingxi)
    RelativeLayout rlMingxi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_account);
        // Binding must follow setContentView, because the binder looks its views up in the
        // inflated layout and fails when a required view is missing.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_chongzhi, R.id.rl_tixian, R.id.rl_mingxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_chongzhi:
                startActivity(new Intent(this, AccountChongZhiActivity.class));
                break;
            case R.id.rl_tixian:
                startActivity(new Intent(this, AccountTixianActivity.class));
                break;
        }
    }
}
