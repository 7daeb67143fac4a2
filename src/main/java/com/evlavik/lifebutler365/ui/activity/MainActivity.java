/*
 * Hosts the four bottom tabs in one container. It switches between them by hiding the current
 * fragment and then showing or adding the chosen one, so each tab's fragment is created once and
 * kept alive. At start it also posts a request whose reply fills the app-wide data index with
 * code/value pairs. current tracks which fragment is visible and is updated after every commit.
 */
package com.evlavik.lifebutler365.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.ui.fragment.BusinessFragment;
import com.evlavik.lifebutler365.ui.fragment.FindFragment;
import com.evlavik.lifebutler365.ui.fragment.HomeFragment;
import com.evlavik.lifebutler365.ui.fragment.MeFragment;
import com.evlavik.lifebutler365.utils.http.HttpTool;

/**
 * 主页面：底部四个标签（首页、发现、商务、我的），切换时不重建碎片；启动时加载数据字典。
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The order must match the order of the buttons in main_tabs, because a tab's child index
     * picks the fragment.
     */
    private final Fragment[] fragments = {new HomeFragment(), new FindFragment(), new BusinessFragment(), new MeFragment()};
    private Fragment current;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents() {
        requestDataIndex();
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // The listener is attached before this check, so checking the home tab fires
        // onCheckedChanged and shows the first fragment.
        tabs.check(R.id.tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = fragments[group.indexOfChild(group.findViewById(checkedId))];
        // Guards against hiding and re-showing the fragment that is already visible.
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // The isAdded check avoids adding the same fragment twice, which the fragment manager
        // rejects with an exception.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_container, fragment);
        }
        transaction.commit();
        current = fragment;
    }

    /**
     * 加载整个数据字典
     */
    private void requestDataIndex() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1023", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                for (DataIndexResponseParam data : resp.getList()) {
                    // Copies each entry into the shared index under its code.
                    App.getDataIndex().put(data.getCode(), data.getVal());
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                showToast(message);
            }
        });
    }
}
