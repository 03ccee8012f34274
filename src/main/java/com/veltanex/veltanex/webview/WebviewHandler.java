/*
 * Receives the messages that WebViewHelper sends from page JavaScript and acts on them on the
 * thread of the looper given to the constructor. Each code maps to one action. Most copy Bundle
 * values into intent extras and start the payment, web page, video, personal center or login
 * screen. One finishes the hosting activity, and one shows a share dialog tied to the WebView.
 * Unknown codes have no effect.
 */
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
            // getString returns null when seller_id is absent, and that null is passed through as
            // the extra.
            case WebViewConstant.JS_OPEN_ygt_pay2:
                Intent payIntent = new Intent(activity, EasyTalkPayActivity.class);
                Bundle payData = msg.getData();
                String seller_id = payData.getString("seller_id");
                payIntent.putExtra("seller_id", seller_id);
                activity.startActivity(payIntent);
                break;
            case WebViewConstant.JS_OPEN_PAGE:
                Bundle pageData = msg.getData();
                String url = pageData.getString("url");
                // The new screen opens on top, so the current page stays in the back stack.
                Intent intent = new Intent(activity, EasyTalkH5Activity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                break;
            case WebViewConstant.JS_videoPlay:
                Bundle videoData = msg.getData();
                String site = videoData.getString("site");
                String cover = videoData.getString("cover");
                Intent videoIntent = new Intent(activity, VideoPlayerActivity.class);
                // The extra names differ from the Bundle keys: site becomes videoPath and cover
                // becomes videoCover.
                videoIntent.putExtra("videoPath", site);
                videoIntent.putExtra("videoCover", cover);
                activity.startActivity(videoIntent);
                break;
            case WebViewConstant.JS_CLOSE_PAGE:
                // Closes the whole hosting activity, not just a page in the WebView history.
                activity.finish();
                break;
            case WebViewConstant.JS_OPEN_PERSON_CENTER:
                Bundle bundle = msg.getData();
                String userId = bundle.getString("userId");
                Intent personIntent = new Intent(activity, PersonCenterActivity.class);
                // The user id is passed under the extra name myId.
                personIntent.putExtra("myId", userId);
                activity.startActivity(personIntent);
                break;
            case WebViewConstant.JS_OPEN_LOGIN:
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
                break;
            case WebViewConstant.JS_share:
                Bundle shareData = msg.getData();
                String shareLink = shareData.getString("share_link");
                String shareTitle = shareData.getString("share_title");
                String shareContent = shareData.getString("share_content");
                String shareImg = shareData.getString("share_img");
                // The final argument is passed as null.
                VeltanexUtil.showShareDialog(webView, shareLink, shareTitle, shareContent, shareImg, null);
                break;
            default:
                // peekData returns the existing Bundle or null without creating one, so unknown
                // codes do nothing.
                msg.peekData();
                break;
        }
    }


}
