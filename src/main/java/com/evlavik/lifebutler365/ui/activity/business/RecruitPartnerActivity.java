/*
 * Collects a partner application (name, phone, agent level and a region) and posts it to the
 * server. The radio group sets agentLevel to "0", "1" or "2", and that value chooses which picker
 * opens when the area view is tapped: province, province-city or province-city-district. Each
 * picker fetches the same region tree on first use and is cached afterwards. Each picker stores
 * the picked name and id in its own pair of fields. submit checks the inputs in order, sends the
 * id that matches the current level as the scope, and closes the screen on success.
 */
package com.evlavik.lifebutler365.ui.activity.business;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.request.RecruitPartnerRequestObject;
import com.evlavik.lifebutler365.model.request.RecruitPartnerRequestParam;
import com.evlavik.lifebutler365.model.response.AreaModel;
import com.evlavik.lifebutler365.model.response.BaseResponseObject;
import com.evlavik.lifebutler365.model.response.CityModel;
import com.evlavik.lifebutler365.model.response.ProvinceListResponseObject;
import com.evlavik.lifebutler365.model.response.ProvinceModel;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.comm.Validator;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 招募合伙人
 *
 */

public class RecruitPartnerActivity extends BaseActivity {
    /**
     * Not private because the ViewBinder assigns it directly.
     */
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.agent_level_rg)
    RadioGroup agentLevelRg;
    @Bind(R.id.area_tv)
    TextView areaTv;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recruit_partner;
    }

    @Override
    protected void initViewsAndEvents() {
        // Switching level replaces the text in areaTv with whatever was picked earlier for that
        // level, because the three selections are kept in separate fields. For example, pick a
        // city, switch to province, then switch back to city, and the city name reappears. Empty
        // text means nothing has been picked at that level yet.
        agentLevelRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.province_rb:
                        agentLevel = "0";
                        if (!StringUtils.isEmpty(provinceId)) {
                            areaTv.setText(StringUtils.avoidNull(provinceName));
                        } else {
                            areaTv.setText("");
                        }
                        break;
                    case R.id.city_rb:
                        agentLevel = "1";
                        if (!StringUtils.isEmpty(cityId)) {
                            areaTv.setText(StringUtils.avoidNull(cityName));
                        } else {
                            areaTv.setText("");
                        }
                        break;
                    case R.id.area_rb:
                        agentLevel = "2";
                        if (!StringUtils.isEmpty(areaId)) {
                            areaTv.setText(StringUtils.avoidNull(areaName));
                        } else {
                            areaTv.setText("");
                        }
                        break;
                }
            }
        });
    }

    //省市级联 -----------------------------------------------------------------------------------------------------------------
    private OptionsPickerView cityPicker;
    /**
     * Runs parallel to the picker's second column: cityIds.get(p).get(c) is the id of the city
     * shown at province p, city c.
     */
    private List<List<String>> cityIds;
    /**
     * Set only when a city is confirmed; cityId is the scope that submit sends when agentLevel is
     * "1".
     */
    private String cityName, cityId;

    private void chooseCity() {
        // The picker is built only after a successful, non-empty response. An error or an empty
        // list leaves it null, so the next tap fetches again. Once it is built, later taps reuse
        // it with no request.
        if (cityPicker == null) {
            showLoading();
            httpTool.post(new BaseRequestObject(), "http://203.0.113.10/service_interface/api?c=1014", new HttpTool.HttpCallBack<ProvinceListResponseObject>() {
                @Override
                public void onSuccess(ProvinceListResponseObject resp) {

                    hideLoading();
                    if (resp.getList() != null && resp.getList().size() > 0) {
                        cityIds = new ArrayList<>();
                        final List<String> options1Data = new ArrayList<>();
                        final List<List<String>> options2Data = new ArrayList<>();
                        for (ProvinceModel item : resp.getList()) {
                            // Provinces without cities are dropped here. A kept province's name,
                            // city list and id list are added together below, so one index
                            // options1 points to the same province in all three lists.
                            if (item.getChildren() != null && item.getChildren().size() > 0) {
                                List<String> citys = new ArrayList<>();
                                List<String> kidCityIds = new ArrayList<>();
                                for (CityModel city : item.getChildren()) {
                                    citys.add(city.getText());
                                    kidCityIds.add(city.getValue());
                                }
                                options1Data.add(item.getText());
                                options2Data.add(citys);
                                cityIds.add(kidCityIds);
                            }
                        }
                        cityPicker = new OptionsPickerView.Builder(RecruitPartnerActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            // Example: options1 = 2 and options2 = 0 give cityName "<third kept
                            // province>-<its first city>" and the matching id from cityIds.
                            // options3 is ignored in a two-column picker.
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                //返回的分别是各级别的选中位置
                                cityName = options1Data.get(options1) + "-" + options2Data.get(options1).get(options2);
                                cityId = cityIds.get(options1).get(options2);
                                areaTv.setText(cityName);
                            }
                        })
                                .setCancelText(getResources().getString(R.string.cancel))
                                .setSubmitText(getResources().getString(R.string.sure))
                                .setSubmitColor(getResources().getColor(R.color.colorMain))
                                .setTitleText(getResources().getString(R.string.chooseArea))
                                .build();
                        //二级联动效果
                        cityPicker.setPicker(options1Data, options2Data);
                        cityPicker.show();
                    }
                }

                @Override
                public void onError(String message, String errorCode) {
                    hideLoading();
                    showToast(message);
                }
            });
        } else {
            cityPicker.show();
        }
    }

    //省市区级联-----------------------------------------------------------------------------------------------------------------
    private OptionsPickerView areaPicker;
    /**
     * Runs parallel to the three picker columns: areaIds.get(p).get(c).get(d) is the id of
     * district d of city c of province p.
     */
    private List<List<List<String>>> areaIds;
    private String areaName, areaId;

    /**
     * Follows the same fetch-once-and-cache flow as chooseCity, but builds a three-column picker
     * from the district level of the same tree.
     */
    private void areaCity() {
        if (areaPicker == null) {
            showLoading();
            httpTool.post(new BaseRequestObject(), "http://203.0.113.10/service_interface/api?c=1014", new HttpTool.HttpCallBack<ProvinceListResponseObject>() {
                @Override
                public void onSuccess(ProvinceListResponseObject resp) {
                    hideLoading();
                    if (resp.getList() != null && resp.getList().size() > 0) {
                        areaIds = new ArrayList<>();
                        final List<String> options1Data = new ArrayList<>();
                        final List<List<String>> options2Data = new ArrayList<>();
                        final List<List<List<String>>> options3Data = new ArrayList<>();
                        for (ProvinceModel item : resp.getList()) {
                            if (item.getChildren() != null && item.getChildren().size() > 0) {
                                List<String> citys = new ArrayList<>();
                                List<String> cityIds = new ArrayList<>();
                                List<List<String>> cityAreas = new ArrayList<>();
                                List<List<String>> cityAreaIds = new ArrayList<>();
                                for (CityModel city : item.getChildren()) {
                                    // Cities without districts are skipped, so the city names,
                                    // district lists and district id lists added in this block
                                    // stay aligned by index.
                                    if (city.getChildren() != null && city.getChildren().size() > 0) {
                                        citys.add(city.getText());
                                        cityIds.add(city.getValue());
                                        List<String> areas = new ArrayList<>();
                                        // This local list hides the field areaIds only inside this
                                        // block. The add after the city loop runs outside the
                                        // block, so it writes to the field.
                                        List<String> areaIds = new ArrayList<>();
                                        for (AreaModel area : city.getChildren()) {
                                            areas.add(area.getText());
                                            areaIds.add(area.getValue());
                                        }
                                        cityAreas.add(areas);
                                        cityAreaIds.add(areaIds);
                                    }
                                }
                                // A province is kept whenever it has cities, even if every city
                                // was skipped above; in that case its city list is empty.
                                options1Data.add(item.getText());
                                options2Data.add(citys);
                                options3Data.add(cityAreas);
                                areaIds.add(cityAreaIds);
                            }
                        }
                        areaPicker = new OptionsPickerView.Builder(RecruitPartnerActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            // Example: indexes 0, 1, 2 join the first province, its second city
                            // and that city's third district with "-" into areaName. The same
                            // three indexes look up areaId in the field areaIds.
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                //返回的分别是三个级别的选中位置
                                areaName = options1Data.get(options1) + "-" + options2Data.get(options1).get(options2) + "-" + options3Data.get(options1).get(options2).get(options3);
                                areaTv.setText(areaName);
                                areaId = areaIds.get(options1).get(options2).get(options3);
                            }
                        })
                                .setCancelText(getResources().getString(R.string.cancel))
                                .setSubmitText(getResources().getString(R.string.sure))
                                .setSubmitColor(getResources().getColor(R.color.colorMain))
                                .setTitleText(getResources().getString(R.string.chooseCity))
                                .build();
                        //三级联动效果
                        areaPicker.setPicker(options1Data, options2Data, options3Data);
                        areaPicker.show();
                    }
                }

                @Override
                public void onError(String message, String errorCode) {
                    hideLoading();
                    showToast(message);
                }
            });
        } else {
            areaPicker.show();
        }
    }

//省级联---------------------------------------------------------------------------------------------------------

    private OptionsPickerView provincePicker;
    /**
     * provinceId is the scope sent when agentLevel is "0". Both fields stay null until a province
     * is confirmed.
     */
    private String provinceId, provinceName;
    private List<String> provinceIds;

    private void chooseProvince() {
        if (provincePicker == null) {
            showLoading();
            httpTool.post(new BaseRequestObject(), "http://203.0.113.10/service_interface/api?c=1014", new HttpTool.HttpCallBack<ProvinceListResponseObject>() {
                @Override
                public void onSuccess(ProvinceListResponseObject resp) {

                    hideLoading();
                    if (resp.getList() != null && resp.getList().size() > 0) {
                        provinceIds = new ArrayList<>();
                        final List<String> options1Data = new ArrayList<>();
                        // Unlike the other two pickers, every province is listed with no check for
                        // children, so options1Data and provinceIds match index for index.
                        for (ProvinceModel item : resp.getList()) {
                            options1Data.add(item.getText());
                            provinceIds.add(item.getValue());
                        }
                        provincePicker = new OptionsPickerView.Builder(RecruitPartnerActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                //返回的是省级别的选中位置
                                provinceName = options1Data.get(options1);
                                provinceId = provinceIds.get(options1);
                                areaTv.setText(provinceName);
                            }
                        })
                                .setCancelText(getResources().getString(R.string.cancel))
                                .setSubmitText(getResources().getString(R.string.sure))
                                .setSubmitColor(getResources().getColor(R.color.colorMain))
                                .setTitleText(getResources().getString(R.string.chooseArea))
                                .build();
                        //单级选择
                        provincePicker.setPicker(options1Data);
                        provincePicker.show();
                    }
                }

                @Override
                public void onError(String message, String errorCode) {
                    hideLoading();
                    showToast(message);
                }
            });
        } else {
            provincePicker.show();
        }
    }


    @OnClick(R.id.area_tv)
    void chooseArea() {
        // agentLevel is null until a level button is checked, so tapping before that only shows a
        // prompt. Any value other than "0" or "1" opens the three-level picker.
        if (StringUtils.isEmpty(agentLevel)) {
            showToast(getResources().getString(R.string.chooseAgentLevel));
        } else if (TextUtils.equals(agentLevel, "0")) {
            chooseProvince();
        } else if (TextUtils.equals(agentLevel, "1")) {
            chooseCity();
        } else {
            areaCity();
        }
    }


    /**
     * Holds "0", "1" or "2"; only the radio-group listener writes it, and it stays null until the
     * user picks a level.
     */
    private String agentLevel;

    @OnClick(R.id.submit_tv)
    void submit() {
        String name = StringUtils.getEditString(nameEt);
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.real_name));
            return;
        }
        String phone = StringUtils.getEditString(phoneEt);
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.inputContactPhone));
            return;
        }
        if (!Validator.isValidatedPhone(phone)) {
            showToast(getResources().getString(R.string.inputCorrectPhone));
            return;
        }
        if (StringUtils.isEmpty(agentLevel)) {
            showToast(getResources().getString(R.string.chooseAgentLevel));
            return;
        }
        if (TextUtils.equals(agentLevel, "0") && StringUtils.isEmpty(provinceId)) {
            showToast(getResources().getString(R.string.chooseAgentArea));
            return;
        }
        if (TextUtils.equals(agentLevel, "1") && StringUtils.isEmpty(cityId)) {
            showToast(getResources().getString(R.string.chooseAgentArea));
            return;
        }
        if (TextUtils.equals(agentLevel, "2") && StringUtils.isEmpty(areaId)) {
            showToast(getResources().getString(R.string.chooseAgentArea));
            return;
        }

        RecruitPartnerRequestParam param = new RecruitPartnerRequestParam();
        param.setName(name);
        param.setPhone(phone);
        param.setProxyLevel(agentLevel);
        // agentLevel can only be "0", "1" or "2" at this point, so exactly one branch sets the
        // scope.
        if (TextUtils.equals(agentLevel, "0")) {
            param.setProxyScope(provinceId);
        } else if (TextUtils.equals(agentLevel, "1")) {
            param.setProxyScope(cityId);
        } else if (TextUtils.equals(agentLevel, "2")) {
            param.setProxyScope(areaId);
        }
        RecruitPartnerRequestObject requestObject = new RecruitPartnerRequestObject();
        requestObject.setParam(param);
        showLoading();
        // Disabling the button while the request is pending blocks repeat submissions; both
        // callbacks enable it again.
        submitTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10/service_interface/api?c=1045", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                submitTv.setClickable(true);
                hideLoading();
                showToast(getResources().getString(R.string.submitSuccess));
                // On success the screen closes. On error it stays open with the inputs kept, so
                // the user can try again.
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                submitTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }


    /**
     * Assigned by the ViewBinder and used to switch clickability around the submit request.
     */
    @Bind(R.id.submit_tv)
    TextView submitTv;


}
