/*
 * Shows one order, fetched from the server by the orderId passed in the extras. From this screen
 * the user can call customer service or the assigned master, open the cancel-master list, preview
 * photos and videos, and play voice notes. initViewsAndEvents sends the detail request; on success
 * the response goes into orderInfo and showView picks the status-specific layouts, starts an
 * elapsed-time ticker for status "0", and fills the media lists. Clicks and dialogs read orderInfo
 * and the shared App data index, which is fetched on first use if empty. Voice playback goes
 * through VoicePlayManager, with choosePos and each item's playState kept in step so onPause and
 * onDestroy can pause or release it.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.OrderDetailsRequestObject;
import com.evlavik.lifebutler365.model.request.OrderDetailsRequestParam;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.model.response.OrderDetailsResponseObject;
import com.evlavik.lifebutler365.model.response.OrderDetailsResponseParam;
import com.evlavik.lifebutler365.model.response.VideoResponseModel;
import com.evlavik.lifebutler365.model.response.VoiceResponseModel;
import com.evlavik.lifebutler365.ui.activity.PicturePreviewActivity;
import com.evlavik.lifebutler365.ui.activity.VideoPlayActivity;
import com.evlavik.lifebutler365.ui.adapter.BasicAdapter;
import com.evlavik.lifebutler365.ui.adapter.ViewHolder;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;
import com.evlavik.lifebutler365.utils.comm.NumberFormatTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.VoicePlayManager;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderDetailsActivity extends BaseActivity {
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.wait_order_lyt)
    LinearLayout waitOrderLyt;
    @Bind(R.id.wait_time_tv)
    TextView waitTimeTv;
    @Bind(R.id.wait_pay_lyt)
    LinearLayout waitPayLyt;
    @Bind(R.id.wait_pay_tv)
    TextView waitPayTv;
    @Bind(R.id.has_order_lyt)
    LinearLayout hasOrderLyt;
    @Bind(R.id.master_name_tv)
    TextView masterNameTv;
    @Bind(R.id.contact_master_tv)
    TextView contactMasterTv;
    @Bind(R.id.cancel_lyt)
    LinearLayout cancelLyt;
    @Bind(R.id.cancel_time_tv)
    TextView cancelTimeTv;
    @Bind(R.id.complete_lyt)
    LinearLayout completeLyt;
    @Bind(R.id.complete_time_tv)
    TextView completeTimeTv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.no_tv)
    TextView orderNoTv;
    @Bind(R.id.service_tv)
    TextView serviceTv;
    @Bind(R.id.cancel_master_lyt)
    LinearLayout cancelMasterLyt;
    @Bind(R.id.master_lyt)
    LinearLayout masterLyt;
    @Bind(R.id.master_tv)
    TextView masterTv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.pic_lyt)
    LinearLayout picLyt;
    @Bind(R.id.pic_grid)
    GridView picGrid;
    @Bind(R.id.video_lyt)
    LinearLayout videoLyt;
    @Bind(R.id.video_grid)
    GridView videoGrid;
    @Bind(R.id.voice_lyt)
    LinearLayout voiceLyt;
    @Bind(R.id.voice_list)
    ListView voiceList;
    @Bind(R.id.title_iv_right)
    ImageButton phoneImg;

    /**
     * orderInfo stays null until the first successful detail response, which is why the master and
     * cancel click branches check it first.
     */
    private OrderDetailsResponseParam orderInfo;
    private String orderId;
    private BasicAdapter<VoiceResponseModel> voiceAdapter;
    private Dialog callDialog, callMasterDialog;
    /**
     * choosePos is the index in orderInfo's voice list of the last tapped note, or -1 while none
     * has been tapped. It is used to reset the previous item when another one is tapped, and by
     * onPause.
     */
    private int choosePos = -1;
    /**
     * mHandler and mRunnable are created only for status "0". waitTime holds the seconds elapsed
     * since the order was created and is advanced by the runnable.
     */
    private Handler mHandler;
    private int waitTime;
    private Runnable mRunnable;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must be non-null here. A missing "orderId" leaves orderId null, and it is
        // sent in the request as it is.
        orderId = extras.getString("orderId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // All of the screen's data comes from this request. Until it succeeds, the views keep
        // their layout defaults and the right title button has not been given its icon.
        requestInfo();
    }

    private void requestInfo() {
        OrderDetailsRequestParam param = new OrderDetailsRequestParam();
        param.setOrderId(orderId);
        OrderDetailsRequestObject requestObject = new OrderDetailsRequestObject();
        requestObject.setParam(param);
        // showLoading is matched by hideLoading in both callbacks, so the indicator is cleared on
        // success and on error.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1022", new HttpTool.HttpCallBack<OrderDetailsResponseObject>() {
            @Override
            public void onSuccess(OrderDetailsResponseObject resp) {
                hideLoading();
                // The customer-service button gets its icon and becomes visible only once an order
                // has loaded.
                phoneImg.setImageResource(R.mipmap.phone_icon_gray);
                phoneImg.setVisibility(View.VISIBLE);
                // orderInfo must be assigned before showView, because showView and every handler
                // it installs read that field.
                orderInfo = resp.getResponse();
                showView();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void showView() {
        // Every status layout is hidden first, so only the ones the status branch turns on end up
        // visible. A status outside "0" to "4" leaves all of them hidden and stateTv unchanged.
        waitOrderLyt.setVisibility(View.GONE);
        hasOrderLyt.setVisibility(View.GONE);
        waitPayLyt.setVisibility(View.GONE);
        cancelMasterLyt.setVisibility(View.GONE);
        masterLyt.setVisibility(View.GONE);
        cancelLyt.setVisibility(View.GONE);
        completeLyt.setVisibility(View.GONE);
        // TextUtils.equals accepts null, so a null status simply matches no branch.
        if (TextUtils.equals(orderInfo.getStatus(), "0")) {
            stateTv.setText(getResources().getString(R.string.Pending_order));
            waitOrderLyt.setVisibility(View.VISIBLE);
            mHandler = new Handler();
            // The runnable increments waitTime before formatting it and then reposts itself one
            // second later, so it keeps ticking until onDestroy removes it. Example: an order
            // created 3725 s ago starts at 3725; the first run makes it 3726, giving hour 1, min
            // 2, sec 6 and the text "01:02:06". At 59 s it shows "01:00", with no hour field.
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    waitTime++;
                    int hour = waitTime / 3600;
                    int min = (waitTime % 3600) / 60;
                    int second = waitTime % 60;
                    if (hour <= 0) { //时间小于60分
                        waitTimeTv.setText(String.format("%02d:%02d", min, second));
                    } else {
                        waitTimeTv.setText(String.format("%02d:%02d:%02d", hour, min, second));
                    }
                    mHandler.postDelayed(this, 1000);
                }
            };
            // The starting value is the number of seconds between now and createDate. The date is
            // parsed as yyyy-MM-dd HH:mm:ss in the device's default locale and time zone. If it
            // cannot be parsed, old equals now, so the timer starts from zero and first shows
            // "00:01".
            long now = System.currentTimeMillis();
            long old;
            try {
                old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .parse(orderInfo.getCreateDate()).getTime();
            } catch (Exception e) {
                old = now;
            }
            waitTime = (int) ((now - old) / 1000);
            mHandler.post(mRunnable);
            // The cancel-master row is shown for statuses "0" and "3"; the master row (masterLyt)
            // is shown for "2" and "4".
            cancelMasterLyt.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderInfo.getStatus(), "1")) {
            stateTv.setText(getResources().getString(R.string.hasOrder));
            hasOrderLyt.setVisibility(View.VISIBLE);
            masterNameTv.setText(StringUtils.avoidNull(orderInfo.getMasterName()));
        } else if (TextUtils.equals(orderInfo.getStatus(), "2")) {
            stateTv.setText(getResources().getString(R.string.waitPay));
            waitPayLyt.setVisibility(View.VISIBLE);
            waitPayTv.setText("¥" + NumberFormatTool.numberFormat(orderInfo.getPrice()));
            masterLyt.setVisibility(View.VISIBLE);
            masterTv.setText(StringUtils.avoidNull(orderInfo.getMasterName()));
        } else if (TextUtils.equals(orderInfo.getStatus(), "3")) {
            stateTv.setText(getResources().getString(R.string.hasCancel));
            cancelLyt.setVisibility(View.VISIBLE);
            cancelTimeTv.setText(StringUtils.avoidNull(orderInfo.getEditDate()));
            cancelMasterLyt.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderInfo.getStatus(), "4")) {
            stateTv.setText(getResources().getString(R.string.hasComplete));
            completeLyt.setVisibility(View.VISIBLE);
            completeTimeTv.setText(StringUtils.avoidNull(orderInfo.getOrderpaydate()));
            masterLyt.setVisibility(View.VISIBLE);
            masterTv.setText(StringUtils.avoidNull(orderInfo.getMasterName()));
        }
        // These common fields are filled for every status, including one that matched no branch
        // above.
        nameTv.setText(StringUtils.avoidNull(orderInfo.getName()) + "   " + StringUtils.avoidNull(orderInfo.getPhone()));
        addressTv.setText(StringUtils.avoidNull(orderInfo.getAddress()));
        timeTv.setText(StringUtils.avoidNull(orderInfo.getUpDate()));
        orderNoTv.setText(StringUtils.avoidNull(orderInfo.getOrderId()));
        serviceTv.setText(StringUtils.avoidNull(orderInfo.getServiceContent()));
        // contentTv is made visible only when there is info text; otherwise it keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(orderInfo.getInfo())) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(orderInfo.getInfo());
        }
        // Each media section is filled and shown only when its list is non-null and non-empty;
        // nothing here hides a section again.
        if (orderInfo.getImgList() != null && orderInfo.getImgList().size() > 0) {
            picGrid.setAdapter(new BasicAdapter<String>(this, orderInfo.getImgList(), R.layout.item_add_photo) {
                @Override
                protected void render(ViewHolder holder, String item, int position) {
                    ImageView img = holder.getSubView(R.id.id_pic);
                    // The shared item layout includes a delete control, which is hidden on this
                    // screen.
                    holder.gone(R.id.id_delete_img);
                    if (!StringUtils.isEmpty(item)) {//如果内容不为空&从网络中加载图片,否则显示默认图片
                        GlideUtils.showImg(img, item);
                    } else {
                        GlideUtils.showImg(img, R.mipmap.default_img_z);
                    }
                }
            });
            picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Bundle bundle = new Bundle();
                    // The cast requires the list object returned by getImgList to implement
                    // Serializable, otherwise it throws ClassCastException. The preview receives
                    // the whole list plus the tapped index.
                    bundle.putSerializable("imgs", (Serializable) orderInfo.getImgList());
                    bundle.putInt("position", i);
                    go(PicturePreviewActivity.class, bundle);
                }
            });
            picLyt.setVisibility(View.VISIBLE);
        }
        if (orderInfo.getVideoList() != null && orderInfo.getVideoList().size() > 0) {
            videoGrid.setAdapter(new BasicAdapter<VideoResponseModel>(this, orderInfo.getVideoList(), R.layout.item_add_video) {
                @Override
                protected void render(ViewHolder holder, VideoResponseModel item, int position) {
                    ImageView img = holder.getSubView(R.id.id_pic);
                    holder.gone(R.id.id_delete_img);
                    if (!StringUtils.isEmpty(item.getVideoImg())) {//如果内容不为空&从网络中加载图片,否则显示默认图片
                        GlideUtils.showImg(img, item.getVideoImg());
                    } else {
                        GlideUtils.showImg(img, R.mipmap.default_img_z);
                    }
                }
            });
            videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Bundle bundle = new Bundle();
                    // Only the tapped item's video URL and cover image are passed to the player
                    // screen.
                    bundle.putString("videoUrl", orderInfo.getVideoList().get(i).getVideoUrl());
                    bundle.putString("imgUrl", orderInfo.getVideoList().get(i).getVideoImg());
                    go(VideoPlayActivity.class, bundle);
                }
            });
            videoLyt.setVisibility(View.VISIBLE);
        }
        if (orderInfo.getVoiceList() != null && orderInfo.getVoiceList().size() > 0) {
            voiceAdapter = new BasicAdapter<VoiceResponseModel>(this, orderInfo.getVoiceList(), R.layout.item_add_voice) {
                @Override
                protected void render(ViewHolder holder, VoiceResponseModel item, int position) {
                    ImageView playImg = holder.getSubView(R.id.play_img);
                    // The duration in seconds is split the same way as the wait timer: 75 becomes
                    // "01:15" and 3700 becomes "01:01:40".
                    int hour = item.getVoiceTime() / 3600;
                    int min = (item.getVoiceTime() % 3600) / 60;
                    int second = item.getVoiceTime() % 60;
                    if (hour <= 0) { //时间小于60分
                        holder.setText(R.id.time_tv, String.format("%02d:%02d", min, second));
                    } else {
                        holder.setText(R.id.time_tv, String.format("%02d:%02d:%02d", hour, min, second));
                    }
                    // playState 1 swaps in voice_play_bg and starts it, so that drawable must be
                    // an animation-list or the cast fails. Any other state shows the static icon.
                    // Because notifyDataSetChanged re-renders every row, changing playState and
                    // notifying is what starts or stops the animation.
                    if (item.getPlayState() == 1) {
                        playImg.setImageResource(R.drawable.voice_play_bg);
                        AnimationDrawable animationDrawable = (AnimationDrawable) playImg.getDrawable();
                        animationDrawable.start();
                    } else {
                        playImg.setImageResource(R.mipmap.audion_icon);
                    }
                    holder.gone(R.id.delete_tv);
                }
            };
            voiceList.setAdapter(voiceAdapter);
            voiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // playState works as a small state machine: 0 means start playback, 1 means
                    // pause (becomes 2), and 2 means resume (becomes 1). Tapping a different item
                    // first resets the previous one to 0. Example: tap item 0 and it plays; tap
                    // item 2, item 0 drops to 0, the player is released and item 2 plays; tap item
                    // 2 again to pause it, and once more to resume.
                    final VoiceResponseModel item = orderInfo.getVoiceList().get(i);
                    if (choosePos == -1) {
                        choosePos = i;
                    } else if (choosePos != i) {
                        orderInfo.getVoiceList().get(choosePos).setPlayState(0);
                        choosePos = i;
                    }
                    if (item.getPlayState() == 0) {
                        // Releasing first stops whatever sound was loaded before, so starting a
                        // new item never overlaps the old one.
                        VoicePlayManager.release();
                        item.setPlayState(1);
                        voiceAdapter.notifyDataSetChanged();
                        // On completion the item goes back to 0, so the next tap plays it from the
                        // start instead of trying to resume.
                        VoicePlayManager.playSound(item.getVoiceUrl(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                item.setPlayState(0);
                                voiceAdapter.notifyDataSetChanged();
                            }
                        });
                    } else if (item.getPlayState() == 1) {
                        item.setPlayState(2);
                        voiceAdapter.notifyDataSetChanged();
                        VoicePlayManager.pause();
                    } else if (item.getPlayState() == 2) {
                        item.setPlayState(1);
                        voiceAdapter.notifyDataSetChanged();
                        VoicePlayManager.resume();
                    }
                }
            });
            voiceLyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the whole shared App data index with the server's code/value pairs. It then either
     * reports that there is no service phone or opens the call dialog, finishing the tap that
     * triggered the fetch.
     */
    private void requestDataIndex() {
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1023", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // The index is cleared before refilling, so keys the server no longer returns do
                // not survive.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getList()) {
                    App.getDataIndex().put(data.getCode(), data.getVal());
                }
                // A missing SERVICE_PHONE key and an empty value both lead to the toast instead of
                // the dialog.
                if (StringUtils.isEmpty(App.getDataIndex().get("SERVICE_PHONE"))) {
                    showToast(getResources().getString(R.string.NoCustomerServicePhone));
                } else {
                    showCallDialog();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void showCallDialog() {
        // The dialog is built once and reused. Its prompt text is fixed when it is first built,
        // while the dial intent reads SERVICE_PHONE again on every tap.
        if (callDialog == null) {
            callDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            callDialog.setContentView(R.layout.dialog_call_phone);
            callDialog.setCanceledOnTouchOutside(false);//点击空白区域不消失
            TextView cancelTv = callDialog.findViewById(R.id.cancel_tv);
            TextView callTv = callDialog.findViewById(R.id.call_tv);
            final TextView contentTv = callDialog.findViewById(R.id.content_tv);
            contentTv.setText(getResources().getString(R.string.whetherCall) + App.getDataIndex().get("SERVICE_PHONE"));
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callDialog.dismiss();
                }
            });
            callTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callDialog.dismiss();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call, and no call permission is needed.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + App.getDataIndex().get("SERVICE_PHONE"))));
                }
            });
        }
        callDialog.show();
    }

    private void showCallMasterDialog() {
        // Like callDialog, this dialog is built once; the master's phone in its prompt is taken
        // from orderInfo at first build, and the dial intent re-reads it on each tap.
        if (callMasterDialog == null) {
            callMasterDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            callMasterDialog.setContentView(R.layout.dialog_call_phone);
            callMasterDialog.setCanceledOnTouchOutside(false);//点击空白区域不消失
            TextView cancelTv = callMasterDialog.findViewById(R.id.cancel_tv);
            TextView callTv = callMasterDialog.findViewById(R.id.call_tv);
            final TextView contentTv = callMasterDialog.findViewById(R.id.content_tv);
            contentTv.setText(getResources().getString(R.string.whetherCall) + StringUtils.avoidNull(orderInfo.getMasterPhone()));
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callMasterDialog.dismiss();
                }
            });
            callTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callMasterDialog.dismiss();
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + StringUtils.avoidNull(orderInfo.getMasterPhone()))));
                }
            });
        }
        callMasterDialog.show();
    }

    @OnClick({R.id.title_iv_right, R.id.contact_master_tv, R.id.master_lyt, R.id.cancel_master_lyt})
    void onClick(View view) {
        // The four ids handled here are the ones the generated binder routes to onClick.
        switch (view.getId()) {
            case R.id.title_iv_right:
                // An empty index means it has not been loaded yet. requestDataIndex goes on to the
                // phone check and dialog itself after loading, so returning here stops the dialog
                // from opening twice.
                if (App.getDataIndex().size() <= 0) {
                    requestDataIndex();
                    return;
                }
                if (StringUtils.isEmpty(App.getDataIndex().get("SERVICE_PHONE"))) {
                    showToast(getResources().getString(R.string.NoCustomerServicePhone));
                    return;
                }
                showCallDialog();
                break;
            case R.id.contact_master_tv:
            case R.id.master_lyt:
                // Taps that arrive before the detail response are ignored, since the dialog needs
                // orderInfo for the master's phone.
                if (orderInfo == null) return;
                showCallMasterDialog();
                break;
            case R.id.cancel_master_lyt:
                if (orderInfo == null) return;
                Bundle bundle = new Bundle();
                // canAssign is true only while the order has status "0".
                bundle.putBoolean("canAssign", TextUtils.equals(orderInfo.getStatus(),
                        "0"));
                bundle.putString("orderId", orderId);
                go(CancelMasterListActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the last chosen voice note is actually playing; the bounds check keeps
        // choosePos inside the list. Marking it 2 means a tap after returning resumes playback
        // instead of restarting it.
        if (choosePos != -1 && orderInfo.getVoiceList() != null && choosePos < orderInfo.getVoiceList().size()
                && orderInfo.getVoiceList().get(choosePos).getPlayState() == 1) {
            orderInfo.getVoiceList().get(choosePos).setPlayState(2);
            voiceAdapter.notifyDataSetChanged();
            VoicePlayManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the ticker before destruction stops it from reposting itself and updating views
        // after the activity is gone. Releasing VoicePlayManager stops any voice note still
        // loaded.
        if (mHandler != null && mRunnable != null) mHandler.removeCallbacks(mRunnable);
        VoicePlayManager.release();
        super.onDestroy();
    }
}
