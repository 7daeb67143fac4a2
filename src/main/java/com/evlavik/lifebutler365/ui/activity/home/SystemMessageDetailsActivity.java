/*
 * Displays one system message passed in by the list screen. getBundleExtras pulls the serialized
 * message out of the launch bundle, and initViewsAndEvents copies its title, creation date and
 * content into the three bound text views.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.response.SystemMessageResponseParam;
import com.evlavik.lifebutler365.utils.comm.StringUtils;

/**
 * 系统消息详情页面
 */
public class SystemMessageDetailsActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.content_tv)
    TextView contentTv;

    private SystemMessageResponseParam info;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Reads the same "info" key the list screen writes; info stays null if the key is absent.
        info = (SystemMessageResponseParam) bundle.getSerializable("info");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // Each field passes through StringUtils.avoidNull before display. info itself must already
        // have been set from the bundle.
        titleTv.setText(StringUtils.avoidNull(info.getTitle()));
        timeTv.setText(StringUtils.avoidNull(info.getCreateDate()));
        contentTv.setText(StringUtils.avoidNull(info.getContent()));
    }
}
