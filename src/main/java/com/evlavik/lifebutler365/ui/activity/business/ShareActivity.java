/*
 * Shows the signed-in user's phone as a referral code. On tap, it hands a plain-text invite with
 * the app name and that phone to the system share chooser.
 */
package com.evlavik.lifebutler365.ui.activity.business;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.utils.comm.StringUtils;

/**
 * 邀请好友：显示推荐码（本人手机号，注册时填为推荐人手机号），并交给系统分享。
 */
public class ShareActivity extends BaseActivity {

    private String recPhone;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViewsAndEvents() {
        // With no signed-in user the code is an empty string. It is read once here, so the shared
        // text uses the value from when the page opened.
        recPhone = App.getCurrentUser() == null ? "" : StringUtils.avoidNull(App.getCurrentUser().getPhone());
        ((TextView) findViewById(R.id.rec_phone_tv)).setText(recPhone);
        findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "邀请你加入" + getString(R.string.app_name) + "，注册时推荐人手机号请填写：" + recPhone);
                // createChooser shows the picker every time instead of reusing a default share
                // target.
                startActivity(Intent.createChooser(intent, "分享给好友"));
            }
        });
    }
}
