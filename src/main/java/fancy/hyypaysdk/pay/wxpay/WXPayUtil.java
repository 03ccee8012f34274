package fancy.hyypaysdk.pay.wxpay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import fancy.hyypaysdk.pay.PayCallBack;

/**
 * Hands a server-signed pay order to WeChat Pay. When WeChat does not take the order (the JSON
 * lacks a field, or WeChat Pay is not available, as with the stand-in SDK here) the callback gets
 * payFaild() at once. The result of an order WeChat takes would come to a wxapi.WXPayEntryActivity,
 * which this app does not have. The callback may be null.
 */
public class WXPayUtil {
    private static WXPayUtil instance;

    private WXPayUtil() {
    }

    public static synchronized WXPayUtil getInstance() {
        if (instance == null) {
            instance = new WXPayUtil();
        }
        return instance;
    }

    /** payJson has the fields appid, partnerid, prepayid, package, noncestr, timestamp and sign. */
    public void wxPay(Activity activity, String payJson, PayCallBack callBack) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(payJson == null ? "" : payJson);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
        } catch (JSONException e) {
            failed(callBack);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            failed(callBack);
        }
    }

    private static void failed(PayCallBack callBack) {
        if (callBack != null) {
            callBack.payFaild();
        }
    }
}
