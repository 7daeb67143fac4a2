/*
 * Shows the user's service addresses in a pull-to-refresh list where each can be added, edited,
 * deleted or made the default, or picked and returned to the caller. initViewsAndEvents builds an
 * adapter over the shared addresses list, and requestAddressList fills it. The delete and
 * set-default calls change that same list in place and notify the adapter instead of refetching.
 * Adding or editing opens another screen with request code 32, and an OK result from it triggers a
 * full reload. The edit flag, toggled from the title button, decides whether every row shows its
 * edit controls.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AddressListRequestObject;
import com.evlavik.lifebutler365.model.request.AddressListRequestParam;
import com.evlavik.lifebutler365.model.request.DeleteAddressRequestObject;
import com.evlavik.lifebutler365.model.request.DeleteAddressRequestParam;
import com.evlavik.lifebutler365.model.request.SetDefaultAddressRequestObject;
import com.evlavik.lifebutler365.model.request.SetDefaultAddressRequestParam;
import com.evlavik.lifebutler365.model.response.AddressListResponseObject;
import com.evlavik.lifebutler365.model.response.AddressListResponseParam;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ServiceAddressActivity extends BaseActivity {

    @Bind(R.id.address_list)
    RecyclerView addressList;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.title_right)
    TextView managerTv;

    private List<AddressListResponseParam> addresses;
    private BaseQuickAdapter<AddressListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Toggled by the title_right button and read in convert, so each flip must be followed by
     * notifyDataSetChanged to redraw the rows.
     */
    private boolean edit;
    /**
     * When true, a row tap returns that address to the caller instead of doing nothing.
     */
    private boolean choose;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getBoolean yields false when the key is absent, so a plain launch is browse-only.
        choose = extras.getBoolean("choose");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_service_address;
    }

    @Override
    protected void initViewsAndEvents() {
        managerTv.setText(getResources().getString(R.string.manager));
        managerTv.setVisibility(View.VISIBLE);

        addresses = new ArrayList<>();
        // The adapter is built over the addresses list itself, so any change to addresses needs
        // notifyDataSetChanged before the rows update.
        mAdapter = new BaseQuickAdapter<AddressListResponseParam, BaseViewHolder>(R.layout.item_service_address, addresses) {
            @Override
            protected void convert(BaseViewHolder helper, final AddressListResponseParam item) {
                // avoidNull is applied to each field before name and phone are joined with three
                // spaces.
                helper.setText(R.id.name_tv, StringUtils.avoidNull(item.getName()) + "   " + StringUtils.avoidNull(item.getPhone()));
                helper.setText(R.id.address_tv, StringUtils.avoidNull(item.getAddr()));
                ImageView defaultIv=helper.getView(R.id.default_iv);
                // An isDefault of 1 shows the checked icon; any other value shows the unchecked
                // one.
                if(item.getIsDefault()==1){
                    defaultIv.setImageDrawable(ContextCompat.getDrawable(ServiceAddressActivity.this, R.drawable.checked));
                }else{
                    defaultIv.setImageDrawable(ContextCompat.getDrawable(ServiceAddressActivity.this, R.drawable.unchecked));

                }
                // edit_lyt's visibility follows the activity-wide edit flag, so all rows switch
                // together when the title button toggles it.
                if (edit) {
                    helper.setGone(R.id.edit_lyt, true);
                } else {
                    helper.setGone(R.id.edit_lyt, false);
                }
                helper.setOnClickListener(R.id.edit_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", item);
                        // Uses the same request code 32 as the add button, so onActivityResult
                        // reloads the list when either screen returns OK.
                        goForResult(EditServiceAddressActivity.class,bundle,32);

                    }
                });
                helper.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion waits for confirmation; only the positive button sends the
                        // request.
                        new AlertDialog.Builder(ServiceAddressActivity.this)
                                .setTitle(getResources().getString(R.string.warmPrompt))
                                .setMessage(getResources().getString(R.string.sureDeleteThis))
                                .setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        deleteAddress(item);
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                });
                helper.setOnClickListener(R.id.default_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an address that is already the default sends nothing.
                        if(item.getIsDefault()==0){
                            setDefault(item);

                        }
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside choose mode, row taps are ignored. In choose mode the tapped address
                // goes back under "address" in the result extras and the screen closes.
                if(choose){
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("address", addresses.get(position));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
        //设置刷新控件
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the whole list in one request, because requestAddressList
                // replaces the contents rather than appending.
                requestAddressList();
            }
        });
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.setAdapter(mAdapter);

        // Only the first load shows the loading view; refresh-triggered loads rely on the refresh
        // spinner.
        showLoading();
        requestAddressList();


    }

    /**
     * Fetches all addresses in one request. Both callbacks stop whichever indicator started it:
     * the refresh spinner or the loading view.
     */
    private void requestAddressList() {
        AddressListRequestParam param = new AddressListRequestParam();
        param.setType("0");
        AddressListRequestObject requestObject = new AddressListRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10100", new HttpTool.HttpCallBack<AddressListResponseObject>() {
            @Override
            public void onSuccess(AddressListResponseObject resp) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // The list is cleared before adding, so a null or empty response leaves the screen
                // empty rather than showing old rows.
                addresses.clear();
                if (resp.getList() != null && resp.getList().size() > 0) {
                    addresses.addAll(resp.getList());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // On failure the previous rows are left untouched and only the message is shown.
                showToast(message);
            }
        });
    }

    /**
     * Deletes one address on the server. On success it removes the row's captured item from the
     * local list instead of reloading.
     */
    private void deleteAddress(final AddressListResponseParam item) {
        DeleteAddressRequestParam param = new DeleteAddressRequestParam();
        param.setRecordId(item.getRecordId());
        DeleteAddressRequestObject requestObject = new DeleteAddressRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10112", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // List.remove drops the first element equal to the captured item, so the row
                // disappears without another network call.
                addresses.remove(item);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results matter; a cancelled add or edit screen leaves the list as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 32:
                    requestAddressList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the two clicks wired in the binder. The add button opens the add screen, and the
     * title button flips between edit and normal mode.
     */
    @OnClick({R.id.add_address_tv, R.id.title_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_address_tv:
                goForResult(AddServiceAddressActivity.class,32);
                break;
            case R.id.title_right:
                // The title label switches between the manager and complete strings to match the
                // mode being left.
                if (edit) {
                    edit = false;
                    managerTv.setText(getResources().getString(R.string.manager));

                } else {
                    edit = true;
                    managerTv.setText(getResources().getString(R.string.complete));
                }
                // Rows read edit in convert, so one redraw shows or hides every row's edit
                // controls at once.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Marks one address as default on the server, then mirrors the single-default rule locally:
     * every address is set to 0 and only the chosen item to 1. For example, rows [1,0,0] with the
     * third chosen become [0,0,1].
     */
    private void setDefault(final AddressListResponseParam item) {
        SetDefaultAddressRequestParam param = new SetDefaultAddressRequestParam();
        param.setRecordId(item.getRecordId());
        param.setIsDefault("1");
        SetDefaultAddressRequestObject requestObject = new SetDefaultAddressRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10102", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                for (AddressListResponseParam address : addresses) {
                    address.setIsDefault(0);
                }
                item.setIsDefault(1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }
}
