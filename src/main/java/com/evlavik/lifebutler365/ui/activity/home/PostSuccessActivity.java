/*
 * After an order is placed, offers two exits: open that order's details by orderId, or return to
 * the main screen. Both exits finish this page so that back does not land on it again.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderDetailsActivity;

/**
 * 下单成功：查看订单，或回到首页。
 */
public class PostSuccessActivity extends BaseActivity implements View.OnClickListener {

    private String orderId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        orderId = extras.getString("orderId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_post_success;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.look_order_tv).setOnClickListener(this);
        findViewById(R.id.back_home_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.look_order_tv:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // orderId is passed on unchanged and is null if the extra was never given.
                go(OrderDetailsActivity.class, bundle);
                finish();
                break;
            case R.id.back_home_tv:
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task: the screens
                // above it are closed and the intent goes to its onNewIntent instead of a new
                // instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
