/*
 * Robolectric tests of the launcher's second bottom tab, fed by the local TestServer. setUp opens
 * MainActivity, selects tab index 1 and drains the main looper, so the tab's fragment exists
 * before each test. The tests check that the success-case list pages correctly, including a failed
 * page asked for again once the server is back, that the tab rebuilt with its view keeps two
 * pages, and that the common-problem list loads.
 */
package com.brarofen.wukonghf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.brarofen.wukonghf.activity.web.WebActivity;
import com.brarofen.wukonghf.adapter.NewsListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's cases tab: success cases page by page, and the common problems, from the server. */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {
    private String base;
    private MainActivity activity;

    @Before
    public void setUp() {
        base = TestServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) activity.findViewById(R.id.navigation_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView list, int row, int id) {
        // Reads a child view, so the row has to be laid out already; the callers wait for children
        // first.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void successCasesPageByPageThenTheArticle() {
        RecyclerView cases = activity.findViewById(R.id.rlv_success_case);
        // Waits until the first page arrives; it holds 10 cases.
        TestServer.waitFor(() -> cases.getChildCount() > 0);
        assertEquals(10, cases.getAdapter().getItemCount());
        assertEquals("成功案例1：微信聊天记录恢复", text(cases, 0, R.id.tv_demo_title));

        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // While the server is offline the load fails, a toast reports it, and the count must stay
        // at 10.
        TestServer.offline(() -> {
            refresh.autoLoadMore();
            TestServer.waitFor(() -> ShadowToast.shownToastCount() > 0);
        });
        assertEquals(10, cases.getAdapter().getItemCount());
        // The failed page is asked for again.
        refresh.autoLoadMore();
        TestServer.waitFor(() -> cases.getAdapter().getItemCount() > 10);
        // The retried page adds the remaining 3, making 13; the thirteenth case is index 12.
        assertEquals(13, cases.getAdapter().getItemCount());
        assertEquals("成功案例13：视频恢复", ((NewsListAdapter) cases.getAdapter()).getItem(12).newsTitle);

        cases.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // Tapping a case opens the web screen on its article under the server's news path.
        assertEquals(base + "news/1.html", started.getStringExtra("url"));
    }

    @Test
    public void tabBuiltAgainWithItsViewKeepsTwoPages() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment demo = manager.findFragmentByTag("tab1");
        // Detaching and then attaching rebuilds the fragment's view; the pager and the tabs must
        // not gain duplicate pages.
        manager.beginTransaction().detach(demo).commitNow();
        manager.beginTransaction().attach(demo).commitNow();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_demo)).getAdapter().getCount());
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tab_demo)).getTabCount());
    }

    @Test
    public void commonProblemsListTheQuestions() {
        RecyclerView problems = activity.findViewById(R.id.rlv_common_problem);
        TestServer.waitFor(() -> problems.getChildCount() > 0);
        // The server's list holds 5 questions, and the first is numbered Q1.
        assertEquals(5, problems.getAdapter().getItemCount());
        assertEquals("Q1", text(problems, 0, R.id.tv_problem_serial_number));
        assertEquals("删除很久的数据还能恢复吗？", text(problems, 0, R.id.tv_problem_title));
    }
}
