package com.veltanex.veltanex.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.veltanex.veltanex.activity.EasyTalkH5Activity;
import com.veltanex.veltanex.activity.EasyTalkPayActivity;
import com.veltanex.veltanex.activity.LoginActivity;
import com.veltanex.veltanex.activity.PersonCenterActivity;
import com.veltanex.veltanex.activity.VideoPlayerActivity;
import com.veltanex.veltanex.utils.VeltanexUtil;

/**
 * Turns bridge messages into screen changes on the looper given at construction. Each case reads
 * the Bundle keys written by the matching WebViewHelper method.
 */
public class WebviewHandler extends Handler {
    private Activity activity;
    private WebView webView;

    public WebviewHandler(Activity activity, Looper looper, WebView webView) {
        super(looper);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case WebViewConstant.JS_OPEN_ygt_pay:
                activity.startActivity(new Intent(activity, EasyTalkPayActivity.class));
                break;
            case WebViewConstant.JS_OPEN_ygt_pay2:
                Intent i5 = new Intent(activity, EasyTalkPayActivity.class);
                Bundle bn = msg.getData();
                // Bundle.getString gives null if the key is absent, so the pay screen may receive
                // a null seller_id.
                String seller_id = bn.getString("seller_id");
                i5.putExtra("seller_id", seller_id);
                activity.startActivity(i5);
                break;
            case WebViewConstant.JS_OPEN_PAGE:
                Bundle b2 = msg.getData();
                String url = b2.getString("url");
                Intent intent = new Intent(activity, EasyTalkH5Activity.class);
                // EasyTalkH5Activity receives the page address under the extra "url".
                intent.putExtra("url", url);
                activity.startActivity(intent);
                break;
            case WebViewConstant.JS_videoPlay:
                Bundle b3 = msg.getData();
                String site = b3.getString("site");
                String cover = b3.getString("cover");
                Intent intent3 = new Intent(activity, VideoPlayerActivity.class);
                // Extra names "videoPath" and "videoCover" are the ones VideoPlayerActivity is
                // started with. The Bundle keys "site" and "cover" feed them in that order.
                intent3.putExtra("videoPath", site);
                intent3.putExtra("videoCover", cover);
                activity.startActivity(intent3);
                break;
            case WebViewConstant.JS_CLOSE_PAGE:
                // Closes the hosting activity, not just the web page.
                activity.finish();
                break;
            case WebViewConstant.JS_OPEN_PERSON_CENTER:
                Bundle bundle = msg.getData();
                String userId = bundle.getString("userId");
                Intent intent2 = new Intent(activity, PersonCenterActivity.class);
                // The user id travels under the extra name "myId", not "userId".
                intent2.putExtra("myId", userId);
                activity.startActivity(intent2);
                break;
            case WebViewConstant.JS_OPEN_LOGIN:
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
                break;
            case WebViewConstant.JS_share:
                Bundle bb = msg.getData();
                String s1 = bb.getString("share_link");
                String s2 = bb.getString("share_title");
                String s3 = bb.getString("share_content");
                String s4 = bb.getString("share_img");
                // The share dialog is anchored to the WebView passed to this handler.
                VeltanexUtil.showShareDialog(webView, s1, s2, s3, s4, null);
                break;
            // Codes not listed above start nothing.
            default:
                msg.peekData();
                break;
        }
    }


}
