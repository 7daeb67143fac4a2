/*
 * Multi-select picker for store categories. Preselected ids arrive as a comma-separated extra, and
 * the category list is fetched once from the server. Tapping a row toggles its id in chosenIds and
 * redraws the checkmarks. Confirming walks the fetched list, joins the chosen ids and names in
 * list order, and returns them as the result; it refuses to finish with an empty selection.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.response.ShopCateResponseObject;
import com.evlavik.lifebutler365.model.response.ShopCateResponseParam;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择主营业务：列出店铺分类，可多选；确定后返回 ids（分类 id，逗号分隔）和 cateName（名称，逗号分隔）。
 */
public class ChooseShopCateActivity extends BaseActivity {

    /**
     * Holds ids as strings and may include preselected ids that are not in the fetched list.
     * submit leaves those out, because it only emits ids it finds in cates.
     */
    private List<String> chosenIds = new ArrayList<>();
    /**
     * Backing list shared with the adapter. It is filled in place so the adapter keeps seeing the
     * same instance.
     */
    private List<ShopCateResponseParam> cates;
    private BaseQuickAdapter<ShopCateResponseParam, BaseViewHolder> mAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (!StringUtils.isEmpty(extras.getString("ids"))) {
            // For example "3,7" becomes ["3", "7"]. split does not trim, so any spaces would stay
            // part of an id.
            chosenIds.addAll(Arrays.asList(extras.getString("ids").split(",")));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_shop_cate;
    }

    @Override
    protected void initViewsAndEvents() {
        TextView submitTv = findViewById(R.id.title_right);
        submitTv.setText(getResources().getString(R.string.sure));
        submitTv.setVisibility(View.VISIBLE);
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        cates = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<ShopCateResponseParam, BaseViewHolder>(R.layout.item_choose_shop_cate, cates) {
            @Override
            protected void convert(BaseViewHolder helper, ShopCateResponseParam item) {
                helper.setText(R.id.name_tv, StringUtils.avoidNull(item.getName()));
                ImageView checkImg = helper.getView(R.id.check_img);
                // The checked state is derived from chosenIds on each bind, so
                // notifyDataSetChanged is enough to refresh every checkmark.
                checkImg.setImageResource(chosenIds.contains(item.getRecordId()) ? R.drawable.checked : R.drawable.unchecked);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = cates.get(position).getRecordId();
                // remove returns false when the id was absent, so this one call unchecks a chosen
                // row, or else the id is added.
                if (!chosenIds.remove(id)) {
                    chosenIds.add(id);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView cateList = findViewById(R.id.cate_list);
        cateList.setLayoutManager(new LinearLayoutManager(this));
        cateList.setAdapter(mAdapter);
        requestCateList();
    }

    private void requestCateList() {
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/app_interface/api?c=10109", new HttpTool.HttpCallBack<ShopCateResponseObject>() {
            @Override
            public void onSuccess(ShopCateResponseObject resp) {
                hideLoading();
                // A null list leaves the page empty; the dialog still works, but submit will find
                // nothing to return.
                if (resp.getList() != null) {
                    cates.addAll(resp.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 按列表顺序拼接选中的分类 id 和名称。
     */
    private void submit() {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // Output follows the server's list order, not the tap order. For example, cates A(1),
        // B(2), C(3) with chosenIds [3, 1] give ids "1,3" and names "A,C".
        for (ShopCateResponseParam item : cates) {
            if (chosenIds.contains(item.getRecordId())) {
                // The separator goes before every item except the first, so neither string gets a
                // trailing comma.
                if (ids.length() > 0) {
                    ids.append(",");
                    names.append(",");
                }
                ids.append(item.getRecordId());
                names.append(item.getName());
            }
        }
        // Empty also covers chosen ids that matched nothing in cates, such as preselected ids
        // before the list has loaded.
        if (ids.length() == 0) {
            showToast(getResources().getString(R.string.chooseMainBusiness));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("ids", ids.toString());
        intent.putExtra("cateName", names.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
