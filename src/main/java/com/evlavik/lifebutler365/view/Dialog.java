/*
 * Collects a title, message, confirm label, cancelability and two listeners through setters. show
 * then builds and shows a new AlertDialog from the current values, so setters called after show
 * take effect only on the next show. dismiss closes the dialog from the latest show if it is
 * showing, and does nothing before the first show.
 */
package com.evlavik.lifebutler365.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框: a prompt with a title, a message, a cancel button and a confirm button. Both buttons
 * close it; each calls its listener, when one is set.
 */
public class Dialog {

    private Context context;
    private String title;
    private String message;
    /**
     * Default confirm label; the cancel label is fixed in show.
     */
    private String confirmText = "确定";
    /**
     * When false, Back and taps outside do not close the dialog; only the buttons do.
     */
    private boolean cancelable = true;
    private DialogInterface.OnClickListener confirmClick;
    private DialogInterface.OnClickListener cancelClick;
    /**
     * Holds the dialog built by the latest show, for dismiss.
     */
    private AlertDialog dialog;

    public Dialog(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setConfirmClick(DialogInterface.OnClickListener confirmClick) {
        this.confirmClick = confirmClick;
    }

    public void setCancelClick(DialogInterface.OnClickListener cancelClick) {
        this.cancelClick = cancelClick;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton("取消", cancelClick)
                .setPositiveButton(confirmText, confirmClick)
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
