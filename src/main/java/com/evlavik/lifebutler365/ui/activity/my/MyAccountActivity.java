/*
 * Shows the signed-in user's balance and sends the user on to recharge, withdrawal or
 * account-detail screens. The base class inflates the layout named by getContentViewLayoutID, and
 * initViewsAndEvents then sets up the title's right-hand view. onResume reloads userModel and the
 * balance text every time the screen comes to the front. Clicks come in by two paths: ButterKnife
 * calls OnClick for the recharge and withdrawal views, while the activity's own onClick handles
 * title_right. Withdrawal passes through checks on the user's identity and bank card before any
 * screen opens.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.response.UserModel;
import com.evlavik.lifebutler365.utils.comm.NumberFormatTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.view.Dialog;

public class MyAccountActivity  extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.gold_tv)
    TextView goldTv;
    @Bind(R.id.recharge_tv)
    TextView rechargeTv;
    @Bind(R.id.withdrawals_tv)
    TextView withdrawalsTv;
    @Bind(R.id.title_right)
    TextView title_right;
    /**
     * Assigned in onResume, which always runs before the user can tap anything, so OnClick can
     * read it.
     */
    private UserModel userModel;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initViewsAndEvents() {
        title_right.setText(getString(R.string.Detailed));
        title_right.setVisibility(View.VISIBLE);
        // Sends title_right taps to onClick below, not to the ButterKnife-bound OnClick.
        title_right.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume rather than once at creation, so the screen shows whatever App
        // holds when the user returns from a screen opened from here.
        userModel=App.getCurrentUser();
        goldTv.setText(NumberFormatTool.numberFormat((userModel.getMoney())));
    }

    @OnClick({R.id.recharge_tv, R.id.withdrawals_tv})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.recharge_tv:
                go(RechargeActivity.class);
                break;
            case R.id.withdrawals_tv:
                // Identity comes first: a missing name or ID number shows the prompt. For example,
                // a user with a name but an empty ID number gets the prompt. With both set but an
                // empty bank number, the user goes to AddBankCardActivity. With all four set, the
                // user goes to WithdrawalsActivity.
                if(StringUtils.isEmpty(userModel.getName())||StringUtils.isEmpty(userModel.getIdcardNo())){
                    showCertificationPrompt();
                    // Leaves the switch at once, so the bank-card check is skipped for a user who
                    // is not yet certified.
                    break;
                }
                if (StringUtils.isEmpty(userModel.getBankName())||StringUtils.isEmpty(userModel.getBankNo())){
                    go(AddBankCardActivity.class);
                }else {
                    go(WithdrawalsActivity.class);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only title_right is handled; any other view id falls through and does nothing.
        switch (view.getId()){
            case R.id.title_right:
                go(AccountDetailedActivity.class);
                break;
        }
    }

    /**
     * The dialog's confirm button opens ReaSeriouslyActivity and then dismisses the dialog; no
     * other button handler is set here.
     */
    private void showCertificationPrompt() {
        final Dialog dialog1 = new Dialog(this);
        dialog1.setTitle(getString(R.string.warmPrompt));
        dialog1.setMessage(getString(R.string.Please_first_real_name_certification));
        dialog1.setConfirmText(getString(R.string.txt_str_determine));
        dialog1.setConfirmClick(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                go(ReaSeriouslyActivity.class);
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }
}
