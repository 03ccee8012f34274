/*
 * Message codes for Message.what, sent by WebViewHelper from JavaScript calls and switched on by
 * WebviewHandler to open screens, close the page or share.
 */
package com.veltanex.veltanex.webview;

public class WebViewConstant {
    //普通webview模式
    public static final int JS_OPEN_PAGE = 1;
    //打开支付窗口
    public static final int JS_OPEN_ygt_pay = 2;
    //打开视频播放
    public static final int JS_videoPlay = 3;
    //关闭当前页面
    public static final int JS_CLOSE_PAGE = 4;
    //跳转到个人中心
    public static final int JS_OPEN_PERSON_CENTER = 5;
    //打开登录界面
    public static final int JS_OPEN_LOGIN = 6;
    //打开指定id的支付窗口
    public static final int JS_OPEN_ygt_pay2 = 7;
    //分享
    public static final int JS_share = 8;
}
