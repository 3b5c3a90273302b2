/*
 * Tests the VIP purchase screen against TestServer. The tests cover the tier labels and prices
 * each type shows, switching between tiers, the input checks on the phone and second number
 * fields, and what each of the two payment rows does once the form is valid. Orders are read back
 * from the server through the app's own API client, blocking, to check what a click stored. The
 * phone id is kept in a static field so the shared helpers can use it outside an instance.
 */
package com.brarofen.wukonghf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.wukonghf.activity.home.ui.ReadCompletedActivity;
import com.brarofen.wukonghf.activity.order.OpenVipActivity;
import com.brarofen.wukonghf.api.ApiRetrofit;
import com.brarofen.wukonghf.bean.OrderListBean;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP purchase screen (OpenVipActivity) against the API server replacement. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipTest {
    /**
     * Set before each test by setUp; serverOrders queries the server with it.
     */
    static String phoneId;

    /** Starts the server and gives the device its phone id; shared with OrdersTest. */
    static void startServerAndPhone() {
        phoneId = TestServer.startWithPhone();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets ButterKnife's click debouncing re-enable clicks (it posts to the main looper). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's orders of a tab (0 unpaid, 1 paid, 2 cancelled), first page, as the server keeps them. */
    static List<OrderListBean> serverOrders(int tab) {
        // Asks for page 1 only; blockingFirst holds the test thread until the API call emits its
        // first response.
        return ApiRetrofit.getInstance().getApiService().getOrderList(phoneId, tab, 1).blockingFirst().getResult();
    }

    @Before
    public void setUp() {
        startServerAndPhone();
    }

    private static OpenVipActivity open(int type, String title) {
        // The type extra decides which tiers and prices the screen fetches.
        OpenVipActivity activity = Robolectric.buildActivity(OpenVipActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        // Prices come from the server, so the screen counts as ready only once the permanent row's
        // title starts with the expected text.
        TestServer.waitFor(() -> text(activity, R.id.tv_permanent_title).startsWith(title));
        return activity;
    }

    @Test
    public void showsTheTiersOfTheTypeAndPricesOfTheChosenTier() {
        OpenVipActivity vip = open(20, "永久会员");
        assertEquals("订单支付", text(vip, R.id.tv_head_title));
        assertEquals("年度会员  ( ¥ 98 )", text(vip, R.id.tv_annually_title));
        assertEquals("永久会员  ( ¥ 168 )", text(vip, R.id.tv_permanent_title));
        assertEquals("一年内不限次数使用微信聊天记录恢复", text(vip, R.id.tv_payment_subtitle));
        assertEquals("永久不限次数使用微信聊天记录恢复", text(vip, R.id.tv_permanent_subtitle));
        assertEquals("¥ 98", text(vip, R.id.tv_alipay_price));
        // The first tier is chosen by default, so the payment price shows its 98.
        assertTrue(vip.findViewById(R.id.iv_payment_vip1).isSelected());

        // Choosing the second tier moves the selection and sets both payment prices to 168;
        // choosing the first again restores 98.
        click(vip.findViewById(R.id.iv_payment_vip2));
        assertEquals("¥ 168", text(vip, R.id.tv_alipay_price));
        assertEquals("¥ 168", text(vip, R.id.tv_wx_price));
        assertTrue(vip.findViewById(R.id.iv_payment_vip2).isSelected());
        assertFalse(vip.findViewById(R.id.iv_payment_vip1).isSelected());
        click(vip.findViewById(R.id.iv_payment_vip1));
        assertEquals("¥ 98", text(vip, R.id.tv_wx_price));

        // One tier: the first row goes, the second shows it chosen.
        OpenVipActivity qq = open(16, "QQ恢复");
        // For type 16 the first tier row is hidden, and the only price, 88, fills the second row,
        // which is selected.
        assertEquals(View.GONE, qq.findViewById(R.id.rl_vip_1).getVisibility());
        assertEquals("QQ恢复    ( ¥ 88 )", text(qq, R.id.tv_permanent_title));
        assertEquals("¥ 88", text(qq, R.id.tv_wx_price));
        assertTrue(qq.findViewById(R.id.iv_payment_vip2).isSelected());
    }

    @Test
    public void emptyOrMalformedPhoneOrQqShowsItsMessageAndSendsNothing() {
        OpenVipActivity vip = open(20, "永久会员");
        // Each case is {phone, second number, expected toast}: an empty phone, ten digits, eleven
        // digits starting 12, then an empty, a leading-zero and a four-digit second number.
        String[][] cases = {
                {"", "12345", "手机号不能为空"},
                {"1380013800", "12345", "手机号不符合规格！"},
                {"12800138000", "12345", "手机号不符合规格！"},
                {"13800138000", "", "QQ号不能为空"},
                {"13800138000", "01234", "QQ号不符合规格！"},
                {"13800138000", "1234", "QQ号不符合规格！"},
        };
        for (String[] c : cases) {
            ((EditText) vip.findViewById(R.id.tv_input_phone)).setText(c[0]);
            ((EditText) vip.findViewById(R.id.et_input_qq)).setText(c[1]);
            // Both payment rows must reject each case with the same message.
            for (int row : new int[]{R.id.ll_alipay_payment, R.id.ll_wx_payment}) {
                // Resetting first means a click that shows no toast fails the check instead of
                // passing on a stale one.
                ShadowToast.reset();
                click(vip.findViewById(row));
                assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
            }
        }
        // Lets pending main-looper work run before checking that the server stored no unpaid
        // order.
        TestServer.waitFor(() -> true);
        assertTrue(serverOrders(0).isEmpty());
    }

    @Test
    public void alipayEndsInItsErrorAndWechatInTheMissingApp() {
        OpenVipActivity vip = open(20, "永久会员");
        ((EditText) vip.findViewById(R.id.tv_input_phone)).setText("13800138000");
        ((EditText) vip.findViewById(R.id.et_input_qq)).setText("12345");
        click(vip.findViewById(R.id.iv_payment_vip2));

        click(vip.findViewById(R.id.ll_alipay_payment));
        // A valid form on the first payment row creates an unpaid order on the server and ends in
        // a toast reading 5000.
        TestServer.waitFor(() -> "5000".equals(ShadowToast.getTextOfLatestToast()));
        List<OrderListBean> unpaid = serverOrders(0);
        assertEquals(1, unpaid.size());
        // The stored order carries the chosen tier's price as a string and the phone that was
        // entered.
        assertEquals("168", unpaid.get(0).price);
        assertEquals("13800138000", unpaid.get(0).phoneNum);

        ShadowToast.reset();
        // The second payment row creates another unpaid order, then shows a toast that its app is
        // not installed.
        click(vip.findViewById(R.id.ll_wx_payment));
        TestServer.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // Neither path starts a screen, closes this one, sets the static VIP flag or leaves a paid
        // order on the server.
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertFalse(vip.isFinishing());
        assertFalse(ReadCompletedActivity.isVip);
        assertEquals(2, serverOrders(0).size());
        assertTrue(serverOrders(1).isEmpty());
    }
}
