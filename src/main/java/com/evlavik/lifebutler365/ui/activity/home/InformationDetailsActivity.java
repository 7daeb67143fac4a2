/*
 * Loads one article by objectId into a header view above a paged comment list, and lets a
 * signed-in user post a comment. At start, the article request and the first comment-page request
 * go out together under one loading indicator, which the article response hides. Comment requests
 * share the page field, which advances on each non-empty reply; the server count tells the adapter
 * whether more pages remain. Posting a comment swaps in a fresh page object and clears the list,
 * so a reply still in flight for the old page is dropped.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.InfoCommentAddRequestObject;
import com.evlavik.lifebutler365.model.request.InfoCommentAddRequestParam;
import com.evlavik.lifebutler365.model.request.InfoCommentListRequestObject;
import com.evlavik.lifebutler365.model.request.InfoCommentListRequestParam;
import com.evlavik.lifebutler365.model.request.InformationDetailsRequestObject;
import com.evlavik.lifebutler365.model.request.InformationDetailsRequestParam;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.AppNewsCommentListResponseObject;
import com.evlavik.lifebutler365.model.response.AppNewsCommentListResponseParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.InformationDetailsResponseObject;
import com.evlavik.lifebutler365.model.response.InformationDetailsResponseParam;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情：文章（标题、时间、作者、浏览数、图片、正文）和它的评论（分页），登录后可发表评论。
 */
public class InformationDetailsActivity extends BaseActivity {

    /**
     * Article id from the extras. It is sent with the details, comment-list and comment-post
     * requests.
     */
    private String objectId;
    /**
     * Header row of the adapter holding the article fields. requestDetails fills it by looking up
     * views inside it.
     */
    private View headView;
    private EditText commentEt;
    private List<AppNewsCommentListResponseParam> comments;
    private BaseQuickAdapter<AppNewsCommentListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Paging state shared by every comment request. Its identity matters: each reply checks that
     * it still matches the object it was sent with.
     */
    private PageParam page;

    @Override
    protected void getBundleExtras(Bundle extras) {
        objectId = extras.getString("objectId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_information_details;
    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView commentList = findViewById(R.id.comment_list);
        commentEt = findViewById(R.id.comment_et);
        comments = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<AppNewsCommentListResponseParam, BaseViewHolder>(R.layout.item_info_comment, comments) {
            @Override
            protected void convert(BaseViewHolder helper, AppNewsCommentListResponseParam item) {
                ImageView headImg = helper.getView(R.id.head_img);
                // An empty avatar URL shows only the bundled default head image.
                if (StringUtils.isEmpty(item.getImg())) {
                    GlideUtils.circleImg(headImg, R.mipmap.head);
                } else {
                    GlideUtils.circleImg(headImg, R.mipmap.head, item.getImg());
                }
                helper.setText(R.id.name_tv, StringUtils.avoidNull(item.getNickName()));
                helper.setText(R.id.time_tv, StringUtils.avoidNull(item.getCreateDate()));
                helper.setText(R.id.content_tv, StringUtils.avoidNull(item.getCotent()));
            }
        };
        // Inflated without a parent because the adapter attaches it as a header row above the
        // comments.
        headView = getLayoutInflater().inflate(R.layout.head_information_details, null);
        mAdapter.addHeaderView(headView);
        // Load-more calls requestCommentList with whatever page the shared field currently holds.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestCommentList();
            }
        }, commentList);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setAdapter(mAdapter);
        findViewById(R.id.send_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        // A new page object starts at its default page, and requestCommentList advances it after
        // each non-empty reply.
        page = new PageParam();
        // Only requestDetails hides this indicator; the comment callbacks never touch it.
        showLoading();
        requestDetails();
        requestCommentList();
    }

    private void requestDetails() {
        InformationDetailsRequestParam param = new InformationDetailsRequestParam();
        param.setObjectId(objectId);
        InformationDetailsRequestObject requestObject = new InformationDetailsRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1084", new HttpTool.HttpCallBack<InformationDetailsResponseObject>() {
            @Override
            public void onSuccess(InformationDetailsResponseObject resp) {
                hideLoading();
                InformationDetailsResponseParam info = resp.getResponse();
                ((TextView) headView.findViewById(R.id.title_tv)).setText(StringUtils.avoidNull(info.getTitle()));
                ((TextView) headView.findViewById(R.id.time_tv)).setText(StringUtils.avoidNull(info.getCreateDate()));
                ((TextView) headView.findViewById(R.id.author_tv)).setText(StringUtils.avoidNull(info.getMemberName()));
                ((TextView) headView.findViewById(R.id.browse_count_tv)).setText(getResources().getString(R.string.views) + ":" + info.getBrowseCount());
                ((TextView) headView.findViewById(R.id.content_tv)).setText(StringUtils.avoidNull(info.getContent()));
                ImageView img = headView.findViewById(R.id.img);
                // The image view is hidden when the article has no image URL and made visible
                // otherwise.
                if (StringUtils.isEmpty(info.getImgUrl())) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    GlideUtils.showImg(img, R.mipmap.default_img_ll, info.getImgUrl());
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void requestCommentList() {
        InfoCommentListRequestParam param = new InfoCommentListRequestParam();
        param.setObjectId(objectId);
        InfoCommentListRequestObject requestObject = new InfoCommentListRequestObject();
        requestObject.setParam(param);
        // The reply compares requestObject.getPage() against the page field by reference.
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10118", new HttpTool.HttpCallBack<AppNewsCommentListResponseObject>() {
            @Override
            public void onSuccess(AppNewsCommentListResponseObject resp) {
                // If sendComment replaced page while this request was in flight, the reply belongs
                // to the old list. It is discarded before any rows, counter or load-more state
                // change.
                if (requestObject.getPage() != page) {
                    return;
                }
                // Only a non-empty reply advances the counter, so an empty reply leaves the same
                // page to be asked for next time.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    comments.addAll(resp.getList());
                    page.setPage(page.getPage() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // Compares the total loaded so far with the server's total. For example, 20 loaded
                // of a count of 20 ends paging, while 10 of 25 lets load-more fire again.
                if (comments.size() >= resp.getCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // Marks the load-more footer as failed. The page counter is unchanged, so the same
                // page is requested next time.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    /**
     * 发表评论：未登录先登录，内容不能为空；成功后清空输入框并从第一页重新加载评论。
     */
    private void sendComment() {
        // A signed-out user is sent to login and nothing is posted; the send must be tapped again
        // afterwards.
        if (App.getCurrentUser() == null) {
            go(LoginActivity.class);
            return;
        }
        String content = StringUtils.getEditString(commentEt);
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论内容");
            return;
        }
        InfoCommentAddRequestParam param = new InfoCommentAddRequestParam();
        param.setObjectId(objectId);
        param.setContent(content);
        InfoCommentAddRequestObject requestObject = new InfoCommentAddRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10122", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                commentEt.setText("");
                // Replacing the page object rather than resetting it is what makes an older
                // in-flight comment reply fail its identity check and be ignored.
                page = new PageParam();
                comments.clear();
                // Clearing and notifying before the reload means the list restarts from the first
                // page instead of appending to the old rows.
                mAdapter.notifyDataSetChanged();
                requestCommentList();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
