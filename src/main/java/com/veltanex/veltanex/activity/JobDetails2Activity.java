/*
 * Shows one job posting, fetched by its recruitId, and lets the user act on it. onCreate reads
 * recruitId and calls getJobDetails. On success, that request maps the response's data object into
 * jobDetail and runs updateUI, which fills the text views, welfare tags, logos, image banner,
 * share values and auth code. Later clicks read this shared state: the HR, company and chat
 * actions wait until jobDetail is set, the auth popup waits until auth is set, and delivering or
 * chatting first needs a stored user id, otherwise LoginActivity opens.
 */
package com.veltanex.veltanex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.drabeto.learncenter.activity.GalleryPicDetailActivity;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.anim.MzScaleYTransformer;
import com.veltanex.veltanex.bean.JobDetail;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.utils.DimenUtil;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.veltanex.veltanex.view.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.view.RxToast;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位详情
 */
public class JobDetails2Activity extends BaseActivity {


    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_work_year)
    TextView tv_work_year;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.image_user)
    CircleImageView image_user;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_details)
    TextView tv_details;
    @BindView(R.id.flexbox)
    FlexboxLayout flexbox;
    @BindView(R.id.company_logo)
    ImageView company_logo;
    @BindView(R.id.tv_companyName)
    TextView tv_companyName;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.banner_mz)
    MZBannerView banner_mz;


    /**
     * Id of the posting, sent both to recruit_detail and to resume_deliver.
     */
    private String recruitId;
    /**
     * Null until the detail request succeeds. Click handlers that need it check for null and do
     * nothing before then.
     */
    private JobDetail jobDetail;
    /**
     * This and the next three share values are copied from jobDetail in updateUI and passed to
     * VeltanexUtil.showShareDialog. Before that they are null.
     */
    private String share_content;
    private String share_img;
    private String share_link;
    private String share_title;
    /**
     * is_auth code from jobDetail. It selects both the iv_right icon and the popup text.
     */
    private String auth;
    /**
     * Banner image URLs. The same list goes to the gallery, so a tapped page opens at its own
     * index.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private String banner_id;
    /**
     * Set in updateUI before setPages, so that BannerViewHolder.createView can inflate pages with
     * it.
     */
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_details2);
        ButterKnife.bind(this);
        recruitId = getIntent().getStringExtra("recruitId");
        getJobDetails();
    }

    @OnClick({R.id.tv_deliver, R.id.tv_talk, R.id.iv_back, R.id.rl_hr, R.id.rl_company, R.id.iv_right, R.id.iv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_deliver:
                //投递简历
                if (!SPUtils.getUserID().equals("")) {
                    doDeliver();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_talk:
                //聊一聊
                if (!SPUtils.getUserID().equals("")) {
                    // Before the details arrive there is no user to chat with, so the click is
                    // ignored.
                    if (jobDetail == null) break;
                    // Opens a RongIM private chat with the posting's user, passing the nick name
                    // as the title.
                    RongIM.getInstance().startPrivateChat(this, jobDetail.getUser_id(), jobDetail.getNick_name());
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.rl_hr:
                //HR主页
                if (jobDetail == null) break;
                Intent intent = new Intent(this, HRHomeActivity.class);
                intent.putExtra("userId", jobDetail.getUser_id());
                startActivity(intent);
                break;
            case R.id.rl_company:
                //公司主页
                if (jobDetail == null) break;
                Intent intent1 = new Intent(this, CompanyHomeActivity.class);
                intent1.putExtra("organizeId", jobDetail.getOrganize_id());
                startActivity(intent1);
                break;
            case R.id.iv_right:
                //弹出小提示
                showAuthDialog();
                break;
            case R.id.iv_right2:
                //分享
                VeltanexUtil.showShareDialog(view, share_link, share_title, share_content, share_img, banner_id);
                break;
        }
    }

    /**
     * Posts token, userId and recruitId to resume_deliver. The reply's msg is shown in a success
     * toast, and a network failure shows a fixed error toast.
     */
    private void doDeliver() {
        OkGo.<String>post(ApiConstant.resume_deliver)
                .tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("recruitId", recruitId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String s = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // If the reply is not JSON or has no msg, the catch only prints a
                            // stack trace and no toast appears.
                            RxToast.success(jsonObject.getString("msg"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        RxToast.error("投递失败");
                    }
                });
    }

    /**
     * Loads the posting once, from onCreate.
     */
    private void getJobDetails() {
        OkGo.<String>post(ApiConstant.recruit_detail)
                .tag(this)
                .params("recruitId", recruitId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String s = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getJSONObject throws when data is missing or not an object. In that
                            // case the catch skips updateUI and the views stay empty.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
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
     * Welfare tags and banner images are appended, not replaced. This is correct only because
     * getJobDetails runs once, from onCreate.
     */
    private void updateUI() {
        tv_position.setText(jobDetail.getPosition());
        tv_salary.setText(jobDetail.getSalary_name());
        tv_location.setText(jobDetail.getLocation_name());
        tv_work_year.setText(jobDetail.getWorkyear_name());
        tv_education.setText(jobDetail.getEducation_name());

        Glide.with(this).load(jobDetail.getUserImgSrc())
                .apply(VeltanexUtil.getGlideOptions()).into(image_user);
        // An empty nick name shows the placeholder "boss" instead.
        if (jobDetail.getNick_name().equals("")) {
            tv_nickname.setText("boss");
        } else {
            tv_nickname.setText(jobDetail.getNick_name());
        }
        tv_hospital.setText(jobDetail.getCompany_name());
        tv_details.setText(jobDetail.getContent());

        //工作福利
        if (jobDetail.getWelfare_arr() == null) {
            List<String> welfare_ids = new ArrayList<>();

            for (int i = 0; i < welfare_ids.size(); i++) {
                TextView textView = createNewFlexItemTextView(welfare_ids.get(i));
                flexbox.addView(textView);
            }
        } else {
            List<String> welfare_arr = jobDetail.getWelfare_arr();

            for (int i = 0; i < welfare_arr.size(); i++) {
                TextView textView = createNewFlexItemTextView(welfare_arr.get(i));
                flexbox.addView(textView);
            }
        }

        Glide.with(this).load(jobDetail.getCompany_logo())
                .apply(VeltanexUtil.getGlideOptions()).into(company_logo);
        tv_companyName.setText(jobDetail.getCompany_name());
        tv_address.setText(jobDetail.getAddress());


        share_content = jobDetail.getShare_content();
        share_img = jobDetail.getShare_img();
        share_link = jobDetail.getShare_link();
        share_title = jobDetail.getShare_title();
        auth = jobDetail.getIs_auth();
        // Code "3" gets icon_auth. Every other value gets icon_warning.
        if (auth.equals("3")) {
            iv_right.setImageResource(R.mipmap.icon_auth);
        } else {
            iv_right.setImageResource(R.mipmap.icon_warning);
        }

        //轮播图
        inflater = getLayoutInflater();
        // The URLs are copied into imgs because the gallery click handlers read that list.
        imgs.addAll(jobDetail.getImglist());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) banner_mz.getViewPager().getLayoutParams();
        // setMargins takes pixels, so the pager is inset 150 px on each side whatever the screen
        // density.
        layoutParams.setMargins(150, 0, 150, 0);
        banner_mz.getViewPager().setLayoutParams(layoutParams);
        banner_mz.setIndicatorVisible(false);

        banner_mz.setPages(imgs, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder(R.layout.list_item_mz_banner_img);
            }
        });
        //设置页卡的切换动画
        banner_mz.getViewPager().setPageTransformer(false, new MzScaleYTransformer()); //自定义动画


    }

    /**
     * Builds one welfare tag: centred 11 sp text on round20dp_red2_bg. It has padding of 8 at the
     * sides and 4 above and below, and margins of 6 at the sides and 16 on top. Each of these
     * numbers is passed through DimenUtil.dip2px.
     */
    private TextView createNewFlexItemTextView(String text) {
        TextView textView = new TextView(this);

        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(11);
        textView.setTextColor(getResources().getColor(R.color.red3));
        textView.setBackgroundResource(R.drawable.round20dp_red2_bg);
        int paddingVer = DimenUtil.dip2px(4);
        int paddingHor = DimenUtil.dip2px(8);
        // Relative padding puts the 8 value at start and end, so right-to-left layouts mirror it.
        ViewCompat.setPaddingRelative(textView, paddingHor, paddingVer, paddingHor, paddingVer);

        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int margin = DimenUtil.dip2px(6);
        lp.setMargins(margin, DimenUtil.dip2px(16), margin, 0);

        textView.setLayoutParams(lp);

        return textView;
    }


    /**
     * Shows the auth state in a popup below iv_right. It does nothing until updateUI has stored
     * auth.
     */
    private void showAuthDialog() {
        if (auth == null) return;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_auth, null);
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(dialogView);
        popupWindow.setOutsideTouchable(false);

        TextView tv_auth = dialogView.findViewById(R.id.tv_auth);
        // Codes "3", "1" and "0" each pick their own text. Any other non-null value takes the last
        // message.
        if (auth.equals("3")) {
            tv_auth.setText("该机构已认证");
        } else if (auth.equals("1")) {
            tv_auth.setText("该机构认证中");
        } else if (auth.equals("0")) {
            tv_auth.setText("该机构暂未认证");
        } else {
            tv_auth.setText("该机构认证失败");
        }

        // Anchored directly below iv_right, with no offset.
        popupWindow.showAsDropDown(iv_right, 0, 0);
    }

    /**
     * Page holder for banner_mz. createView inflates the layout id the holder was built with and
     * keeps its iv_banner. onBind loads one URL into that image with Glide.
     */
    public class BannerViewHolder implements MZViewHolder<String> {


        private RoundImageView mImageView;

        private int res;

        public BannerViewHolder(int res) {
            this.res = res;
        }

        @Override
        public View createView(Context context) {
            // 返回page的布局
            View view = inflater.inflate(res, null);
            mImageView = view.findViewById(R.id.iv_banner);
            return view;
        }

        @Override
        public void onBind(final Context context, final int position, String data) {
            // 数据绑定
            Glide.with(context).load(data).apply(VeltanexUtil.getGlideOptions())
                    .into(mImageView);

            // position is the page's index within imgs, so the gallery opens on the tapped image.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GalleryPicDetailActivity.startImageList(context, position, imgs, null);
                }
            });

        }

    }
}
