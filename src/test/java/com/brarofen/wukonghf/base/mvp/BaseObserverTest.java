package com.brarofen.wukonghf.base.mvp;

import com.brarofen.wukonghf.TestServer;
import com.brarofen.wukonghf.base.ApiException;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.activity.MainBean;
import com.brarofen.wukonghf.activity.MainPresenter;
import com.brarofen.wukonghf.activity.MainView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static com.brarofen.wukonghf.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** BaseObserver's rules through the presenters, against the API server replacement. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {
    private final List<String> errors = new ArrayList<>();
    private final List<BaseModel> codes = new ArrayList<>();
    private BaseModel<List<MainBean>> success;
    private String url;

    private final MainView view = new MainView() {
        public void onMainSuccess(BaseModel<List<MainBean>> model) { success = model; }
        public void showLoading() { }
        public void hideLoading() { }
        public void showError(String msg) { errors.add(msg); }
        public void onErrorCode(BaseModel model) { codes.add(model); }
    };

    @Before
    public void setUp() {
        url = TestServer.start();
    }

    @Test
    public void successCodeReachesOnSuccessAndLaterCallsWorkAfterRemoveDisposable() {
        MainPresenter presenter = new MainPresenter(view);
        presenter.getMain();
        presenter.removeDisposable();
        presenter.getMain();
        waitFor(() -> success != null);
        assertEquals("[1:2019年度恢复报告, 2:2018年度恢复报告]", success.getResult().toString());
        assertTrue(errors.isEmpty() && codes.isEmpty());
    }

    @Test
    public void serverErrorCodeReachesOnErrorCodeOnly() {
        BasePresenter<MainView> presenter = new BasePresenter<>(view);
        presenter.addDisposable(presenter.apiServer.getVip(3, "model", "dev"), new BaseObserver(view) {
            public void onSuccess(Object o) { errors.add("success"); }
            public void onError(String msg) { errors.add(msg); }
        });
        waitFor(() -> !codes.isEmpty());
        assertEquals("403", codes.get(0).getCode());
        assertEquals("未开通会员", codes.get(0).getMsg());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void apiErrorWithoutAViewStillReachesOnError() {
        new BaseObserver<Object>(null) {
            public void onSuccess(Object o) { errors.add("success"); }
            public void onError(String msg) { errors.add(msg); }
        }.onError(new ApiException(500, "服务器错误"));
        assertEquals("[服务器错误]", errors.toString());
    }

    private void assertMainError(String code, String msg) {
        new MainPresenter(view).getMain();
        waitFor(() -> !codes.isEmpty());
        assertEquals(code, codes.get(0).getCode());
        assertEquals(msg, errors.get(0));
        assertNull(success);
    }

    @Test
    public void httpErrorGivesNetworkTimeoutText() {
        BaseContent.baseUrl = url + "none/";
        assertMainError("1007", "网络超时");
    }

    @Test
    public void unparsableResultGivesParseText() throws Exception {
        HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bad.createContext("/", ex -> {
            byte[] body = "{\"code\":\"200\",\"result\":\"x\"}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bad.start();
        BaseContent.baseUrl = "http://localhost:" + bad.getAddress().getPort() + "/";
        try {
            assertMainError("1008", "数据解析失败");
        } finally {
            bad.stop(0);
        }
    }

    /** Connection refused is 1006 "连接错误", but the ping to the same dead host turns it into 1000. */
    @Test
    public void serverDownGivesNetworkUnavailableText() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        BaseContent.baseUrl = "http://localhost:" + port + "/";
        assertMainError("1000", "网络不可用，请检查网络连接！");
    }
}
