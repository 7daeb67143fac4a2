package com.evlavik.lifebutler365.view;

import android.content.Context;

import com.evlavik.lifebutler365.model.response.DistributionDetailsResponseParam;
import com.evlavik.lifebutler365.utils.comm.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销明细月份分组头: draws the month ("yyyy-MM" of createDate) above the first row of each month,
 * and keeps the current month pinned at the top of the list, the way the city list draws its letters.
 */
public class DistributionItemDecoration extends CityItemDecoration {

    private List<DistributionDetailsResponseParam> datas = new ArrayList<>();

    public DistributionItemDecoration(Context context) {
        super(context);
    }

    /**
     * The rows, in adapter order.
     */
    public void setDatas(List<DistributionDetailsResponseParam> datas) {
        this.datas = datas;
    }

    @Override
    protected String tagAt(int position) {
        // A position outside the rows, such as -1 or one past the end, has no month tag.
        if (position < 0 || position >= datas.size()) {
            return null;
        }
        String date = StringUtils.avoidNull(datas.get(position).getCreateDate());
        // Keeps the first seven characters, the "yyyy-MM" part. A shorter date is used whole and
        // so forms a group of its own.
        return date.length() >= 7 ? date.substring(0, 7) : date;
    }
}
