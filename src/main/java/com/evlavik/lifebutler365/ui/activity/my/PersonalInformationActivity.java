/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, phone, real-name status
 * and bank card. The values shown come from App.getCurrentUser() and are refreshed in onResume.
 * Rows open other activities or the gender popup, and their results come back through
 * onActivityResult, keyed by request codes 16, 32 and 48 and the picture selector's code. Edits
 * are held in the nick, sex and imgUrl fields until the Submit title button calls request(). A
 * successful request chains into requestMemberInfo(), which saves the reloaded user and finishes
 * the activity.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.UpdateMemberRequestObject;
import com.evlavik.lifebutler365.model.request.UpdateMemberRequestParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.model.response.UserModel;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.PictureUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.WindowUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.utils.oss.OSSFileBean;
import com.evlavik.lifebutler365.utils.oss.OSSFileResultBean;
import com.evlavik.lifebutler365.utils.oss.OSSUploadFile;
import com.evlavik.lifebutler365.view.Dialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 个人资料页面
 */

public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.head_rl)
    RelativeLayout headRl;
    @Bind(R.id.head_portrait_iv)
    ImageView headPortraitIv;
    @Bind(R.id.nick_rl)
    RelativeLayout nickRl;
    @Bind(R.id.nick_tv)
    TextView nickTv;
    @Bind(R.id.gender_rl)
    RelativeLayout genderRl;
    @Bind(R.id.gender_tv)
    TextView genderTv;
    @Bind(R.id.change_phone_number_rl)
    RelativeLayout changePhoneNumberRl;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.real_name_seriously_rl)
    RelativeLayout realNameSeriouslyRl;
    @Bind(R.id.real_name_seriously_tv)
    TextView realNameSeriouslyTv;
    @Bind(R.id.bank_card_rl)
    RelativeLayout bankCardRl;
    @Bind(R.id.bank_card_tv)
    TextView bankCardTv;
    @Bind(R.id.title_right)
    TextView titleRight;

    /**
     * Pending edits start empty and are filled only when the user changes a value on this screen,
     * so a submit without edits sends empty strings.
     */
    String nick="",phone="",sex="";

    //头像添加弹窗
    private PopupWindow headPop;
    //性别选择弹窗
    private PopupWindow genderPop;
    /**
     * Cached copy of the current user; re-read in onResume so that returning from the
     * certification or bank screens shows fresh state.
     */
    private UserModel userModel;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_information;
    }

    /**
     * Runs after the views are bound. It loads the user before initView so the labels can be
     * filled, and it builds both popups up front so the click handlers can show them without null
     * checks.
     */
    @Override
    protected void initViewsAndEvents() {
        userModel = App.getCurrentUser();
        titleRight.setText(getString(R.string.Submit));
        titleRight.setVisibility(View.VISIBLE);
        initView();
        initHeadPop();
        initGenderPop();
    }

    private void initView(){
        titleRight.setOnClickListener(this);
        // With no stored image URL, only the placeholder avatar is drawn; otherwise the URL is
        // loaded with the placeholder as fallback.
        if (StringUtils.isEmpty(userModel.getImgUrl())){
            GlideUtils.circleImg(headPortraitIv,R.mipmap.head);
        }else {
            GlideUtils.circleImg(headPortraitIv,R.mipmap.head,userModel.getImgUrl());
        }
        nickTv.setText(StringUtils.avoidNull(userModel.getNickName()));
        // Sex code "0" maps to the man label and "1" to the woman label; any other value,
        // including empty, leaves the layout's default text.
        if (StringUtils.avoidNull(userModel.getSex()).equals("0")){
            genderTv.setText(getString(R.string.man));
        }else if (StringUtils.avoidNull(userModel.getSex()).equals("1")){
            genderTv.setText(getString(R.string.woman));
        }
        phoneTv.setText(StringUtils.avoidNull(userModel.getPhone()));
    }

    /**
     * Handles taps on the six rows. The bundle is built for every tap but only the nickname branch
     * fills it.
     */
    @OnClick({R.id.head_rl, R.id.nick_rl, R.id.gender_rl, R.id.change_phone_number_rl, R.id.real_name_seriously_rl, R.id.bank_card_rl})
    void OnClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.head_rl://头像选择
                PictureUtils.chooseSinglePic(this);
                break;
            case R.id.nick_rl://修改昵称
                // The current nickname is passed under the key "name"; request code 16 brings the
                // edited value back under the same key.
                bundle.putSerializable("name",nickTv.getText().toString().trim());
                goForResult(ModifyNicknameActivity.class,bundle,16);
                break;
            case R.id.gender_rl://选择性别
                // The popup is anchored to the bottom of the root layout. The window is dimmed to
                // half alpha here, and the popup's dismiss listener restores it.
                genderPop.showAtLocation((View) findViewById(R.id.main_ll), Gravity.BOTTOM, 0, 0);
                WindowUtils.backgroundAlpha(PersonalInformationActivity.this, 0.5f);
                break;
            case R.id.change_phone_number_rl://更换绑定手机
                goForResult(ChangeNumberActivity.class, 32);
                break;
            case R.id.real_name_seriously_rl://实名认证
                go(ReaSeriouslyActivity.class);
                break;
            case R.id.bank_card_rl://银行卡(增加或更换) ；

                // Bank card actions need real-name data first. Without a name and ID number a
                // certification prompt appears. With them, an existing bank name and number opens
                // the card view, otherwise the add-card screen opens with request code 48.
                if (!StringUtils.isEmpty(userModel.getName()) && !StringUtils.isEmpty(userModel.getIdcardNo())){
                    if (!StringUtils.isEmpty(userModel.getBankName()) && !StringUtils.isEmpty(userModel.getBankNo())){
                        go(BankCardActivity.class);
                    }else {
                        goForResult(AddBankCardActivity.class,48);
                    }
                }else {
                    showCertificationPrompt();
                }
                break;
        }
    }
    /**
     * Refreshes the certification and bank labels every time the screen returns to the front,
     * because those values are changed by other activities.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            //更新用户信息
            userModel =App.getCurrentUser();
            // The user counts as certified only when both the name and the ID number are
            // non-empty.
            if (StringUtils.isEmpty(userModel.getName()) || StringUtils.isEmpty(userModel.getIdcardNo())){
                realNameSeriouslyTv.setText(getString(R.string.ToAuthenticate));
            }else {
                realNameSeriouslyTv.setText(getString(R.string.Certified));
            }
            if (!StringUtils.isEmpty(userModel.getBankName()) && !StringUtils.isEmpty(userModel.getBankNo())){
                // Only the last four digits are shown when the number is longer than four: bank
                // "ABC", number "6222123456789012" (length 16) gives substring(12) = "9012" and
                // the label "ABC(9012)". A number of four or fewer digits is appended directly,
                // e.g. "ABC1234".
                if (userModel.getBankNo().length()>4)
                    bankCardTv.setText(userModel.getBankName() + "(" + userModel.getBankNo().substring(userModel.getBankNo().length()-4) + ")");
                else
                    bankCardTv.setText(userModel.getBankName() + userModel.getBankNo());


            }else {
                bankCardTv.setText(getString(R.string.AddABankCard));
            }
        }catch (Exception e){
            // Any exception while refreshing is printed and swallowed, leaving the labels as they
            // were instead of crashing the resume.
            e.printStackTrace();
        }
    }



    /**
     * 头像添加弹窗实例化
     */
    private void initHeadPop() {
        View view = getLayoutInflater().inflate(R.layout.pop_cream, null);
        TextView creamTxt = (TextView) view.findViewById(R.id.pc_cream_txt);
        TextView imageTxt = (TextView) view.findViewById(R.id.pc_image_txt);
        TextView cancel = (TextView) view.findViewById(R.id.pc_cancel_txt);
        // 设置按钮监听
        creamTxt.setOnClickListener(this);
        imageTxt.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The final true makes the popup focusable, so it takes input until dismissed; the
        // ColorDrawable background below lets an outside tap close it.
        headPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置弹出窗体可点击
        headPop.setTouchable(true);
        // 点击外部可关闭
        headPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
        // 当pop消失时，屏幕亮度恢复
        headPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置屏幕亮度
                WindowUtils.backgroundAlpha(PersonalInformationActivity.this, 1.0f);
            }
        });
    }

    /**
     * 性别选择弹窗实例化
     */
    private void initGenderPop() {
        View view = getLayoutInflater().inflate(R.layout.pop_gender, null);
        TextView manTxt = (TextView) view.findViewById(R.id.pg_man_txt);
        TextView womanTxt = (TextView) view.findViewById(R.id.pg_woman_txt);
        TextView secretTxt = (TextView) view.findViewById(R.id.pg_secret_txt);
        TextView cancelTxt = (TextView) view.findViewById(R.id.pg_cancel_txt);

        // 设置按钮监听
        manTxt.setOnClickListener(this);
        womanTxt.setOnClickListener(this);
        secretTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

        // Same setup as the head popup: full width, wrap height, focusable, dismissed on an
        // outside tap, and restoring full window alpha when it closes.
        genderPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置弹出窗体可点击
        genderPop.setTouchable(true);
        // 点击外部可关闭
        genderPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
        // 当pop消失时，屏幕亮度恢复
        genderPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置屏幕亮度
                WindowUtils.backgroundAlpha(PersonalInformationActivity.this, 1.0f);
            }
        });
    }

    /**
     * A single listener serves the title Submit button and the buttons in both popups, so every
     * view ID handled here must be unique across the activity and the popup layouts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both head popup choices only close the popup; avatar picking is started from the
            // head row through PictureUtils instead.
            case R.id.pc_cream_txt:
                headPop.dismiss();
                break;
            case R.id.pc_image_txt:
                headPop.dismiss();
                break;
            // Choosing a gender updates only the label and the pending sex code; nothing is sent
            // until Submit.
            case R.id.pg_man_txt://男
                sex = "0";
                genderTv.setText(getString(R.string.man));
                genderPop.dismiss();
                break;
            case R.id.pg_woman_txt://女
                sex = "1";
                genderTv.setText(getString(R.string.woman));
                genderPop.dismiss();
                break;
            // The secret option closes the popup without touching sex, so the previous pending
            // value, or the empty string, stays.
            case R.id.pg_secret_txt://保密
                genderPop.dismiss();
                break;
            case R.id.pg_cancel_txt://取消
                genderPop.dismiss();
                break;
            case R.id.title_right://提交
                request();
                break;
        }
    }
    /**
     * Handles results only when resultCode is RESULT_OK; a cancelled child screen leaves the
     * labels and pending fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK ==resultCode){
            switch (requestCode) {
                case 32://更换手机号
                    // The new phone number is shown and stored, but request() does not include
                    // phone in its parameters.
                    phone = data.getStringExtra("phone");
                    phoneTv.setText(phone);
                    break;
                case 16://更换昵称
                    nick = data.getStringExtra("name");
                    nickTv.setText(nick);
                    break;
                case PictureConfig.CHOOSE_REQUEST://选择头像
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used. Its compressed path is preferred when
                    // the selector compressed it, and the upload starts with the loading indicator
                    // on.
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        if (localMedia.isCompressed()) {
                            headPath = localMedia.getCompressPath();
                        } else {
                            headPath = localMedia.getPath();
                        }
                        showLoading();
                        uploadHead();
                    }
                    break;
                case 48://更换银行卡号
                    // The add-card screen returns an already formatted label, which is shown as it
                    // is.
                    bankCardTv.setText(data.getStringExtra("bankNameBankNo"));
                    break;
            }
        }

    }

    /**
     * Relative path of the uploaded avatar, set by the upload callback; empty until an upload
     * succeeds.
     */
    String imgUrl = "";
    //提交个人信息
    private void request() {
        showLoading();
        UpdateMemberRequestParam param = new UpdateMemberRequestParam();
        param.setImgUrl(imgUrl);
        param.setNickName(nick);
        param.setSex(sex);
        UpdateMemberRequestObject updateMemberRequestObject = new UpdateMemberRequestObject();
        updateMemberRequestObject.setParam(param);
        httpTool.post(updateMemberRequestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1017", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject baseResponseObject) {
                requestMemberInfo();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Reloads the member record after an update, persists it through SaveUserTool, installs it as
     * the current App user and finishes, so screens that read App.getCurrentUser() see the new
     * values.
     */
    private void requestMemberInfo() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1011", new HttpTool.HttpCallBack<MemberResponseObject>() {
            @Override
            public void onSuccess(MemberResponseObject resp) {
                hideLoading();
                SaveUserTool.saveObject(resp.getResponse());
                App.setUser(resp.getResponse());
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }



    /**
     * Local file path of the chosen avatar, set in onActivityResult just before uploadHead reads
     * it.
     */
    private String headPath= "";


    /**
     * Uploads the chosen avatar from a new thread to the folder named by the MEMBER_IMG entry in
     * App.getDataIndex().
     */
    private void uploadHead() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(new File(headPath));
                getOssInstance().upload(ossFileBean, App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> ossFileResultBeans) {
                        hideLoading();
                        // The first result's file path becomes imgUrl. The preview URL is
                        // RESOURCE_PATH + MEMBER_IMG + imgUrl from the data index, so the stored
                        // value is relative to both prefixes.
                        imgUrl = ossFileResultBeans.get(0).getFilePath();
                        GlideUtils.circleImg(headPortraitIv,R.mipmap.head,  App.getDataIndex().get("RESOURCE_PATH") +  App.getDataIndex().get("MEMBER_IMG") + imgUrl);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure imgUrl keeps its previous value, so a later submit sends the
                        // earlier path or an empty string.
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * Explains that real-name certification is required. Confirming opens the certification screen
     * and closes the dialog.
     */
    private void showCertificationPrompt(){
        Dialog dialog1 = new Dialog(this);
        dialog1.setTitle(getString(R.string.warmPrompt));
        dialog1.setMessage(getString(R.string.Please_first_real_name_certification));
        dialog1.setConfirmText(getString(R.string.txt_str_determine));
        dialog1.setConfirmClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                go(ReaSeriouslyActivity.class);
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }
}
