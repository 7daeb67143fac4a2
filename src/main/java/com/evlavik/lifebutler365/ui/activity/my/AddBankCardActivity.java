/*
 * Edits the user's bank card details. On start it fills the form from the cached current user and
 * fetches the list of bank names for the picker. Confirming validates the fields in order and
 * posts the update. On success it refetches the member profile, stores it locally and as the app's
 * current user, and finishes with a short bank label as the result. Each step runs only after the
 * previous one succeeds, and a failure in the update or profile request hides the loading view and
 * shows the server message.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.BankCardListRequestObject;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.UpdateMemberRequestObject;
import com.evlavik.lifebutler365.model.request.UpdateMemberRequestParam;
import com.evlavik.lifebutler365.model.response.BankCardListResponseObject;
import com.evlavik.lifebutler365.model.response.BankCardListResponseParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.model.response.UserModel;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.ClearEditText;
import com.evlavik.lifebutler365.view.BottomWheelPicker;

import java.util.ArrayList;

public class AddBankCardActivity extends BaseActivity {

    @Bind(R.id.name_et)
    ClearEditText nameEt;
    @Bind(R.id.card_number_et)
    ClearEditText cardNumberEt;
    @Bind(R.id.bank_name_tv)
    TextView bankNameTv;
    @Bind(R.id.bank_addr_et)
    ClearEditText bankAddrEt;
    @Bind(R.id.sure_tv)
    TextView sureTv;
    /**
     * Current user captured at start and used only to prefill the form.
     */
    private UserModel userModel;
    /**
     * dataList and bankNames are filled in the same order, so a picker position indexes both
     * lists. Both stay empty until the bank list response arrives.
     */
    private ArrayList<BankCardListResponseParam>dataList=new ArrayList<>();
    ArrayList<String> bankNames=new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initViewsAndEvents() {
        userModel = App.getCurrentUser();
        requestBankNames();
        nameEt.setText(StringUtils.avoidNull(userModel.getBankUserName()));
        cardNumberEt.setText(StringUtils.avoidNull(userModel.getBankNo()));
        bankNameTv.setText(StringUtils.avoidNull(userModel.getBankName()));
        bankAddrEt.setText(StringUtils.avoidNull(userModel.getBankAddr()));

    }
    @OnClick({R.id.bank_name_tv, R.id.sure_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bank_name_tv:
                if(bankNames!=null){
                    showBankNamePicker();
                }
                break;
            case R.id.sure_tv:
                condition();
                break;
        }
    }

    /**
     * Checks stop at the first failure and show its toast. The order is name, card number present,
     * card number at least 10 characters, bank name chosen, branch address. A 9-character number
     * such as 123456789 fails the length check.
     */
    private void condition() {
        String bankUserName = StringUtils.getEditString(nameEt);
        if (TextUtils.isEmpty(bankUserName)) {
            showToast(getResources().getString(R.string.PleaseEnterYourName));
            return;
        }
        String bankNo = StringUtils.getEditString(cardNumberEt);
        if (TextUtils.isEmpty(bankNo)) {
            showToast(getResources().getString(R.string.PleaseEnterCardNumber));
            return;
        }
        if(bankNo.length()<10){
            showToast(getResources().getString(R.string.Bank_card_number_greater_than_10));
            return;
        }

        // The bank name is read from the label, which is set by the prefill or the picker rather
        // than typed.
        String bankName = bankNameTv.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            showToast(getResources().getString(R.string.Input_bank_card_number));
            return;
        }
        String bankAddr = StringUtils.getEditString(bankAddrEt);
        if (TextUtils.isEmpty(bankAddr)) {
            showToast(getResources().getString(R.string.PleaseEnterAnAccountBranch));
            return;
        }
        request(bankUserName, bankNo, bankName, bankAddr);

    }

    /*******************
     * 更新银行卡信息
     *******************/
    private void request(String bankUserName, String bankNo, final String bankName, String bankAddr) {
        // Loading stays visible through both the update and the profile refetch. It is hidden only
        // when the update fails or in requestMemberInfo's callbacks.
        showLoading();
        final UpdateMemberRequestParam param = new UpdateMemberRequestParam();
        param.setBankUserName(bankUserName);
        param.setBankNo(bankNo);
        param.setBankName(bankName);
        param.setBankAddr(bankAddr);
        final UpdateMemberRequestObject updateMemberRequestObject = new UpdateMemberRequestObject();
        updateMemberRequestObject.setParam(param);
        httpTool.post(updateMemberRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1017", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {

                // The body of the update response is not examined. The profile is fetched again so
                // the stored user reflects the saved card.
                requestMemberInfo();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }

    String bankNameBankNo;
    /*******************
     * 获取用户信息
     ******************/
    private void requestMemberInfo() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1011", new HttpTool.HttpCallBack<MemberResponseObject>() {
            @Override
            public void onSuccess(MemberResponseObject resp) {
                // Numbers longer than four characters keep only their last four in parentheses:
                // bank X with number 1234567890123 gives X(0123). Shorter numbers are appended as
                // they are, so 1234 gives X1234.
                if(resp.getResponse().getBankNo().length()>4){
                    bankNameBankNo=resp.getResponse().getBankName()+"("+resp.getResponse().getBankNo().substring(resp.getResponse().getBankNo().length()-4)+")";
                }else {
                    bankNameBankNo=resp.getResponse().getBankName()+resp.getResponse().getBankNo();
                }

                hideLoading();
                // The user is stored and set on App before finishing, so later screens that read
                // the current user see the new card.
                SaveUserTool.saveObject(resp.getResponse());
                App.setUser(resp.getResponse());
                Intent intent=new Intent();
                // The caller receives the label under the key bankNameBankNo along with RESULT_OK.
                intent.putExtra("bankNameBankNo",bankNameBankNo);
                setResult(RESULT_OK,intent);
                finish();

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void requestBankNames() {
        BankCardListRequestObject requestObject = new BankCardListRequestObject();

        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1054", new HttpTool.HttpCallBack<BankCardListResponseObject>() {
            @Override
            public void onSuccess(BankCardListResponseObject resp) {
                // Both lists are rebuilt from scratch on each response, which keeps names aligned
                // with dataList by index.
                dataList.clear();
                dataList.addAll(resp.getList());
                bankNames.clear();
                for(int i=0;i<dataList.size();i++){
                    bankNames.add(dataList.get(i).getName());
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                showToast(message);
            }
        });
    }

    private void showBankNamePicker() {
        // The picker shows bankNames as currently filled, and the chosen position is used directly
        // as an index into it.
        BottomWheelPicker.alertBottomWheelOption(AddBankCardActivity.this, bankNames, new BottomWheelPicker.OnWheelViewClick() {
            @Override
            public void onClick(View view, int position) {
                bankNameTv.setText(bankNames.get(position));
            }
        });
    }
}
