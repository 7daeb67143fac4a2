/*
 * Base fragment that inflates its layout, then, once the view exists, binds views, makes a request
 * helper, hands over arguments and calls initViewsAndEvents. Toast and loading calls are forwarded
 * to the host, which must be a BaseActivity. The go methods start pages from the fragment itself,
 * so their results come back to this fragment.
 */
package com.evlavik.lifebutler365.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlavik.lifebutler365.utils.http.HttpTool;

import butterknife.ButterKnife;

/**
 * 所有碎片的基类：布局、控件绑定、网络请求、提示与加载框、页面跳转（结果回到碎片自己）。
 */
public abstract class BaseFragment extends Fragment {

    protected HttpTool httpTool;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        return inflater.inflate(getContentViewLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound against the new view and unbound in onDestroyView, since a fragment can outlive
        // its view and be bound again to a new one.
        ButterKnife.bind(this, view);
        // A new helper is made each time the view is created, tied to the host activity.
        httpTool = new HttpTool(getActivity());
        if (getArguments() != null) {
            // Runs only when arguments were set, and always before initViewsAndEvents.
            getExtraArguments(getArguments());
        }
        initViewsAndEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected abstract int getContentViewLayout();

    protected abstract void initViewsAndEvents();

    protected void getExtraArguments(Bundle arguments) {
    }

    private BaseActivity host() {
        // Throws ClassCastException if the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public void showToast(String msg) {
        // Skipped while the fragment is detached and getActivity returns null, so late callbacks
        // do nothing.
        if (getActivity() != null) {
            host().showToast(msg);
        }
    }

    public void showLoading() {
        if (getActivity() != null) {
            host().showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() != null) {
            host().hideLoading();
        }
    }

    protected void go(Class<?> clazz) {
        go(clazz, null);
    }

    protected void go(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(getActivity(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void goForResult(Class<?> clazz, int requestCode) {
        goForResult(clazz, null, requestCode);
    }

    protected void goForResult(Class<?> clazz, Bundle extras, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Uses the fragment's own startActivityForResult, so the result reaches this fragment's
        // onActivityResult and not only the host's.
        startActivityForResult(intent, requestCode);
    }
}
