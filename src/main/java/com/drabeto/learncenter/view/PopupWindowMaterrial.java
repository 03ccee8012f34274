/*
 * Shows a centered two-level picker of material categories loaded from the server and hands the
 * tapped subcategory to a listener. The outer vertical list draws one row per category with its
 * name. When that category carries a sublist, the row also gets a four-column grid of
 * icon-and-name cells, built while the row is bound. Tapping a cell reports that cell's entry
 * through OnCallBack and then closes the window. Within the window's own views, the close button
 * and the cells dismiss it, because the root's first dismiss-on-tap listener is later swapped for
 * one that does nothing.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.DataCategoryDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupWindowMaterrial extends BasedPopupWindow {
    View viewParent;
    View popopView;
    Activity mContext;
    RecyclerView recyclerView;
    CommonRecycleViewAdapter<DataCategoryDataBean> adapter;
    ImageView delete;
    private OnCallBack onCallBack;

    public PopupWindowMaterrial(Activity context, View viewParent) {
        super(context);
        this.mContext = context;
        this.viewParent = viewParent;
        // Inflates the root layout that holds the close button and the outer category list.
        popopView = LayoutInflater.from(MyApplication.context).inflate(R.layout.pupopwinodw_data_root, null);

        initPopupWionw();
    }

    private void initPopupWionw() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Temporary listener; the empty one set after the adapter replaces it, so in the end
        // backdrop taps do not close this window.
        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        delete = popopView.findViewById(R.id.delete);
        // The close button dismisses without reporting any selection.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerView = popopView.findViewById(R.id.recycleView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CommonRecycleViewAdapter<DataCategoryDataBean>(mContext,R.layout.pupopwinodw_data,new ArrayList<>()) {
            @Override
            public void bindView(CustomViewHold customViewHold, DataCategoryDataBean item, int position) {
                TextView title = (TextView) customViewHold.getView(R.id.title);
                title.setText(item.getCategory_name());
                // A category without a sublist shows only its title; otherwise a fresh grid
                // manager and inner adapter are built on every bind.
                if (item.getList() != null) {
                    RecyclerView recyclerView = (RecyclerView) customViewHold.getView(R.id.recycleView);
                    // Four cells per row: a sublist of 10 entries lays out as rows of 4, 4 and 2.
                    GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext,4);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // The inner adapter works over the category's own sublist, cast to ArrayList.
                    recyclerView.setAdapter(new CommonRecycleViewAdapter<DataCategoryDataBean.ListBean>(mContext,R.layout.pupopwinodw_data_item, (ArrayList<DataCategoryDataBean.ListBean>) item.getList()) {
                        @Override
                        public void bindView(CustomViewHold customViewHold,final DataCategoryDataBean.ListBean items, final int position) {
                            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
                            simpleDraweeView.setImageURI(items.getCategory_icon());
                            TextView title = (TextView) customViewHold.getView(R.id.title);
                            title.setText(items.getCategory_name());
                            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                   // onCallBack is called without a null check, so setOnCallBack
                                   // must run before any cell can be tapped; the window closes
                                   // only after the listener returns.
                                   onCallBack.onCallBack(items);
                                   dismiss();
                                }
                            });
                        }
                    });
                }

            }
        };
        recyclerView.setAdapter(adapter);
        // Swallows taps on the root view so they no longer dismiss the window
        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The fetch starts before the content view is set; its success handler only touches
        // adapter, which has been created by this point.
        getDatas();
        update();
        setContentView(popopView);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Centered in the window holding viewParent with no offset, rather than dropped below it
        // like the list popups.
        showAtLocation(viewParent, Gravity.CENTER,0,0);
    }

    @Override
    public void dismiss() {
        // Adds nothing to the base close, so unlike the list pickers no cancel notification is
        // sent.
        super.dismiss();
    }

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public interface OnCallBack {

        void onCallBack(DataCategoryDataBean.ListBean items);
    }

    private void  getDatas () {
        Map<String, String> parmer = new HashMap();
        HttpMehtod.getInstance().dataCategory(parmer, new IdeaObserver<BaseDataBean<List<DataCategoryDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<DataCategoryDataBean>> listBaseDataBean) {
                // A null category list is ignored and the adapter keeps what it already shows.
                if (listBaseDataBean.getData() != null) {
                    adapter.notifyDataSetChanged((ArrayList<DataCategoryDataBean>) listBaseDataBean.getData());
                }
            }

            // Load failures are dropped, leaving the outer list empty.
            @Override
            public void onFail(int errorCode) {

            }
        });
    }

}
