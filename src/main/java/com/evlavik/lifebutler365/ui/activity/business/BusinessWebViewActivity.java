/*
 * Shows server-provided HTML for one of four business text pages. The caller passes a type code
 * and a title through start. initViewsAndEvents reads both back from the intent, sets the title
 * and posts a data index request whose single key depends on the type. The returned value for that
 * key is then loaded into the web view.
 */
package com.evlavik.lifebutler365.ui.activity.business;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.Bind;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.DataIndexRequestObject;
import com.evlavik.lifebutler365.model.request.DataIndexRequestParam;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class BusinessWebViewActivity extends BaseActivity {

    private String title;
    private String type;
    @Bind(R.id.webview)
    WebView webview;

    /**
     * Launches this screen; a key is requested only when type is one of "0" to "3", and title
     * becomes the screen title.
     */
    public static void start(Context context,String type, String title) {
        Intent intent = new Intent(context, BusinessWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_webview;
    }

    @Override
    protected void initViewsAndEvents() {

       title = getIntent().getStringExtra("title");
       type = getIntent().getStringExtra("type");

        setCustomTitle(title);

        requestDataIndex();
    }

    private void requestDataIndex() {
        DataIndexRequestParam param = new DataIndexRequestParam();
        List<String> list = new ArrayList<>();
        // Type "0" asks for PARTNER_AGENTRULER, "1" for PARTNER_RULER, "2" for APPLY_MASTER_PAGE
        // and "3" for VIP_INTRO; any other value sends an empty key list.
        if(type.equals("0")){
            list.add("PARTNER_AGENTRULER");
        }else if(type.equals("1")){
            list.add("PARTNER_RULER");
        }else if(type.equals("2")){
            list.add("APPLY_MASTER_PAGE");
        }else if(type.equals("3")){
            list.add("VIP_INTRO");
        }

        param.setList(list);

        DataIndexRequestObject requestObject = new DataIndexRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/interface/api?c=1023", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // A null list leaves the web view blank; the loading indicator is hidden in either
                // case.
                if(resp.getList() != null){
                    // Any entry whose code matches one of the four keys is loaded as UTF-8 HTML
                    // with no base URL; if several entries match, the last one loaded replaces the
                    // others.
                    for (DataIndexResponseParam data : resp.getList()) {
                        if(TextUtils.equals(data.getCode(),"PARTNER_AGENTRULER")){
                            webview.loadDataWithBaseURL(null, data.getVal(),"text/html", "utf-8", null);
                        }
                        if(TextUtils.equals(data.getCode(),"PARTNER_RULER")){
                            webview.loadDataWithBaseURL(null, data.getVal(),"text/html", "utf-8", null);
                        }
                        if(TextUtils.equals(data.getCode(),"APPLY_MASTER_PAGE")){
                            webview.loadDataWithBaseURL(null, data.getVal(),"text/html", "utf-8", null);
                        }
                        if(TextUtils.equals(data.getCode(),"VIP_INTRO")){
                            webview.loadDataWithBaseURL(null, data.getVal(),"text/html", "utf-8", null);
                        }
                    }
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // On failure the server's message is shown as a toast, and the page stays empty.
                hideLoading();
                showToast(message);
            }
        });
    }


}
