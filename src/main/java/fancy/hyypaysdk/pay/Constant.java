/*
 * Shared WeChat Pay constants: the callback name, the result key, and the app ID that AppRegister
 * registers.
 */
package fancy.hyypaysdk.pay;

public class Constant {
    public static final String WXPAY_CALLBACK_NAME = "WX_PAY";//: 回调方法名称
    public static final String WXPAY_RESULT = "WX_PAY_RESULT";//: 微信支付-支付结果
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";// 微信支付APPID

}
