/*
 * Robolectric tests run the launcher's orders tab, the balance payment screen, the service order
 * screen and the pay success screen against the server and phone that setUp starts through
 * OpenVipTest before each test. Tests create orders through the API service or
 * TestServer.markPaid. ordersTab finds the pager's child fragment for a page and rows reads its
 * adapter list, with TestServer.waitFor holding each test until a list reaches the expected size.
 * Server-side results are read through OpenVipTest.serverOrders, and started screens through the
 * Robolectric shadow of the activity that started them.
 */
package com.brarofen.wukonghf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.wukonghf.activity.home.ui.OrderPayActivity;
import com.brarofen.wukonghf.activity.home.ui.PaySuccessActivity;
import com.brarofen.wukonghf.activity.order.OrderChildFragment;
import com.brarofen.wukonghf.activity.order.PayBalanceActivity;
import com.brarofen.wukonghf.adapter.OrderListAdapter;
import com.brarofen.wukonghf.api.ApiRetrofit;
import com.brarofen.wukonghf.bean.OrderListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static com.brarofen.wukonghf.OpenVipTest.click;
import static com.brarofen.wukonghf.OpenVipTest.phoneId;
import static com.brarofen.wukonghf.OpenVipTest.serverOrders;
import static com.brarofen.wukonghf.OpenVipTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders tab, the balance payment, the service order screen and the pay success screen. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Runs before every test, so each one begins with the server and phone from OpenVipTest
     * already started.
     */
    @Before
    public void setUp() {
        OpenVipTest.startServerAndPhone();
    }

    /** The launcher on the orders tab, showing tab i of its pager. */
    private static OrderChildFragment ordersTab(MainActivity main, int i) {
        ((ViewPager) main.findViewById(R.id.vp_order)).setCurrentItem(i);
        // The condition holds at once; the call sits between the page change and the fragment
        // search so that work posted by the change can run first.
        TestServer.waitFor(() -> true);
        // The fragment tagged "tab2" hosts the pager; its child manager holds one
        // OrderChildFragment per page the pager has made, told apart by the "param1" argument,
        // which must equal the page index i.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("tab2").getChildFragmentManager().getFragments()) {
            if (f instanceof OrderChildFragment && f.getArguments().getInt("param1") == i) {
                return (OrderChildFragment) f;
            }
        }
        // Reached when page i has no fragment, for example when the pager has not made that page
        // or has let it go.
        throw new AssertionError("no tab " + i);
    }

    /**
     * Reads the adapter's data list rather than the laid-out rows, so the count includes rows
     * scrolled out of view and grows as pages load.
     */
    private static List<OrderListBean> rows(OrderChildFragment tab) {
        return ((OrderListAdapter) ((RecyclerView) tab.getView().findViewById(R.id.rlv_order_list)).getAdapter()).getData();
    }

    private static MainActivity openOrders() {
        // The "index" extra 2 opens the launcher on the orders tab, the same value the pay success
        // screen's check-order button sends; setup() takes the activity through create, start and
        // resume.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
    }

    @Test
    public void ordersTabListsTheDeviceOrdersPerTabPagesAndCancels() {
        // Eleven unpaid orders for this phone, one more than the ten the first page shows below,
        // so a second page is needed; blockingFirst waits for each server answer before the next
        // call.
        for (int i = 0; i < 11; i++) {
            ApiRetrofit.getInstance().getApiService().getPrice3("1", "13800138000", "c", "b", "m", "9", phoneId,
                    "12345", "1").blockingFirst();
        }
        // An order for another device, which the tabs must not count among this phone's rows.
        ApiRetrofit.getInstance().getApiService().getPrice3("1", "13800138000", "c", "b", "m", "9", "other-device",
                "12345", "1").blockingFirst();
        // Adds the single row the paid tab shows later; the unpaid list still reaches eleven, so
        // it is not one of the eleven above.
        TestServer.markPaid(phoneId, 13);
        MainActivity main = openOrders();
        TabLayout tabs = main.findViewById(R.id.tab_order);
        // The third tab is the cancelled one that ordersTab(main, 2) reads below.
        assertEquals("已取消", tabs.getTabAt(2).getText().toString());

        OrderChildFragment unpaid = ordersTab(main, 0);
        // The first page holds 10 of the 11 unpaid orders.
        TestServer.waitFor(() -> rows(unpaid).size() == 10);
        RecyclerView list = unpaid.getView().findViewById(R.id.rlv_order_list);
        // Child 0 is the first laid-out row, whose cancel button is clicked further down.
        View row = list.getChildAt(0);
        assertEquals("微信恢复", ((TextView) row.findViewById(R.id.tv_order_title)).getText().toString());
        assertEquals("¥ 128", ((TextView) row.findViewById(R.id.tv_order_price)).getText().toString());
        assertEquals("取消订单", ((TextView) row.findViewById(R.id.tv_order_btn1)).getText().toString());
        assertEquals("继续支付", ((TextView) row.findViewById(R.id.tv_order_btn2)).getText().toString());

        SmartRefreshLayout refresh = unpaid.getView().findViewById(R.id.refresh_layout);
        // With the server unreachable, the load-more request fails and shows a toast without
        // adding rows, so the list stays at 10.
        TestServer.offline(() -> {
            refresh.autoLoadMore();
            TestServer.waitFor(() -> ShadowToast.shownToastCount() > 0);
        });
        assertEquals(10, rows(unpaid).size());
        // The failed page is asked for again.
        refresh.autoLoadMore();
        TestServer.waitFor(() -> rows(unpaid).size() == 11);

        // Remembers the first row's id, since that row's cancel button is the one clicked next.
        int cancelled = rows(unpaid).get(0).id;
        click(row.findViewById(R.id.tv_order_btn1));
        // Cancelling takes the row out of the unpaid list, from 11 back to 10.
        TestServer.waitFor(() -> rows(unpaid).size() == 10);
        assertFalse(rows(unpaid).stream().anyMatch(o -> o.id == cancelled));
        // The server's list for status 2 now starts with the cancelled order, the same order the
        // cancelled tab must show.
        assertEquals(cancelled, serverOrders(2).get(0).id);

        OrderChildFragment paid = ordersTab(main, 1);
        // Exactly one row: the order added by markPaid.
        TestServer.waitFor(() -> rows(paid).size() == 1);
        assertEquals("照片恢复 · 年度会员", rows(paid).get(0).orderTitle);

        OrderChildFragment gone = ordersTab(main, 2);
        // The cancelled tab holds exactly the one order cancelled above.
        TestServer.waitFor(() -> rows(gone).size() == 1 && rows(gone).get(0).id == cancelled);

        // Tab 0's view was let go on the way to tab 2; made again, it starts from the first page.
        OrderChildFragment back = ordersTab(main, 0);
        // Ten rows are all the unpaid orders left after the cancel, and also one full page.
        TestServer.waitFor(() -> rows(back).size() == 10);
    }

    /** The phone permission is answered after the tab's view is gone; two new views follow. */
    @Test
    public void ordersTabBuiltAgainWithItsViewKeepsThreePages() {
        Application app = RuntimeEnvironment.getApplication();
        // Denying the phone permission makes the launcher ask for it, and Robolectric records that
        // request so its result can be delivered by hand later.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = openOrders();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment orders = manager.findFragmentByTag("tab2");
        // Detaching the orders fragment destroys its view before the permission answer arrives,
        // which is the order this test needs.
        manager.beginTransaction().detach(orders).commitNow();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber go to this handler and are collected
        // instead of thrown; the reset in finally restores the default so later tests are
        // unaffected.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        } finally {
            RxJavaPlugins.reset();
        }
        // Comparing with "[]" puts any collected errors into the failure message.
        assertEquals("[]", crashes.toString());
        // Attach, detach and attach again build two new views for the same fragment.
        manager.beginTransaction().attach(orders).commitNow();
        manager.beginTransaction().detach(orders).commitNow();
        manager.beginTransaction().attach(orders).commitNow();
        // Both the pager and the tab strip still have three pages after the two rebuilds, not
        // more.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_order)).getAdapter().getCount());
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tab_order)).getTabCount());
    }

    @Test
    public void balanceOfAPaidOrderShowsTheBalanceTiersAndOrdersTheChosenOne() {
        // Gives the phone one paid order, the only row of the paid tab.
        TestServer.markPaid(phoneId, 13);
        MainActivity main = openOrders();
        OrderChildFragment paid = ordersTab(main, 1);
        TestServer.waitFor(() -> rows(paid).size() == 1);
        RecyclerView list = paid.getView().findViewById(R.id.rlv_order_list);
        // The second button of a paid row opens the balance payment screen rather than paying in
        // place.
        click(list.getChildAt(0).findViewById(R.id.tv_order_btn2));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PayBalanceActivity.class.getName(), started.getComponent().getClassName());

        // The screen is built from the intent the click started, so it carries whatever extras the
        // orders list put in it.
        PayBalanceActivity pay = Robolectric.buildActivity(PayBalanceActivity.class, started).setup().get();
        // Waits until the second tier's title has text before any of the texts are checked.
        TestServer.waitFor(() -> text(pay, R.id.tv_permanent_title).length() > 0);
        assertEquals("尾款支付", text(pay, R.id.tv_head_title));
        assertEquals("标准尾款  ( ¥ 50 )", text(pay, R.id.tv_annually_title));
        assertEquals("加急尾款  ( ¥ 80 )", text(pay, R.id.tv_permanent_title));
        assertEquals("优先处理，24小时内完成", text(pay, R.id.tv_permanent_subtitle));
        // The first tier is chosen at the start, so the payment price begins at 50; picking the
        // second tier changes it to 80.
        assertEquals("¥ 50", text(pay, R.id.tv_alipay_price));
        click(pay.findViewById(R.id.iv_payment_vip2));
        assertEquals("¥ 80", text(pay, R.id.tv_wx_price));

        // Paying through the first payment row creates the order on the server; after the toast
        // reads "5000" the unpaid order carries the chosen tier's 80, and no new screen is
        // started.
        click(pay.findViewById(R.id.ll_alipay_payment));
        TestServer.waitFor(() -> "5000".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("80", serverOrders(0).get(0).price);
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void serviceOrderScreenCreatesItsOrderOnTheServer() {
        // Built without extras.
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class).setup().get();
        // Choosing the other-recovery option selects it, clears the WeChat option and opens a
        // dialog for the kind of data to recover.
        click(pay.findViewById(R.id.ll_other_recovery));
        assertTrue(pay.findViewById(R.id.ll_other_recovery).isSelected());
        assertFalse(pay.findViewById(R.id.ll_wechat_recovery).isSelected());
        Dialog restore = ShadowDialog.getLatestDialog();
        ((EditText) restore.findViewById(R.id.edit_restore_recovery_type)).setText("QQ聊天记录");
        click(restore.findViewById(R.id.tv_restore_ok));
        assertFalse(restore.isShowing());

        ((EditText) pay.findViewById(R.id.tv_input_phone)).setText("13800138000");
        ((EditText) pay.findViewById(R.id.et_input_qq)).setText("123");
        // A three-digit QQ number is refused with a toast; the five-digit one typed next is
        // accepted.
        click(pay.findViewById(R.id.tv_install_now));
        assertEquals("QQ号不符合规格！", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_input_qq)).setText("12345");
        click(pay.findViewById(R.id.tv_install_now));
        // The accepted input opens a second dialog whose confirm button sends the order.
        Dialog pick = ShadowDialog.getLatestDialog();
        click(pick.findViewById(R.id.tv_confirm));

        TestServer.waitFor(() -> "5000".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one unpaid order exists on the server, titled with the option's label joined to
        // the text typed into the dialog, and carrying the phone number from the form.
        List<OrderListBean> unpaid = serverOrders(0);
        assertEquals(1, unpaid.size());
        assertEquals("其他恢复：QQ聊天记录", unpaid.get(0).title);
        assertEquals("13800138000", unpaid.get(0).phoneNum);
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void paySuccessOpensTheLauncherOnHomeOrOrders() {
        // Each pair is a button id and the "index" extra the launcher must receive: 0 for
        // back-home, 2 for check-order.
        int[][] buttons = {{R.id.tv_back_home, 0}, {R.id.tv_check_order, 2}};
        for (int[] b : buttons) {
            // A fresh screen per button, since each click finishes the screen it was made on.
            Activity done = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
            assertEquals("支付成功", text(done, R.id.tv_head_title));
            click(done.findViewById(b[0]));
            Intent next = shadowOf(done).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(b[1], next.getIntExtra("index", -1));
            // The screen closes itself after starting the launcher.
            assertTrue(done.isFinishing());
        }
    }
}
