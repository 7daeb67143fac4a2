/*
 * Follows My distribution's title action to the details screen and compares the list's visible
 * texts, three per record: title, time and signed amount, newest first. It then opens the month
 * picker from the title icon, sets the year and month columns to 2025 and 10, and confirms. After
 * that the list must hold only the October record.
 */
package com.evlavik.lifebutler365.business;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.business.DistributionDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.business.MyDistributionActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;


/**
 * "Detailed" on My distribution lists the commission records of all months, flag-0 records left out, and the
 * month icon narrows them to one month.
 */
public class DistributionDetailsActivityTest extends ServerTestCase {

    @Test
    public void listsRecordsAndFiltersByMonth() throws Exception {
        loginWithToken("seed-token-1");
        MyDistributionActivity distribution = Screens.open(Screens.businessTab(), R.id.My_distribution_tv, MyDistributionActivity.class);
        DistributionDetailsActivity activity = Screens.open(distribution, R.id.title_right, DistributionDetailsActivity.class);
        // Screens.texts flattens every visible text under the list depth-first, so the expected
        // list is the texts of each row in turn. The 20.00 and 30.00 records are listed; the 15.00
        // record, with flag 0, is not.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.details_list);
        // the flag-0 record of 2025-11-06 (15.00) is not listed
        waitUntil(() -> Screens.texts(list).equals(Arrays.asList(
                "推荐会员消费佣金", "2025-11-05 16:20:00", "+20.00", "推荐会员消费佣金", "2025-10-12 09:00:00", "+30.00")));

        activity.findViewById(R.id.title_iv_right).performClick();
        AlertDialog dialog = Screens.latestPicker();
        List<NumberPicker> pickers = Screens.pickers(dialog.getWindow().getDecorView());
        // The first column is the year and the second is the month; the values are set directly,
        // not scrolled.
        pickers.get(0).setValue(2025);
        pickers.get(1).setValue(10);
        Screens.confirm(dialog);
        waitUntil(() -> Screens.texts(list).equals(Arrays.asList("推荐会员消费佣金", "2025-10-12 09:00:00", "+30.00")));
    }
}
