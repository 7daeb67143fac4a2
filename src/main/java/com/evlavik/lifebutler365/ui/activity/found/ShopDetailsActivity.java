/*
 * Shows one shop's details: a header with an image banner, name, phone, category and address,
 * above a pull-to-refresh, load-more list of information posts by the shop's member. The shop id
 * comes from the extras. initViewsAndEvents builds the list and header, then requests the shop
 * info, and only after that succeeds is shopInfo set and the first page of posts requested. The
 * shared fields shopInfo, page and infos are read by the refresh, load-more, phone and address
 * handlers, which wait for shopInfo before doing any work. Tapping the phone row opens a dial
 * confirmation dialog, tapping the address row opens a map at the shop's coordinates, and tapping
 * a post opens its details.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.InformationListRequestObject;
import com.evlavik.lifebutler365.model.request.InformationListRequestParam;
import com.evlavik.lifebutler365.model.request.PageParam;
import com.evlavik.lifebutler365.model.request.ShopInfoRequestObject;
import com.evlavik.lifebutler365.model.request.ShopInfoRequestParam;
import com.evlavik.lifebutler365.model.response.InformationResponseObject;
import com.evlavik.lifebutler365.model.response.InformationResponseParam;
import com.evlavik.lifebutler365.model.response.ShopInfoResponseObject;
import com.evlavik.lifebutler365.model.response.ShopInfoResponseParam;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.BannerViewImageHolder;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情界面
 */
public class ShopDetailsActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.info_list)
    RecyclerView infoList;
    /**
     * Backing list handed to infoAdapter; it is changed in place and the adapter is then notified,
     * so the adapter keeps seeing the same list.
     */
    private List<InformationResponseParam> infos;
    private BaseQuickAdapter<InformationResponseParam, BaseViewHolder> infoAdapter;
    /**
     * Paging cursor sent with each list request. A refresh swaps in a new object, and responses
     * are compared against it by identity so that stale results are dropped.
     */
    private PageParam page;
    private ConvenientBanner imgView;
    private TextView nameTv;
    private TextView phoneTv;
    private LinearLayout phoneLyt;
    private TextView cateTv;
    private TextView addressTv;
    private LinearLayout addressLyt;
    /**
     * Read from the extras key "shopId" and sent as the record id of the shop info request.
     */
    private String shopId;
    /**
     * Null until the shop info request succeeds; handlers test it to know whether the header data
     * and member id are available yet.
     */
    private ShopInfoResponseParam shopInfo;
    /**
     * Built on the first phone tap and reused afterwards, so its message text is set only once.
     */
    private Dialog callDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        shopId = extras.getString("shopId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // page is created first because requestInfoList, reached through requestShopInfo's
        // callback, sends it.
        page = new PageParam();
        // initList must run before requestShopInfo so that the header views filled in its success
        // callback already exist.
        initList();
        requestShopInfo();
    }

    private void initList() {
        infos = new ArrayList<>();
        infoAdapter = new BaseQuickAdapter<InformationResponseParam, BaseViewHolder>(R.layout.item_home_info, infos) {
            @Override
            protected void convert(BaseViewHolder helper, InformationResponseParam item) {
                ImageView img = helper.getView(R.id.img);
                // Items with no image URL get only the default image resource; others pass that
                // resource along with the URL.
                if(StringUtils.isEmpty(item.getImgurl())){
                    GlideUtils.showImg(img,R.mipmap.default_img_ll);
                }else{
                    GlideUtils.showImg(img,R.mipmap.default_img_ll,item.getImgurl());
                }
                helper.setText(R.id.title_tv, StringUtils.avoidNull(item.getTitle()));
                helper.setText(R.id.content_tv, StringUtils.avoidNull(item.getInfo()));
                helper.setText(R.id.time_tv, StringUtils.avoidNull(item.getCreateDate()));
                helper.setText(R.id.author_tv, StringUtils.avoidNull(item.getMemberName()));
                // Shows the localized views label, a colon and the count, e.g. label + ":" + 12.
                helper.setText(R.id.count_tv,getResources().getString(R.string.views)+":"+item.getBrowseCount());
            }
        };

        // The header is inflated without a parent and added as the adapter's header, so it scrolls
        // with the list; its views are kept in fields for requestShopInfo to fill.
        View headView = getLayoutInflater().inflate(R.layout.head_shop_details, null);
        imgView = (ConvenientBanner)headView.findViewById(R.id.img_view);
        nameTv = (TextView)headView.findViewById(R.id.name_tv);
        phoneTv = (TextView)headView.findViewById(R.id.phone_tv);
        cateTv = (TextView)headView.findViewById(R.id.cate_tv);
        addressTv = (TextView)headView.findViewById(R.id.address_tv);
        phoneLyt = (LinearLayout)headView.findViewById(R.id.phone_lyt);
        addressLyt = (LinearLayout)headView.findViewById(R.id.address_lyt);

        // Both rows are handled by this activity's onClick, which switches on the view id.
        phoneLyt.setOnClickListener(this);
        addressLyt.setOnClickListener(this);
        infoAdapter.addHeaderView(headView);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        infoList.setLayoutManager(linearLayoutManager);
        infoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more before the shop info arrives is ignored, because requestInfoList needs
                // the member id from shopInfo.
                if(shopInfo != null){
                    requestInfoList();
                }
            }
        }, infoList);

        //刷新
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the list and starts again with a fresh PageParam; the new
                // object makes any in-flight response for the old page fail the identity check in
                // requestInfoList.
                if(shopInfo != null){
                    infos.clear();
                    infoAdapter.notifyDataSetChanged();
                    page = new PageParam();
                    requestInfoList();
                }else{
                    // Without shop info there is nothing to reload, so the spinner is just
                    // stopped.
                    refreshLyt.setRefreshing(false);
                }

            }
        });
        //详情
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position is used directly as an index into infos to read the post's objId, which
                // is passed on as "objectId".
                bundle.putString("objectId",infos.get(position).getObjId());
                go(InformationDetailsActivity.class,bundle);
            }
        });
        infoList.setAdapter(infoAdapter);
    }
    private void requestShopInfo(){
        ShopInfoRequestParam param = new ShopInfoRequestParam();
        param.setRecordId(shopId);
        ShopInfoRequestObject requestObject = new ShopInfoRequestObject();
        requestObject.setParam(param);
        // The loading indicator shown here is hidden in both callbacks.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1089", new HttpTool.HttpCallBack<ShopInfoResponseObject>() {
            @Override
            public void onSuccess(ShopInfoResponseObject resp) {
                hideLoading();
                shopInfo = resp.getParam();
                // A non-empty imgList fills the banner with its dot indicator. Otherwise a single
                // imgUrl becomes a one-page banner with no indicator. If both are empty, the
                // banner is left unset.
                if(shopInfo.getImgList() != null && shopInfo.getImgList().size() > 0){
                    imgView.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                        @Override
                        public BannerViewImageHolder createHolder() {
                            return new BannerViewImageHolder();
                        }
                    },shopInfo.getImgList())
                    .setPageIndicator(new int[]{R.drawable.bg_dot_guide_default, R.drawable.bg_dot_guide_selected});
                }else{
                    if(!StringUtils.isEmpty(shopInfo.getImgUrl())){
                        List<String> imgs = new ArrayList<>();
                        imgs.add(shopInfo.getImgUrl());
                        imgView.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                            @Override
                            public BannerViewImageHolder createHolder() {
                                return new BannerViewImageHolder();
                            }
                        },imgs);
                    }
                }
                nameTv.setText(shopInfo.getName());
                phoneTv.setText(shopInfo.getLinkPhone());
                cateTv.setText(shopInfo.getCateName());
                // Province, city and street are joined with no separator.
                addressTv.setText(shopInfo.getProvinceName()+shopInfo.getCityName()+shopInfo.getAddr());
                // The post list is first requested here, once memberId is known.
                requestInfoList();
            }
            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // On failure shopInfo stays null, so refresh and load-more stay inert and the
                // header stays empty.
                showToast(message);
            }
        });
    }

    private void requestInfoList(){
        InformationListRequestParam param = new InformationListRequestParam();
        // Posts are filtered by the shop's member id with user type "1".
        param.setUserId(shopInfo.getMemberId());
        param.setUserType("1");
        InformationListRequestObject requestObject = new InformationListRequestObject();
        requestObject.setParam(param);
        // The current page object itself is attached, so the callback can compare it by reference.
        requestObject.setPage(page);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1082", new HttpTool.HttpCallBack<InformationResponseObject>() {
            @Override
            public void onSuccess(InformationResponseObject resp) {
                // If a refresh replaced page after this request was sent, the response belongs to
                // the old list and is discarded.
                if(requestObject.getPage() != page){
                    return;
                }
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // A null or empty result adds nothing and does not advance the page number.
                if(resp.getList() != null && resp.getList().size() > 0){
                    infos.addAll(resp.getList());
                    page.setPage(page.getPage()+1);
                    infoAdapter.notifyDataSetChanged();
                }
                // With a count of 25 and pages of 10, 10 and 5, infos reaches 25 after the third
                // response and load-more ends; after 10 or 20 it only completes.
                if(infos.size() >= resp.getCount()){
                    infoAdapter.loadMoreEnd();
                }else{
                    infoAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // On failure the spinner stops and the load-more footer is marked failed.
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                showToast(message);
                infoAdapter.loadMoreFail();
            }
        });
    }
    private void showCallDialog(){
        // The dialog is built once; later taps reuse it with the message set at creation.
        if(callDialog == null){
            callDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            callDialog.setContentView(R.layout.dialog_call_phone);
            // The dialog closes only through its own buttons, not by touching outside.
            callDialog.setCanceledOnTouchOutside(false);
            TextView cancelTv = (TextView)callDialog.findViewById(R.id.cancel_tv);
            TextView callTv = (TextView)callDialog.findViewById(R.id.call_tv);
            TextView contentTv = (TextView)callDialog.findViewById(R.id.content_tv);
            // The message is the whetherCall string followed directly by the phone number.
            contentTv.setText(getResources().getString(R.string.whetherCall)+shopInfo.getLinkPhone());
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
            callTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopInfo.getLinkPhone()));
                    startActivity(intent);
                }
            });
        }
        callDialog.show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_lyt:
                if(shopInfo != null){
                    Bundle bundle = new Bundle();
                    // The shop's coordinates are passed as "lat" and "lon" for the map screen.
                    bundle.putDouble("lat",shopInfo.getLat());
                    bundle.putDouble("lon",shopInfo.getLon());
                    go(ShopMapActivity.class,bundle);
                }
                break;
            case R.id.phone_lyt:
                // The dialog is offered only when the shop info is loaded and has a phone number.
                if(shopInfo != null && !StringUtils.isEmpty(shopInfo.getLinkPhone())){
                    showCallDialog();
                }
                break;
        }
    }
}
