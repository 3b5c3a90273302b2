/*
 * getInstance builds a Retrofit ApiServer over an OkHttp client for the current
 * BaseContent.baseUrl. It rebuilds the service whenever that address has changed. Each instance
 * has its own cookie list, filled from responses and read back for matching requests. A rebuild
 * therefore starts with no cookies, so callers should fetch the service through getInstance rather
 * than keep an old one.
 */
package com.brarofen.wukonghf.api;

import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.base.cookie.OkHttpCookies;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service on BaseContent.baseUrl; a new address gives a new service.
 */
public class ApiRetrofit {
    private static ApiRetrofit instance;
    private final String baseUrl;
    private final ApiServer apiServer;
    /**
     * Appended to on every response and never pruned, so duplicates and expired cookies stay in
     * the list.
     */
    private final List<OkHttpCookies> cookies = new ArrayList<>();

    private ApiRetrofit(String baseUrl) {
        this.baseUrl = baseUrl;
        // A call fails if connecting takes over 10 seconds or a read waits over 20 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    // Both cookie methods lock the same jar object, so saving and loading never
                    // run at once on the shared list.
                    @Override
                    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
                        for (Cookie cookie : list) {
                            cookies.add(new OkHttpCookies(cookie));
                        }
                    }

                    @Override
                    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> list = new ArrayList<>();
                        for (OkHttpCookies saved : cookies) {
                            Cookie cookie = saved.getCookies();
                            // Skips cookies that have expired or whose domain and path do not
                            // match the request URL, without removing them.
                            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                                list.add(cookie);
                            }
                        }
                        return list;
                    }
                })
                .build();
        // Gson turns JSON bodies into BaseModel objects, and the RxJava2 adapter lets ApiServer
        // methods return Observables.
        apiServer = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }

    public static synchronized ApiRetrofit getInstance() {
        // Compares addresses by value. For example, after BaseContent.baseUrl changes from A to B,
        // the next call builds a new instance for B with an empty cookie list.
        if (instance == null || !instance.baseUrl.equals(BaseContent.baseUrl)) {
            instance = new ApiRetrofit(BaseContent.baseUrl);
        }
        return instance;
    }

    public ApiServer getApiService() {
        return apiServer;
    }
}
