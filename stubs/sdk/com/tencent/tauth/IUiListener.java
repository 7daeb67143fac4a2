package com.tencent.tauth;

/**
 * Stand-in for the QQ Connect SDK's IUiListener: the outcome of a QQ call.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
