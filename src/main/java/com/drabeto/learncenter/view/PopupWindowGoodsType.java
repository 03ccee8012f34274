/*
 * Lets the user pick a goods category from a server-loaded list in a full-screen window and
 * reports the confirmed pick to a listener. The constructor inflates the shared list layout, sets
 * the title, builds the adapter, and only then requests the categories, whose arrival refills the
 * adapter. Tapping a row moves the single selection flag and remembers that row in cutItem.
 * Confirm closes the window and, if a row was chosen, sends its classify-name label and id.
 * Because dismiss is overridden, every close notifies the listener's cancel hook first.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.EducationDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品类别
 */
public class PopupWindowGoodsType extends BasedPopupWindow {
    View viewParent;
    /**
     * Chosen category; null until a row is tapped, in which case confirm sends no selection.
     */
    public EducationDataBean cutItem;
    View locationView;
    View popopView;
    Activity mContext;
    RecyclerView recyclerView;
    List<EducationDataBean> itemDatas;
    private CommonRecycleViewAdapter<EducationDataBean> commonRecycleViewAdapter;
    TextView title_tv;
    TextView confrim;
    private PopupWindowEducationType.ClickCallBack clickCallBack;

    /**
     * Index of the row currently flagged; initialised to 0, so the first tap clears row 0 whether
     * or not it was selected.
     */
    private int oldSelect =0;
    public PopupWindowGoodsType(Activity context, View viewParent) {
        super(context);
        this.mContext = context;
        this.viewParent = viewParent;
        this.locationView = locationView;
        // Same layout as the experience and time popups; the title text is replaced in
        // initPopupWionw.
        popopView = LayoutInflater.from(MyApplication.context).inflate(R.layout.pupopwinodw_salary, null);
        initPopupWionw();
        // Must follow initPopupWionw, since the success handler uses commonRecycleViewAdapter.
        getDatas();
    }
    private void getDatas() {
        Map<String, String> parmer = new HashMap();
        HttpMehtod.getInstance().getGoodsType(parmer, new IdeaObserver<BaseDataBean<List<EducationDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<EducationDataBean>> listBaseDataBean) {
                // A null data list is skipped, leaving the adapter's current contents in place.
                if (listBaseDataBean.getData()  != null) {
                    commonRecycleViewAdapter.notifyDataSetChanged((ArrayList<EducationDataBean>) listBaseDataBean.getData());
                }
            }

            // Request failures are dropped, so the list remains empty until a later successful
            // load.
            @Override
            public void onFail(int errorCode) {

            }
        });
    }
    private void initPopupWionw() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = popopView.findViewById(R.id.recycleView);
        title_tv = popopView.findViewById(R.id.title_tv);
        // Overrides the shared layout's title so the same layout serves this category picker.
        title_tv.setText("商品类别");
        confrim = popopView.findViewById(R.id.confrim);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing first means the listener receives cancleCallBack before selecCallBack on
                // every confirm.
                dismiss();
                if (clickCallBack != null && cutItem != null) {
                    // Sends getClassify_name as the label and the numeric id converted to a
                    // string.
                    clickCallBack.selecCallBack(cutItem.getClassify_name() , cutItem.getId()+"");
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the backdrop that no child handles closes the window, which also fires
                // the cancel hook.
                dismiss();
            }
        });
        update();
        setContentView(popopView);
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<EducationDataBean>(mContext, R.layout.pupopwinodw_condition_text_item, new ArrayList<>()) {
            @Override
            public void bindView(CustomViewHold customViewHold,
                                 final EducationDataBean item, final int position) {
                TextView content = (TextView) customViewHold.getView(R.id.content);
                content.setText(item.getClassify_name());
                // Row styling follows the item's own select flag: orange with white text when
                // selected, white with the darker text otherwise.
                if (item.isSelect()) {
                    content.setBackgroundResource(R.color.orange);
                    content.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    content.setBackgroundResource(R.color.white);
                    content.setTextColor(Color.parseColor("#3f4344"));
                }
                customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getDatas resolves to the adapter's list accessor, since the anonymous
                        // adapter's member hides the popup's method. Example: rows 0 and 5 with
                        // oldSelect 5, tapping row 1 clears 5, flags 1, redraws rows 5 and 1, then
                        // stores 1.
                        getDatas().get(oldSelect).setSelect(false);
                        getDatas().get(position).setSelect(true);
                        commonRecycleViewAdapter.notifyItemChanged(oldSelect);
                        commonRecycleViewAdapter.notifyItemChanged(position);
                        oldSelect = position;
                        cutItem = item;
                    }
                });

            }
        };
        recyclerView.setAdapter(commonRecycleViewAdapter);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Shown below viewParent once the base class's show step has run.
        showAsDropDown(viewParent);
    }

    public void setClickCallBack(PopupWindowEducationType.ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void dismiss() {
        // Runs the base close first, then always calls the cancel hook when a listener is set.
        super.dismiss();
        if (clickCallBack != null) {
            clickCallBack.cancleCallBack();
        }

    }

    /**
     * Declares a cancel hook and a selection hook taking a label and an id, both as strings.
     */
    public interface ClickCallBack {
        void cancleCallBack();

        void selecCallBack(String education, String id);
    }
}
