/*
 * Shows one organisation's header and two fragment tabs, all driven by a single detail request for
 * the organizeId from the intent. onCreate starts getOrganizeDetails. On success, updateUI fills
 * in the logo, name, location and certification icon, stores is_auth in auth, and only then builds
 * the tabs, so the pager stays empty until the request succeeds. Tapping the certification icon
 * opens a popup that describes auth. Tapping the logo opens a full-size image viewer. Both taps
 * are ignored until the details have loaded.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabeto.learncenter.activity.GalleryPicDetailActivity;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.FragmentViewPagerAdapter;
import com.veltanex.veltanex.bean.OrganizeDetails;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.CompanyInfoFragment;
import com.veltanex.veltanex.fragment.CompanyJobFragment;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyHomeActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.image_user)
    ImageView image_user;

    @BindView(R.id.tv_companyPlace)
    TextView tv_companyPlace;

    @BindView(R.id.tv_companyName)
    TextView tv_companyName;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Stays null until a successful response has been parsed. The logo click checks for this.
     */
    private OrganizeDetails organizeDetails;
    private String organizeId;
    private List<String> aTitleList;
    private CompanyInfoFragment companyInfoFragment;
    private CompanyJobFragment companyJobFragment;
    /**
     * Copied from organizeDetails in updateUI. While it is null, the certification popup is not
     * shown.
     */
    private String auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_home);
        ButterKnife.bind(this);

        organizeId = getIntent().getStringExtra("organizeId");
        getOrganizeDetails();

    }

    private void showAuthDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_auth, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the popup spans the full width and is only
        // as tall as its content.
        PopupWindow popupWindow = new PopupWindow(-1, -2);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);

        TextView tv_auth = view.findViewById(R.id.tv_auth);

        // Maps the status value to a message: "3" means certified, "1" in progress, "0" not yet
        // certified. Any other value, such as "2", shows the failure text.
        if (auth.equals("3")) {
            tv_auth.setText("该机构已认证");
        } else if (auth.equals("1")) {
            tv_auth.setText("该机构认证中");
        } else if (auth.equals("0")) {
            tv_auth.setText("该机构暂未认证");
        } else {
            tv_auth.setText("该机构认证失败");
        }

        // Anchored directly below the certification icon, with no offset.
        popupWindow.showAsDropDown(iv_right, 0, 0);

    }


    private void getOrganizeDetails() {
        OkGo.<String>post(ApiConstant.organize_detail).tag(this)
                .params("organizeId", organizeId)
                .execute(new StringCallback() {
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
                            // getJSONObject throws when "data" is missing or is not an object. In
                            // that case updateUI never runs, so the header and tabs stay empty.
                            JSONObject data = object.getJSONObject("data");
                            organizeDetails = gson.fromJson(data.toString(), OrganizeDetails.class);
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
     * The back button's id comes from the rxui library's R class, while the other two ids come
     * from the app's own R.
     */
    @OnClick({com.vondear.rxui.R.id.iv_back, R.id.image_user, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.vondear.rxui.R.id.iv_back:
                finish();
                break;
            case R.id.image_user:
                if (organizeDetails != null) {
                    // Opens the larger logo returned by getMax_company_logo, with an empty string
                    // as the second argument.
                    GalleryPicDetailActivity.start(this, organizeDetails.getMax_company_logo(), "");
                }
                break;
            case R.id.iv_right:
                if (auth != null) {
                    showAuthDialog();
                }
                break;
        }
    }

    private void updateUI() {
        // The header shows getCompany_logo, while a tap on it opens the larger image returned by
        // getMax_company_logo.
        Glide.with(this).load(organizeDetails.getCompany_logo()).apply(VeltanexUtil.getGlideOptions()).into(image_user);
        tv_companyName.setText(organizeDetails.getCompany_name());
        tv_companyPlace.setText(organizeDetails.getLocation_name());
        auth = organizeDetails.getIs_auth();
        // Only "3" gets the certified icon. Every other value, including "0" and "1", shows the
        // warning icon, matching the popup's mapping.
        if (organizeDetails.getIs_auth().equals("3")) {
            iv_right.setImageResource(R.mipmap.icon_auth);
        } else {
            iv_right.setImageResource(R.mipmap.icon_warning);
        }

        // The tabs are built only after the details arrive. Each call creates fresh fragments and
        // a fresh adapter.
        initTabLayout();

    }

    private void initTabLayout() {
        aTitleList = new ArrayList<>();
        aTitleList.add("公司信息");
        aTitleList.add("热招职位");

        // Both fragments receive the same organizeId that was used for the header request.
        companyInfoFragment = CompanyInfoFragment.newInstance(organizeId);
        companyJobFragment = CompanyJobFragment.newInstance(organizeId);

        List<BaseFragment> list = new ArrayList<>();
        list.add(companyInfoFragment);
        list.add(companyJobFragment);

        FragmentViewPagerAdapter vpAdatper = new FragmentViewPagerAdapter(getSupportFragmentManager());
        vpAdatper.setData(list);

        // Titles are added in the same order as the fragments: index 0 is the company info page
        // and index 1 is the jobs page.
        vpAdatper.setTitleData(aTitleList);

        vp.setAdapter(vpAdatper);
        // A limit of 1 with only two pages keeps the page that is not showing alive.
        vp.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(vp);

        // Applied after setupWithViewPager so the tabs it adjusts already exist.
        VeltanexUtil.setTabWidth(tabLayout, 120);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the index of the selected tab.
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
