/*
 * Shows a paged list of the user's articles, with pull-to-refresh, load-more, tap to open details,
 * a title-bar action to add an article and per-row deletion after confirmation. All loading goes
 * through requestArticles, which posts the current page object and appends the results to record,
 * the list the adapter displays. A refresh, a successful delete and a successful add result all
 * reset the list the same way: clear record, notify the adapter, replace page with a fresh
 * PageParam and request again. A reply is dropped when the page object its request carried is no
 * longer the current one.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AppNewsDetailsRequestObject;
import com.evlavik.lifebutler365.model.request.AppNewsDetailsRequestParam;
import com.evlavik.lifebutler365.model.request.AppNewsManagerListRequestObject;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.AppNewsManagerListResponseObject;
import com.evlavik.lifebutler365.model.response.AppNewsManagerListResponseParam;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.Dialog;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/** 文章管理 */
public class ArticleActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.whole_list)
    RecyclerView wholeList;

    @Bind(R.id.title_right)
    TextView title_right;


    /**
     * Renders record with the item_article layout, and also hosts the load-more and item-click
     * listeners.
     */
    private BaseQuickAdapter<AppNewsManagerListResponseParam, BaseViewHolder> mAdapter;

    /**
     * The adapter was built on this instance, so every reset clears it in place rather than
     * assigning a new list.
     */
    private List<AppNewsManagerListResponseParam> record;

    /**
     * Paging state sent with each list request. Its page number rises by one after each non-empty
     * reply, and on reset the object is replaced rather than changed, so replies to older requests
     * can be told apart.
     */
    private PageParam page ;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_article;
    }

    @Override
    protected void initViewsAndEvents() {

        // The title-bar right text becomes the add button, and its clicks go to onClick below.
        title_right.setText(getString(R.string.Newly_added));
        title_right.setOnClickListener(this);
        title_right.setVisibility(View.VISIBLE);

        record = new ArrayList<>();

        page = new PageParam();

        // Fills one row: with no image URL the default drawable is shown, and the delete area asks
        // to confirm deletion of this row's objId.
        mAdapter = new BaseQuickAdapter<AppNewsManagerListResponseParam, BaseViewHolder>(R.layout.item_article, record) {
            @Override
            protected void convert(BaseViewHolder helper, final AppNewsManagerListResponseParam item) {

                ImageView img = (ImageView) helper.getView(R.id.img_iv);

                LinearLayout deleteLl =(LinearLayout)helper.getView(R.id.delete_ll);

                if(StringUtils.isEmpty(item.getImgUrl())){
                    GlideUtils.showImg(img, R.mipmap.default_img_ll);
                }else {
                    GlideUtils.showImg(img, R.mipmap.default_img_ll, item.getImgUrl());
                }

                helper.setText(R.id.title_tv, StringUtils.avoidNull(item.getTitle()));
                helper.setText(R.id.create_date_tv, StringUtils.avoidNull(item.getCreateDate()));
                // Counts appear as the label, a colon and the raw number, e.g. a browse count of
                // 12 shows as the views label followed by ":12".
                helper.setText(R.id.browse_count_tv, ArticleActivity.this.getResources().getString(R.string.views)+":"+item.getBrowseCount());
                helper.setText(R.id.comment_count_tv, ArticleActivity.this.getResources().getString(R.string.comment_num)+":"+item.getCommentCount());
             
                // A new listener is set on each bind, so a recycled row always deletes the item it
                // currently shows.
                deleteLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog(item.getObjId());
                    }
                });
            }
        };

        wholeList.setLayoutManager(new LinearLayoutManager(this));

        // Load-more reuses requestArticles with the current page, which already points at the next
        // page after each non-empty reply.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestArticles();

            }
        }, wholeList);

        // position indexes record directly, and the article id goes to the details screen under
        // the key "objectId".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("objectId",record.get(position).getObjId());
                go(InformationDetailsActivity.class,bundle);
            }
        });

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the new request, and the fresh PageParam starts
                // paging again from its defaults.
                record.clear();
                mAdapter.notifyDataSetChanged();
                page = new PageParam();
                requestArticles();

            }
        });


        wholeList.setAdapter(mAdapter);
        // The loading indicator is hidden in both callbacks of requestArticles.
        showLoading();
        requestArticles();
    }


    /** 列表 */
    private void requestArticles() {

        // The request keeps the page object that is current when it is sent, and onSuccess
        // compares it with page.
        AppNewsManagerListRequestObject requestObject = new AppNewsManagerListRequestObject();

        requestObject.setPage(page);

        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1037", new HttpTool.HttpCallBack<AppNewsManagerListResponseObject>() {
            @Override
            public void onSuccess(AppNewsManagerListResponseObject resp) {

                // A reset (refresh, delete or add) replaces page while this request is in flight.
                // The reply then belongs to the old list and is discarded, and the newer request
                // handles the loading state.
                if (requestObject.getPage() != page) {
                    return;
                }

                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }

                hideLoading();

                // Only a non-empty reply advances the page number. A null or empty list leaves it
                // as it is, so the next load-more asks for the same page again.
                if (resp.getList() != null && resp.getList().size() > 0) {
                    record.addAll(resp.getList());

                    page.setPage(page.getPage() +1);

                    mAdapter.notifyDataSetChanged();

                }


                // Load-more ends once the rows held reach the server's total, e.g. 20 held with
                // count 20 stops, while 10 held with count 20 allows another page.
                if (record.size() >= resp.getCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }

            }

            // A failure leaves page and record unchanged, so a retry by load-more or refresh
            // repeats the same page.
            @Override
            public void onError(String message, String errorCode) {

                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }

                mAdapter.loadMoreFail();

                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_right:
                // Request code 16 matches the case in onActivityResult that reloads the list.
                goForResult(AddedArticleActivity.class,16);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before deleting. Only the confirm action is wired, and it closes the
     * dialog before the delete request is sent.
     */
    private void deleteDialog( final String objId ){

        final Dialog dialog1 =  new Dialog(ArticleActivity.this);

        dialog1.setTitle(getString(R.string.warmPrompt));

        dialog1.setMessage(getString(R.string.Whether_to_delete_the_article));

        dialog1.setConfirmText(getString(R.string.sure));

        dialog1.setConfirmClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog1.dismiss();

                delete(objId);
            }
        });

        dialog1.show();

    }
    /** 删除 */
    private void delete(String objId) {

        // The delete call reuses the details request shape and carries only the article's objId.
        AppNewsDetailsRequestObject requestObject = new AppNewsDetailsRequestObject();

        AppNewsDetailsRequestParam param = new AppNewsDetailsRequestParam();
        param.setObjId(objId);
        requestObject.setParam(param);

        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1038", new HttpTool.HttpCallBack<AppNewsManagerListResponseObject>() {
            @Override
            public void onSuccess(AppNewsManagerListResponseObject resp) {

                // After a deletion the whole list is reloaded from a fresh page instead of
                // removing the row locally.
                record.clear();
                mAdapter.notifyDataSetChanged();

                page = new PageParam();

                requestArticles();

            }

            @Override
            public void onError(String message, String errorCode) {

                // A failed delete keeps the current list as it is and shows the server's message.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }

                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returns RESULT_OK with the extra "success" equal to
        // "success". Any other result leaves the list untouched.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 16:
                    if(data.getStringExtra("success") != null&&data.getStringExtra("success").equals("success")){
                        record.clear();
                        mAdapter.notifyDataSetChanged();
                        page = new PageParam();
                        requestArticles();
                    }
                    break;
                default:
                    break;
            }

        }

    }
}
