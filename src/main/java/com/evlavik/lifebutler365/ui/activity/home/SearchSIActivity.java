/*
 * Search screen with two tabs, services and information, each a fragment in a view pager. Tapping
 * the search text opens HotSearchActivity for a result. The returned key is shown in the search
 * text and pushed into both fragments, which then search again. The clear icon resets the key to
 * empty the same way, and the icon is visible only while a key is shown.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.ui.adapter.TabFragmentAdapter;
import com.evlavik.lifebutler365.ui.fragment.home.SearchInformationFragment;
import com.evlavik.lifebutler365.ui.fragment.home.SearchServiceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *    @Describe: 搜索
 */

public class SearchSIActivity extends BaseActivity{

    @Bind(R.id.tab_view)
    TabLayout tabView;
    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.delete_img)
    ImageView deleteImg;
    @Bind(R.id.content_pager)
    ViewPager contentPager;

    /**
     * Read from the launch extras and passed on only to the service fragment.
     */
    private String cityId;
    private SearchServiceFragment serviceFragment;
    private SearchInformationFragment informationFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_si;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        cityId = extras.getString("cityId");
    }

    @Override
    protected void initViewsAndEvents() {

        List<Fragment> fragmentList = new ArrayList<>();
        String[] titles = {getResources().getString(R.string.service), getResources().getString(R.string.information)};
        serviceFragment = new SearchServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cityId", cityId);
        // Only the service fragment gets cityId; the information fragment is created with no
        // arguments.
        serviceFragment.setArguments(bundle);
        fragmentList.add(serviceFragment);
        informationFragment = new SearchInformationFragment();
        fragmentList.add(informationFragment);

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(fragmentList, titles, getSupportFragmentManager());
        contentPager.setAdapter(tabFragmentAdapter);
        // An offscreen limit equal to the page count keeps both pages loaded, so switching tabs
        // does not recreate the page that is not shown.
        contentPager.setOffscreenPageLimit(fragmentList.size());
        tabView.setupWithViewPager(contentPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 0x30, the code search() uses, is handled;
        // every other result is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode){
                    case 0x30:
                        String key = data.getStringExtra("key");
                        // An empty or missing key clears the display and hides the clear icon, but
                        // both fragments still search with that key.
                        if(TextUtils.isEmpty(key)){
                            deleteImg.setVisibility(View.GONE);
                            searchTv.setText("");
                        } else {
                            deleteImg.setVisibility(View.VISIBLE);
                            searchTv.setText(key);
                        }

                        serviceFragment.setSearchKey(key);
                        serviceFragment.search();
                        informationFragment.setSearchKey(key);
                        informationFragment.search();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.back_img)
    void back(){
        finish();
    }

    @OnClick(R.id.delete_img)
    void deleteKey(){
        // Mirrors the empty-key branch of onActivityResult, passing an empty string to both
        // fragments before they search again.
        searchTv.setText("");
        deleteImg.setVisibility(View.GONE);
        serviceFragment.setSearchKey("");
        serviceFragment.search();
        informationFragment.setSearchKey("");
        informationFragment.search();
    }

    @OnClick(R.id.search_tv)
    void search(){
        // Opens the hot search screen; its chosen key comes back through onActivityResult under
        // request code 0x30.
        goForResult(HotSearchActivity.class, 0x30);
    }
}
