/*
 * Hosts three tab fragments in one container beneath a bottom navigation bar. onCreate first picks
 * up fragments the system restored, by their "tab" + position tags, then reads the requested tab
 * from the intent, builds the bar with that tab selected and shows it. onNewIntent repeats the
 * last two steps when this instance is reused. The instance registers with ActivityManager when
 * created and goes back to it when destroyed.
 */
package com.brarofen.wukonghf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.brarofen.wukonghf.activity.demo.DemoFragment;
import com.brarofen.wukonghf.activity.home.HomeFragment;
import com.brarofen.wukonghf.activity.order.OrderFragment;
import com.brarofen.wukonghf.utils.manager.ActivityManager;

/**
 * The app's start screen: home (0), cases (1) and orders (2) under a bottom bar. Each tab's fragment
 * is added on its first visit, then only hidden or shown, as MsgActivity does. The int extra
 * "index" picks the tab (PaySuccessActivity sends 0 for home and 2 for orders).
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationBar.OnTabSelectedListener {
    /**
     * Indexed by bar position; a null slot means that tab's fragment has not been added yet.
     */
    private final Fragment[] tabs = new Fragment[3];
    private BottomNavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // PaySuccessActivity starts a new instance, then closes this one through finishAllActivity.
        ActivityManager.getInstance().addActivity(this);
        for (int i = 0; i < tabs.length; i++) {
            // After a restore the fragment manager already holds the added fragments. Taking them
            // back by tag keeps showTab from adding a second, overlapping copy of a tab.
            tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        int index = getIndex(getIntent());
        navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.addItem(item(R.drawable.ic_main_home, R.string.main_tab_home))
                .addItem(item(R.drawable.ic_main_demo, R.string.main_tab_demo))
                .addItem(item(R.drawable.ic_main_order, R.string.main_tab_order))
                .setFirstSelectedPosition(index)
                .initialise();
        navigationBar.setTabSelectedListener(this);
        showTab(index);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see its extras, not those of the first
        // launch.
        setIntent(intent);
        int index = getIndex(intent);
        // false keeps the bar from calling onTabSelected, so showTab below runs only once for this
        // change.
        navigationBar.selectTab(index, false);
        showTab(index);
    }

    private static int getIndex(Intent intent) {
        int index = intent.getIntExtra("index", 0);
        // A missing extra gives 0. Out-of-range values such as -1 or 3 also fall back to 0, the
        // home tab.
        return index >= 0 && index <= 2 ? index : 0;
    }

    private static BottomNavigationItem item(int icon, int title) {
        return new BottomNavigationItem(icon, title)
                .setActiveColorResource(R.color.colorPrimary)
                .setInActiveColorResource(R.color.bar_unselected);
    }

    private void showTab(int position) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment tab : tabs) {
            if (tab != null) {
                transaction.hide(tab);
            }
        }
        // Position 1 builds the cases fragment, 2 the orders fragment, and anything else home. The
        // tag written below is what onCreate looks up after a restore.
        if (tabs[position] == null) {
            tabs[position] = position == 1 ? DemoFragment.newInstance()
                    : position == 2 ? OrderFragment.newInstance() : HomeFragment.newInstance();
            transaction.add(R.id.fl_content, tabs[position], "tab" + position);
        }
        transaction.show(tabs[position]);
        // Lets the commit go through even after the activity's state was saved, as when
        // onNewIntent arrives while it is stopped. Such a change can be lost if the activity is
        // then recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(int position) {
        showTab(position);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityManager.getInstance().finishActivity(this);
    }
}
