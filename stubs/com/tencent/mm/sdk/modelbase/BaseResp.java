// Stand-in for the legacy WeChat SDK (sign-in, share and billing service, not available here): only what this app calls.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/** WeChat's answer to a request; it travels to the app as Intent extras written by toBundle. */
public abstract class BaseResp {
    /** Extra keys of the answer intent. */
    public static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
    public static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_COMMAND_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
    }
}
