/*
 * Shows the current user's resume: the avatar, labelled profile fields, the advantage text, and
 * work and education lists. All of it is refetched in onResume, and a second request then turns
 * the location id into an area string for the city line. Edit buttons open separate screens, and
 * the title-bar "预览" opens PersonResumeActivity with the stored user id. The avatar path runs from
 * a chooser dialog through onActivityResult into a square UCrop crop, then uploads the file as
 * Base64 and shows the image URL the server returns. myResume stays null until the first
 * successful fetch, and the two bean lists are shared with their adapters and refilled in place.
 */
package com.veltanex.veltanex.activity.resume;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabeto.learncenter.activity.GalleryPicDetailActivity;
import com.drabeto.learncenter.activity.PersonResumeActivity;
import com.drabeto.learncenter.activity.PersonVitaActivity;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.EduExpAdapter;
import com.veltanex.veltanex.adapter.WorkExpAdapter;
import com.veltanex.veltanex.bean.MyResume;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyResumeActivity extends BaseActivity {


    /**
     * Displays the avatar and is also a click target that opens the full-size image.
     */
    @BindView(R.id.image_user)
    CircleImageView image_user;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_work_year)
    TextView tv_work_year;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.recyclerView_work)
    RecyclerView recyclerView_work;
    @BindView(R.id.recyclerView_edu)
    RecyclerView recyclerView_edu;

    private WorkExpAdapter workExpAdapter;
    private EduExpAdapter eduExpAdapter;
    /**
     * Shared with workExpAdapter; getMyResumeData clears it and updateUI refills it.
     */
    private List<MyResume.WorkListBean> workListBeans = new ArrayList<>();
    private List<MyResume.EduListBean> eduListBeans = new ArrayList<>();
    /**
     * Null until the first fetch succeeds; onViewClicked checks it before any case that reads it.
     */
    private MyResume myResume;

    /**
     * Holds the URI of the most recent successful UCrop result.
     */
    private Uri resultUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resume);
        ButterKnife.bind(this);

        initCommonHead("招聘简历");
        /**
         * 显示Title右边文字
         */
        setRightText("预览", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the stored user id rather than myResume, so preview works even before any
                // data has loaded.
                Intent intent = new Intent(MyResumeActivity.this, PersonResumeActivity.class);
                intent.putExtra("userId", SPUtils.getUserID());
                startActivity(intent);
            }
        });

        initViews();
    }

    private void initViews() {
        VeltanexUtil.setRecyclerViewDivider(recyclerView_work);
        workExpAdapter = new WorkExpAdapter(workListBeans);
        // Both adapters get false here, whereas MyEduExpActivity passes true to its EduExpAdapter.
        workExpAdapter.setEdit(false);
        recyclerView_work.setAdapter(workExpAdapter);

        VeltanexUtil.setRecyclerViewDivider(recyclerView_edu);
        eduExpAdapter = new EduExpAdapter(eduListBeans);
        eduExpAdapter.setEdit(false);
        recyclerView_edu.setAdapter(eduExpAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume brings back any data changed in the screens that
        // onViewClicked opens.
        getMyResumeData();
    }

    private void getMyResumeData() {
        PostRequest request = OkGo.<String>post(ApiConstant.my_resume)
                .tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String body = response.body();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    JSONObject data = jsonObject.getJSONObject("data");

                    // Both lists are cleared only after "data" has parsed, so a failed parse keeps
                    // the old rows, and updateUI's addAll then replaces rather than appends.
                    workListBeans.clear();
                    eduListBeans.clear();
                    myResume = gson.fromJson(data.toString(), MyResume.class);
                    updateUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
            }
        });
    }

    private void updateUI() {
        Glide.with(this).load(myResume.getImgsrc()).apply(VeltanexUtil.getGlideOptions()).into(image_user);
        tv_desc.setText(myResume.getAdvantage());

        // Each field keeps its label and adds the value only when it is non-null; a null
        // real_name, for example, shows just "姓名：".
        if (myResume.getReal_name() != null) {
            tv_userName.setText("姓名：" + myResume.getReal_name());
        } else {
            tv_userName.setText("姓名：");
        }

        // A sex code of "1" shows 男, "2" shows 女, any other non-null value shows 未知, and null
        // leaves the label empty.
        if (myResume.getSex() != null) {
            if (myResume.getSex().equals("1")) {
                tv_sex.setText("性别：男");
            } else if (myResume.getSex().equals("2")) {
                tv_sex.setText("性别：女");
            } else {
                tv_sex.setText("性别：未知");
            }
        } else {
            tv_sex.setText("性别：");
        }

        if (myResume.getBirthday() != null) {
            tv_birthday.setText("出生年月：" + myResume.getBirthday());
        } else {
            tv_birthday.setText("出生年月：");
        }

        // This is only a first value: the location_id check at the end of updateUI either replaces
        // it with getLocationDetails' result or resets it to the bare label.
        if (myResume.getLocation_az() != null) {
            tv_address.setText("所在城市：" + myResume.getLocation_az().getAreaname());
        } else {
            tv_address.setText("所在城市：");
        }

        if (myResume.getEducation() != null) {
            tv_education.setText("最高学历：" + myResume.getEducation());
        } else {
            tv_education.setText("最高学历：");
        }

        if (myResume.getWork_year() != null) {
            tv_work_year.setText("工作经验：" + myResume.getWork_year());
        } else {
            tv_work_year.setText("工作经验：");
        }

        if (myResume.getMobile() != null) {
            tv_mobile.setText("手机号码：" + myResume.getMobile());
        } else {
            tv_mobile.setText("手机号码：");
        }

        if (myResume.getMail() != null) {
            tv_email.setText("邮箱：" + myResume.getMail());
        } else {
            tv_email.setText("邮箱：");
        }

        if (myResume.getSalary() != null) {
            tv_salary.setText("工资期望：" + myResume.getSalary());
        } else {
            tv_salary.setText("工资期望：");
        }

        if (myResume.getPosition() != null) {
            tv_position.setText("职位名称：" + myResume.getPosition());
        } else {
            tv_position.setText("职位名称：");
        }

        // Appending is enough here because getMyResumeData cleared both lists before calling
        // updateUI.
        workListBeans.addAll(myResume.getWork_list());
        workExpAdapter.notifyDataSetChanged();
        eduListBeans.addAll(myResume.getEdu_list());
        eduExpAdapter.notifyDataSetChanged();

        /**
         * 获取城市信息
         */
        if (myResume.getLocation_id() != null) {
            // With no location_id the city line is reset to its label even if location_az supplied
            // an area name above.
            getLocationDetails(myResume.getLocation_id());
        } else {
            tv_address.setText("所在城市：");
        }
    }

    /**
     * Posts only location_id, with no token, and on success writes data.area_str into the city
     * line. optJSONObject yields null when data is absent or not an object, so the text set by
     * updateUI stays, and a missing area_str gives an empty string after the label.
     */
    private void getLocationDetails(String location_id) {
        PostRequest request = OkGo.<String>post(ApiConstant.public_areaInfo)
                .tag(this)
                .params("location_id", location_id);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String body = response.body();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null && !data.equals("")) {

                        String area_str = data.optString("area_str");
                        tv_address.setText("所在城市：" + area_str);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.tv_edit_baseInfo, R.id.tv_edit_baseJob, R.id.tv_edit_baseEdu,
            R.id.tv_editPhoto, R.id.tv_editDesc, R.id.image_user})
    public void onViewClicked(View view) {
        // Most cases read myResume, so they do nothing until getMyResumeData has completed at
        // least once.
        switch (view.getId()) {
            case R.id.image_user://查看大图
                // Skipped until myResume exists, because the image URL comes from it.
                if (myResume == null) break;
                GalleryPicDetailActivity.start(this, myResume.getImgsrc(), "");
                break;

            case R.id.tv_edit_baseInfo://基本资料
                if (myResume == null) break;
                Intent intent = new Intent(this, PersonVitaActivity.class);
                // The resume id comes from myResume, hence the guard above.
                intent.putExtra("resumeId", myResume.getId());
                startActivity(intent);
                break;

            case R.id.tv_edit_baseJob://工作经历
                // No guard is needed because nothing from myResume is passed to this screen or the
                // education one.
                Intent intent_work = new Intent(this, MyWorkExpActivity.class);
                startActivity(intent_work);
                break;

            case R.id.tv_edit_baseEdu://教育经历
                Intent intent_edu = new Intent(this, MyEduExpActivity.class);
                startActivity(intent_edu);
                break;

            case R.id.tv_editPhoto://设置头像
                initDialogChooseImage();
                break;

            case R.id.tv_editDesc://个人优势
                if (myResume == null) break;
                Intent desc = new Intent(this, MyDescActivity.class);
                desc.putExtra("resumeId", myResume.getId());
                // Passes the advantage text currently shown, which updateUI set from
                // myResume.getAdvantage().
                desc.putExtra("desc", tv_desc.getText().toString());
                startActivity(desc);
                break;
        }
    }

    private void initDialogChooseImage() {
        // Shows the image chooser with its TITLE layout; the picked or captured image comes back
        // to onActivityResult.
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                // The cropped file's URI is turned into an absolute path and uploaded.
                if (resultCode == RESULT_OK) {
                    resultUri = UCrop.getOutput(data);
                    uploadAvatar(RxPhotoTool.getImageAbsolutePath(this, resultUri));
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            case 5002://选择相册之后的处理
                if (resultCode == RESULT_OK) {
                    // The gallery result's URI becomes the crop source.
                    initUCrop(data.getData());
                }
                break;

            case 5001://选择照相机之后的处理
                if (resultCode == RESULT_OK) {
                    // Crops the image at the URI stored on RxPhotoTool, instead of reading the
                    // returned intent.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;

            case 5003://普通裁剪后的处理
                // Shows RxPhotoTool.cropImageUri locally without uploading it.
                Glide.with(this).load(RxPhotoTool.cropImageUri)
                        .apply(VeltanexUtil.getGlideOptions())
                        .into(image_user);
                break;


            default:
                break;
        }
        // Called after the switch so the base class still receives every result, including codes
        // this method handles.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the image file as a Base64 string in imgData, along with the token and user id. Only a
     * status of 200 loads the returned data.imgsrc into the avatar; any other status just closes
     * the dialog. myResume is not updated here, so its imgsrc changes only on the next fetch.
     */
    private void uploadAvatar(String filePath) {
        PostRequest request = OkGo.<String>post(ApiConstant.resume_avatar)
                .tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("imgData", VeltanexUtil.imageToBase64(filePath));
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String body = response.body();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String imgsrc = data.getString("imgsrc");

                        Glide.with(MyResumeActivity.this).load(imgsrc)
                                .apply(VeltanexUtil.getGlideOptions())
                                .into(image_user);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
            }
        });
    }

    private void initUCrop(Uri source) {
        // Names the crop output after the current time as yyyyMMdd_HHmmss.jpeg in the cache dir,
        // so crops started in different seconds get different files.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long cTime = System.currentTimeMillis();
        String time = sdf.format(new Date(cTime));
        String imageName = time + ".jpeg";
        Uri destination = Uri.fromFile(new File(getCacheDir(), imageName));
        UCrop.Options options = new UCrop.Options();
        // Sets the gesture sets UCrop allows on each of its three tabs, in tab order.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        // Allows zooming up to five times and animates the image back into the crop bounds over
        // 666 ms.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // Locks the crop to a 1:1 square and caps the output at 1000 by 1000, so a 3000 by 3000
        // selection comes back at 1000 by 1000. start(this) returns here through onActivityResult
        // with UCrop.REQUEST_CROP.
        UCrop.of(source, destination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }
}
