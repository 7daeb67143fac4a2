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

/**
 * Hosts electronic and paper invoice tabs, both backed by the same fragment class with different
 * search keys.
 */
public class MyInvoiceActivity extends BaseActivity {
    @Bind(R.id.tab_view)
    TabLayout tabView;
    @Bind(R.id.content_pager)
    ViewPager contentPager;
    private InvoiceFragment ElectronicInvoiceFragment;
    private InvoiceFragment PaperInvoiceFragment;
    @Override
    protected int getContentViewLayoutID() {
        // Reuses the comments layout, which supplies the same tab strip and pager ids.
        return R.layout.activity_comments;
    }

    @Override
    protected void initViewsAndEvents() {

        List<Fragment> fragments= new ArrayList<>();
        String[] titles={getResources().getString(R.string.Electronic_invoice),
        getResources().getString(R.string.Paper_invoice)};
        ElectronicInvoiceFragment=new InvoiceFragment();
        PaperInvoiceFragment=new InvoiceFragment();
        // The key passed here is what sets the electronic tab apart from the paper tab, which gets
        // "0".
        ElectronicInvoiceFragment.setSearchKey("1");
        PaperInvoiceFragment.setSearchKey("0");
        fragments.add(ElectronicInvoiceFragment);
        fragments.add(PaperInvoiceFragment);
        TabFragmentAdapter tabAdapter=new TabFragmentAdapter(fragments,titles,getSupportFragmentManager());
        contentPager.setAdapter(tabAdapter);
        // Both pages are kept alive, so each list keeps its state when the user switches tabs.
        contentPager.setOffscreenPageLimit(fragments.size());
        tabView.setupWithViewPager(contentPager);
    }
}
