/*
 * Lets the user send feedback text and closes the screen once the server accepts it. onClick sends
 * title_right taps to submit. submit either shows a prompt for empty input or calls request.
 * request shows loading, builds the request object from the trimmed editor text, and hides loading
 * in both callbacks.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.FeedbackAddRequestObject;
import com.evlavik.lifebutler365.model.request.FeedbackAddRequestParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.utils.http.HttpTool;

/**
* 描　　述：意见反馈主页面
*/

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.content)
    EditText contentView;
    @Bind(R.id.title_right)
    TextView title_right;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_two;
    }


    @Override
    protected void initViewsAndEvents() {
        initView();
    }

    private void initView() {

        // The title bar's right slot becomes the submit control once it is labelled and made
        // visible.
        title_right.setText("提交");
        title_right.setVisibility(View.VISIBLE);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        String content = contentView.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected with a toast before any request is
        // built.
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.Please_input_your_valuable_advice));
        } else {
            request();
        }
    }

    /**
     * 网络请求提交反馈意见
     */
    private void request() {
        showLoading();
        FeedbackAddRequestObject object = new FeedbackAddRequestObject();
        object.setParam(new FeedbackAddRequestParam());
        // The content is read from the editor again here rather than passed in from submit, so the
        // request carries the trimmed text as it stands at request time.
        object.getParam().setContent(contentView.getText().toString().trim());
        httpTool.post(object, "http://203.0.113.1/lifekeeper365_interface/api?c=1051", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                showToast(getString(R.string.Thank_you_for_your_opinion));
                // The screen closes only after a successful post.
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                // On error the loading indicator is hidden and the text stays in the editor for
                // another attempt.
                hideLoading();
            }
        });
    }
}
