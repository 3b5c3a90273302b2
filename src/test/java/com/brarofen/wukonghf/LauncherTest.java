/*
 * Drives the launcher, MainActivity, from a cold start under Robolectric against TestServer. The
 * tests check which tab fragment is showing, the eight home grid titles, how a grid tap depends on
 * three runtime permissions, the pay-success path that reopens the launcher on the orders tab, and
 * the customer-service web page. launch builds and sets up the activity, then drains the main
 * looper so posted work has run before any assertion. setUp starts the test server before each
 * test.
 */
package com.brarofen.wukonghf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarofen.wukonghf.activity.home.HomeFragment;
import com.brarofen.wukonghf.activity.home.ui.PaySuccessActivity;
import com.brarofen.wukonghf.activity.image.ui.PhotoRecoveryActivity;
import com.brarofen.wukonghf.activity.order.OrderFragment;
import com.brarofen.wukonghf.activity.web.BaseWebActivity;
import com.brarofen.wukonghf.base.BaseContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The permissions a grid entry asks for, in the exact order the recorded request must list
     * them.
     */
    private static final String[] GRID_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains the main looper so work posted during setup has run before any view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shownTab(MainActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A tab counts as shown only when it has a view and is visible. The assertion fails if
            // two tabs qualify at once, so a null result means no tab is showing.
            if (f.getView() != null && f.isVisible()) {
                assertNull("one tab at a time", shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void opensOnHomeWithTheEightEntries() {
        MainActivity activity = launch(null);
        assertTrue(shownTab(activity) instanceof HomeFragment);
        RecyclerView grid = activity.findViewById(R.id.rlv_home);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_home_title)).getText().toString());
        }
        assertEquals(Arrays.asList("微信恢复", "文件恢复", "照片恢复", "视频恢复", "QQ恢复", "清除QQ", "清除照片", "清除微信"), titles);
    }

    /** "Check order" on the pay-success screen opens a new launcher on the orders tab and closes the old one. */
    @Test
    public void checkOrderOpensTheOrdersTabAndClosesTheOldLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the phone-state permission is granted here; the launcher still opens, and this test
        // never taps the grid.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity old = launch(null);
        PaySuccessActivity pay = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        pay.findViewById(R.id.tv_check_order).performClick();
        Intent next = shadowOf(pay).getNextStartedActivity();
        // The old launcher must already be finishing right after the click, before the new one is
        // even built.
        assertTrue(old.isFinishing());
        // The captured intent is replayed into a fresh launcher, and its extras must select the
        // orders tab with its header title.
        MainActivity fresh = launch(next);
        assertTrue(shownTab(fresh) instanceof OrderFragment);
        assertEquals("订单", ((TextView) fresh.findViewById(R.id.tv_head_title)).getText().toString());
    }

    @Test
    public void gridTapOpensItsScreenOnlyWithThePermissions() {
        MainActivity activity = launch(null);
        RecyclerView grid = activity.findViewById(R.id.rlv_home);
        ShadowActivity shadow = shadowOf(activity);

        // Child 2 is the photo entry; with no permissions granted, the tap records a permission
        // request instead of starting anything.
        grid.getChildAt(2).performClick();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Arrays.asList(GRID_PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        // Clears queued intents so the null check below covers only the permission result.
        shadow.clearNextStartedActivities();
        // A partly denied result, one granted and two denied, must start nothing.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());

        // With all three granted up front, the same tap starts the photo screen directly with type
        // extra 13.
        shadowOf(activity.getApplication()).grantPermissions(GRID_PERMISSIONS);
        grid.getChildAt(2).performClick();
        Intent started = shadow.getNextStartedActivity();
        assertEquals(PhotoRecoveryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(13, started.getIntExtra("type", 0));
    }

    @Test
    public void customerServiceOpensTheServicePage() {
        MainActivity activity = launch(null);
        activity.findViewById(R.id.ll_head_Customer_service).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), started.getComponent().getClassName());

        // The web activity is built from the started intent, and its WebView must have loaded the
        // service URL held in BaseContent.
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, started).setup().get();
        WebView page = web.findViewById(R.id.web_view);
        assertEquals(BaseContent.Customer_service_url, shadowOf(page).getLastLoadedUrl());
        // The header back button finishes the page.
        web.findViewById(R.id.iv_head_back).performClick();
        assertTrue(web.isFinishing());
    }
}
