/*
 * Lets the user publish a new job posting or edit an existing one, then sends it to the server in
 * a single POST. onCreate binds the views and starts separate background requests for the option
 * lists: positions, welfare benefits, salaries, education levels and work years. When the intent's
 * recruitId is not "0", it also loads the existing posting and fills the form. Pickers, popups and
 * child activities write two things each: the text shown on screen and a matching id field such as
 * salaryId, welfareId or locationId. submitDatas checks the shown texts, then posts the id fields,
 * the description held in jobInfo and the logo bitmap as Base64.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.base.EditBaseActivity;
import com.veltanex.veltanex.adapter.ImagePickerAdapter;
import com.veltanex.veltanex.bean.City;
import com.veltanex.veltanex.bean.JobDetail;
import com.veltanex.veltanex.bean.Salary;
import com.veltanex.veltanex.bean.Welfare;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.utils.DimenUtil;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.view.PopupWindowCity;
import com.veltanex.veltanex.view.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.view.RxToast;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for creating or editing a job posting. It also receives clicks from the image grid
 * adapter through onItemClick.
 */
public class PublishJobActivity extends EditBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.company_logo)
    CircleImageView company_logo;
    @BindView(R.id.et_companyName)
    EditText et_companyName;
    @BindView(R.id.tv_workName)
    TextView tv_workName;
    @BindView(R.id.tv_workCity)
    TextView tv_workCity;
    @BindView(R.id.et_workAddress)
    EditText et_workAddress;
    @BindView(R.id.tv_welfare)
    TextView tv_welfare;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_work_year)
    TextView tv_work_year;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Disabled in initViews and enabled only when the welfare list has loaded, so the welfare
     * dialog cannot open with an empty list.
     */
    @BindView(R.id.iv_selectWelfare)
    ImageView iv_selectWelfare;
    @BindView(R.id.tv_jobRule)
    TextView tv_jobRule;

    private ImagePickerAdapter imagePickerAdapter;
    private List<ImageItem> selImageList; // 当前选择的所有图片
    /**
     * Request code for EditJobInfoActivity; onActivityResult reads the edited description back
     * under this code.
     */
    private final static int SIGN_CODE = 1;
    private int maxImgCount = 6;               //允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position value the adapter passes to onItemClick for the "add picture" cell. Any other value
     * is treated as an index into the selected images.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Comes from the launching intent. "0" means a new posting; any other value is the posting to
     * load and is sent back on submit.
     */
    private String recruitId;

    /**
     * Description text sent as "content" on submit. It is set only by updateUI or by the editor
     * result, not read from tv_desc.
     */
    private String jobInfo;
    private List<ImageItem> images = null;
    /**
     * Becomes true only after the server returns status 200, and is cleared on a network error.
     * While it is true, the submit button returns at once.
     */
    private boolean isSubmit = false;
    private JobDetail jobDetail;
    /**
     * These four strings serve both as picker titles and as the key showPickerView compares
     * against to know which list to show; edu is the fallback branch.
     */
    private String job = "职位选择";
    private String salary = "薪资选择";
    private String workYear = "经验选择";
    private String edu = "学历选择";
    /**
     * Comma-joined welfare ids without a trailing comma, for example "3,7". It is an empty string
     * when nothing is selected.
     */
    private String welfareId;
    private String salaryId;
    private String workyearId;
    private String educationId;
    private String locationId;
    /**
     * Education options stored as City objects, each built from the "id" and "salary_name" fields
     * of the response.
     */
    private List<City> edus = new ArrayList<>();
    private List<Salary> workyears = new ArrayList<>();
    private List<String> jobs = new ArrayList<>();
    private List<Welfare> welfares = new ArrayList<>();
    private List<Salary> salarys = new ArrayList<>();
    /**
     * Logo image to upload. It is filled only by the Glide callbacks in updateUI and in the crop
     * result, and submit refuses to run while it is null.
     */
    private Bitmap bitmap;
    private Uri resultUri;
    private PopupWindowCity popupWindowCity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_job);
        ButterKnife.bind(this);
        initCommonHead("发布招聘");
        // getStringExtra returns null when the extra is absent, so the equals call below needs the
        // launcher to always supply it.
        recruitId = getIntent().getStringExtra("recruitId");
        // 界面初始化
        initViews();
        // The five list requests are asynchronous and each fills its own list, so a picker opened
        // before its response arrives shows no options.
        getJobsData();
        getWelfaresData();
        getSalaryDatas();
        getEduData();
        getWorkyearData();
        if (!recruitId.equals("0")){
            getJobDetails();
        }
    }

    /**
     * Fetches one posting by recruitId and parses the response's "data" object into jobDetail with
     * Gson. It then calls updateUI to fill the form. The loading dialog is shown when the request
     * starts and dismissed on both success and error. A JSONException is only printed, leaving the
     * form empty.
     */
    private void getJobDetails() {
        PostRequest<String> postRequest = OkGo.<String>post(ApiConstant.recruit_detail)
                .tag(this)
                .params("recruitId",recruitId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    JSONObject dataObject = object.getJSONObject("data");
                    jobDetail = gson.fromJson(dataObject.toString(), JobDetail.class);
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

    /**
     * Copies jobDetail into the form and sets every id field, so an unchanged form resubmits the
     * same ids. For example, salaryId receives getSalary() while tv_salary shows getSalary_name().
     */
    private void updateUI() {
        et_companyName.setText(jobDetail.getCompany_name());
        // The logo is loaded as a Bitmap, not straight into the view, so the bitmap field is set
        // and submit passes its logo check without a new image being picked.
        Glide.with(this).asBitmap()
                .load(jobDetail.getCompany_logo())
                .apply(VeltanexUtil.getGlideOptions())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        company_logo.setImageBitmap(resource);
                        bitmap = resource;
                    }
                });

        tv_workName.setText(jobDetail.getPosition());

        locationId = jobDetail.getLocation_id();
        tv_workCity.setText(jobDetail.getLocation_name());

        et_workAddress.setText(jobDetail.getPlace());

        // Joins the welfare ids with commas, then drops the last comma. For example, [3, 7] gives
        // "3,7," and then "3,7". An empty list leaves an empty string.
        StringBuilder welfareTemp = new StringBuilder();
        for (int i = 0; i < jobDetail.getWelfare().size(); i++) {
            welfareTemp.append(jobDetail.getWelfare().get(i) + ",");
        }
        welfareId = welfareTemp.length() > 0
                ? "" + welfareTemp.toString().substring(0, welfareTemp.toString().length() - 1)
                : "";
        // The text shown comes from the welfare names array, while welfareId above comes from the
        // id list.
        tv_welfare.setText(jobDetail.getWelfare_arr().toString());

        salaryId = jobDetail.getSalary();
        tv_salary.setText(jobDetail.getSalary_name());

        workyearId = jobDetail.getWork_year();
        tv_work_year.setText(jobDetail.getWorkyear_name());

        educationId = jobDetail.getEducation();
        tv_education.setText(jobDetail.getEducation_name());

        jobInfo = jobDetail.getContent();
        tv_desc.setText(jobDetail.getContent());
    }

    /**
     * Builds the picture grid: three columns, at most maxImgCount images, and the adapter backed
     * by selImageList. Deleting an item removes it from that list and pushes the list back to the
     * adapter.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        imagePickerAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        imagePickerAdapter.setOnItemDelListener(new ImagePickerAdapter.OnItemDelListener() {
            @Override
            public void onItemDel(int position) {
                selImageList.remove(position);
                imagePickerAdapter.setImages(selImageList);
            }
        });
        imagePickerAdapter.setOnItemClickListener(PublishJobActivity.this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(imagePickerAdapter);
    }

    private void initViews() {
        // Stays disabled until getWelfaresData succeeds.
        iv_selectWelfare.setEnabled(false);
        // The notice is a 15-character prefix followed by the 10-character rule title, so both
        // spans below cover indexes 15 to 25 and only the title is styled and tappable.
        String recruitRule = "发布职位信息即表示你已同意遵守" + "《职位信息发布规则》";
        SpannableString spannableString = new SpannableString(recruitRule);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(com.vondear.rxui.R.color.blue));
        // Tapping the rule title opens WebViewActivity with page "6".
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(PublishJobActivity.this, WebViewActivity.class);
                intent.putExtra("page", "6");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, "发布职位信息即表示你已同意遵守".length(), recruitRule.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv_jobRule.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(span, "发布职位信息即表示你已同意遵守".length(), recruitRule.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_jobRule.setText(spannableString);
    }


    /**
     * One handler for every tappable control, dispatched by view id.
     */
    @OnClick({R.id.tv_submit, R.id.company_logo, R.id.iv_selectJob, R.id.iv_selectSalary, R.id.iv_selectWorkYear, R.id.iv_selectEdu, R.id.rl_editJobInfo, R.id.iv_selectCity, R.id.iv_selectWelfare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_logo:
                initDialogChooseImage();
                break;
            case R.id.tv_submit:
                // The analytics event is logged on every tap, before the isSubmit check.
                MobclickAgent.onEvent(this, "releaseRecruitment", "发布招聘");
                if (isSubmit) {
                    return;
                }
                submitDatas();
                break;
            case R.id.iv_selectJob:
                showPickerView(job);
                break;
            case R.id.iv_selectWorkYear:
                showPickerView(workYear);
                break;
            case R.id.iv_selectSalary:
                showPickerView(salary);
                break;
            case R.id.iv_selectEdu:
                showPickerView(edu);
                break;
            case R.id.iv_selectCity:
                // The city popup is created on the first tap and reused after that. Its callback
                // sets locationId and shows province, city and region run together.
                if (popupWindowCity == null) {
                    popupWindowCity = new PopupWindowCity(this);
                    popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
                        @Override
                        public void selectCallBack(String province, String city, String region, String cityId) {
                            locationId = cityId;
                            tv_workCity.setText(province + city + region);
                        }
                    });
                }
                popupWindowCity.ShowPickerView();
                break;
            case R.id.iv_selectWelfare:
                showWelfareDialog(view);
                break;
            case R.id.rl_editJobInfo:
                Intent intent = new Intent(this, EditJobInfoActivity.class);
                // The editor is seeded from the current text, which holds any earlier edits.
                if (jobDetail != null) {
                    intent.putExtra("jobInfo", tv_desc.getText().toString());
                } else {
                    intent.putExtra("jobInfo", tv_desc.getText().toString());
                }
                startActivityForResult(intent, SIGN_CODE);
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new popup on each call from the shared welfares list. Selection state lives on the
     * Welfare objects, so toggles made in the popup persist across openings even when Cancel is
     * pressed. Only Confirm rewrites tv_welfare and welfareId. The window is dimmed to 0.7 before
     * showing, and the dismiss listener restores it for every way the popup closes.
     */
    private void showWelfareDialog(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_flexbox_welfare, null);
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //使窗口背景变亮
                VeltanexUtil.changeWindowAlfa(1f, view.getContext());
            }
        });
        FlexboxLayout flexboxLayout = contentView.findViewById(R.id.flexbox);
        for (int i = 0; i < welfares.size(); i++) {
            TextView itemTextView = createNewFlexItemTextView(welfares.get(i));
            flexboxLayout.addView(itemTextView);
        }
        contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        tvTitle.setText("福利选择");
        contentView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            // Collects every selected welfare. Names are joined with two spaces for display, and
            // ids are comma-joined and trimmed the same way as in updateUI.
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder welfareTemp = new StringBuilder();
                for (int i = 0; i < welfares.size(); i++) {
                    if (welfares.get(i).isSelected()) {
                        stringBuilder.append(welfares.get(i).getWelfare_name() + "  ");
                        welfareTemp.append(welfares.get(i).getId() + ",");
                    }
                }
                tv_welfare.setText(stringBuilder.toString());
                welfareId = welfareTemp.length() > 0
                        ? "" + welfareTemp.toString().substring(0, welfareTemp.toString().length() - 1)
                        : "";
            }
        });
        VeltanexUtil.changeWindowAlfa(0.7f, view.getContext());
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Makes one tappable welfare chip. Each tap flips the Welfare's selected flag and swaps
     * between the red and white backgrounds. The first background matches the current flag, so
     * earlier choices show as selected. Padding is 8dp horizontally and 4dp vertically; margins
     * are 6dp on the left, top and right and 0 at the bottom.
     */
    private TextView createNewFlexItemTextView(final Welfare welfare) {
        TextView textView = new TextView(this);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (welfare.isSelected()){
                    v.setBackgroundResource(R.drawable.round20dp_white_bg);
                    welfare.setSelected(false);
                }else {
                    v.setBackgroundResource(R.drawable.round20dp_red2_bg);
                    welfare.setSelected(true);
                }
            }
        });
        textView.setGravity(Gravity.CENTER);
        textView.setText(welfare.getWelfare_name());
        textView.setTextSize(16);
        textView.setTextColor(getResources().getColor(R.color.red3));
        if (welfare.isSelected()){
            textView.setBackgroundResource(R.drawable.round20dp_red2_bg);
        }else {
            textView.setBackgroundResource(R.drawable.round20dp_white_bg);
        }

        int dp4 = DimenUtil.dip2px( 4f);
        int dp8 = DimenUtil.dip2px( 8f);
        ViewCompat.setPaddingRelative(textView, dp8, dp4, dp8, dp4);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp6 = DimenUtil.dip2px(6f);
        layoutParams.setMargins(dp6, DimenUtil.dip2px( 6f),dp6, 0 );
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Loads education levels into edus, one City per element, keeping "id" and the name read from
     * "salary_name". A missing "data" array would make optJSONArray return null.
     */
    private void getEduData() {
        PostRequest<String> postRequest = OkGo.<String>post(ApiConstant.recruit_education)
                .tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    JSONArray dataArray = object.optJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObject = dataArray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String eduName = jsonObject.getString("salary_name");
                        City cityNode = new City(id, eduName);
                        edus.add(cityNode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Loads work-year options into workyears by deserialising the whole "data" array as a list of
     * Salary with Gson.
     */
    private void getWorkyearData() {
        PostRequest<String> postRequest = OkGo.<String>post(ApiConstant.recruit_workyaer)
                .tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    JSONArray dataArray = object.optJSONArray("data");
                    // The anonymous TypeToken subclass carries the generic List<Salary> type at
                    // runtime so Gson builds Salary objects instead of maps.
                    workyears.addAll(gson.fromJson(dataArray.toString(), new TypeToken<List<Salary>>() {
                    }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Loads position names into jobs, adding each array element's toString() value.
     */
    private void getJobsData() {
        PostRequest<String> postRequest = OkGo.<String>post(ApiConstant.recruit_position)
                .tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    JSONArray dataArray = object.optJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        Object position = dataArray.get(i);
                        jobs.add(position.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Loads welfare options into welfares and only then enables the welfare button. A failed
     * request leaves the button disabled.
     */
    private void getWelfaresData() {
        PostRequest<String> postRequest = OkGo.<String>post(ApiConstant.recruit_welfare)
                .tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    JSONArray dataArray = object.optJSONArray("data");
                    welfares.addAll(gson.fromJson(dataArray.toString(), new TypeToken<List<Welfare>>() {
                    }.getType()));
                    iv_selectWelfare.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    /**
     * Loads salary ranges into salarys, again as Salary objects through Gson.
     */
    private void getSalaryDatas() {
        PostRequest<String> postRequest = OkGo.<String>post(ApiConstant.recruit_salary)
                .tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    JSONArray dataArray = object.optJSONArray("data");
                    salarys.addAll(gson.fromJson(dataArray.toString(), new TypeToken<List<Salary>>() {
                    }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    /**
     * Checks the form in a fixed order and stops at the first empty field with an error toast. The
     * order is company name, logo, position, city, address, welfare, salary, experience,
     * education, then description. The checks read the on-screen texts, but the request sends the
     * id fields and jobInfo that were set alongside them.
     */
    private void submitDatas() {
        String companyName = et_companyName.getText().toString();
        if (TextUtils.isEmpty(companyName.trim())) {
            RxToast.error("公司名不能为空");
            return;
        }
        if (bitmap == null) {
            RxToast.error("公司logo不能为空");
            return;
        }
        // The logo is encoded before the remaining checks run, so a later failing check still pays
        // for the encoding.
        String bitmapToBase64 = VeltanexUtil.bitmapToBase64(bitmap);
        String jobposition = tv_workName.getText().toString();
        if (TextUtils.isEmpty(jobposition.trim())) {
            RxToast.error("职位不能为空");
            return;
        }
        String city = tv_workCity.getText().toString();
        if (TextUtils.isEmpty(city.trim())) {
            RxToast.error("工作地区不能为空");
            return;
        }
        String workAddress = et_workAddress.getText().toString();
        if (TextUtils.isEmpty(workAddress.trim())) {
            RxToast.error("公司详细地址不能为空");
            return;
        }
        String welfare = tv_welfare.getText().toString();
        if (TextUtils.isEmpty(welfare.trim())) {
            RxToast.error("公司福利不能为空");
            return;
        }
        String salary = tv_salary.getText().toString();
        if (TextUtils.isEmpty(salary.trim())) {
            RxToast.error("薪资范围不能为空");
            return;
        }
        String workYear = tv_work_year.getText().toString();
        if (TextUtils.isEmpty(workYear.trim())) {
            RxToast.error("经验要求不能为空");
            return;
        }
        String education = tv_education.getText().toString();
        if (TextUtils.isEmpty(education.trim())) {
            RxToast.error("最高学历不能为空");
            return;
        }
        String desc = tv_desc.getText().toString();
        if (TextUtils.isEmpty(desc.trim())) {
            RxToast.error("职位描述不能为空");
            return;
        }
        // The loading dialog cannot be cancelled while the request is in flight. Each success path
        // makes it cancellable again before dismissing it.
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        PostRequest<String> postRequest = OkGo.<String>post(ApiConstant.recruit_doSave)
                .tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("recruitId", recruitId)
                .params("companyName", companyName)
                .params("companyLogo", bitmapToBase64)
                .params("position", jobposition)
                .params("content", jobInfo)
                .params("locationId", locationId)
                .params("place", workAddress)
                .params("salary", salaryId)
                .params("welfare", welfareId)
                .params("workYear", workyearId)
                .params("education", educationId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    // Only status 200 counts as success. The activity then finishes and shows the
                    // server's "msg"; any other status shows "msg" as an error and keeps the form
                    // open.
                    if (object.getInt("status") == 200) {
                        loadingDialog.setCancelable(true);
                        loadingDialog.dismiss();
                        isSubmit = true;
                        finish();
                        RxToast.success(object.getString("msg"));
                    } else {
                        loadingDialog.setCancelable(true);
                        loadingDialog.dismiss();
                        RxToast.error(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.setCancelable(true);
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure clears isSubmit so the user can tap submit again.
                isSubmit = false;
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * Builds a one-column picker for the list chosen by type. Salary and work-year entries show
     * getSalary_name(), education entries show getName(), and positions show the raw strings. The
     * selection callback writes both the shown text and the matching id field. Positions have no
     * id field, so only tv_workName changes.
     */
    private void showPickerView(final String type) {
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picks the list behind the picker so the index can be bounds-checked first. With
                // an empty list, index 0 is not below size 0, so the callback returns without
                // touching the form.
                List<?> source = type.equals(job) ? jobs : type.equals(salary) ? salarys : type.equals(workYear) ? workyears : edus;
                if (options1 < 0 || options1 >= source.size()) {
                    return;
                }
                if (type.equals(job)) {
                    tv_workName.setText(jobs.get(options1));
                } else if (type.equals(salary)) {
                    salaryId = "" + salarys.get(options1).getId();
                    tv_salary.setText(salarys.get(options1).getSalary_name());
                } else if (type.equals(workYear)) {
                    workyearId = "" + workyears.get(options1).getId();
                    tv_work_year.setText(workyears.get(options1).getSalary_name());
                } else {
                    educationId = edus.get(options1).getId();
                    tv_education.setText(edus.get(options1).getName());
                }
            }
        }).setTitleText(type)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        if (type.equals(job)) {
            pvCustomOptions.setPicker(jobs);
        } else if (type.equals(salary)) {
            List<String> salaryList = new ArrayList<>();
            for (int i = 0; i < salarys.size(); i++) {
                salaryList.add(salarys.get(i).getSalary_name());
            }
            pvCustomOptions.setPicker(salaryList);
        } else if (type.equals(workYear)) {
            List<String> salaryList = new ArrayList<>();
            for (int i = 0; i < workyears.size(); i++) {
                salaryList.add(workyears.get(i).getSalary_name());
            }
            pvCustomOptions.setPicker(salaryList);
        } else {
            List<String> eduList = new ArrayList<>();
            for (int i = 0; i < edus.size(); i++) {
                eduList.add(edus.get(i).getName());
            }
            pvCustomOptions.setPicker(eduList);
        }
        pvCustomOptions.show();
    }

    /**
     * Shows the library's image source dialog. Album and camera results arrive in onActivityResult
     * under RxPhotoTool's request codes and go on to initUCrop.
     */
    private void initDialogChooseImage() {
        RxDialogChooseImage dialog = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialog.show();
    }

    /**
     * Shows the dialog only while the activity is not finishing, but always returns it.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * The default branch comes first in the switch but only runs for positions other than
     * IMAGE_ITEM_ADD. It opens the preview-and-delete screen over the adapter's current images,
     * starting at the tapped index.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
            case IMAGE_ITEM_ADD:
                final List<String> listDialog = new ArrayList<>();
                listDialog.add("拍照");
                listDialog.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                               @Override
                               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                   switch (position) {
                                       case 0: // 直接调起相机
                                           //打开选择,本次允许选择的数量
                                           ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                           ImagePicker.getInstance().setCrop(false);
                                           Intent intent = new Intent(PublishJobActivity.this, ImageGridActivity.class);
                                           intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                           startActivityForResult(intent, REQUEST_CODE_SELECT);
                                           break;
                                       case 1:
                                           //打开选择
                                           ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                           Intent intent1 = new Intent(PublishJobActivity.this, ImageGridActivity.class);
                                           startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                           break;
                                   }
                               }
                           },
                        listDialog);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SIGN_CODE:
                if (resultCode == RESULT_OK) {
                    // The editor's text replaces both jobInfo and the shown description, so the
                    // submitted content matches the latest edit.
                    jobInfo = data.getStringExtra("jobInfo");
                    tv_desc.setText(jobInfo);

                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The cropped file is loaded as a Bitmap so that both the logo view and the
                    // bitmap field used by submit are updated.
                    resultUri = UCrop.getOutput(data);
                    //获取到裁剪后的图片Uri，转成bitmap显示
                    Glide.with(this).asBitmap()
                            .load(resultUri)
                            .apply(VeltanexUtil.getGlideOptions())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    company_logo.setImageBitmap(resource);
                                    bitmap = resource;
                                }
                            });
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://相册
                if (resultCode == RESULT_OK) {
                    // Album and camera images are not shown directly; both go through initUCrop
                    // first, and the cropped result comes back under UCrop.REQUEST_CROP.
                    initUCrop(data.getData());
                }
                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://拍照
                if (resultCode == RESULT_OK) {
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case RxPhotoTool.CROP_IMAGE://普通裁剪后
                Glide.with(this).load(RxPhotoTool.cropImageUri)
                        .apply(VeltanexUtil.getGlideOptions())
                        .into(company_logo);
                break;
            default:
                break;
        }
        switch (resultCode) {
            case 1004:
                // 添加图片返回
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        // Newly picked images are appended to the current selection.
                        selImageList.addAll(images);
                        imagePickerAdapter.setImages(selImageList);
                    }
                }
                break;
            case 1005:
                // 预览图片返回
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (images != null) {
                        // The preview screen returns the full list after any deletions, so the
                        // selection is replaced rather than appended to.
                        selImageList.clear();
                        selImageList.addAll(images);
                        imagePickerAdapter.setImages(selImageList);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts a square crop of the source image, limited to 1000 by 1000 pixels. The output goes to
     * a JPEG in the app cache, named from the current time in the yyyyMMdd_HHmmss pattern. Two
     * crops started within the same second would share a file name. UCrop returns the output Uri
     * to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void initUCrop(Uri source) {
        // 创建一个图片名字
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long currentTimeMillis = System.currentTimeMillis();
        String imageName = dateFormat.format(new Date(currentTimeMillis));

        // 创建 Uri,表示由图片裁剪后得到
        Uri uri = Uri.fromFile(new File(this.getCacheDir(), imageName + ".jpeg"));

        // 设置剪裁选项
        UCrop.Options options = new UCrop.Options();

        // 设置裁剪手势
        options.setAllowedGestures(
                UCropActivity.SCALE,
                UCropActivity.ROTATE,
                UCropActivity.ALL
        );

        // 顶部标题栏颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        // Scaling is capped at 5 times the fitted size, and the image animates to the crop bounds
        // over 666 milliseconds when the ratio changes.
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));

        // 设置最大缩放比例
        options.setMaxScaleMultiplier(5);

        // 设置图片在切换比例时的动画时长
        options.setImageToCropBoundsAnimDuration(666);

        // 准备裁剪操作
        UCrop.of(source, uri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }
}
