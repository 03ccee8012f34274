/*
 * Handles WeChat SDK callbacks and turns a successful login authorization into an app session.
 * onCreate, onActivityResult and onNewIntent pass their intents to the SDK's handleIntent, which
 * calls back onResp. For a login response, onResp posts the one-time code to the server. That
 * reply either carries a unionId, which is forwarded to RegisterActivity, or a token and user id.
 * Those are stored in SPUtils, a local login broadcast is sent, a Rong IM token is requested, and
 * the Rong IM connection finishes the activity on success. Denied, cancelled, share and
 * unrecognised error responses just finish the activity.
 */
package com.jaltalia.lya.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.veltanex.veltanex.activity.RegisterActivity;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.bean.BaseUserInfo;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vondear.rxtool.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Matched against resp.getType() in onResp; the login value selects the branch that casts the
     * response to SendAuth.Resp.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    /**
     * Filled by getMyInfo from the server profile and returned by the Rong user info provider for
     * the signed-in id.
     */
    private UserInfo userInfo;
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享
    /**
     * Created in onCreate, so onActivityResult and onNewIntent depend on onCreate having run
     * first.
     */
    private IWXAPI api;
    private BaseUserInfo baseUserInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id goes to the factory and to registerApp, and handleIntent below uses the
        // registered api.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        try {
            // handleIntent returns false when the launching intent is not an SDK callback, and the
            // activity then closes since it has nothing to show. Exceptions are only logged, which
            // leaves the activity open.
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered here are also handed to the SDK, which may call onResp.
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent keeps getIntent pointing at the newest callback, and finish follows the
        // dispatch whatever the response was.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }



    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The error code is checked first; the response type only matters when errCode is ERR_OK.
        int type = resp.getType();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 发送被拒绝
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 发送取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // A successful response whose type is neither login nor share leaves this switch
                // without finishing.
                switch (type) {
                    case RETURN_MSG_TYPE_SHARE:
                        finish();
                        break;
                    case RETURN_MSG_TYPE_LOGIN:
                        // 登录回调
                        String code = ((SendAuth.Resp) resp).code;

                        // The one-time code is exchanged on the server. The activity stays open
                        // until the chain of getAccessToken, getRongToken and connect finishes it.
                        getAccessToken(code);
                        break;
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 获取accessToken
     */
    private void getAccessToken(String code) {
        // Posts the code to the login endpoint with this activity as the request tag. onStart
        // shows loadingDialog, and both onSuccess and onError dismiss it.
        OkGo.<String>post(ApiConstant.passport_wxLogin)
                .tag(this)
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // The reply must wrap its fields in a data object; a missing object
                            // throws JSONException and is shown as a failed login.
                            jsonObject = jsonObject.getJSONObject("data");
                            // optString returns an empty string when the key is absent, so the
                            // emptiness test picks the branch. A value such as "abc" goes to
                            // registration; otherwise token and user_id must both exist, or
                            // getString throws into the failure path.
                            String unionId = jsonObject.optString("unionId");
                            if (unionId != null && !unionId.equals("")) {
                                Intent intent = new Intent(WXEntryActivity.this, RegisterActivity.class);
                                intent.putExtra("unionId", unionId);
                                startActivity(intent);
                                finish();
                            } else {
                                String token = jsonObject.getString("token");
                                String userId = jsonObject.getString("user_id");
                                // Token and user id are saved before getRongToken because that
                                // request reads them back from SPUtils.
                                SPUtils.putToken(token);
                                SPUtils.putUserID(userId);
                                // Receivers registered on the local broadcast manager for this
                                // action learn that the login succeeded.
                                LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(new Intent("com.ygt.action.LOGIN_ACTION"));
                                getRongToken();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            RxToast.success("登陆失败");
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or HTTP error the dialog closes but the activity stays
                        // open.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getMyInfo() {
        // Reads the stored id and token, so it only gives valid parameters after the login branch
        // has saved them.
        Map<String, String> params = new HashMap<>();
        params.put("userId", SPUtils.getUserID());
        params.put("token", SPUtils.getToken());
        OkGo.<String>post(ApiConstant.user_baseDetail)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            jsonObject = jsonObject.getJSONObject("data");
                            baseUserInfo = gson.fromJson(jsonObject.toString(), BaseUserInfo.class);
                            // The avatar string from the server is turned into a Uri for the Rong
                            // user record.
                            userInfo = new UserInfo(baseUserInfo.getId(), baseUserInfo.getNick_name(), Uri.parse(baseUserInfo.getImgsrc()));
                            // The provider knows the signed-in user only; partners keep their conversation titles.
                            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                @Override
                                public UserInfo getUserInfo(String userId) {

                                    return userId.equals(userInfo.getUserId()) ? userInfo : null;
                                }
                            }, true);
                            // After the cache refresh, the Rong IM token request follows.
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                            getRongToken();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 获取融云的token
     */
    private void getRongToken() {
        // Posts the stored app token and user id and connects with data.token from the reply. A
        // parse failure shows the failure toast and leaves the activity open.
        OkGo.<String>post(ApiConstant.rong_token).tag(this).params("token", SPUtils.getToken()).params("userId", SPUtils.getUserID()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    jsonObject = jsonObject.getJSONObject("data");
                    String token = jsonObject.getString("token");
                    connect(token);
                } catch (JSONException e) {
                    e.printStackTrace();
                    RxToast.success("登陆失败");
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    /**
     * 登录融云
     */
    private void connect(String token) {
        // Connects only when the current process name equals the package name, that is, in the
        // main process. In any other process nothing happens and the activity is not finished.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {

            // Only onSuccess finishes the activity; a rejected token and other errors show a toast
            // and leave it open.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    RxToast.success("登陆失败");
                }

                @Override
                public void onSuccess(String userid) {
                    RxToast.success("登陆成功");
                    Utils.postUnreadCount();
                    finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    RxToast.success("登陆失败");
                }
            });
        }
    }


}
