/*
 * Shows and edits the basic profile of one resume, chosen by the resumeId intent extra. onCreate
 * binds the views, shows the stored user icon, builds the sex and birthday pickers and then
 * fetches the resume to fill the form. Taps go through onViewClicked to the pickers, to two popups
 * built on first use, or to submit. Each picker and popup writes its choice straight into a view,
 * and editPersonVita reads those view texts back into the update request. A photo delivered
 * through the TakePhoto base class replaces the shown avatar, and its local path is kept in
 * urlPath.
 */
package com.drabeto.learncenter.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.ReumeInfoDataBean;
import com.drabeto.learncenter.bean.VitaDetailDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.DimenUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.view.PopupWindowCutPic;
import com.drabeto.learncenter.view.PopupWindowEducationType;
import com.drabeto.learncenter.view.PopupWindowExperienceType;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.jaltalia.lya.R;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PersonVitaActivity extends TakePhotoActivity {

    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.birthday)
    TextView birthday;
    @Bind(R.id.iamge_user)
    SimpleDraweeView iamgeUser;
    @Bind(R.id.education_tv)
    TextView educationTv;
    @Bind(R.id.experience_tv)
    TextView experienceTv;
    @Bind(R.id.mobile_tv)
    EditText mobileTv;
    @Bind(R.id.sex_ll)
    RelativeLayout sexLl;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;

    // 拍照.
    TakePhoto takePhoto;
    /**
     * Local file path of the last photo returned to takeSuccess; it is only written there.
     */
    String urlPath;
    SinglePicker<String> xingbie_picker;
    PopupWindowCutPic popupWindowCutPic;
    DatePicker datePicker;
    PopupWindowEducationType educationType;
    PopupWindowExperienceType experienceType;
    /**
     * Read once in onCreate from the intent, and sent with both the load and the update requests.
     */
    String resumeId;
    /**
     * Holds edu_id as text after the load, and the chosen display text after a popup selection.
     */
    String educationId;
    /**
     * Starts empty, then follows the same pattern as educationId with work_id and the experience
     * popup.
     */
    private String experienceId = "";
    VitaDetailDataBean vitaDetailDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_vita);
        // Binding must come after setContentView because the binder finds the views in the content
        // view; every field stays null until this call.
        ButterKnife.bind(this);
        title.setText("基本资料");
        resumeId=getIntent().getStringExtra("resumeId");
        iamgeUser.setImageURI(SPUtils.getUserIcon());
        // initPicker reads the sex view's text, so it has to run after binding.
        initPicker();
        initBirthDayPicker();
        takePhoto = getTakePhoto();
        // Compression settings come from Utils, and the second argument is passed as true; photos
        // taken later in this screen use them.
        takePhoto.onEnableCompress(Utils.takePhotoCompress(), true);
        // The request is asynchronous, so the form shows layout text until onSuccess fills it in.
        getData();
    }


    @OnClick({R.id.education_ll,R.id.back, R.id.sex_ll, R.id.iamge_user, R.id.shengri, R.id.experience_ll, R.id.mobile_ll, R.id.submit})
    public void onViewClicked(View view) {
        // Every bound click arrives here, and the view id alone picks the action.
        switch (view.getId()) {
            //选择性别
            case R.id.sex_ll:
                xingbie_picker.show();
                break;
            //选择生日
            case R.id.shengri:
                datePicker.show();
                break;
            case R.id.back:
                finish();
                break;
            //提交修改
            case R.id.submit:
                editPersonVita();
                break;
            //选择教育程度
            case R.id.education_ll:
                // The popup is built and its callback set on first tap only; later taps reopen the
                // same instance, so its state carries over between openings.
                if (educationType == null) {
                    educationType = new PopupWindowEducationType(PersonVitaActivity.this, sexLl);
                    educationType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
                        @Override
                        public void cancleCallBack() {

                        }

                        @Override
                        public void selecCallBack(String content, String id) {
                            // The chosen text goes into the view that editPersonVita later sends
                            // as education.
                            educationTv.setText(content);
                            educationId=content;
                        }
                    });
                }
                educationType.showPopupWindow();
                break;
                //选择工作经验
            case R.id.experience_ll:
                // Built on first tap in the same way as the education popup, with sexLl passed to
                // the constructor.
                if (experienceType == null) {
                    experienceType = new PopupWindowExperienceType(PersonVitaActivity.this, sexLl);
                    experienceType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
                        @Override
                        public void cancleCallBack() {

                        }

                        @Override
                        public void selecCallBack(String content, String id) {
                            experienceTv.setText(content);
                            experienceId=content;
                        }
                    });
                }
                experienceType.showPopupWindow();
                break;
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        // Both a null image and an empty path are ignored, so the avatar and urlPath keep their
        // previous values.
        if (result.getImage() != null && !TextUtils.isEmpty(result.getImage().getPath())) {
            urlPath = result.getImage().getPath();
            // The local path is turned into a file Uri so the SimpleDraweeView can load it.
            iamgeUser.setImageURI(Uri.fromFile(new File(result.getImage().getPath())));
        }
    }


    public void initPicker() {


        // Offers two fixed options, and the picked string itself is written to the sex view.
        xingbie_picker = new SinglePicker<>(this, new String[]{"男", "女"});


        // 设置是否循环滚动
        xingbie_picker.setCanLoop(true);
        xingbie_picker.setTopBackgroundColor(0xFFEEEEEE);
        xingbie_picker.setTopHeight(50);

        xingbie_picker.setTopLineColor(0xFF33B5E5);
        xingbie_picker.setTopLineHeight(1);
        xingbie_picker.setTitleText("请选择性别");
        xingbie_picker.setTitleTextColor(0xFF999999);
        xingbie_picker.setTitleTextSize(14);
        xingbie_picker.setOffset(1);

        xingbie_picker.setCancelTextColor(0xFF33B5E5);
        xingbie_picker.setCancelTextSize(15);

        xingbie_picker.setSubmitTextColor(0xFF33B5E5);
        xingbie_picker.setSubmitTextSize(15);

        xingbie_picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        xingbie_picker.setUnSelectedTextColor(0xFF999999);
        LineConfig config = new LineConfig();
        config.setColor(getResources().getColor(R.color.colorPrimary));
        config.setAlpha(140);
        // 1.0 / 8.0 evaluates to 0.125, the same ratio the birthday picker uses.
        config.setRatio((float) (1.0 / 8.0));
        xingbie_picker.setLineConfig(config);
        xingbie_picker.setItemWidth(200);
        xingbie_picker.setBackgroundColor(0xFFe1e1e1);
        // The preselect happens only if sex already shows text at this point; getData never writes
        // sex, so only layout text could set it.
        String sexStr = sex.getText().toString();
        if (!TextUtils.isEmpty(sexStr)) {
            xingbie_picker.setSelectedItem(sexStr);
        }
        xingbie_picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The pick is stored only in the sex view.
                sex.setText(item);
            }
        });


    }

    public void initBirthDayPicker() {
        //获取日期
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so February gives 1, and adding 1 makes 2. That matches
        // the one-based months used by setRangeStart(1899, 1, 1).
        int month = c.get(Calendar.MONTH) + 1;
        int date = c.get(Calendar.DATE);


        datePicker = new DatePicker(this);

        datePicker.setCanLoop(false);

        datePicker.setTopHeight(50);
        datePicker.setTopLineColor(0xFF33B5E5);
        datePicker.setTopLineHeight(1);
        datePicker.setCancelTextColor(0xFF33B5E5);
        datePicker.setCancelTextSize(15);
        datePicker.setSubmitTextColor(0xFF33B5E5);
        datePicker.setSubmitTextSize(15);
        datePicker.setWheelModeEnable(true);

        datePicker.setHeight(DimenUtil.dip2px(250));
        datePicker.setTopPadding(25);
        datePicker.setRangeStart(1899, 1, 1);
        // The range ends at today's date, so a future birthday cannot be chosen.
        datePicker.setRangeEnd(year, month, date);
        // This initial wheel position stays unless the user scrolls, even after a loaded birthday
        // appears in the text view.
        datePicker.setSelectedItem(1999, 9, 9);
        datePicker.setWeightEnable(true);

        datePicker.setBackgroundColor(0xFFe1e1e1);
        datePicker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        LineConfig configd = new LineConfig();
        configd.setColor(getResources().getColor(R.color.colorPrimary));
        configd.setAlpha(140);
        configd.setRatio((float) (1.0 / 8.0));
        datePicker.setLineConfig(configd);
        datePicker.setTitleTextColor(0xFF999999);
        datePicker.setTitleTextSize(14);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The three strings are joined with '-', and editPersonVita sends exactly this
                // text as birthday.
                birthday.setText(year + "-" + month + "-" + day);
            }
        });
        // The title is kept in step while scrolling: each handler combines the value of the wheel
        // that moved with the picker's current selection on the other two wheels.
        datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                datePicker.setTitleText(year + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + month + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + day);
            }


        });


    }

    /**
     * Loads the resume with resumeId plus the token and user id from SPUtils. On success,
     * birthday, education, experience, mobile and name fill in; on failure nothing changes.
     */
    private void getData() {
        HashMap hashMap = new HashMap<>();
        hashMap.put("resumeId", resumeId);
        hashMap.put("token", SPUtils.getToken());
        hashMap.put("userId", SPUtils.getUserID());
        HttpMehtod.getInstance().resumeInfo(hashMap, new IdeaObserver<BaseDataBean<ReumeInfoDataBean>>() {
            @Override
            public void onSuccess(BaseDataBean<ReumeInfoDataBean> reumeInfoDataBeanBaseDataBean) {
                birthday.setText(reumeInfoDataBeanBaseDataBean.getData().getBirthday());
                educationTv.setText(reumeInfoDataBeanBaseDataBean.getData().getEducation());
                // Appending "" turns the id into text, the same way work_id is handled below.
                educationId=reumeInfoDataBeanBaseDataBean.getData().getEdu_id()+"";
                experienceTv.setText(reumeInfoDataBeanBaseDataBean.getData().getWork_year());
                experienceId=reumeInfoDataBeanBaseDataBean.getData().getWork_id()+"";
                mobileTv.setText(reumeInfoDataBeanBaseDataBean.getData().getMobile());
                name.setText(reumeInfoDataBeanBaseDataBean.getData().getReal_name());

            }

            @Override
            public void onFail(int errorCode) {

            }
        });

    }

    /**
     * Builds the update from what the views show at tap time, so whatever the load, the pickers,
     * the popups or typing last put there is sent. On success the screen shows a toast and closes;
     * onFail does nothing, so the screen stays open.
     */
    private void editPersonVita() {
        Map map = new HashMap();
        map.put("birthday", birthday.getText().toString());
        map.put("resumeId", resumeId);
        map.put("education", educationTv.getText().toString());
        map.put("work_year", experienceTv.getText().toString());
        map.put("mobile", mobileTv.getText().toString());
        map.put("realName", name.getText().toString());
        HttpMehtod.getInstance().editPersonVita(map, new IdeaObserver<BaseDataBean>() {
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
