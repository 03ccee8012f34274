/*
 * Shows a full-screen list of work-experience options fetched from the server and reports the
 * confirmed choice to a listener. The constructor inflates the shared list layout, wires the views
 * and the adapter, then starts the request. A successful response hands the returned list to the
 * adapter. Row taps move a single selection flag and record the tapped item in cutItem. Confirm
 * closes the window and then passes that item's salary-name label and id to the listener, and
 * every close first fires the listener's cancel hook.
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
 * 工作年限
 */
public class PopupWindowExperienceType extends BasedPopupWindow {
    View viewParent;
    View locationView;
    /**
     * Last tapped entry; it stays null until a row is tapped, and confirm reports no selection
     * while it is null.
     */
    public EducationDataBean cutItem;
    View popopView;
    Activity mContext;
    RecyclerView recyclerView;
    List<EducationDataBean> itemDatas;
    private CommonRecycleViewAdapter<EducationDataBean> commonRecycleViewAdapter;
    TextView confrim;
    private PopupWindowEducationType.ClickCallBack clickCallBack;

    /**
     * Position whose flag the next tap clears. It starts at 0, so the first tap clears row 0 even
     * when nothing was selected yet.
     */
    private int oldSelect =0;
    public PopupWindowExperienceType(Activity context, View viewParent) {
        super(context);
        this.mContext = context;
        this.viewParent = viewParent;
        this.locationView = locationView;
        // Reuses the salary list layout; unlike the goods and time popups, this one keeps the
        // layout's own title text.
        popopView = LayoutInflater.from(MyApplication.context).inflate(R.layout.pupopwinodw_salary, null);
        initPopupWionw();
        // Runs after initPopupWionw because the success handler writes into
        // commonRecycleViewAdapter, which must already exist.
        getDatas();
    }
    private void getDatas() {
        Map<String, String> parmer = new HashMap();
        HttpMehtod.getInstance().getExperienceType(parmer, new IdeaObserver<BaseDataBean<List<EducationDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<EducationDataBean>> listBaseDataBean) {
                // Hands the whole server list to the adapter in one step; no selection is
                // restored, so oldSelect still points at row 0.
                commonRecycleViewAdapter.notifyDataSetChanged((ArrayList<EducationDataBean>) listBaseDataBean.getData());
            }

            // Failures are ignored, so the list stays empty and confirm can only close the window.
            @Override
            public void onFail(int errorCode) {

            }
        });
    }
    private void initPopupWionw() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = popopView.findViewById(R.id.recycleView);
        confrim = popopView.findViewById(R.id.confrim);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs first, so on a confirm the listener always sees cancleCallBack
                // before selecCallBack.
                dismiss();
                if (clickCallBack != null && cutItem != null) {
                    // The label comes from getSalary_name and the numeric id is passed in its
                    // string form.
                    clickCallBack.selecCallBack(cutItem.getSalary_name() , cutItem.getId()+"");
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the full-screen root that no child view consumes close the window.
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
                content.setText(item.getSalary_name());
                // A selected row gets the orange background with white text; every other row gets
                // white with the darker text color.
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
                        // getDatas here resolves to the adapter's own list accessor, not the
                        // popup's void fetch method. Example: with oldSelect 0, tapping row 3
                        // clears row 0, marks row 3, redraws both rows, and makes 3 the next row
                        // to clear.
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
        // Anchors the full-screen window below viewParent after the base class has run its own
        // show logic.
        showAsDropDown(viewParent);
    }

    public void setClickCallBack(PopupWindowEducationType.ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void dismiss() {
        // Every close path, whether a backdrop tap, confirm or an outside dismiss call, reaches
        // the listener's cancel hook here.
        super.dismiss();
        if (clickCallBack != null) {
            clickCallBack.cancleCallBack();
        }

    }

    /**
     * Pairs a cancel hook with a selection hook that takes a display label and an id, both as
     * strings.
     */
    public interface ClickCallBack {
        void cancleCallBack();

        void selecCallBack(String education,String id);
    }
}
