/*
 * Lists orders in four tabs: whole, pending, to be completed and completed. Each tab is its own
 * WholeOrderFragment instance, and the instances differ only in the search key set on them.
 * initViewsAndEvents creates the four fragments and gives each its key. It adds them in the same
 * order as the titles, puts them in a TabFragmentAdapter on the pager, and only then links the
 * TabLayout to the pager.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.ui.adapter.TabFragmentAdapter;
import com.evlavik.lifebutler365.ui.fragment.my.WholeOrderFragment;

import java.util.ArrayList;
import java.util.List;

/** 订单列表   */
public class OrderListActivity extends BaseActivity {
    @Bind(R.id.tab_view)
    TabLayout tabView;
    @Bind(R.id.content_pager)
    ViewPager contentPager;
    /**
     * The trailing digit matches the page index and the index into titles.
     */
    private WholeOrderFragment wholeOrderFragment0,wholeOrderFragment1,wholeOrderFragment2,wholeOrderFragment3;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initViewsAndEvents() {
        List<Fragment> fragments= new ArrayList<>();
        String[] titles={
                getResources().getString(R.string.whole),
                getResources().getString(R.string.Pending_order),
                getResources().getString(R.string.To_be_completed),
                getResources().getString(R.string.Completed)};
        wholeOrderFragment0 =new WholeOrderFragment();
        wholeOrderFragment1 =new WholeOrderFragment();
        wholeOrderFragment2 =new WholeOrderFragment();
        wholeOrderFragment3 =new WholeOrderFragment();
        // Keys pair with titles by position. The whole tab gets "", Pending_order gets "0",
        // To_be_completed gets "2" and Completed gets "4".
        wholeOrderFragment0.setSearchKey("");
        wholeOrderFragment1.setSearchKey("0");
        wholeOrderFragment2.setSearchKey("2");
        wholeOrderFragment3.setSearchKey("4");
        fragments.add(wholeOrderFragment0);
        fragments.add(wholeOrderFragment1);
        fragments.add(wholeOrderFragment2);
        fragments.add(wholeOrderFragment3);
        TabFragmentAdapter tabAdapter=new TabFragmentAdapter(fragments,titles,getSupportFragmentManager());
        contentPager.setAdapter(tabAdapter);
        // A limit of 4 equals the page count, so all four order lists are created together and
        // kept alive; switching tabs does not rebuild them.
        contentPager.setOffscreenPageLimit(fragments.size());
        // TabLayout builds its tabs from the adapter, so this call must stay after setAdapter.
        tabView.setupWithViewPager(contentPager);
    }
}
