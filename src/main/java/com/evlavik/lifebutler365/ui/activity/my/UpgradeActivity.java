/*
 * Declares an activity that returns layout id 0 and does no setup when its views are initialised.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import com.evlavik.lifebutler365.base.BaseActivity;

public class UpgradeActivity extends BaseActivity{


    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents() {

    }
}
