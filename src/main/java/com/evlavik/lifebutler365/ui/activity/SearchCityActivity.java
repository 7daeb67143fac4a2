/*
 * Lets the user pick a city by typing part of its name, from a list passed in the extras. Each
 * edit re-runs filter, which rebuilds shown and the adapter's name list together in the same
 * order. A tapped row's position therefore indexes shown directly. The chosen city's value and
 * text go back as cityId and cityName.
 */
package com.evlavik.lifebutler365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.response.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索城市：按名称筛选城市列表，选中后返回 cityId、cityName。
 */
public class SearchCityActivity extends BaseActivity {

    private List<CityModel> citys = new ArrayList<>();
    /** The cities that match the search box, in the order shown. */
    private final List<CityModel> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void getBundleExtras(Bundle extras) {
        // A missing extra leaves the empty default list, so the screen shows no rows.
        List<CityModel> list = (List<CityModel>) extras.getSerializable("city");
        if (list != null) {
            citys = list;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_city;
    }

    @Override
    protected void initViewsAndEvents() {
        EditText searchEt = (EditText) findViewById(R.id.search_et);
        ListView cityList = (ListView) findViewById(R.id.city_list);
        // Starts empty; filter fills it at the end of setup.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        cityList.setAdapter(adapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The city's value goes back as the id and its text as the name.
                intent.putExtra("cityId", shown.get(position).getValue());
                intent.putExtra("cityName", shown.get(position).getText());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // trim drops surrounding spaces, so a key made only of spaces acts like an empty
                // key.
                filter(s.toString().trim());
            }
        });
        // An empty key matches every city with a non-null name, so the full list shows before any
        // typing.
        filter("");
    }

    /** Shows the cities whose name contains the key (all of them for an empty key). */
    private void filter(String key) {
        shown.clear();
        List<String> names = new ArrayList<>();
        for (CityModel city : citys) {
            // A case-sensitive substring test, and cities with a null name are never shown. For
            // example the key "zhou" matches "Hangzhou" and "Suzhou" but not "Nanjing".
            if (city.getText() != null && city.getText().contains(key)) {
                shown.add(city);
                names.add(city.getText());
            }
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }
}
