/*
 * Shows the signed-in user's profile page and opens other screens from its entries. Each onResume
 * calls getData, which requests the person details and caches them through SPUtils. While the
 * views are still bound, it also fills the name, account, avatar and membership line.
 * onViewClicked, reached through the binder's listeners, switches on the view id to start an
 * activity. The membership entry passes buyTime and endTime, which only a successful getData
 * fills.
 */
package com.drabeto.learncenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.EditInfoActivity;
import com.drabeto.learncenter.activity.GetResumeActivity;
import com.drabeto.learncenter.activity.H5Activity;
import com.drabeto.learncenter.activity.MyCollectionActivity;
import com.drabeto.learncenter.activity.MyFancyMoveActivity;
import com.drabeto.learncenter.activity.MyFriendActivity;
import com.drabeto.learncenter.activity.MyOrderActivity;
import com.drabeto.learncenter.activity.MyReleaseActivity;
import com.drabeto.learncenter.activity.PersonInfoActivity;
import com.drabeto.learncenter.activity.PullResumActivity;
import com.drabeto.learncenter.activity.ResumeActivity;
import com.drabeto.learncenter.activity.SettingActivity;
import com.drabeto.learncenter.activity.WalletActivity;
import com.drabeto.learncenter.activity.YGTVipActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.PersonDetailDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的
 */
public class MyselfFragment extends Fragment {


    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_account)
    TextView userAccount;
    @Bind(R.id.iamge_user)
    SimpleDraweeView iamgeUser;
    @Bind(R.id.ygt_end)
    TextView ygtEnd;
    /**
     * Both stay empty until a response carries the matching dates, and they keep their last values
     * when a later response lacks them.
     */
    String buyTime="";
    String endTime="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myself, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any screen opened here reloads the profile.
        getData();
    }

    /**
     * These ids must match the views the binder attaches listeners to. A clicked id that has no
     * case in the switch does nothing.
     */
    @OnClick({R.id.setting, R.id.edit,R.id.rl_login, R.id.guanzhu, R.id.my_wallet, R.id.baoming, R.id.pull_resume, R.id.help, R.id.shoucang, R.id.resume, R.id.shoudao, R.id.order, R.id.my_release, R.id.iamge_user,R.id.ygt_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iamge_user:
                Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
                // Appending an empty string passes the stored user id as a String extra under
                // "userId".
                intent.putExtra("userId", SPUtils.getUserID()+"");
                startActivity(intent);
                break;
            case R.id.resume://简历
                startActivity(new Intent(getActivity(), ResumeActivity.class));
                break;
            case R.id.shoudao:
                startActivity(new Intent(getActivity(), GetResumeActivity.class));
                break;
            case R.id.order://订单
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.my_wallet://钱包
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.baoming:
                startActivity(new Intent(getActivity(), MyFancyMoveActivity.class));
                break;
            case R.id.shoucang:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.ygt_vip:
                // Sends the dates from the last successful getData; before one has arrived, both
                // are empty strings.
                Intent intent_ygt= new Intent(getActivity(), YGTVipActivity.class);
                intent_ygt.putExtra("buyTime",buyTime);
                intent_ygt.putExtra("endTime",endTime);
                startActivity(intent_ygt);
                break;
            case R.id.my_release:
                startActivity(new Intent(getActivity(), MyReleaseActivity.class));
                break;
            case R.id.guanzhu:
                startActivity(new Intent(getActivity(), MyFriendActivity.class));
                break;
            case R.id.help:
                Intent intent_h5 = new Intent(getActivity(), H5Activity.class);
                // The help page address carries MyApplication.userId as a query parameter.
                intent_h5.putExtra(H5Activity.URL_KEY, "http://app.example/wx/user/help?fromapp_user_id="+MyApplication.userId);
                getActivity().startActivity(intent_h5);
                break;
            case R.id.pull_resume:
                startActivity(new Intent(getActivity(), PullResumActivity.class));
                break;
            case R.id.edit:
                startActivity(new Intent(getActivity(), EditInfoActivity.class));
                break;
            // The edit button and the login row open the same edit screen.
            case R.id.rl_login:
                startActivity(new Intent(getActivity(), EditInfoActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    private void getData() {
        // Sent empty, so this fragment adds no request parameters.
        Map map = new HashMap();
        // The observer is built with the host activity, unlike the list fragment's no-argument
        // observer.
        HttpMehtod.getInstance().getPersonDetail(map, new IdeaObserver<BaseDataBean<PersonDetailDataBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseDataBean<PersonDetailDataBean> result) {
                // A null payload leaves both the cached values and the views unchanged.
                if(result.getData()!=null) {
                    // The six profile values are cached before the view check, so SPUtils is
                    // updated even when the response arrives after the views were unbound.
                    SPUtils.putUserName(result.getData().getNick_name());
                    SPUtils.putUserMobile(result.getData().getAccount());
                    SPUtils.putUserIcon(result.getData().getImgsrc());
                    SPUtils.putUserBirthday(result.getData().getBirthday());
                    SPUtils.putUserSign(result.getData().getSign());
                    SPUtils.putUserSex(result.getData().getSex());
                    // iamgeUser stands in for all four bound views, since unbind nulls them
                    // together.
                    if (iamgeUser == null) {
                        return;
                    }
                    // An empty image path leaves the previous image in place.
                    if (!TextUtils.isEmpty(result.getData().getImgsrc())) {
                        iamgeUser.setImageURI(result.getData().getImgsrc());
                    }
                    userName.setText(result.getData().getNick_name());
                    userAccount.setText(result.getData().getAccount());
                    // Example: with a status set and both an end day and a buy day present, the
                    // line shows the end day plus the expiry suffix and both dates are stored.
                    // With a status set but an empty end day, the line text and endTime stay as
                    // they were.
                    if(result.getData().getYgt()!=null&&!TextUtils.isEmpty(result.getData().getYgt().getStatus())){
                        if(!TextUtils.isEmpty(result.getData().getYgt().getEnd_day())) {
                            ygtEnd.setText(result.getData().getYgt().getEnd_day()+"到期");
                            endTime=result.getData().getYgt().getEnd_day();
                        }
                        if(!TextUtils.isEmpty(result.getData().getYgt().getBuy_day())) {
                            buyTime=result.getData().getYgt().getBuy_day();
                        }
                    }else{
                        // A missing membership object or an empty status shows the purchase
                        // prompt, but buyTime and endTime are not cleared.
                        ygtEnd.setText("请购买易沟通");
                    }
                }
            }

            // A failure changes nothing: the page keeps what the last success showed, and the next
            // onResume requests again.
            @Override
            public void onFail(int errorCode) {

            }
        });

    }

}
