/*
 * Base page that sets one start-up order for every subclass. The layout is set, views are bound, a
 * request helper is created, the status bar is coloured, the event bus is registered if asked for,
 * intent extras are handed over and the title bar is wired, all before initViewsAndEvents runs.
 * onDestroy takes down the dialog, the event bus registration and the binding. The toast and
 * loading helpers run their work on the UI thread, so any thread may call them. The go methods
 * start other pages with optional extras.
 */
package com.evlavik.lifebutler365.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.utils.oss.OSSUploadFile;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：布局、控件绑定、网络请求、标题栏、提示与加载框、页面跳转。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected HttpTool httpTool;
    protected ImmersionBar mImmersionBar;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView. hasTitleBar then finds no back button unless the
        // subclass set a view some other way.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        // Binding must follow setContentView so ButterKnife can find the annotated views;
        // onDestroy undoes it.
        ButterKnife.bind(this);
        httpTool = new HttpTool(this);
        initImmersionBar();
        // onDestroy asks isBindEventBusHere again before unregistering, so an override must return
        // the same answer for the whole life of the page.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        // getBundleExtras is called only when the intent carries extras, so overrides always
        // receive a non-null bundle.
        if (getIntent().getExtras() != null) {
            getBundleExtras(getIntent().getExtras());
        }
        if (hasTitleBar()) {
            // No null check here: a layout that has actionbar_back must also have actionbar_title,
            // or this throws.
            TextView titleView = findViewById(R.id.actionbar_title);
            try {
                // The title comes from the package manager's label for this component; if the
                // lookup fails, the activity's own title is used.
                titleView.setText(getPackageManager().getActivityInfo(getComponentName(), 0).loadLabel(getPackageManager()));
            } catch (PackageManager.NameNotFoundException e) {
                titleView.setText(getTitle());
            }
            // The back arrow finishes the page. onNavigateClick runs afterwards, so a subclass can
            // set its own listener there, and that listener replaces this one.
            findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            onNavigateClick();
        }
        // Runs last, so subclasses can count on bound views, httpTool, the extras and the title
        // bar being ready.
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing so it does not outlive the page's window.
        hideLoading();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected void getBundleExtras(Bundle extras) {
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.colorPrimary).init();
    }

    protected boolean isBindEventBusHere() {
        return false;
    }

    /** Hook for pages that replace the title bar's back action. */
    protected void onNavigateClick() {
    }

    public boolean hasTitleBar() {
        // A page counts as having a title bar exactly when its layout holds the back button view.
        return findViewById(R.id.actionbar_back) != null;
    }

    public void setCustomTitle(String title) {
        TextView titleView = findViewById(R.id.actionbar_title);
        // Does nothing on pages without a title view.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Tells the user the page has nothing to show, and why. */
    public void showEmpty(String msg) {
        showToast(msg);
    }

    public void showToast(final String msg) {
        // Runs on the UI thread whatever thread calls it. It uses the application context, so the
        // toast does not hold a reference to this page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built on first use and reused by later calls.
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(BaseActivity.this);
                    loadingDialog.setMessage("加载中...");
                }
                // Nothing is shown while the page is finishing, since its window may already be on
                // the way out.
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no dialog was ever built or it is already hidden, so repeated
                // calls are harmless.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    public void go(Class<?> clazz) {
        go(clazz, null);
    }

    public void go(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        // A null bundle leaves the intent without extras; a BaseActivity target then gets no
        // getBundleExtras call.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void goForResult(Class<?> clazz, int requestCode) {
        goForResult(clazz, null, requestCode);
    }

    public void goForResult(Class<?> clazz, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The result comes back to this activity's onActivityResult under requestCode.
        startActivityForResult(intent, requestCode);
    }

    public OSSUploadFile getOssInstance() {
        // Each call builds a new uploader bound to this activity; nothing is cached.
        return new OSSUploadFile(this);
    }
}
