package com.brarofen.wukonghf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import butterknife.internal.DebouncingOnClickListener;

import com.brarofen.wukonghf.activity.home.ui.ReadCompletedActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.server.ApiStubServer;
import com.brarofen.wukonghf.utils.MicroMsgUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the API server replacement (stubs/) on a free localhost port, once per test class.
 */
public class TestServer {
    private static ApiStubServer server;

    /**
     * Starts the server if this class loader has none yet, clears its orders and the static state (every test starts
     * with none) and points BaseContent's addresses at it. Call it first in @Before.
     */
    public static String start() {
        if (server == null) {
            try {
                server = new ApiStubServer().start(0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        server.reset();
        // Statics outlive a test class under Robolectric: ButterKnife's click guard and the WeChat purchase.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReadCompletedActivity.isVip = false;
        String url = "http://localhost:" + server.getPort() + "/";
        BaseContent.baseUrl = url;
        BaseContent.Customer_service_url = url + "service.html";
        BaseContent.huawei_img_id = url + "guide/huawei/%s";
        BaseContent.huawei_img_id_6 = url + "guide/huawei6/%s";
        BaseContent.oppo_img_id = url + "guide/oppo/%s";
        BaseContent.xiaomi_img_id = url + "guide/xiaomi/%s";
        BaseContent.meizu_img_id = url + "guide/meizu/%s";
        return url;
    }

    /** start(), then READ_PHONE_STATE and the device id "test-device"; returns the phone id the screens send. */
    public static String startWithPhone() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("test-device");
        MicroMsgUtil.initPhone(app);
        return MicroMsgUtil.getPhone().getPhoneId();
    }

    /** Test-only: gives the device a paid order of the product type (13 photo, 14 file, 15 video, 20 WeChat chat...). */
    public static void markPaid(String phoneId, int type) {
        if (server == null) {
            start();
        }
        synchronized (server) {
            server.createOrder(phoneId, type).orderState = 1;
        }
    }

    /** Runs the action with the server down, so that its requests fail to connect, then starts it again on its port. */
    public static void offline(Runnable action) {
        int port = server.getPort();
        server.stop();
        try {
            action.run();
        } finally {
            try {
                server.start(port);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper until the condition holds; fails the test after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
