package com.veltanex.veltanex.fragment.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.drabeto.learncenter.view.CustomProgressDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of veltanex's fragments. The view is inflated from setContentView() once per fragment and
 * kept (a pager that drops the view gets the same one back), bound with ButterKnife, then
 * initData() runs. Lazy loading: startLoad() runs once, the first time the fragment is resumed
 * while its user-visible hint is true (pages of a ViewPager: when their page is first shown);
 * stopLoad() runs each time a shown fragment stops being visible (page left, or paused).
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected Gson gson = new Gson();
    protected Dialog loadingDialog;

    private View contentView;
    private Unbinder unbinder;
    private boolean loaded;
    private boolean shown;

    protected abstract int setContentView();

    protected abstract void initData();

    protected abstract void startLoad();

    protected void stopLoad() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = CustomProgressDialog.creatRequestDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(setContentView(), container, false);
            unbinder = ButterKnife.bind(this, contentView);
            initData();
        } else if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (isVisibleToUser) {
                onShown();
            } else {
                onHidden();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onHidden();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests tagged with this fragment are dropped before the views they fill are unbound.
        OkGo.getInstance().cancelTag(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void onShown() {
        shown = true;
        if (!loaded) {
            loaded = true;
            startLoad();
        }
    }

    private void onHidden() {
        if (shown) {
            shown = false;
            stopLoad();
        }
    }

    protected View getContentView() {
        return contentView;
    }

    protected void hideSoftInput() {
        if (contentView == null || getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
        }
    }
}
