/*
 * Shows an organisation's address, welfare, introduction and pictures from one organize_detail
 * request keyed by organizeId. BaseFragment calls startLoad() once, the first time the tab is
 * shown. There is no refresh, so later visits keep the first answer. On success, the parsed detail
 * goes to updateUI, which fills the text views and builds one tappable ImageView per picture
 * address. Tapping a picture opens the gallery at that picture.
 */
package com.veltanex.veltanex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drabeto.learncenter.activity.GalleryPicDetailActivity;
import com.drabeto.learncenter.utils.DimenUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.veltanex.veltanex.bean.OrganizeDetails;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.jaltalia.lya.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab 公司信息 of an organisation's home (organize/detail by organizeId): address, welfare,
 * introduction and pictures; a picture opens full screen.
 */
public class CompanyInfoFragment extends BaseFragment {

    private static final String ARG_id = "arg_id";

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_welfare)
    TextView tv_welfare;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;

    /**
     * Sent as-is in the request; a fragment created without arguments leaves it null.
     */
    private String organizeId;

    public static CompanyInfoFragment newInstance(String organizeId) {
        CompanyInfoFragment fragment = new CompanyInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_id, organizeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        if (getArguments() != null) {
            organizeId = getArguments().getString(ARG_id);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_company_info;
    }

    /**
     * Nothing to set up before the answer arrives, because every view is filled in updateUI.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void startLoad() {
        OkGo.<String>post(ApiConstant.organize_detail)
                .tag(this)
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
                        try {
                            // A missing or non-object "data" throws here, so updateUI never runs
                            // and the views keep their layout defaults.
                            JSONObject data = new JSONObject(response.body()).getJSONObject("data");
                            updateUI(gson.fromJson(data.toString(), OrganizeDetails.class));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The answer can arrive after the fragment is detached, when
                            // getActivity() is null and no toast can be made.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    private void updateUI(OrganizeDetails details) {
        // Area and place are joined with no separator, and a null part becomes "". For example,
        // "East District" and null give "East District".
        String area = details.getLocation_name() == null ? "" : details.getLocation_name();
        tv_address.setText(area + (details.getPlace() == null ? "" : details.getPlace()));
        // Names are joined by two spaces, so ["Insurance", "Weekends off"] shows as "Insurance
        // Weekends off". A null list shows nothing.
        tv_welfare.setText(details.getWelfare_arr() == null ? "" : TextUtils.join("  ", details.getWelfare_arr()));
        tv_content.setText(details.getContent());
        // Old pictures are removed first, so a second call does not append duplicates.
        ll_img.removeAllViews();
        // Copied into a final list because each click listener captures it and hands the whole
        // list to the gallery.
        final ArrayList<String> urls = new ArrayList<>();
        if (details.getImg_list() != null) {
            urls.addAll(details.getImg_list());
        }
        for (int i = 0; i < urls.size(); i++) {
            ImageView image = new ImageView(getActivity());
            // Full width with wrap-content height plus adjustViewBounds lets each picture keep its
            // aspect ratio.
            image.setAdjustViewBounds(true);
            // Adds 5dp above and below each picture, converted to pixels for the screen density.
            image.setPadding(0, DimenUtil.dip2px(5), 0, DimenUtil.dip2px(5));
            ll_img.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Passing the fragment ties the image load to the fragment's lifecycle.
            Glide.with(this).load(urls.get(i)).into(image);
            // A final copy of i is needed because the anonymous listener cannot capture the
            // changing loop variable.
            final int position = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the gallery at the tapped index over the same address list, so swiping
                    // moves through every picture.
                    GalleryPicDetailActivity.startImageList(getActivity(), position, urls, null);
                }
            });
        }
    }
}
