/*
 * Bridge whose annotated methods JavaScript in a WebView can call. Each method packs its arguments
 * into a Message Bundle and sends it to the given Handler rather than acting itself. Bridge calls
 * arrive on a WebView background thread, so the Handler's looper decides where the screen work
 * runs. The Bundle keys used here must match the ones WebviewHandler reads.
 */
package com.veltanex.veltanex.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WebViewHelper {
    private WebView webView;
    private Handler msgHandler;

    public WebViewHelper(WebView webView, Handler msgHandler) {
        this.webView = webView;
        this.msgHandler = msgHandler;
    }

    @JavascriptInterface
    public void setItemVeltanex(String val) {

    }

    @JavascriptInterface
    public void getItemVeltanex(String key) {

    }

    /**
     * The no-argument overload sends only the code, while the one-argument overload below also
     * carries seller_id under a different code.
     */
    @JavascriptInterface
    public void setYgtInfo() {
        msgHandler.sendEmptyMessage(WebViewConstant.JS_OPEN_ygt_pay);
    }

    @JavascriptInterface
    public void setYgtInfo(String seller_id) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("seller_id", seller_id);
        msg.setData(data);
        msg.what = WebViewConstant.JS_OPEN_ygt_pay2;
        msgHandler.sendMessage(msg);
    }

    /* 关闭当前的WebActivity */
    @JavascriptInterface
    public void goBack() {
        msgHandler.sendEmptyMessage(WebViewConstant.JS_CLOSE_PAGE);
    }

    /* 播放视频 */
    @JavascriptInterface
    public void videoPlay(String url, String imgUrl) {
        // The keys site and cover are what the handler reads before renaming them to video extras.
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("site", url);
        data.putString("cover", imgUrl);
        msg.setData(data);
        msg.what = WebViewConstant.JS_videoPlay;
        msgHandler.sendMessage(msg);
    }

    /* 打开普通的Web页面 */
    @JavascriptInterface
    public void openPage(String url) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("url", url);
        msg.setData(data);
        msg.what = WebViewConstant.JS_OPEN_PAGE;
        msgHandler.sendMessage(msg);
    }

    /* 打开用户的个人中心 */
    @JavascriptInterface
    public void follow(String userId) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("userId", userId);
        msg.setData(data);
        msg.what = WebViewConstant.JS_OPEN_PERSON_CENTER;
        msgHandler.sendMessage(msg);
    }

    /* 请求登录 */
    @JavascriptInterface
    public void isLogin() {
        msgHandler.sendEmptyMessage(WebViewConstant.JS_OPEN_LOGIN);
    }

    @JavascriptInterface
    public void share(String url, String title, String content, String img) {
        // All four strings travel under share_ prefixed keys and reach the share dialog in this
        // order.
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("share_link", url);
        data.putString("share_title", title);
        data.putString("share_content", content);
        data.putString("share_img", img);
        msg.setData(data);
        msg.what = WebViewConstant.JS_share;
        msgHandler.sendMessage(msg);
    }

}
