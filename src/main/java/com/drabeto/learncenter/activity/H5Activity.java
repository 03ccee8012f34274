/*
 * Shows a web page inside a WebView, taking the address from the intent extra named by URL_KEY and
 * appending a fromapp_user_id parameter before loading it. onCreate binds the WebView from the
 * layout, loads the address, then sets JavaScript, caching, zoom and image options on one
 * WebSettings object and installs a chrome client that copies each page title into the activity
 * title. finish queues a blank page, and onDestroy empties, detaches and destroys the WebView and
 * leaves mWebview null.
 */
package com.drabeto.learncenter.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.MyApplication;
import com.jaltalia.lya.R;

public class H5Activity extends BaseActivity {


    /**
     * Intent extra key under which the caller passes the address; onCreate reads it once with
     * getStringExtra.
     */
    public static String URL_KEY = "URL_KEY";
    @Bind(R.id.webView)
    WebView mWebview;

    /**
     * Same settings object that mWebview.getSettings() returns, kept so the many option calls
     * below share one reference.
     */
    WebSettings mWebSettings;
    /**
     * Address exactly as received from the intent, before urlPathgetLoadUrl adds the
     * fromapp_user_id parameter.
     */
    String urlPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5, getResources().getColor(R.color.toolbar_color));
        // Must follow setContentView, because the binder looks up R.id.webView in the inflated
        // layout and throws if it is missing; mWebview is usable only from here on.
        ButterKnife.bind(this);
        initToolbar("");
        // Taken after binding, since mWebview is still null before ButterKnife.bind.
        mWebSettings = mWebview.getSettings();


        urlPath = getIntent().getStringExtra(URL_KEY);
        mWebview.loadUrl(urlPathgetLoadUrl(urlPath));
        mWebview.getSettings().setJavaScriptEnabled(true);

        mWebSettings.setAllowFileAccess(false);

        //设置一些默认值
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);


        mWebSettings.setSupportZoom(false);//关闭缩放操作
        mWebSettings.setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//安卓5.0及以上版本在https页面中只加载http的图片、视频等内容,不加载http的脚本(5.0以下默认允许，5.0+默认禁止)
        }

        mWebSettings.setAppCacheEnabled(true);//设置启动缓存
        mWebSettings.setDatabaseEnabled(true);//启动数据库缓存
        mWebSettings.setDomStorageEnabled(true);//这句话是启用DomStorage的
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  //缓存模式
        // Absolute path of the private cache directory of the WebView's context, handed to
        // setAppCachePath on the next line.
        String cacheDirPath = mWebview.getContext().getCacheDir().getAbsolutePath();//设置缓存路径
        mWebSettings.setAppCachePath(cacheDirPath);


        // From KitKat on, images load with the page; on older versions automatic image loading is
        // switched off.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mWebSettings.setLoadsImagesAutomatically(true);
        } else {
            mWebSettings.setLoadsImagesAutomatically(false);
        }
        //支持JS通过window.open的方式打开新的窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //支持缩放页面
        mWebSettings.setBuiltInZoomControls(true);

        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {


            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里");
                setTitle(title);
            }

        });
        //此处设置的WebViewClient会替换上面设置的WebViewClient
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    /**
     * Adds fromapp_user_id=Constant.KEY_FROM to the address. "a.html" becomes
     * "a.html?fromapp_user_id=…" and "a.html?x=1" becomes "a.html?x=1&fromapp_user_id=…". The
     * existing-parameter check runs only when "?" is present. A null url becomes the text "null",
     * because StringBuilder appends null that way.
     */
    private String urlPathgetLoadUrl(String url){
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(url);
        if (sbUrl.toString().contains("?")) {
            if (!sbUrl.toString().contains("fromapp_user_id=")) {
                sbUrl.append("&fromapp_user_id=" + Constant.KEY_FROM);
            }
        } else {
            sbUrl.append("?fromapp_user_id=" + Constant.KEY_FROM);
        }
        return sbUrl.toString();
    }

    private String getLoadUrl(String url) {
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(url);
        if (sbUrl.toString().contains("?")) {
            sbUrl.append("&fromapp_user_id=" + MyApplication.userId);
        } else {
            sbUrl.append("?fromapp_user_id=" + MyApplication.userId);
        }
        return sbUrl.toString();
    }

    @Override
    public void finish() {
        // The blank-page load is posted to the WebView's queue, so it runs after finish() has
        // returned rather than inline.
        mWebview.post(new Runnable() {
            @Override
            public void run() {
                mWebview.loadUrl("about:blank");
            }
        });
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy skip the teardown once mWebview has been cleared below.
        if (mWebview != null) {
            // Replaces the current page with empty HTML and drops its history before the view is
            // torn down.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            // destroy runs only after the view has been removed from its parent, as WebView
            // requires, and the field is then nulled so later code sees no WebView.
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }
}
