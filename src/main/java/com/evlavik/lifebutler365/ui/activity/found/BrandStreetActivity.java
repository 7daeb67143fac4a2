/*
 * Hosts the store list fragment in a single container on this screen.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.ui.fragment.found.StoreListFragment;

/**
 * 品牌街：附近商家列表（StoreListFragment）。
 */
public class BrandStreetActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_brand_street;
    }

    @Override
    protected void initViewsAndEvents() {
        // The check avoids adding a second fragment when the activity is recreated and the
        // fragment manager has already restored the old one into the container.
        if (getSupportFragmentManager().findFragmentById(R.id.store_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.store_container, new StoreListFragment()).commit();
        }
    }
}
