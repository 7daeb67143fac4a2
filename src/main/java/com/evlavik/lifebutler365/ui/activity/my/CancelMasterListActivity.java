/*
 * Lists the masters who cancelled a given order and lets the user call one of them or reassign the
 * order to one. The order id, and whether reassignment is allowed, come from the launching bundle.
 * requestList loads the list once at setup into masters, which backs the adapter. Each row's phone
 * icon opens a reused dial dialog, and its assign icon posts a reassignment and closes the screen
 * on success.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AssignMasterRequestObject;
import com.evlavik.lifebutler365.model.request.AssignMasterRequestParam;
import com.evlavik.lifebutler365.model.request.CancelMasterListRequestObject;
import com.evlavik.lifebutler365.model.request.CancelMasterListRequestParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.CancelMasterListResponseObject;
import com.evlavik.lifebutler365.model.response.CancelMasterListResponseParam;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 退单管家列表
 */

public class CancelMasterListActivity extends BaseActivity {

    @Bind(R.id.master_list)
    RecyclerView masterList;

    private BaseQuickAdapter<CancelMasterListResponseParam, BaseViewHolder> mAdapter;

    private List<CancelMasterListResponseParam> masters;

    /**
     * The order whose cancelling masters are listed. It is sent both in the list request and in
     * the reassignment request.
     */
    private String orderId;

    /**
     * Passed to setGone for each row: true shows the assign icon, and false hides it without
     * keeping its space.
     */
    private boolean canAssign;

    /**
     * Created on the first call and reused after that; only the content text and the call button's
     * listener change per master.
     */
    private Dialog callMasterDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        orderId = extras.getString("orderId");
        // When the extra is missing, getBoolean gives false and the assign icon stays hidden.
        canAssign= extras.getBoolean("canAssign");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancel_master_list;
    }

    @Override
    protected void initViewsAndEvents() {
        masters = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<CancelMasterListResponseParam, BaseViewHolder>(R.layout.item_cancel_master, masters) {
            @Override
            protected void convert(BaseViewHolder helper, final CancelMasterListResponseParam item) {
                helper.setText(R.id.name_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.time_tv, StringUtils.avoidNull(item.getCancelDate()));
                helper.setGone(R.id.assign_img,canAssign);


                helper.setOnClickListener(R.id.assign_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reAssign(item);
                    }
                });
                helper.setOnClickListener(R.id.phone_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCallMasterDialog(item);
                    }
                });

            }
        };
        masterList.setLayoutManager(new LinearLayoutManager(this));
        masterList.setAdapter(mAdapter);

        // Loaded only here, with no refresh, so masters only grows through this one request.
        requestList();
    }

    /**
     * 请求退单管家列表
     */
    private void requestList() {
        CancelMasterListRequestParam param = new CancelMasterListRequestParam();
        param.setOrderId(orderId);
        CancelMasterListRequestObject requestObject = new CancelMasterListRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10114", new HttpTool.HttpCallBack<CancelMasterListResponseObject>() {
            @Override
            public void onSuccess(CancelMasterListResponseObject resp) {
                hideLoading();
                // A null or empty list leaves the screen empty and shows no message.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    masters.addAll(resp.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }


    /**
     * 打电话
     */
    private void showCallMasterDialog(final CancelMasterListResponseParam info) {
        // The cancel button is wired only once, since its only action is to dismiss the dialog.
        if (callMasterDialog == null) {
            callMasterDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            callMasterDialog.setContentView(R.layout.dialog_call_phone);
            callMasterDialog.setCanceledOnTouchOutside(false);
            TextView cancelTv = (TextView) callMasterDialog.findViewById(R.id.cancel_tv);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callMasterDialog.dismiss();
                }
            });

        }
        TextView contentTv = (TextView) callMasterDialog.findViewById(R.id.content_tv);
        contentTv.setText(getResources().getString(R.string.whetherCall)+StringUtils.avoidNull(info.getPhone()));
        TextView callTv = (TextView) callMasterDialog.findViewById(R.id.call_tv);
        // Set again on each call so that the number dialled belongs to this master and not to the
        // one from the dialog's first use.
        callTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMasterDialog.dismiss();
                // The dial action opens the dialer with the tel: number filled in; the user still
                // places the call.
                Intent intent = new Intent(
                        "android.intent.action.DIAL", Uri.parse("tel:"+StringUtils.avoidNull(info.getPhone())));
                startActivity(intent);
            }
        });

        callMasterDialog.show();
    }

    /**
     * 转单给该管家
     */
    private void reAssign(CancelMasterListResponseParam info) {
        // Moves this order to the chosen master, identified by its masterId.
        AssignMasterRequestParam param = new AssignMasterRequestParam();
        param.setMasterId(info.getMasterId());
        param.setOrderId(orderId);
        AssignMasterRequestObject requestObject = new AssignMasterRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10115", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                showToast(getResources().getString(R.string.assignSuccess));
                // Success closes the screen, and the list is not reloaded here.
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
