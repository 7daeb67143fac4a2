/*
 * Shows invoices in two tabs, electronic and paper. Both tabs use the same InvoiceFragment class,
 * told apart only by the search key each receives before it goes into the adapter. The pager and
 * tab wiring follow the same order as the other tabbed screens here: build fragments and titles,
 * set the adapter, keep all pages alive, then attach the tabs.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.ui.adapter.TabFragmentAdapter;
import com.evlavik.lifebutler365.ui.fragment.my.InvoiceFragment;

import java.util.ArrayList;
import java.util.List;

public class MyInvoiceActivity extends BaseActivity {
    @Bind(R.id.tab_view)
    TabLayout tabView;
    @Bind(R.id.content_pager)
    ViewPager contentPager;
    private InvoiceFragment electronicInvoiceFragment;
    private InvoiceFragment paperInvoiceFragment;
    @Override
    protected int getContentViewLayoutID() {
        // Reuses the comments layout, so that layout must keep the tab_view and content_pager ids
        // this class binds.
        return R.layout.activity_comments;
    }

    @Override
    protected void initViewsAndEvents() {

        List<Fragment> fragments= new ArrayList<>();
        String[] titles={getResources().getString(R.string.Electronic_invoice),
        getResources().getString(R.string.Paper_invoice)};
        electronicInvoiceFragment=new InvoiceFragment();
        paperInvoiceFragment=new InvoiceFragment();
        // The electronic tab gets key "1" and the paper tab gets "0". The keys are set before the
        // fragments are handed to the adapter.
        electronicInvoiceFragment.setSearchKey("1");
        paperInvoiceFragment.setSearchKey("0");
        fragments.add(electronicInvoiceFragment);
        fragments.add(paperInvoiceFragment);
        TabFragmentAdapter tabAdapter=new TabFragmentAdapter(fragments,titles,getSupportFragmentManager());
        contentPager.setAdapter(tabAdapter);
        // With two pages and a limit of 2, both invoice lists stay alive while the user switches
        // tabs.
        contentPager.setOffscreenPageLimit(fragments.size());
        tabView.setupWithViewPager(contentPager);
    }
}
