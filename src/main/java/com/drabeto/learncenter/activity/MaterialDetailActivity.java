/*
 * Shows one material item fetched by its id. onCreate sets the layout, binds the views and reads
 * dataId from the intent, then getAccount requests the item's detail. On success the response
 * fills the image, the title text and the web view's HTML body; on failure nothing on screen
 * changes. The views must be bound before getAccount runs, because the callback writes into them.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.MaterialDetailDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.Utils;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.Map;

public class MaterialDetailActivity extends BaseActivity {
    String dataId;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.mWebView)
    WebView mWebView;
    @Bind(R.id.title_tv)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("资料");
        dataId = getIntent().getStringExtra("dataId");
        getAccount();
    }

    private void getAccount() {

        Map<String,String> maps=new HashMap<>();
        // dataId comes from the intent extra; if that extra is absent, the map holds null under
        // this key.
        maps.put("dataId",dataId);
        HttpMehtod.getInstance().dataDetail(maps,new IdeaObserver<BaseDataBean<MaterialDetailDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<MaterialDetailDataBean> baseDataBean) {
                // Each field of the detail bean fills one view, in turn: the image address, the
                // title text, then the HTML body.
                simpleDraweeView.setImageURI(baseDataBean.getData().getImgsrc());
                titleTv.setText(baseDataBean.getData().getTitle());
                // 转码，防止乱码
                mWebView.loadDataWithBaseURL(null, Utils.getHtmlData(baseDataBean.getData().getContent()), "text/html", "utf-8", null);
            }


            // A failed request leaves every view unchanged.
            @Override
            public void onFail(int errorCode) {

            }
        });

    }

}
