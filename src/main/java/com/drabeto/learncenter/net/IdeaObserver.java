package com.drabeto.learncenter.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.view.CustomProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Receives one answer of the server. Status 200 goes to onSuccess; any other status shows the
 * server's msg and goes to onFail with that status; a failed request goes to onFail with the HTTP
 * code, or -1 when no answer came. With showDialog a progress dialog is shown while the request
 * runs.
 */
public abstract class IdeaObserver<T extends BaseDataBean> implements Observer<T> {
    public static final int SUCCESS = 200;
    public static final int NET_ERROR = -1;

    private Context context;
    private boolean showDialog;
    private Dialog dialog;

    public IdeaObserver() {
    }

    public IdeaObserver(Context context) {
        this(context, false);
    }

    public IdeaObserver(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(int errorCode);

    @Override
    public void onSubscribe(Disposable d) {
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = CustomProgressDialog.creatRequestDialog(context);
            dialog.show();
        }
    }

    @Override
    public void onNext(T data) {
        dismiss();
        if (data.getStatus() == SUCCESS) {
            onSuccess(data);
        } else {
            if (!TextUtils.isEmpty(data.getMsg())) {
                ToastUtil.show(data.getMsg());
            }
            onFail(data.getStatus());
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        LogUtil.MyLog("IdeaObserver", "" + e);
        ToastUtil.show("网络连接失败，请稍后再试");
        onFail(e instanceof HttpException ? ((HttpException) e).code() : NET_ERROR);
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
