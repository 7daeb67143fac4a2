/*
 * Shows a master's profile page. A header holds the avatar, name, score, services, labels and
 * latest comments, above a paged, pull-to-refresh list of the master's information items. Startup
 * requests the master info first, and only its success fills the header and fires the first
 * information page and the five-comment request. Until then master is null, so refresh, load-more
 * and the comment link do nothing. The shared page object carries the next page number between
 * requests and is replaced on refresh.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.InformationListRequestObject;
import com.evlavik.lifebutler365.model.request.InformationListRequestParam;
import com.evlavik.lifebutler365.model.request.MasterCommentListRequestObject;
import com.evlavik.lifebutler365.model.request.MasterCommentListRequestParam;
import com.evlavik.lifebutler365.model.request.MasterInfoRequestObject;
import com.evlavik.lifebutler365.model.request.MasterInfoRequestParam;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.response.InformationResponseObject;
import com.evlavik.lifebutler365.model.response.InformationResponseParam;
import com.evlavik.lifebutler365.model.response.MasterCommentListResponseObject;
import com.evlavik.lifebutler365.model.response.MasterCommentListResponseParam;
import com.evlavik.lifebutler365.model.response.MasterInfoResponseObject;
import com.evlavik.lifebutler365.model.response.MasterInfoResponseParam;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;
import com.evlavik.lifebutler365.ui.adapter.BasicAdapter;
import com.evlavik.lifebutler365.ui.adapter.ViewHolder;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.FlowGridView;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 大师详情
 */

public class MasterDetailsActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_master_details;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both ids come from the launch extras; masterId is used only in the master info request,
        // while memberId goes into every request and to the comment page.
        this.masterId = extras.getString("masterId");
        this.memberId = extras.getString("memberId");
    }
    private String memberId,masterId;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;

    @Bind(R.id.info_list)
    RecyclerView infoList;
    private List<InformationResponseParam> infos;
    private BaseQuickAdapter<InformationResponseParam,BaseViewHolder> infoAdapter;
    /**
     * Next page to fetch for the information list; requestInfoList advances it after each
     * non-empty page.
     */
    private PageParam page;
    /**
     * Null until the master info request succeeds; the listeners use it as the header-loaded flag.
     */
    private MasterInfoResponseParam master;
    private ImageView headImg;
    private TextView nameTv,scoreTv;
    private GridView tagGrid;
    private FlowGridView serviceLyt;
    private ListView commentList;
    private TextView allCommentTv;
    private LinearLayout commentLyt;
    @Override
    protected void initViewsAndEvents() {
        // page must exist before initList wires listeners that read it, and the list must be set
        // up before requestMasterInfo, whose success writes into the header views created there.
        page = new PageParam();
        initList();
        requestMasterInfo();
    }
    private void initList(){
        infos = new ArrayList<>();
        infoAdapter = new BaseQuickAdapter<InformationResponseParam, BaseViewHolder>(R.layout.item_home_info,infos) {
            @Override
            protected void convert(BaseViewHolder helper, InformationResponseParam item) {
                ImageView img = helper.getView(R.id.img);
                // Items without an image URL show the default picture; otherwise the URL is loaded
                // with that same default resource passed along.
                if(StringUtils.isEmpty(item.getImgurl())){
                    GlideUtils.showImg(img,R.mipmap.default_img_ll);
                }else{
                    GlideUtils.showImg(img,R.mipmap.default_img_ll,item.getImgurl());
                }
                helper.setText(R.id.title_tv,StringUtils.avoidNull(item.getTitle()));
                helper.setText(R.id.content_tv,StringUtils.avoidNull(item.getInfo()));
                helper.setText(R.id.time_tv,StringUtils.avoidNull(item.getCreateDate()));
                helper.setText(R.id.author_tv,StringUtils.avoidNull(item.getMemberName()));
                // The views line is the localized label, a colon and the count, so a browse count
                // of 12 renders as the label followed by ":12".
                helper.setText(R.id.count_tv,getResources().getString(R.string.views)+":"+item.getBrowseCount());
            }
        };
        // The profile and comment section live in a header view inflated here and added to the
        // adapter, so they scroll with the information items; the fields keep references for
        // requestMasterInfo and requestCommentList to fill.
        View view = getLayoutInflater().inflate(R.layout.head_master_details,null);
        headImg = (ImageView) view.findViewById(R.id.head_img);
        nameTv = (TextView) view.findViewById(R.id.name_tv);
        scoreTv = (TextView) view.findViewById(R.id.score_tv);
        serviceLyt = (FlowGridView) view.findViewById(R.id.service_lyt);
        tagGrid = (GridView) view.findViewById(R.id.tag_grid);
        commentList = (ListView) view.findViewById(R.id.comment_list);
        allCommentTv = (TextView) view.findViewById(R.id.all_comment_tv);
        commentLyt = (LinearLayout) view.findViewById(R.id.comment_lyt);
        commentLyt.setOnClickListener(new View.OnClickListener() {//点击跳转到评价页面
            @Override
            public void onClick(View v) {
                if(master!=null){
                    Bundle bundle = new Bundle();
                    // The comment page receives memberId under the key "masterId", the same id
                    // requestCommentList sends as the master id.
                    bundle.putString("masterId",memberId);
                    go(MoreCommentActivity.class,bundle);
                }
            }
        });
        infoAdapter.addHeaderView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        infoList.setLayoutManager(layoutManager);
        // Load-more is ignored until the master has loaded, because the first page is requested
        // from requestMasterInfo's success.
        infoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(master!=null) {
                    requestInfoList();
                }
            }
        },infoList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(master!=null) {
                    // Refresh empties the list and restarts from a fresh PageParam; replacing the
                    // object also makes requestInfoList drop any response to a request built with
                    // the old page.
                    infos.clear();
                    infoAdapter.notifyDataSetChanged();
                    page = new PageParam();
                    requestInfoList();
                }else{
                    // Without loaded master info there is nothing to reload, so the spinner is
                    // stopped at once.
                    refreshLyt.setRefreshing(false);
                }
            }
        });
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The click position is used directly as an index into infos to pick the item
                // whose object id opens the detail page.
                bundle.putString("objectId",infos.get(position).getObjId());
                go(InformationDetailsActivity.class,bundle);
            }
        });
        infoList.setAdapter(infoAdapter);
    }
    private void requestMasterInfo(){
        MasterInfoRequestParam param = new MasterInfoRequestParam();
        param.setMasterId(masterId);
        param.setMemberId(memberId);
        MasterInfoRequestObject requestObject = new MasterInfoRequestObject();
        requestObject.setParam(param);
        // The loading indicator is cleared in both callbacks.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/app_interface/api?c=10117", new HttpTool.HttpCallBack<MasterInfoResponseObject>() {
            @Override
            public void onSuccess(MasterInfoResponseObject resp) {
                hideLoading();
                master = resp.getParam();
                if(StringUtils.isEmpty(master.getImgUrl())){
                    GlideUtils.circleImg(headImg,R.mipmap.head);
                }else{
                    GlideUtils.circleImg(headImg,R.mipmap.head,master.getImgUrl());
                }
                // Services and labels are bound only when their lists are non-empty; otherwise
                // those views keep their layout state.
                if(master.getServiceArr()!=null&&master.getServiceArr().size()>0){
                    serviceLyt.setOptionList(master.getServiceArr());
                }
                if(master.getLabelArr()!=null&&master.getLabelArr().size()>0){
                    tagGrid.setAdapter(new BasicAdapter<String>(MasterDetailsActivity.this,master.getLabelArr(),R.layout.item_master_tag) {
                        @Override
                        protected void render(ViewHolder holder, String item, int position) {
                            holder.setText(R.id.content_tv,item);
                        }
                    });
                }
                nameTv.setText(master.getName());
                // The score line is the score label, ":", the score, then the unit string, so a
                // score of 4.5 shows the label, ":4.5" and the unit.
                scoreTv.setText(getResources().getString(R.string.comprehensiveScore)+":"+master.getScore()+getResources().getString(R.string.min));
                // Both follow-up requests start only here, after master has been set, which is
                // what unlocks refresh and load-more.
                requestInfoList();
                requestCommentList();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }
    //查询最新5条评价
    private void requestCommentList(){
        MasterCommentListRequestParam param = new MasterCommentListRequestParam();
        param.setMasterId(memberId);
        param.setType("1");
        // A local page object that fetches only the first 5 comments (page 1, 5 rows), separate
        // from the field used by the information list.
        PageParam page = new PageParam();
        page.setRows(5);
        page.setPage(1);
        MasterCommentListRequestObject requestObject = new MasterCommentListRequestObject();
        requestObject.setPage(page);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/app_interface/api?c=10116", new HttpTool.HttpCallBack<MasterCommentListResponseObject>() {
            @Override
            public void onSuccess(MasterCommentListResponseObject resp) {
                // The comment section is made visible only when at least one comment came back;
                // failures are ignored and leave it as laid out.
                if(resp.getList()!=null&&resp.getList().size()>0){
                    commentList.setAdapter(new BasicAdapter<MasterCommentListResponseParam>(MasterDetailsActivity.this,resp.getList(),R.layout.item_master_comment) {
                        @Override
                        protected void render(ViewHolder holder, MasterCommentListResponseParam item, int position) {
                            ImageView headImg = holder.getSubView(R.id.head_img);
                            if(StringUtils.isEmpty(item.getImgUrl())){
                                GlideUtils.circleImg(headImg,R.mipmap.head);
                            }else{
                                GlideUtils.circleImg(headImg,R.mipmap.head,item.getImgUrl());
                            }
                            holder.setText(R.id.name_tv,StringUtils.avoidNull(item.getName()));
                            holder.setText(R.id.time_tv,StringUtils.avoidNull(item.getCreateDate()));
                            holder.setText(R.id.score_tv,getResources().getString(R.string.score_layout)+StringUtils.avoidNull(item.getScore()));
                            holder.setText(R.id.content_tv,StringUtils.avoidNull(item.getContent()));
                        }
                    });
                    commentLyt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String message, String errorCode) {

            }
        });
    }
    private void requestInfoList(){
        InformationListRequestParam param = new InformationListRequestParam();
        param.setUserId(memberId);
        // The list is filtered by memberId with user type "2".
        param.setUserType("2");
        InformationListRequestObject requestObject = new InformationListRequestObject();
        requestObject.setParam(param);
        // The field itself is attached, not a new object, so the identity check in onSuccess can
        // tell whether a refresh replaced it in the meantime.
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/app_interface/api?c=1082", new HttpTool.HttpCallBack<InformationResponseObject>() {
            @Override
            public void onSuccess(InformationResponseObject resp) {
                // A response for a page object that refresh has since replaced is stale and
                // dropped, so old items are not appended to the cleared list.
                if(requestObject.getPage() != page){
                    return;
                }
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                if(resp.getList()!=null&&resp.getList().size()>0){
                    infos.addAll(resp.getList());
                    // The page number advances only when items arrived, so an empty page is
                    // requested again on the next load-more.
                    page.setPage(page.getPage()+1);
                    infoAdapter.notifyDataSetChanged();
                }
                // resp.getCount() is the total available; with a count of 23 and 23 items loaded,
                // loadMoreEnd stops further paging, while 20 of 23 calls loadMoreComplete so the
                // next scroll asks for another page.
                if(infos.size()>=resp.getCount()){
                    infoAdapter.loadMoreEnd();
                }else{
                    infoAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                showToast(message);
                // loadMoreFail puts the adapter in its failed state; a later load-more asks for
                // the same page number again, since page was not advanced.
                infoAdapter.loadMoreFail();

            }
        });

    }
}
