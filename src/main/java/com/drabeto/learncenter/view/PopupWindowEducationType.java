/*
 * Shows a full-screen popup under an anchor view that lists education types loaded from the server
 * and lets the user pick one. The constructor inflates the layout, sets up the list and confirm
 * button, and then starts the request, so the list is empty until the response arrives. Selection
 * lives in each bean's select flag, with oldSelect tracking the highlighted row and cutItem the
 * chosen bean. Confirm closes the popup and reports the chosen bean's name and id through
 * ClickCallBack. Every dismiss, including the one that confirm triggers, also calls
 * cancleCallBack.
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

public class PopupWindowEducationType extends BasedPopupWindow {
    View popopView;
    RecyclerView recyclerView;
    TextView confrim;

    View locationView;
    Activity mContext;
    List<EducationDataBean> itemDatas;
    /**
     * Starts at 0, so the first tap clears row 0's flag before it sets the tapped row.
     */
    private int oldSelect = 0;
    /**
     * Null until a row is tapped; confirm reports nothing while it is null.
     */
    public EducationDataBean cutItem;
    private CommonRecycleViewAdapter<EducationDataBean> commonRecycleViewAdapter;
    private ClickCallBack clickCallBack;
    View viewParent;

    public PopupWindowEducationType(Activity mContext, View viewParent) {
        super(mContext);
        this.mContext = mContext;
        this.viewParent = viewParent;
        this.locationView = locationView;
        // Inflated with no parent, so the root layout's size parameters are ignored and the
        // setWidth and setHeight calls below set the size.
        popopView = LayoutInflater.from(MyApplication.context).inflate(R.layout.pupopwinodw_salary, null);
        initPopupWionw();
        getDatas();

    }

    private void initPopupWionw() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


        recyclerView = popopView.findViewById(R.id.recycleView);
        confrim = popopView.findViewById(R.id.confrim);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so a registered callback gets cancleCallBack before
                // selecCallBack.
                dismiss();
                if (clickCallBack != null && cutItem != null) {

                    // The id is turned into a string by concatenation before it is handed over.
                    clickCallBack.selecCallBack(cutItem.getSalary_name(), cutItem.getId() + "");
                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // A tap on the content outside the list and button closes the popup without reporting a
        // choice.
        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        update();
        setContentView(popopView);

        // Starts with an empty list; getDatas later replaces it with the server's data.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<EducationDataBean>(mContext, R.layout.pupopwinodw_condition_text_item, new ArrayList<EducationDataBean>()) {
            @Override
            public void bindView(CustomViewHold customViewHold, final EducationDataBean item, final int position) {
                TextView content = (TextView) customViewHold.getView(R.id.content);
                content.setText(item.getSalary_name());
                // Only the row whose flag is set gets the orange background and white text; every
                // other row is drawn white with dark text.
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
                        // For example, tapping row 2 while row 0 is selected clears row 0, sets
                        // row 2, redraws both rows and leaves oldSelect at 2.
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
        super.showPopupWindow();
        // The popup opens directly below viewParent.
        showAsDropDown(viewParent);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (clickCallBack != null) {
            clickCallBack.cancleCallBack();
        }
    }

    /**
     * selecCallBack receives the chosen name and id; cancleCallBack runs on every dismiss.
     */
    public interface ClickCallBack {
        void selecCallBack(String selectString, String id);

        void cancleCallBack();
    }

    private void getDatas() {

        // The request is sent with an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        HttpMehtod.getInstance().getEducationType(map, new IdeaObserver<BaseDataBean<List<EducationDataBean>>>(mContext, true) {
            @Override
            public void onSuccess(BaseDataBean<List<EducationDataBean>> listBaseDataBean) {
                // The returned list must be an ArrayList for this cast, or it throws
                // ClassCastException.
                commonRecycleViewAdapter.notifyDataSetChanged((ArrayList<EducationDataBean>) listBaseDataBean.getData());
            }

            @Override
            public void onFail(int errorCode) {

            }
        });


    }
}
