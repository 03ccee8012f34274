/*
 * Shows one news item: it reads an id from the launching intent, fetches the item's detail, and
 * fills in the author image, title, nickname and HTML body. The same response supplies the share
 * image, title, text and link that the toolbar's share button passes to WXShareUtil. The share
 * fields start as empty strings and are only filled in onSuccess, so sharing before the reply
 * arrives, or after a failed request, sends empty strings.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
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
import com.drabeto.learncenter.utils.WXShareUtil;
import com.drabeto.learncenter.view.PopupWindowShare;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.Map;

public class NewsDetailActivity extends BaseActivity{

    /**
     * This id comes from io.rong.imkit.R, unlike the other views bound here, whose ids come from
     * the app's R.
     */
    @Bind(io.rong.imkit.R.id.title)
    TextView title;
    @Bind(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.mWebView)
    WebView mWebView;
    String dataId;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.add_time)
    TextView addTime;
    @Bind(R.id.rootView)
    LinearLayout rootView;
    PopupWindowShare popupWindowShare;
    String shareUrlPic = "";
    String shareLinkUrl = "";
    String shareTitle = "";
    String shareContent = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("资讯详情");
        // dataId is sent as infoId by getAccount, so it must be set before getAccount runs below.
        dataId = getIntent().getStringExtra("dataId");
        setRightImg(R.mipmap.ic_fenxiang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once, on the first tap, and reused on later taps.
                if (popupWindowShare == null) {
                    popupWindowShare = new PopupWindowShare(NewsDetailActivity.this, rootView);

                    popupWindowShare.setOnClickCallBack(new PopupWindowShare.OnClickCallBack() {
                        @Override
                        public void wxFriendCallBack() {
                            // Both callbacks read the same four share fields; the friend callback
                            // passes true as the last argument and the other passes false.
                            WXShareUtil.getInstance(NewsDetailActivity.this).shareWebPage(shareUrlPic,shareTitle,
                                    shareContent, shareLinkUrl, true);
                        }

                        @Override
                        public void wxCallBack() {
                            WXShareUtil.getInstance(NewsDetailActivity.this).shareWebPage(shareUrlPic,shareTitle,
                                    shareContent, shareLinkUrl, false);
                        }
                    });
                }
                popupWindowShare.showAtLocation();

            }
        });
        getAccount();
    }
    private void getAccount() {
        Map<String, String> maps = new HashMap<>();
        maps.put("infoId", dataId);
        // Requests the detail by infoId; the reply fills the share fields first, then the visible
        // views.
        HttpMehtod.getInstance().materialDetail(maps, new IdeaObserver<BaseDataBean<MaterialDetailDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<MaterialDetailDataBean> listBaseDataBean) {
                shareUrlPic = listBaseDataBean.getData().getShare_img();
                shareContent = listBaseDataBean.getData().getShare_content();
                shareLinkUrl = listBaseDataBean.getData().getShare_link();
                shareTitle = listBaseDataBean.getData().getShare_title();
                simpleDraweeView.setImageURI(listBaseDataBean.getData().getUser_img());
                titleTv.setText(listBaseDataBean.getData().getTitle());
                name.setText(listBaseDataBean.getData().getNick_name());
                // The body is wrapped by Utils.getHtmlData and loaded as a string with no base
                // URL.
                mWebView.loadDataWithBaseURL(null, Utils.getHtmlData(listBaseDataBean.getData().getContent()),
                        "text/html",  "utf-8", null);


            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
