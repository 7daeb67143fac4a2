/*
 * Shows the app name with a version suffix and loads the about-us text from the server. After the
 * base activity inflates the layout, initViewsAndEvents fills the version label and then posts a
 * data-index request that asks for the single code ABOUT_US. The success callback scans the
 * returned entries and shows the first matching value. An error leaves the content view unchanged.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.text.TextUtils;
import android.widget.TextView;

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

/**
 * 关于
 */
public class AboutActivity extends BaseActivity{
    @Bind(R.id.version)
    TextView versionView;
    @Bind(R.id.content)
    TextView contentView;
    /**
     * Codes sent to the data-index endpoint. The list is cleared before each load so that repeated
     * loads never send duplicate codes.
     */
    List<String> requestType = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
        loadDataIndex();
    }

    private void initView() {
        // The suffix is joined directly onto the localized app name, with no separator.
        String version=getString(R.string.app_name)+"v1.4";
        versionView.setText(version);
    }
    /*******************************
     * 获取关于我们数据
     ******************************/
    private void loadDataIndex() {
        requestType.clear();
        requestType.add("ABOUT_US");
        DataIndexRequestParam param = new DataIndexRequestParam();
        param.setList(requestType);
        DataIndexRequestObject requestObject=new DataIndexRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1023", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                List<DataIndexResponseParam> dataList = resp.getList();
                /*APP关于我们*/
                for (DataIndexResponseParam app : dataList) {
                    String type = app.getCode();
                    // TextUtils.equals compares without failing on null, so entries with a null
                    // code are just skipped. The break keeps only the first ABOUT_US entry.
                    if(TextUtils.equals(type,"ABOUT_US")){
                        // Two full-width spaces are prepended to indent the first line of the
                        // paragraph.
                        contentView.setText("　　"+app.getVal());
                        break;
                    }
                }
            }

            @Override
            public void onError(String message, String errorCode) {

            }
        });
    }
}
