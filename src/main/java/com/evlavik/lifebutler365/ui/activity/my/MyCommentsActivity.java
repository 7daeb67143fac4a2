/*
 * Shows a two-tab screen of reviews, master reviews and article reviews, each in its own fragment
 * inside a ViewPager headed by a TabLayout. initViewsAndEvents builds the fragment list and the
 * title array in matching order. It passes both to TabFragmentAdapter, sets that on the pager, and
 * only then links the tab strip so the tabs come from the adapter.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.ui.adapter.TabFragmentAdapter;
import com.evlavik.lifebutler365.ui.fragment.my.ArticleReviewsFragment;
import com.evlavik.lifebutler365.ui.fragment.my.MasterReviewFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCommentsActivity extends BaseActivity {
    @Bind(R.id.tab_view)
    TabLayout tabView;
    @Bind(R.id.content_pager)
    ViewPager contentPager;
    private MasterReviewFragment masterReviewFragment;
    private ArticleReviewsFragment articleReviewsFragment;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_comments;
    }

    @Override
    protected void initViewsAndEvents() {
        List<Fragment> fragments= new ArrayList<>();
        // Titles pair with fragments by index, so titles[0] labels the master-review fragment;
        // reorder both together.
        String[] titles={getResources().getString(R.string.Master_review),
        getResources().getString(R.string.Article_reviews)};
        masterReviewFragment=new MasterReviewFragment();
        articleReviewsFragment=new ArticleReviewsFragment();

        fragments.add(masterReviewFragment);
        fragments.add(articleReviewsFragment);
        TabFragmentAdapter tabAdapter=new TabFragmentAdapter(fragments,titles,getSupportFragmentManager());
        contentPager.setAdapter(tabAdapter);
        // A limit equal to the page count (2) keeps both fragments alive, so swiping back does not
        // rebuild either page.
        contentPager.setOffscreenPageLimit(fragments.size());
        // TabLayout builds its tabs from the pager's adapter, which is why this call comes after
        // setAdapter.
        tabView.setupWithViewPager(contentPager);
    }
}
