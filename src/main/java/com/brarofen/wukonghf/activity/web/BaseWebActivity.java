package com.brarofen.wukonghf.activity.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.base.BaseContent;

/**
 * Shows the page named by the "url" extra under the shared header; the page's title becomes the
 * header title. Back closes the screen, customer service opens its page in a new one.
 */
public class BaseWebActivity extends AppCompatActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        View back = findViewById(R.id.iv_head_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        findViewById(R.id.ll_head_Customer_service).setOnClickListener(v -> {
            Intent intent = new Intent(this, BaseWebActivity.class);
            intent.putExtra("url", BaseContent.Customer_service_url);
            startActivity(intent);
        });
        TextView title = findViewById(R.id.tv_head_title);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
