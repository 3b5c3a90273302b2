/*
 * Robolectric tests press the sample button on MainActivity and check both outcomes: with the test
 * server running, the text view shows the server's list; with BaseContent.baseUrl aimed at a port
 * nobody listens on, a toast shows the network error and the text stays empty. setUp starts the
 * server before each test, and both tests wait with TestServer.waitFor because the answer arrives
 * after the click returns.
 */
package com.brarofen.wukonghf;

import android.widget.TextView;

import com.brarofen.wukonghf.activity.MainActivity;
import com.brarofen.wukonghf.base.BaseContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;

/** The sample screen: its button asks the server for the "year" list and shows it, or the error. */
@RunWith(RobolectricTestRunner.class)
public class SampleScreenTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void showsTheServersAnswer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView msg = activity.findViewById(R.id.tv_msg);
        activity.findViewById(R.id.btn).performClick();
        // Waits until the text view has any text before comparing it.
        TestServer.waitFor(() -> msg.length() > 0);
        assertEquals("[1:2019年度恢复报告, 2:2018年度恢复报告]", msg.getText().toString());
    }

    @Test
    public void showsTheErrorWhenTheServerIsDown() throws IOException {
        // Port 0 lets the system pick a free port; closing the socket at the end of the block
        // leaves nothing listening there, so the request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            BaseContent.baseUrl = "http://localhost:" + closed.getLocalPort() + "/";
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn).performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络不可用，请检查网络连接！", ShadowToast.getTextOfLatestToast());
        // The error path leaves the text view empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_msg)).getText().toString());
    }
}
