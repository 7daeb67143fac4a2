/*
 * Shows the current user's bank card holder, the bank name with its address and a masked card
 * number, and opens the add-card screen from the revision link.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.response.UserModel;
import com.evlavik.lifebutler365.view.HideDataUtil;

/**
 * 我的银行卡
 */

public class BankCardActivity extends BaseActivity {

    @Bind(R.id.bank_user_name_tv)
    TextView bankUserNameTv;
    @Bind(R.id.revision_tv)
    TextView revisionTv;
    @Bind(R.id.bank_name_tv)
    TextView bankNameTv;
    @Bind(R.id.bank_no_tv)
    TextView bankNoTv;

    /**
     * Read once at setup from App.getCurrentUser. onResume reuses this reference instead of
     * calling it again.
     */
    private UserModel userModel;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initViewsAndEvents() {
        userModel= App.getCurrentUser();
    }

    /**
     * The views are filled on every resume, so coming back from the add-card screen redraws them
     * from userModel.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();

    }

    private void initView(){
        bankUserNameTv.setText(userModel.getBankUserName());
        // The bank name and the bank address are joined with two spaces.
        bankNameTv.setText(userModel.getBankName()+"  "+userModel.getBankAddr());
        bankNoTv.setText(HideDataUtil.hideCardNo(userModel.getBankNo()));//隐藏银行卡部分号码

    }


    @OnClick({R.id.revision_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.revision_tv:
                go(AddBankCardActivity.class);
                break;
            default:
                break;
        }
    }


}
