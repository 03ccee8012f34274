/*
 * Edits the job-intention part of a resume: expected position, salary and work area. onCreate
 * builds a city picker whose callback fills the location text and remembers the chosen area id.
 * getData then prefills the fields from the stored vita. On submit, editPersonVita checks the
 * fields in a fixed order and sends them with the resume id, closing the screen on success.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.VitaDetailDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.view.PopupWindowCity;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.Map;

public class WorkLocationActivity extends BaseActivity {
    @Bind(R.id.salary_tv)
    EditText salaryTv;
    @Bind(R.id.work_tv)
    EditText workTv;
    @Bind(R.id.location_tv)
    TextView locationTv;
    PopupWindowCity popupWindowCity;
    /**
     * Set only by the city picker callback. getData fills the location text but not this id, so
     * submit passes validation only after a pick in this session.
     */
    String locId;
    String resumeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_location, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("求职意向");
        resumeId = getIntent().getStringExtra("resumeId");

        popupWindowCity = new PopupWindowCity(this);
        popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
            @Override
            public void selectCallBack(String province, String city, String area, String areaId) {
                // The names are joined with no separator. For example, province "A", city "B" and
                // area "C" show as "ABC".
                locationTv.setText(province + city + area);
                locId = areaId;
            }
        });


        // Loaded once here. Unlike the list screen, there is no reload in onResume.
        getData();
    }

    @OnClick({R.id.location_ll, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_ll:
                // Shows the city picker popup. Its selectCallBack, registered in onCreate, updates
                // locationTv and locId.
                popupWindowCity.ShowPickerView();
                break;
            case R.id.submit:
                editPersonVita();
                break;
        }
    }

    private void editPersonVita() {
        Map map = new HashMap();
        // Checks run in the order position, salary, area. Only the first empty one is toasted, and
        // nothing is sent until all three pass.
        if (TextUtils.isEmpty(workTv.getText().toString())) {
            ToastUtil.show("请填写期望职位");
        } else if (TextUtils.isEmpty(salaryTv.getText().toString())) {
            ToastUtil.show("请填写期望薪资");
        } else if (TextUtils.isEmpty(locId)) {
            ToastUtil.show("请选者工作区域");
        } else {
            map.put("salary", salaryTv.getText().toString());
            map.put("position", workTv.getText().toString());
            map.put("resumeId", resumeId);
            map.put("locationId", locId);
            // finish runs only on success. A failed request keeps the screen and its input.
            HttpMehtod.getInstance().doIntension(map, new IdeaObserver<BaseDataBean>() {
                @Override
                public void onSuccess(BaseDataBean listBaseDataBean) {
                    ToastUtil.show("资料已更新");
                    finish();
                }

                @Override
                public void onFail(int errorCode) {

                }
            });
        }
    }

    /**
     * Fetches the whole vita with the stored token and user id, then copies the location name,
     * position and salary into the form.
     */
    public void getData() {
        Map map = new HashMap();
        map.put("token", SPUtils.getToken());
        map.put("userId", SPUtils.getUserID());
        HttpMehtod.getInstance().getVita(map, new IdeaObserver<BaseDataBean<VitaDetailDataBean>>() {
            @Override
            public void onSuccess(BaseDataBean<VitaDetailDataBean> listBaseDataBean) {
                // Each field is set only when its server value is non-null. A missing value leaves
                // what is already on screen.
                if (listBaseDataBean.getData().getLocation() != null)
                    locationTv.setText(listBaseDataBean.getData().getLocation().getAreaname());
                if (listBaseDataBean.getData().getPosition() != null)
                    workTv.setText(listBaseDataBean.getData().getPosition());
                if (listBaseDataBean.getData().getSalary() != null)
                    salaryTv.setText(listBaseDataBean.getData().getSalary());
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
