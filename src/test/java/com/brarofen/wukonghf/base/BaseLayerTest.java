package com.brarofen.wukonghf.base;

import android.app.Activity;

import com.brarofen.wukonghf.utils.RegexUtils;
import com.brarofen.wukonghf.utils.ToastUtils;
import com.brarofen.wukonghf.utils.manager.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The base layer's rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Test
    public void toastShowsAnIntCountAsTheNumber() {
        ToastUtils.showShort(3);
        assertEquals("3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneAndQqRules() {
        assertTrue(RegexUtils.isMobileExact("13812345678"));
        assertFalse(RegexUtils.isMobileExact("12812345678"));
        assertFalse(RegexUtils.isMobileExact("1381234567"));
        assertFalse(RegexUtils.isMobileExact(null));
        assertTrue(RegexUtils.isQQ("12345"));
        assertFalse(RegexUtils.isQQ("1234"));
        assertFalse(RegexUtils.isQQ("01234"));
        assertFalse(RegexUtils.isQQ("123456789012"));
    }

    @Test
    public void finishAllActivityClosesEveryRegisteredScreen() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        ActivityManager manager = ActivityManager.getInstance();
        manager.addActivity(first);
        manager.addActivity(second);
        manager.finishActivity(first);
        manager.finishAllActivity();
        manager.finishActivity(first);
        assertTrue(first.isFinishing() && second.isFinishing());
    }
}
