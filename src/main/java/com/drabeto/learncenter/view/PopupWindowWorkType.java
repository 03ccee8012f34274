/*
 * Shows a full-screen list popup from which the user picks one EducationDataBean row. Tapping a
 * row moves the highlight and records that row in cutItem. The confirm button closes the popup,
 * then passes the chosen row's salary name and id to the callback. Every dismissal, including a
 * tap on the background, first calls the callback's cancleCallBack. So a confirm with a selection
 * delivers cancleCallBack and then selecCallBack. The adapter starts with an empty list, and the
 * constructor also sends a work-type request through HttpMehtod.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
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

public class PopupWindowWorkType extends BasedPopupWindow {
    //菜单的视图
    View popopView;
    //加载此PopupWindow的整个View
    View viewParent;
    View locationView;
    RecyclerView recyclerView;
    Activity mContext;
    List<EducationDataBean> itemDatas;
    TextView confrim;
    /**
     * The row last tapped; it stays null until a row is tapped, and confirm reports a choice only
     * when it is set.
     */
    public EducationDataBean cutItem;
    private CommonRecycleViewAdapter<EducationDataBean> commonRecycleViewAdapter;
    /**
     * Position of the highlighted row. It starts at 0, so the first tap clears row 0's selected
     * flag before marking the tapped row.
     */
    private int oldSelect = 0;
    /**
     * The field's type is the ClickCallBack nested in PopupWindowEducationType, not the interface
     * declared at the end of this class, so setClickCallBack takes that type too.
     */
    private PopupWindowEducationType.ClickCallBack clickCallBack;

    public PopupWindowWorkType(Activity context, View viewGroup) {
        super(context);
        this.mContext = context;
        viewParent = viewGroup;
        // The layout is inflated with the application context, while the activity is used for the
        // layout manager and the adapter.
        popopView = LayoutInflater.from(MyApplication.context).inflate(R.layout.pupopwinodw_salary, null);
        initPopupWionw();
        getDatas();
    }

    private void initPopupWionw() {
        //设置宽高
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        recyclerView = popopView.findViewById(R.id.recycleView);
        confrim = popopView.findViewById(R.id.confrim);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first and, through the override below, fires cancleCallBack before
                // selecCallBack receives the selection.
                dismiss();
                if (null != clickCallBack && null != cutItem) {
                    // String concatenation turns the id into text, for example an id of 3 becomes
                    // "3".
                    clickCallBack.selecCallBack(cutItem.getSalary_name(), cutItem.getId() + "");
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The inflated view fills the window, so a tap on its background closes the popup and
        // reports a cancel.
        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        update();
        setContentView(popopView);
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<EducationDataBean>(mContext, R.layout.pupopwinodw_condition_text_item, new ArrayList<EducationDataBean>()) {
            @Override
            public void bindView(CustomViewHold customViewHold, final EducationDataBean item, final int position) {
                TextView content = (TextView) customViewHold.getView(R.id.content);
                content.setText(item.getSalary_name());
                // The highlight is read from the bean's own select flag, not the view holder, so a
                // recycled row is redrawn with the right colors.
                if (item.isSelect()) {
                    content.setBackgroundResource(R.color.orange);
                    content.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    content.setBackgroundResource(R.color.white);
                    content.setTextColor(Color.parseColor("#3f4344"));
                }
                customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here getDatas() is the adapter's list, not the outer request method.
                        // Example: with row 0 highlighted and row 2 tapped, row 0's flag is
                        // cleared and row 2's is set. Only those two rows are rebound, and
                        // oldSelect becomes 2.
                        getDatas().get(oldSelect).setSelect(false);
                        getDatas().get(position).setSelect(true);
                        notifyItemChanged(oldSelect);
                        notifyItemChanged(position);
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
        // After the base class's show step, the popup is anchored directly below viewParent.
        super.showPopupWindow();
        //设置菜单显示的位置
        showAsDropDown(viewParent);
    }

    public void setClickCallBack(PopupWindowEducationType.ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs on every close, confirm included, so a cancel notice does not by itself mean
        // the user backed out.
        if (null != clickCallBack) {
            clickCallBack.cancleCallBack();
        }
    }

    /**
     * 获取工种数据
     */
    private void getDatas() {
        Map<String, Object> param = new HashMap<>();
        // The request carries an empty parameter map and expects a list of strings as its data.
        HttpMehtod.getInstance().getWorkTyep(param, new IdeaObserver<BaseDataBean<List<String>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<String>> listBaseDataBean) {
                if (listBaseDataBean.getData() != null) {

                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });

    }

    public interface ClickCallBack {
        void selecCallBack(String content, String id);

        void cancleCallBack();
    }

}
