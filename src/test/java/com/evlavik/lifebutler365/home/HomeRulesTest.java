/*
 * Most tests build the screen under test directly with Robolectric and an intent, and read the
 * outcome from the started-activity list, the latest toast or dialog, shared preferences or the
 * stub server's rows. Home is started only where it holds the behaviour: the city switch dialog
 * and the phone button. Where a test changes stub rows or preferences before a screen starts, that
 * screen's first load sees the change.
 */
package com.evlavik.lifebutler365.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.model.response.SystemClassResponseParam;
import com.evlavik.lifebutler365.ui.activity.ChooseCityActivity;
import com.evlavik.lifebutler365.ui.activity.home.HotSearchActivity;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.home.SearchSIActivity;
import com.evlavik.lifebutler365.ui.activity.home.ServiceListActivity;
import com.evlavik.lifebutler365.ui.activity.home.SystemMessageActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StubServer.rows;

/**
 * The rules the Home screens rest on: the login gates, the service city that must be chosen and the located city that
 * may replace it, the search history, the empty comment, broadcast-only messages (a pull during a load-more shows
 * the first page) and the customer service number.
 */
public class HomeRulesTest extends HomeTestCase {

    /**
     * Explicit intent to a screen class, used to build that screen directly.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void loggedOutOrderingAndCommentingOpenLogin() throws Exception {
        View home = startHome();
        View banner = home.findViewById(R.id.ad_view);
        // The pager gets an adapter once the ads have loaded; the tap waits for that.
        waitUntil(() -> pager(banner).getAdapter() != null);
        // Logged out, tapping the banner page at position 2 starts the login screen.
        page(banner, 2).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        // The service list screen takes its category as an extra; only the id and name are set.
        SystemClassResponseParam cate = new SystemClassResponseParam();
        cate.setCateId("101");
        cate.setName("家政保洁");
        ServiceListActivity services = Robolectric.buildActivity(ServiceListActivity.class,
                intent(ServiceListActivity.class).putExtra("classType", cate).putExtra("cityId", "330100")).setup().get();
        View list = services.findViewById(R.id.service_list);
        waitUntil(() -> count(list) > 0);
        clickRow(list, 0);
        // Logged out, a service row starts login instead of an order.
        assertEquals(LoginActivity.class.getName(), started(services).getComponent().getClassName());

        InformationDetailsActivity article = Robolectric.buildActivity(InformationDetailsActivity.class,
                intent(InformationDetailsActivity.class).putExtra("objectId", "1")).setup().get();
        // The login check comes before the empty-input check, so an empty comment still leads to
        // login here.
        article.findViewById(R.id.send_tv).performClick();
        assertEquals(LoginActivity.class.getName(), started(article).getComponent().getClassName());
    }

    @Test
    public void serviceCityMustBeChosenAndLocatedCityMaySwitchIt() throws Exception {
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, intent(ChooseCityActivity.class)).setup().get();
        // Back with no city chosen shows a toast instead of closing; the action bar arrow is
        // refused as well.
        choose.onBackPressed();
        assertEquals("您还没有选择服务城市，请先选择服务城市", latestToast());
        choose.findViewById(R.id.actionbar_back).performClick();
        assertFalse(choose.isFinishing());

        // a stored city that differs from the located service city: cancel keeps it, confirm switches
        App.getAppUserSharedPreferences().edit().putString("cityId", "330200").putString("cityName", "宁波市").commit();
        View home = startHome();
        // ProgressDialog is an AlertDialog too, so loading dialogs are skipped until the switch
        // question appears.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("当前定位城市为杭州市，是否需要切换", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Cancel keeps the saved city, whose categories fill one grid page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> home.findViewById(R.id.option_view).getVisibility() == View.VISIBLE);
        assertEquals("宁波市", ((TextView) home.findViewById(R.id.location_tv)).getText().toString());
        assertEquals(Arrays.asList("家政保洁", "家电维修", "搬家"), gridNames(home.findViewById(R.id.option_view), 0));

        // Clearing the latest dialog keeps the next wait from seeing the one already answered.
        ShadowAlertDialog.reset();
        View again = startHome();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Confirming switches to the located city and saves its id.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> again.findViewById(R.id.option_view).getVisibility() == View.VISIBLE);
        assertEquals("杭州市", ((TextView) again.findViewById(R.id.location_tv)).getText().toString());
        assertEquals("330100", App.getAppUserSharedPreferences().getString("cityId", null));
        assertEquals(2, pager(again.findViewById(R.id.option_view)).getAdapter().getCount());
    }

    @Test
    public void emptyKeyAndDeletedChipAreNotKeptInHistory() throws Exception {
        // History is kept in preferences as a JSON array string, seeded with one entry.
        App.getAppUserSharedPreferences().edit().putString("history", "[\"保洁\"]").commit();
        SearchSIActivity search = Robolectric.buildActivity(SearchSIActivity.class,
                intent(SearchSIActivity.class).putExtra("cityId", "330100")).setup().get();
        search.findViewById(R.id.search_tv).performClick();
        Intent hotIntent = shadowOf(search).getNextStartedActivityForResult().intent;
        HotSearchActivity hot = Robolectric.buildActivity(HotSearchActivity.class, hotIntent).setup().get();
        ViewGroup history = (ViewGroup) hot.findViewById(R.id.history_list);
        ((ViewGroup) history.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(0, history.getChildCount());
        // Searching with an empty input returns an empty key, and the stored history becomes an
        // empty array, holding neither the empty key nor the deleted chip.
        hot.findViewById(R.id.search_tv).performClick();
        assertEquals("", shadowOf(hot).getResultIntent().getStringExtra("key"));
        assertEquals("[]", App.getAppUserSharedPreferences().getString("history", null));

        shadowOf(search).receiveResult(hotIntent, Activity.RESULT_OK, shadowOf(hot).getResultIntent());
        // An empty key hides the clear button, and the service list reloads unfiltered to eleven
        // items.
        assertEquals(View.GONE, search.findViewById(R.id.delete_img).getVisibility());
        View services = search.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.service_list);
        waitUntil(() -> count(services) == 11);
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        // Logged in, so the tap gets past the login gate to the empty-input check.
        loginWithToken("seed-token-1");
        InformationDetailsActivity article = Robolectric.buildActivity(InformationDetailsActivity.class,
                intent(InformationDetailsActivity.class).putExtra("objectId", "1")).setup().get();
        // Stored comments are counted before the tap to compare after it.
        int comments = rows("articleComments").size();
        article.findViewById(R.id.send_tv).performClick();
        assertEquals("请输入评论内容", latestToast());
        // settle gives any request the tap might send time to reach the stub server before the
        // count is compared.
        settle();
        assertEquals(comments, rows("articleComments").size());
    }

    @Test
    public void loggedOutUserSeesOnlyBroadcastMessages() throws Exception {
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        View list = messages.findViewById(R.id.msg_list);
        waitUntil(() -> count(list) > 0);
        // Logged out, the single listed message is the broadcast.
        assertEquals(Collections.singletonList("平台升级公告"), texts(list, R.id.title_tv));
    }

    @Test
    public void refreshWhileLoadingMoreShowsTheFirstPageInOrder() throws Exception {
        // Eleven added messages, m11 to m21, with creation times rising with their number, give
        // the list a page beyond the first.
        for (int i = 11; i <= 21; i++) {
            rows("messages").add(new com.alibaba.fastjson.JSONObject().fluentPut("title", "m" + i).fluentPut("createDate", "2026-04-01 00:00:" + i));
        }
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        View list = messages.findViewById(R.id.msg_list);
        waitUntil(() -> count(list) == 11);
        // Lays the list out once before the next page is requested.
        texts(list, 0);
        // the request for page 2 goes out; its answer waits on the main looper while the list is pulled
        loadMorePending((RecyclerView) list);
        pull(messages.findViewById(R.id.refresh_lyt));
        // The pull's answer replaces the list; its first ten rows must be the newest ten, m21 down
        // to m12, with nothing from the pending second page mixed in.
        waitUntil(() -> count(list) >= 11);
        List<String> firstPage = new ArrayList<>();
        for (int i = 21; i >= 12; i--) {
            firstPage.add("m" + i);
        }
        assertEquals(firstPage, texts(list, R.id.title_tv).subList(0, 10));
    }

    @Test
    public void servicePhoneIsCheckedAndLoadedWhenMissing() throws Exception {
        // The data index still loads but no longer holds the service number.
        rows("dataIndex").removeIf(row -> "SERVICE_PHONE".equals(row.getString("code")));
        View home = startHome();
        waitUntil(() -> App.getDataIndex().size() > 0);
        home.findViewById(R.id.phone_order_img).performClick();
        // With an index but no number, the button shows a toast instead of a dialog.
        assertEquals(string(R.string.NoCustomerServicePhone), latestToast());

        // with no index on the device the button loads it first
        rows("dataIndex").add(new com.alibaba.fastjson.JSONObject().fluentPut("code", "SERVICE_PHONE").fluentPut("val", "400-000-0000"));
        // Clearing the device index makes the button load the index first; the row added above now
        // supplies the number.
        App.getDataIndex().clear();
        waitUntil(() -> true);
        home.findViewById(R.id.phone_order_img).performClick();
        // the loading dialog shows first, then the call dialog
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content_tv) != null);
        assertEquals(string(R.string.whetherCall) + "400-000-0000",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString());
    }
}
