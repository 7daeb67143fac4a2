/*
 * Edits an existing service address. getBundleExtras reads the record passed under "info", and
 * initViewsAndEvents copies its area, coordinates, address and contact fields into the form. The
 * user may then re-pick the area from the server-fed three-level wheel or pick a new location in
 * PositioningActivity. save validates the inputs in the same order as the add screen, posts the
 * changes with the record's id, and returns RESULT_OK on success. areaId, lat, lon and address
 * form the state that the prefill, the picker callback and the location result all write and save
 * reads.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.EditServiceAddressRequestObject;
import com.evlavik.lifebutler365.model.request.EditServiceAddressRequestParam;
import com.evlavik.lifebutler365.model.response.AddressListResponseParam;
import com.evlavik.lifebutler365.model.response.AreaModel;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.CityModel;
import com.evlavik.lifebutler365.model.response.ProvinceListResponseObject;
import com.evlavik.lifebutler365.model.response.ProvinceModel;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

/**修改服务地址*/
public class EditServiceAddressActivity extends BaseActivity {
    @Bind(R.id.area_tv)
    TextView areaTv;//区域
    @Bind(R.id.cbs_tv)
    TextView cbsTv;//楼栋或小区
    @Bind(R.id.door_num_et)
    EditText doorNumEt;//门牌号
    @Bind(R.id.name_et)
    EditText nameEt;//联系人
    @Bind(R.id.phone_et)
    EditText phoneEt;//联系电话
    @Bind(R.id.save_tv)
    TextView saveTv;//保存

    private AddressListResponseParam info;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras are expected to hold a Serializable AddressListResponseParam under "info".
        info = (AddressListResponseParam) extras.getSerializable("info");
    }
    @Override
    protected int getContentViewLayoutID() {
        // This reuses the add screen's layout, so the binder finds the same six ids.
        return R.layout.activity_add_service_address;
    }

    @Override
    protected void initViewsAndEvents() {
        // Without a record every field keeps its default: areaId and address stay null, and lat
        // and lon stay 0.0.
        if(info!=null){
            // Presetting areaId lets a save without re-picking send the record's original area.
            areaId = info.getAreaId();
            // The area text follows the picker's "province-city-district" format, so it looks the
            // same before and after a new pick.
            areaTv.setText(info.getProvinceName()+"-"+info.getCityName()+"-"+info.getAreaName());
            // Coordinates are kept as plain doubles rather than a LatLng and have no unset state.
            lat = info.getLat();
            lon = info.getLon();
            address = info.getAddr();
            cbsTv.setText(info.getAddr());
            doorNumEt.setText(info.getHouseNum());
            nameEt.setText(info.getName());
            phoneEt.setText(info.getPhone());
        }
    }
    //选择区域Id
    private String areaId;
    /**
     * The picker is created after the first successful region fetch and reused for every later
     * tap.
     */
    private OptionsPickerView areaPicker;
    private double lon;
    private double lat;
    private String address;
    //选择区域
    private List<List<List<String>>> provinceAreaIds;
    /**
     * The first tap requests the region tree. If the list comes back empty or null, no picker is
     * built and the next tap asks again.
     */
    private void chooseArea() {
        if(areaPicker == null){
            showLoading();
            httpTool.post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1014", new HttpTool.HttpCallBack<ProvinceListResponseObject>() {
                @Override
                public void onSuccess(ProvinceListResponseObject resp) {
                    hideLoading();
                    if(resp.getList()!=null&&resp.getList().size()>0){
                        provinceAreaIds = new ArrayList<>();
                        List<String> options1Data = new ArrayList<>();
                        List<List<String>> options2Data = new ArrayList<>();
                        List<List<List<String>>> options3Data = new ArrayList<>();
                        for(ProvinceModel item:resp.getList()){
                            // A province enters the wheel only if it has children. Its index
                            // therefore counts kept provinces only.
                            if(item.getChildren()!=null&&item.getChildren().size()>0){
                                List<String> citys = new ArrayList<>();
                                List<List<String>> cityAreas = new ArrayList<>();
                                List<List<String>> cityAreaIds = new ArrayList<>();
                                for(CityModel city:item.getChildren()){
                                    // Cities without areas are left out, and the name and both
                                    // area lists are added together so their indexes stay aligned.
                                    if(city.getChildren()!=null&&city.getChildren().size()>0){
                                        citys.add(city.getText());
                                        List<String> areas = new ArrayList<>();
                                        List<String> areaIds = new ArrayList<>();
                                        for(AreaModel area : city.getChildren()){
                                            areas.add(area.getText());
                                            areaIds.add(area.getValue());
                                        }
                                        cityAreas.add(areas);
                                        cityAreaIds.add(areaIds);
                                    }
                                }
                                // Adding to all four lists in one iteration keeps them aligned by
                                // province index. provinceAreaIds holds area values in the same
                                // positions as options3Data holds names.
                                options1Data.add(item.getText());
                                options2Data.add(citys);
                                options3Data.add(cityAreas);
                                provinceAreaIds.add(cityAreaIds);
                            }
                        }
                        areaPicker = new OptionsPickerView.Builder(EditServiceAddressActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // For example, a selection of (0, 2, 1) gives the first kept
                                // province, its third city and that city's second area. The id is
                                // then read at the same position in provinceAreaIds.
                                areaTv.setText(options1Data.get(options1)+"-"+options2Data.get(options1).get(options2)+"-"+options3Data.get(options1).get(options2).get(options3));
                                areaId  = provinceAreaIds.get(options1).get(options2).get(options3);
                            }
                        }).setCancelText(getResources().getString(R.string.cancel)).setSubmitText(getResources().getString(R.string.sure)).setSubmitColor(getResources().getColor(R.color.colorMain)).setTitleText(getResources().getString(R.string.chooseArea)).build();
                        areaPicker.setPicker(options1Data, options2Data, options3Data);
                        areaPicker.show();
                    }
                }
                @Override
                public void onError(String message, String errorCode) {
                    // On error the picker stays null, so the request is retried on the next tap.
                    hideLoading();
                    showToast(message);
                }
            });
        }else{
            areaPicker.show();
        }
    }
    //保存
    private void save(){
        // The checks stop at the first gap and show a single toast each time.
        if (StringUtils.isEmpty(areaId)){
            showToast(getResources().getString(R.string.pleaseChooseArea));
        } else if (StringUtils.isEmpty(address)){
            showToast(getResources().getString(R.string.pleaseChooseCBS));
        }else {
            String doorNum = StringUtils.getEditString(doorNumEt);
            if(TextUtils.isEmpty(doorNum)){
                showToast(getResources().getString(R.string.inputBuildAndDoorNum));
            }else {
                String name = StringUtils.getEditString(nameEt);
                if(TextUtils.isEmpty(name)){
                    showToast(getResources().getString(R.string.inputOwnerName));
                }else {
                    String phone = StringUtils.getEditString(phoneEt);
                    if(TextUtils.isEmpty(phone)){
                        showToast(getResources().getString(R.string.inputContactPhone));
                    }else {
                        EditServiceAddressRequestParam param = new EditServiceAddressRequestParam();
                        param.setAreaId(areaId);
                        param.setAddr(address);
                        param.setHouseNum(doorNum);
                        param.setLat(lat);
                        param.setLon(lon);
                        param.setName(name);
                        param.setPhone(phone);
                        // recordId identifies the stored address to update. It is read from info,
                        // so saving depends on the screen having been opened with a record.
                        param.setRecordId(info.getRecordId());
                        EditServiceAddressRequestObject requestObject = new EditServiceAddressRequestObject();
                        requestObject.setParam(param);
                        showLoading();
                        // Save is disabled during the request so a double tap cannot send two
                        // updates. Both callbacks enable it again.
                        saveTv.setClickable(false);
                        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=10102", new HttpTool.HttpCallBack<BaseResponseObject>() {
                            @Override
                            public void onSuccess(BaseResponseObject resp) {
                                hideLoading();
                                saveTv.setClickable(true);
                                // RESULT_OK signals to the caller that the address was changed.
                                setResult(RESULT_OK);
                                finish();
                            }
                            @Override
                            public void onError(String message, String errorCode) {
                                hideLoading();
                                saveTv.setClickable(true);
                                showToast(message);
                            }
                        });
                    }
                }
            }
        }
    }

    @OnClick({R.id.area_tv,R.id.cbs_tv,R.id.save_tv})
    void onClick(View view){
        switch (view.getId()){
            case R.id.area_tv://选择区域
                chooseArea();
                break;
            case R.id.cbs_tv://选择楼栋或小区
                // The request code 32 used here is matched in onActivityResult.
                goForResult(PositioningActivity.class, 32);
                break;
            case R.id.save_tv://保存
                save();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK leave the current coordinates and address untouched.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 32://定位页面返回
                    // lat, lon and address are replaced together, so the coordinates and the
                    // address text always come from the same pick.
                    LatLng location = data.getExtras().getParcelable("location");
                    lat = location.latitude;
                    lon = location.longitude;
                    address = data.getStringExtra("address");
                    cbsTv.setText(address);
                    break;
            }
        }
    }
}
