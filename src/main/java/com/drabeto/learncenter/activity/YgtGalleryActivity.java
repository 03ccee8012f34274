/*
 * Shows every gallery image for the classifyId in the intent as a banner. The list is fetched
 * once, from onCreate. The toolbar's add button opens YgtEditGalleryActivity and closes this
 * screen, so this list is never left showing stale data behind the editor.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.YgtGallaryDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.view.TopBanner;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YgtGalleryActivity extends BaseActivity {

    /**
     * Screen width in pixels, taken from the display metrics in onCreate.
     */
    int width;
    String classifyId;
    @Bind(R.id.viewPager)
    TopBanner viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygt_gallery, getResources().getColor(R.color.toolbar_color));

        ButterKnife.bind(this);
        initToolbar("图集");
        classifyId = getIntent().getStringExtra("classifyId");
        setRight("添加图集", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YgtGalleryActivity.this, YgtEditGalleryActivity.class);
                intent.putExtra("classifyId", classifyId);
                startActivity(intent);
                finish();
            }
        });

        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        width = dm.widthPixels;

        // Set before getData starts the request, so the callback is in place when the data
        // arrives. Each page is inflated from banner_item, which must contain simpleDraweeView.
        viewPager.setBindViewCallBack(new TopBanner.BindViewCallBack<YgtGallaryDataBean>() {
            @Override
            public void bindView(View rootView, int position, YgtGallaryDataBean itemData) {
                SimpleDraweeView simpleDraweeView = rootView.findViewById(R.id.simpleDraweeView);
                simpleDraweeView.setImageURI(itemData.getImgsrc());
            }
        });
        // This load happens only at creation; onResume adds nothing, so the banner is not
        // refreshed when the screen comes back into view.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //图集库接口
    private void getData() {
        Map maps = new HashMap();
        maps.put("classifyId", classifyId);
        HttpMehtod.getInstance().ygtGallery(maps, new IdeaObserver<BaseDataBean<List<YgtGallaryDataBean>>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<List<YgtGallaryDataBean>> listBaseDataBean) {
                // A null or empty list leaves the banner without data, because setResData is
                // skipped.
                if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() > 0)
                    viewPager.setResData(listBaseDataBean.getData(), R.layout.banner_item);
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
