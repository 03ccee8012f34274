package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabeto.learncenter.common.Constant;
import com.jaltalia.lya.R;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.utils.VeltanexUtil;

/**
 * A web page: one of the app's fixed pages picked by "page" ("5" the user agreement, "6" the job
 * posting rules), or a banner page "share_link" with a share button (title "share_title", picture
 * "share_img").
 */
public class WebViewActivity extends BaseActivity {
    /** The fixed pages are served at this address plus the page number. */
    private static final String PAGE_URL = Constant.BASE_URL + "public/page?page=";

    @BindView(com.vondear.rxui.R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        final String link = getIntent().getStringExtra("share_link");
        final String title = getIntent().getStringExtra("share_title");
        final String img = getIntent().getStringExtra("share_img");
        String page = getIntent().getStringExtra("page");
        if (link != null) {
            initCommonHead(title == null ? "" : title);
            setRightImg(R.mipmap.icon_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VeltanexUtil.showShareDialog(v, link, title, title, img, null);
                }
            });
        } else {
            initCommonHead("5".equals(page) ? "网站用户协议" : "6".equals(page) ? "职位信息发布规则" : "");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(link != null ? link : PAGE_URL + page);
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
        webView.destroy();
        super.onDestroy();
    }
}
