/*
 * Displays a web page whose address arrives in the intent under URL_KEY, with a share button fed
 * by a separate detail request. onCreate binds the views, sets up the share popup, reads the URL
 * and topLineId, starts getAccount, loads the URL with fromapp_user_id appended, then configures
 * the WebView and its clients. The page's own title becomes the activity title. On leaving, finish
 * posts a blank page load, and onDestroy empties, detaches and destroys the WebView, so it must
 * not be used after onDestroy.
 */
package com.drabeto.learncenter.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.MaterialDetailDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.WXShareUtil;
import com.drabeto.learncenter.view.PopupWindowShare;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.Map;

public class NewsH5Activity extends BaseActivity{
    @Bind(R.id.webView)
    WebView mWebview;
    /**
     * Intent extra key for the page URL; callers put the address under this key.
     */
    public static String URL_KEY = "URL_KEY";
    WebSettings mWebSettings;
    String urlPath;
    PopupWindowShare popupWindowShare;
    @Bind(R.id.rootView)
    LinearLayout rootView;
    /**
     * The share fields stay empty strings until getAccount succeeds; the popup callbacks read
     * whatever they hold at tap time.
     */
    String topLineId = "";
    String shareUrlPic = "";
    String shareLinkUrl = "";
    String shareTitle = "";
    String shareContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_h5, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        // The toolbar title starts empty and is replaced by the page's title in onReceivedTitle.
        initToolbar("");
        setRightImg(R.mipmap.ic_fenxiang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup and its callbacks are created on the first tap and reused after that.
                if (popupWindowShare == null) {
                    popupWindowShare = new PopupWindowShare(NewsH5Activity.this, rootView);

                    popupWindowShare.setOnClickCallBack(new PopupWindowShare.OnClickCallBack() {
                        @Override
                        public void wxFriendCallBack() {
                            WXShareUtil.getInstance(NewsH5Activity.this).shareWebPage(shareUrlPic,shareTitle,
                                    shareContent, shareLinkUrl, true);
                        }

                        @Override
                        public void wxCallBack() {
                            WXShareUtil.getInstance(NewsH5Activity.this).shareWebPage(shareUrlPic,shareTitle,
                                    shareContent, shareLinkUrl, false);
                        }
                    });
                }
                popupWindowShare.showAtLocation();

            }
        });
        mWebSettings = mWebview.getSettings();
        // These three settings keep pages from reading file URLs, including scripts that were
        // themselves loaded from file URLs.
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        urlPath = getIntent().getStringExtra(URL_KEY);
        // topLineId must be read before getAccount, which sends it as the request key.
        topLineId = getIntent().getStringExtra("topLineId");
        getAccount();
        // The URL is tagged with fromapp_user_id by appendKeyUrl before it is loaded.
        mWebview.loadUrl(appendKeyUrl(urlPath));
        mWebview.getSettings().setJavaScriptEnabled(true);
        // 设置是否支持可以显示项目的容器
        mWebSettings.setUseWideViewPort(true);
        // 设置容器大小
        mWebSettings.setLoadWithOverviewMode(true);

        // 是否支持缩放
        mWebSettings.setSupportZoom(false);
        // 是否显示缩放按钮
        mWebSettings.setDisplayZoomControls(false);

        // Mixed-content mode exists only from API 21, so older devices skip this setting.
        if(Build.VERSION.SDK_INT >= 21)
        {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Application cache, database and DOM storage are enabled, with the app cache placed in
        // the app's cache directory.
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 根据cache-control决定是否从网络上取数据。
        mWebSettings.setAppCachePath(mWebview.getContext().getCacheDir()
                .getAbsolutePath());

        // Automatic image loading is on from API 19; below it, it stays off until the page finishes.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebSettings.setLoadsImagesAutomatically(true);
        } else {
            mWebSettings.setLoadsImagesAutomatically(false);
        }

        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置WebView支持缩放
        mWebSettings.setBuiltInZoomControls(true);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // onReceivedTitle copies each page title into the activity title; progress updates are
        // ignored.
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

        // This client handles page events: when a page finishes, automatic image loading is
        // switched on if it was off, which on devices below API 19 releases the images held back
        // earlier.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }


        });
    }

    @Override
    public void finish() {
        // The blank-page load is posted to the WebView's queue, so it runs after finish returns
        // and clears the page while the activity closes.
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
        // Key events are passed straight to BaseActivity; no WebView history navigation happens
        // here.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 清空并从父布局移除WebView后再销毁，释放其资源
     */
    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            // destroy runs only after the WebView has been removed from its parent just above, and
            // nulling the field afterwards makes the null check skip a second teardown.
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }


    /**
     * Adds fromapp_user_id with Constant.KEY_FROM. For example, "a.html" becomes
     * "a.html?fromapp_user_id=K", and "a.html?x=1" becomes "a.html?x=1&fromapp_user_id=K". A URL
     * that already contains "?" and fromapp_user_id= is left unchanged. A null url becomes
     * "null?fromapp_user_id=K".
     */
    private String appendKeyUrl(String url) {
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

    /**
     * Fetches share data keyed by topLineId; onSuccess only stores the four share strings, and
     * onFail leaves them empty.
     */
    private void getAccount() {
        Map<String, String> maps = new HashMap<>();
        maps.put("topLineId", topLineId);
        HttpMehtod.getInstance().topLineDataDetail(maps, new IdeaObserver<BaseDataBean<MaterialDetailDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<MaterialDetailDataBean> listBaseDataBean) {
                shareUrlPic = listBaseDataBean.getData().getShare_img();
                shareContent = listBaseDataBean.getData().getShare_content();
                shareLinkUrl = listBaseDataBean.getData().getShare_link();
                shareTitle = listBaseDataBean.getData().getShare_title();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
