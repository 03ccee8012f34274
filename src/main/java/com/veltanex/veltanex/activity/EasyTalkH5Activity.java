package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalia.lya.R;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.webview.WebViewHelper;
import com.veltanex.veltanex.webview.WebviewHandler;

/**
 * An EasyTalk (易沟通) web page, "url", with the app's JavaScript bridge installed as JS_NAME, so
 * the page can open pages, play videos, pay, share, open profiles, ask for login and close itself.
 */
public class EasyTalkH5Activity extends BaseActivity {
    /** Name of the bridge object in the page's JavaScript. */
    public static final String JS_NAME = "veltanex";

    @BindView(com.vondear.rxui.R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_talk_h5);
        ButterKnife.bind(this);
        initCommonHead("");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new WebViewHelper(webView,
                new WebviewHandler(this, getMainLooper(), webView)), JS_NAME);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                initCommonHead(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.removeJavascriptInterface(JS_NAME);
        webView.destroy();
        super.onDestroy();
    }
}
