/*
 * Edits a nickname passed in by the caller and hands the new value back as an activity result. The
 * incoming "name" extra fills the field on start. On confirm, the trimmed text goes back under the
 * same key with RESULT_OK.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.view.ClearEditText;

/**
 * class:修改昵称
 */
public class ModifyNicknameActivity extends BaseActivity {

    @Bind(R.id.nick_et)
    ClearEditText nickEt;
    @Bind(R.id.sure_tv)
    TextView sureTv;
    private String nick = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Replaces the empty default value. If the extra is missing, Bundle.getString returns
        // null.
        nick = extras.getString("name");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void initViewsAndEvents() {
        nickEt.setText(nick);
    }

    @OnClick({R.id.sure_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                // This local shadows the field, so the value passed in is never overwritten. Input
                // that is only whitespace trims to empty.
                String nick = nickEt.getText().toString().trim();
                if (TextUtils.isEmpty(nick)) {
                    showToast(getString(R.string.EnterYourNickname));
                    // An empty name keeps the screen open and sets no result.
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", nick);
                // Callers read the new name from the "name" extra, the same key used for input.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
