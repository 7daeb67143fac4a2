/*
 * Hosts two tabbed search result lists over one search field, with stores first and masters
 * second. Typing pushes the current text into both fragments as their search key. The search
 * button runs the search only in the fragment of the selected tab. Back closes the screen.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.ui.adapter.TabFragmentAdapter;
import com.evlavik.lifebutler365.ui.fragment.found.MasterListFragment;
import com.evlavik.lifebutler365.ui.fragment.found.StoreListFragment;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchSMActivity extends BaseActivity {

    private StoreListFragment storeFragment;
    private MasterListFragment masterFragment;

    @Bind(R.id.search_et)
    ClearEditText searchEt;
    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.tab_view)
    TabLayout tabView;
    @Bind(R.id.content_pager)
    ViewPager contentPager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_sm;
    }

    @Override
    protected void initViewsAndEvents() {
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = {getResources().getString(R.string.store), getResources().getString(R.string.master)};
        storeFragment = new StoreListFragment();
        fragments.add(storeFragment);
        masterFragment = new MasterListFragment();
        fragments.add(masterFragment);
        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(fragments, titles, getSupportFragmentManager());
        contentPager.setAdapter(tabAdapter);
        // Setting the off-screen limit to the number of fragments keeps both fragments alive while
        // the other tab is shown.
        contentPager.setOffscreenPageLimit(fragments.size());
        tabView.setupWithViewPager(contentPager);
        // Each text change only updates the key; no search runs until the button is pressed.
        searchEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                String key = StringUtils.getEditString(searchEt);
                storeFragment.setSearchKey(key);
                masterFragment.setSearchKey(key);
            }
        });
    }

    @OnClick(R.id.search_tv)
    void search() {
        String key = StringUtils.getEditString(searchEt);
        // The fragment's search() is called synchronously between disabling and re-enabling the
        // button.
        searchTv.setClickable(false);
        // Position 0 is the store fragment because it was added to the list first; any other
        // position goes to the master fragment.
        if (tabView.getSelectedTabPosition() == 0) {
            storeFragment.setSearchKey(key);
            storeFragment.search();
        } else {
            masterFragment.setSearchKey(key);
            masterFragment.search();
        }
        searchTv.setClickable(true);
    }

    @OnClick(R.id.back_img)
    void back() {
        finish();
    }
}
