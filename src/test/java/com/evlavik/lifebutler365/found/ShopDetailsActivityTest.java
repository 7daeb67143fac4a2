/*
 * Opens a shop page by shopId and checks the header: banner page count, name, phone, category and
 * address. It also checks the first of the two article rows. It then follows the phone row through
 * a confirm dialog to a dial intent. It follows the address row to ShopMapActivity and reads that
 * map's centre and first marker.
 */
package com.evlavik.lifebutler365.found;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.found.ShopDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.found.ShopMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.evlavik.lifebutler365.found.Screens.header;
import static com.evlavik.lifebutler365.found.Screens.map;
import static com.evlavik.lifebutler365.found.Screens.rows;
import static com.evlavik.lifebutler365.found.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop's page (album, details, the owner's articles), calling it and its place on the map.
 */
public class ShopDetailsActivityTest extends ServerTestCase {

    /** The shop page as the map card or a store row opens it. */
    static ShopDetailsActivity open(String shopId) {
        // Only shopId is passed, the single extra this page is opened with here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("shopId", shopId);
        return Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
    }

    /** The number of pages of the banner in the header. */
    static int bannerPages(View head) {
        // The banner's ViewPager is read as the first child of the img_view container.
        ViewPager pager = (ViewPager) ((ViewGroup) head.findViewById(R.id.img_view)).getChildAt(0);
        // A pager with no adapter yet counts as zero pages, so callers get a number instead of a
        // null pointer error before the images load.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Test
    public void showsTheShopCallsItAndShowsItsPlace() throws Exception {
        ShopDetailsActivity activity = open("1");
        RecyclerView list = activity.findViewById(R.id.info_list);
        // The two article rows are awaited before the header is read, so the header has its data
        // by then.
        waitUntil(() -> rows(list).size() == 2);
        View head = header(list);
        assertEquals(3, bannerPages(head));
        assertEquals("洁净家政", text(head, R.id.name_tv));
        assertEquals("0571-88000001", text(head, R.id.phone_tv));
        assertEquals("家政保洁", text(head, R.id.cate_tv));
        assertEquals("浙江省杭州市西湖区文三路1号", text(head, R.id.address_tv));
        assertEquals("地板打蜡多久一次", text(rows(list).get(0), R.id.title_tv));

        head.findViewById(R.id.phone_lyt).performClick();
        // The phone row shows a dialog, and getLatestDialog returns the most recently shown
        // dialog, which is this one.
        Dialog call = ShadowDialog.getLatestDialog();
        // The dialog text puts the shop's number after "是否呼叫：".
        assertEquals("是否呼叫：0571-88000001", text(call.getWindow().getDecorView(), R.id.content_tv));
        call.findViewById(R.id.call_tv).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The call button starts ACTION_DIAL with a tel: URI of the same number, which opens the
        // dialer instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88000001", dial.getDataString());

        head.findViewById(R.id.address_lyt).performClick();
        Intent place = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopMapActivity.class.getName(), place.getComponent().getClassName());
        // The map screen is built from the captured intent, so it sees the shop's data as the
        // details page passed it.
        ShopMapActivity shopMap = Robolectric.buildActivity(ShopMapActivity.class, place).setup().get();
        BaiduMap map = map(shopMap.getWindow().getDecorView());
        // The map is centred on the shop's latitude, 30.276, and its first marker sits at
        // longitude 120.156. Both are compared within 1e-9.
        assertEquals(30.276, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(120.156, map.getMarkers().get(0).getPosition().longitude, 1e-9);
    }
}
