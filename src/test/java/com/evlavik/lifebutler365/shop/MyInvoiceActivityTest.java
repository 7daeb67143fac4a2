/*
 * Drives the invoice screens against the stub server. The first test logs in, taps the My invoice
 * row of the Me tab and builds the list activity from the intent that tap started. It waits until
 * both tab lists have rows, then lays each list out so its first row exists as a view, checks that
 * row's fields and clicks it to open the details screen. The second test opens the details screen
 * directly for a stored record with its point field removed. The third checks that a
 * pull-to-refresh during a pending next-page load leaves only the first page in the list.
 */
package com.evlavik.lifebutler365.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.my.ElectronicInvoiceDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.my.MyInvoiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My invoices, electronic and paper tabs, and the details of one of each.
 */
public class MyInvoiceActivityTest extends ServerTestCase {

    /**
     * Electronic and paper invoices of one member, checked first in the list row and then on the
     * details screen each row opens.
     */
    @Test
    public void listsBothKindsAndShowsTheirDetails() throws Exception {
        loginWithToken("seed-token-1");
        Intent intent = MeTab.tap(MeTab.open(), R.id.my_invoice_tv);
        MyInvoiceActivity activity = Robolectric.buildActivity(MyInvoiceActivity.class, intent).setup().get();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // The first fragment is taken as the electronic tab and the second as the paper tab, in
        // the fragment manager's order.
        RecyclerView electronic = (RecyclerView) tabs.get(0).getView().findViewById(R.id.whole_list);
        RecyclerView paper = (RecyclerView) tabs.get(1).getView().findViewById(R.id.whole_list);
        // Both adapters fill after the replies arrive, so the test waits on both before it reads a
        // row.
        waitUntil(() -> electronic.getAdapter().getItemCount() > 1 && paper.getAdapter().getItemCount() > 1);

        // A RecyclerView creates its row views only after measure and layout, so getChildAt(0)
        // would be null without MeTab.layout.
        View row = MeTab.layout(electronic).getChildAt(0);
        assertEquals("杭州安安科技有限公司", text(row, R.id.title_tv));
        assertEquals("日常保洁", text(row, R.id.service_content_tv));
        assertEquals("赵师傅", text(row, R.id.service_master_tv));
        assertEquals("2026-03-12 16:00:00", text(row, R.id.finish_date_tv));
        View details = openDetails(activity, row);
        assertEquals(string(R.string.Electronic_invoice), text(details, R.id.claim_type_tv));
        assertEquals("anan@example.com", text(details, R.id.mailbox_tv));
        // An electronic invoice hides the paper section.
        assertEquals(View.GONE, details.findViewById(R.id.Paper_ll).getVisibility());
        assertEquals(string(R.string.enterprise), text(details, R.id.invoice_type_tv));
        assertEquals("91330100MA2B000001", text(details, R.id.tax_no_tv));
        assertEquals("￥90.00", text(details, R.id.price_tv));
        // With a rate of 0.0%, the taxed price equals the price, ￥90.00.
        assertEquals("0.0%", text(details, R.id.Tax_point_tv));
        assertEquals("￥90.00", text(details, R.id.tax_price_tv));

        details = openDetails(activity, MeTab.layout(paper).getChildAt(0));
        assertEquals(string(R.string.Paper_invoice), text(details, R.id.claim_type_tv));
        // Name and phone are shown joined by three spaces.
        assertEquals("安安   13800000001", text(details, R.id.name_tv));
        assertEquals("文三路100号3幢201", text(details, R.id.address_tv));
        assertEquals("￥0.00", text(details, R.id.postFee_tv));
        // A paper invoice hides the mailbox row instead.
        assertEquals(View.GONE, details.findViewById(R.id.mailbox_ll).getVisibility());
        assertEquals(string(R.string.personal), text(details, R.id.invoice_type_tv));
    }

    /** A reply without a tax rate still shows the invoice, its rate as 0. */
    @Test
    public void showsAnInvoiceWithoutATaxRate() throws Exception {
        loginWithToken("seed-token-1");
        // Removes the point field from the stored record 151 before the screen asks for it, so the
        // reply carries no tax rate.
        StubServer.find("invoices", "recordId", "151").remove("point");
        // Skips the list: the details screen only needs the recordId and type extras.
        ElectronicInvoiceDetailsActivity activity = Robolectric.buildActivity(ElectronicInvoiceDetailsActivity.class,
                new Intent().putExtra("recordId", "151").putExtra("type", "1")).setup().get();
        View details = activity.getWindow().getDecorView();
        // A non-empty claim type is the sign that the reply has been shown.
        waitUntil(() -> text(details, R.id.claim_type_tv).length() > 0);
        assertEquals("0.0%", text(details, R.id.Tax_point_tv));
        assertEquals("￥90.00", text(details, R.id.tax_price_tv));
    }

    @Test
    public void refreshWhileTheNextPageLoadsShowsTheFirstPageOnly() throws Exception {
        loginWithToken("seed-token-1");
        JSONObject invoice = StubServer.find("invoices", "recordId", "151");
        // Adds ten copies of record 151 as n1 to n10, titled 抬头1 to 抬头10. With the seeded row, the
        // first load shows 11.
        for (int i = 1; i <= 10; i++) {
            StubServer.rows("invoices").add(((JSONObject) invoice.clone()).fluentPut("recordId", "n" + i).fluentPut("title", "抬头" + i));
        }
        MyInvoiceActivity activity = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        RecyclerView electronic = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.whole_list);
        waitUntil(() -> electronic.getAdapter().getItemCount() == 11);
        loadMorePending(electronic);
        // The refresh is pulled on the list's parent while the next-page load is still pending.
        pull((SwipeRefreshLayout) electronic.getParent());
        waitUntil(() -> electronic.getAdapter().getItemCount() >= 11);
        // The count first reaches at least 11, then must be exactly 11. A next page appended to
        // the refreshed first page would push it above that.
        assertEquals(11, electronic.getAdapter().getItemCount());
        // The first row is the copy added last, title 抬头10.
        assertEquals("抬头10", text(MeTab.layout(electronic).getChildAt(0), R.id.title_tv));
    }

    /**
     * Clicks a list row, builds the details activity from the intent the list started, and returns
     * its decor view once the claim type text is filled.
     */
    private static View openDetails(MyInvoiceActivity list, View row) throws Exception {
        row.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        ElectronicInvoiceDetailsActivity details = Robolectric.buildActivity(ElectronicInvoiceDetailsActivity.class, intent).setup().get();
        waitUntil(() -> text(details.getWindow().getDecorView(), R.id.claim_type_tv).length() > 0);
        return details.getWindow().getDecorView();
    }

    /**
     * Throws if the id is missing under parent or is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
