/*
 * Lets the user pick a search keyword and returns it to the calling screen as the "key" extra with
 * RESULT_OK, then finishes. The keyword can be typed, or tapped from hot labels fetched over HTTP,
 * or tapped from past searches. initViewsAndEvents creates the hot list, registers listeners,
 * starts the label request and loads history from the user preferences. History is kept as a JSON
 * array of strings under "history" and is rewritten after every change. Tapping a hot label or
 * pressing search adds new keywords, while history taps only read the list and deletes only shrink
 * it.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AppCommentLabelRequestObject;
import com.evlavik.lifebutler365.model.request.AppCommentLabelRequestParam;
import com.evlavik.lifebutler365.model.response.AppCommentLabelResponseObject;
import com.evlavik.lifebutler365.model.response.AppCommentLabelResponseParam;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.ClearEditText;
import com.evlavik.lifebutler365.view.HotFlowGridView;

import java.util.ArrayList;
import java.util.List;

public class HotSearchActivity extends BaseActivity {
    @Bind(R.id.search_et)
    ClearEditText searchEt;
    @Bind(R.id.hot_list)
    HotFlowGridView hotList;
    @Bind(R.id.history_list)
    HotFlowGridView historyList;
    /**
     * Filled asynchronously from the label response; it stays empty if the request fails or
     * returns no labels.
     */
    private List<String> hots;
    /**
     * Created in initHistory, and every listener that touches it relies on that having run first.
     */
    private List<String> historys;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hot_search;
    }

    @Override
    protected void initViewsAndEvents() {
        // Must exist before requestHotLabel, because the success callback appends to it.
        hots=new ArrayList<>();
        initListener();
        requestHotLabel();
        initHistory();
    }

    private void initListener() {
        hotList.setOnItemClickListener(new HotFlowGridView.OnItemClickListener() {
            @Override
            public void onItemClick(String s, int position) {
                // Keeps history free of duplicates in insertion order. For example, with history
                // ["a"], tapping "a" writes nothing, while tapping "b" saves ["a","b"].
                if (!historys.contains(s)) {
                    historys.add(s);
                    App.getAppUserSharedPreferences().edit().putString("history", JSON.toJSONString(historys)).commit();
                }
                Intent intent = new Intent();
                intent.putExtra("key", s);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        historyList.setOnItemClickListener(new HotFlowGridView.OnItemClickListener() {
            @Override
            public void onItemClick(String s, int position) {
                // A history tap returns the keyword without moving it or rewriting the stored
                // list.
                Intent intent = new Intent();
                intent.putExtra("key", s);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        historyList.setOnDeleteItemClickListener(new HotFlowGridView.OnDeleteItemClickListener() {
            @Override
            public void onItemClick(String s, int position) {
                // Deleting one entry updates the in-memory list, the view and the stored "history" value.
                historys.remove(s);
                App.getAppUserSharedPreferences().edit().putString("history", JSON.toJSONString(historys)).commit();
                historyList.setOptionList(historys, true);
            }
        });
    }

    private void requestHotLabel() {
        AppCommentLabelRequestParam param = new AppCommentLabelRequestParam();
        param.setObjType("1");
        param.setType("0");
        AppCommentLabelRequestObject requestObject = new AppCommentLabelRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10103", new HttpTool.HttpCallBack<AppCommentLabelResponseObject>() {
            @Override
            public void onSuccess(AppCommentLabelResponseObject result) {
                // A null or empty list leaves the hot grid as it was, and onError below ignores
                // failures, so the grid simply stays blank.
                if (result.getList() != null && result.getList().size() > 0) {
                    for (AppCommentLabelResponseParam label:result.getList() ) {
                        hots.add(label.getName());
                    }
                    hotList.setOptionList(hots, false);
                }
            }

            @Override
            public void onError(String message, String errorCode) {

            }
        });
    }

    private void initHistory() {
        historys = new ArrayList<>();
        String json = App.getAppUserSharedPreferences().getString("history", "");
        // An empty stored value, which deleteHistory writes, means no history, so the grid starts
        // empty.
        if (!StringUtils.isEmpty(json)) {
            historys.addAll(JSON.parseArray(json, String.class));
        }
        historyList.setOptionList(historys, true);
    }

    @OnClick(R.id.search_tv)
    void search() {
        String key = StringUtils.getEditString(searchEt);
        // An empty key is not recorded but is still returned to the caller as the result.
        if (!TextUtils.isEmpty(key) && !historys.contains(key)) {
            historys.add(key);
            App.getAppUserSharedPreferences().edit().putString("history", JSON.toJSONString(historys)).commit();
        }
        Intent intent = new Intent();
        intent.putExtra("key", key);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.back_img)
    void back() {
        finish();
    }

    @OnClick(R.id.delete_img)
    void deleteHistory() {
        historys.clear();
        // Stores "" rather than an empty JSON array; initHistory reads that as no history.
        App.getAppUserSharedPreferences().edit().putString("history", "").commit();
        historyList.setOptionList(historys, true);
    }
}
