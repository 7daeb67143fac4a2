/*
 * Shows a page from launch extras: an optional title for the bar, and content that is loaded as a
 * URL when showType is 1 and rendered as HTML text for any other showType value.
 */
package com.evlavik.lifebutler365.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;

/**
 * 网页：showType 0 显示 content 中的 HTML 或文字，1 打开 content 中的网址。
 */
public class WebActivity extends BaseActivity {

    private String title;
    private int showType;
    private String content;

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");
        showType = extras.getInt("showType");
        content = extras.getString("content");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViewsAndEvents() {
        if (title != null) {
            setCustomTitle(title);
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // With no content the view stays blank and neither load is attempted.
        if (content == null) {
            return;
        }
        if (showType == 1) {
            webView.loadUrl(content);
        } else {
            // With a null base URL, relative links and resources in the HTML have no base to
            // resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
