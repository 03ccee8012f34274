/*
 * Wraps each server endpoint the app calls in a method that takes a parameter map and an
 * IdeaObserver. Each method gets the matching Observable from IdeaApi.getApiService() and passes
 * it to subscibe. Most methods first pass the map to addCommonData, which writes the stored token
 * and userId into it from SPUtils. The login, registration and several list and detail calls skip
 * that step and send the map exactly as the caller built it. subscibe runs the request on RxJava's
 * IO scheduler and delivers every callback on the Android main thread, so results only ever reach
 * the caller through the observer. Callers use the one object returned by getInstance.
 */
package com.drabeto.learncenter.net;

import com.drabeto.learncenter.bean.AppDataBean;
import com.drabeto.learncenter.bean.AreaDataBean;
import com.drabeto.learncenter.bean.BannerListDataBean;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.CollectDataBean;
import com.drabeto.learncenter.bean.CommentsDataBean;
import com.drabeto.learncenter.bean.DataCategoryDataBean;
import com.drabeto.learncenter.bean.EducationDataBean;
import com.drabeto.learncenter.bean.FollowDataBean;
import com.drabeto.learncenter.bean.GoodsDataBean;
import com.drabeto.learncenter.bean.GoodsDetailDataBean;
import com.drabeto.learncenter.bean.GzListDataBean;
import com.drabeto.learncenter.bean.HomeDataBean;
import com.drabeto.learncenter.bean.InviteDataBean;
import com.drabeto.learncenter.bean.InviteDetailDataBean;
import com.drabeto.learncenter.bean.LifeVideoListDataBean;
import com.drabeto.learncenter.bean.LoginDataBean;
import com.drabeto.learncenter.bean.MaterialDetailDataBean;
import com.drabeto.learncenter.bean.MsgCommentDataBean;
import com.drabeto.learncenter.bean.MsgSysDataBean;
import com.drabeto.learncenter.bean.NearbyDataBean;
import com.drabeto.learncenter.bean.PersonCenterDataBean;
import com.drabeto.learncenter.bean.PersonDetailDataBean;
import com.drabeto.learncenter.bean.PullResumeDataBean;
import com.drabeto.learncenter.bean.ReciveResumeDataBean;
import com.drabeto.learncenter.bean.ReumeInfoDataBean;
import com.drabeto.learncenter.bean.RewardDataBean;
import com.drabeto.learncenter.bean.RongYunDataBean;
import com.drabeto.learncenter.bean.TopDataBean;
import com.drabeto.learncenter.bean.TopNewsDataBean;
import com.drabeto.learncenter.bean.TrainApplyDetailDataBean;
import com.drabeto.learncenter.bean.TrainApplyListDataBean;
import com.drabeto.learncenter.bean.TrainListDataBean;
import com.drabeto.learncenter.bean.TzDataBean;
import com.drabeto.learncenter.bean.TzDetailDataBean;
import com.drabeto.learncenter.bean.UnReadMsg;
import com.drabeto.learncenter.bean.UserAccountDataBean;
import com.drabeto.learncenter.bean.VitaDetailDataBean;
import com.drabeto.learncenter.bean.WDListDataBean;
import com.drabeto.learncenter.bean.WxLoginDataBean;
import com.drabeto.learncenter.bean.WxPayDataBean;
import com.drabeto.learncenter.bean.YgtDataBean;
import com.drabeto.learncenter.bean.YgtDetailDesDataBean;
import com.drabeto.learncenter.bean.YgtGallaryDataBean;
import com.drabeto.learncenter.bean.YgtListDataBean;
import com.drabeto.learncenter.bean.YgtPayDataBean;
import com.drabeto.learncenter.bean.YgtRecordDataBean;
import com.drabeto.learncenter.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Keeps no per-request data of its own, so one shared object can serve every screen; each method
 * is independent of the others apart from the two private helpers at the end.
 */
public class HttpMehtod {
    private Retrofit retrofit;
    /**
     * Private so that code outside the class can only get an object through getInstance.
     */
    private HttpMehtod(){

    }
    /**
     * Starts as null and is set by the first getInstance call; after that every caller shares this
     * one object.
     */
    private static HttpMehtod instance;
    /**
     * Lazily creates the object when the static field is still null, otherwise returns the
     * existing one, so two calls made one after the other yield the same reference.
     */
    public static  HttpMehtod getInstance(){
        if (instance==null){
            instance=new HttpMehtod();
        }
        return instance;
    }
    /**
     * Asks the server to send an SMS code; the map goes out as given, with no token or userId, and
     * the response is read only as the bare BaseDataBean wrapper with no typed payload.
     */
    public void  getYZM(Map map,IdeaObserver ideaObserver){
        Observable<BaseDataBean> observable= IdeaApi.getApiService().sendSmsCode(map);
        // Returns straight after subscribing; the outcome arrives later through the observer's
        // callbacks on the main thread, never as a return value.
        subscibe(observable,ideaObserver);
    }
    /**
     * Registration sends the map as given and parses the payload as LoginDataBean, the same
     * payload type login yields, so both flows can hand their result to the same handling code.
     */
    public void  register(Map map,IdeaObserver ideaObserver){
        Observable<BaseDataBean<LoginDataBean>> observable= IdeaApi.getApiService().register(map);
        subscibe(observable,ideaObserver);
    }
    //找回密码
    public void  findPwd(Map map,IdeaObserver ideaObserver){
        // Sent without common data, like the other account-entry calls above and below, and read
        // only as an untyped BaseDataBean.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().findPwd(map);
        subscibe(observable,ideaObserver);
    }
    /**
     * Login sends the caller's map unchanged; no token or userId is added here.
     */
    public void  login(Map map,IdeaObserver ideaObserver){
        Observable<BaseDataBean<LoginDataBean>> observable= IdeaApi.getApiService().login(map);
        subscibe(observable,ideaObserver);
    }
    //微信登录
    public void  wxLogin(Map map,IdeaObserver ideaObserver){
        // WeChat login also skips addCommonData; its payload type, WxLoginDataBean, differs from
        // the LoginDataBean used by login and register.
        Observable<BaseDataBean<WxLoginDataBean>> observable= IdeaApi.getApiService().wxLogin(map);
        subscibe(observable,ideaObserver);
    }
    //首页数据
    public void  homeData(Map map,IdeaObserver ideaObserver){
        // The common entries are written before the service call is made, so they are already in
        // the map when it is handed over. For example, a map holding only page=1 goes out with
        // three entries: page, token and userId.
        addCommonData(map);
        Observable<BaseDataBean<HomeDataBean>> observable= IdeaApi.getApiService().homeDate(map);
        subscibe(observable,ideaObserver);
    }
    //编辑个人履历
    public void  editPersonVita(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Edits are answered with an untyped BaseDataBean, so the observer can only check the
        // wrapper and not a typed payload.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().editPersonVita(map);
        subscibe(observable,ideaObserver);
    }
    //意向
    public void  doIntension(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Follows the same order as every method that adds common data: mutate the caller's map,
        // build the Observable, then subscribe.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().doIntension(map);
        subscibe(observable,ideaObserver);
    }
    //收到简历
    public void  recieveResume(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Payload is a list of ReciveResumeDataBean items; an empty list is passed to the observer
        // as it comes, with no special case here.
        Observable<BaseDataBean<List<ReciveResumeDataBean>>> observable= IdeaApi.getApiService().recieveResume(map);
        subscibe(observable,ideaObserver);
    }
    //消息-系统
    public void  msgSystem(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // System messages come back as a single MsgSysDataBean object, while comment messages
        // below come back as a list.
        Observable<BaseDataBean<MsgSysDataBean>> observable= IdeaApi.getApiService().msgSystem(map);
        subscibe(observable,ideaObserver);
    }
    //消息-评论
    public void  msgComment(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Yields a list of MsgCommentDataBean; commentReply further down uses the same element
        // type.
        Observable<BaseDataBean<List<MsgCommentDataBean>>> observable= IdeaApi.getApiService().msgComment(map);
        subscibe(observable,ideaObserver);
    }
    //获取未读评论消息
    public void  unReadComment(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Unread comment count comes back as an UnReadMsg object; unReadCommentReply uses the same
        // type for replies.
        Observable<BaseDataBean<UnReadMsg>> observable= IdeaApi.getApiService().unReadComment(map);
        subscibe(observable,ideaObserver);
    }
    //获取未读回复消息
    public void  unReadCommentReply(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Same request shape as unReadComment, only the service endpoint differs.
        Observable<BaseDataBean<UnReadMsg>> observable= IdeaApi.getApiService().unReadCommentReply(map);
        subscibe(observable,ideaObserver);
    }
    //消息-回复
    public void  commentReply(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Shares MsgCommentDataBean with msgComment, so one list adapter can show both.
        Observable<BaseDataBean<List<MsgCommentDataBean>>> observable= IdeaApi.getApiService().commentReply(map);
        subscibe(observable,ideaObserver);
    }
    //投递简历
    public void  deliverResume(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Payload is a list of PullResumeDataBean items.
        Observable<BaseDataBean<List<PullResumeDataBean>>> observable= IdeaApi.getApiService().deliverResume(map);
        subscibe(observable,ideaObserver);
    }
    //教育经历
    public void  doEduExperience(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Education and work experience edits both answer with an untyped BaseDataBean.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().doEduExperience(map);
        subscibe(observable,ideaObserver);
    }
    //工作经历
    public void  doWorkExperience(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().doWorkExperience(map);
        subscibe(observable,ideaObserver);
    }
    //签到
    public void  sign(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Sign-in sends only what the caller put in the map plus the two common entries.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().sign(map);
        subscibe(observable,ideaObserver);
    }
    //物资列表
    public void  goodsList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Declared with an untyped BaseDataBean even though it fetches a list, so the observer
        // gets no element type from this method.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().goodsList(map);
        subscibe(observable,ideaObserver);
    }
    //基本信息
    public void  baseDetail(Map map,IdeaObserver ideaObserver){
        // Fetches basic profile data without addCommonData; any token or userId the server needs
        // must already be in the caller's map.
        Observable<BaseDataBean<PersonCenterDataBean>> observable= IdeaApi.getApiService().baseDetail(map);
        subscibe(observable,ideaObserver);
    }
    //训练列表
    public void  trainVedioList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Named trainVedioList here but calls the service method videoLists; the payload is a list
        // of TrainListDataBean.
        Observable<BaseDataBean<List<TrainListDataBean>>> observable= IdeaApi.getApiService().videoLists(map);
        subscibe(observable,ideaObserver);
    }

    //物资列表
    public void  materialVideoLists(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Uses the same TrainListDataBean element type as the training list, so both lists can
        // share item handling.
        Observable<BaseDataBean<List<TrainListDataBean>>> observable= IdeaApi.getApiService().materialVideoLists(map);
        subscibe(observable,ideaObserver);
    }
    //列表
    public void  videoListsDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Also yields TrainListDataBean items, as a list rather than a single detail object.
        Observable<BaseDataBean<List<TrainListDataBean>>> observable= IdeaApi.getApiService().videoListsDetail(map);
        subscibe(observable,ideaObserver);
    }

    //视频详情
    public void  videoDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Detail is a single TrainListDataBean, the same type as each item of the lists above.
        Observable<BaseDataBean<TrainListDataBean>> observable= IdeaApi.getApiService().videoDetail(map);
        subscibe(observable,ideaObserver);
    }
    //物资视频详情
    public void  materialVideoDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Same payload type as videoDetail, only the endpoint differs.
        Observable<BaseDataBean<TrainListDataBean>> observable= IdeaApi.getApiService().materialVideoDetail(map);
        subscibe(observable,ideaObserver);
    }
    //视频顶
    public void  videoTop(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Returns a TopDataBean; top, lifeTop, wdTop and vedioTop further down use the same type.
        Observable<BaseDataBean<TopDataBean>> observable= IdeaApi.getApiService().videoTop(map);
        subscibe(observable,ideaObserver);
    }
    //看点视频详情
    public void  fancyVideoDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // A single LifeVideoListDataBean, the same type as each item of videoLifeList.
        Observable<BaseDataBean<LifeVideoListDataBean>> observable= IdeaApi.getApiService().fancyVideoDetail(map);
        subscibe(observable,ideaObserver);
    }
    //版本升级
    public void  upDataApp(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Update check yields an AppDataBean with the common entries added to the request.
        Observable<BaseDataBean<AppDataBean>> observable= IdeaApi.getApiService().upDataApp(map);
        subscibe(observable,ideaObserver);
    }
    //训练列表
    public void  trainLiveVedioList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Another TrainListDataBean list, from its own endpoint.
        Observable<BaseDataBean<List<TrainListDataBean>>> observable= IdeaApi.getApiService().trainLiveVedioList(map);
        subscibe(observable,ideaObserver);
    }
    //培训列表
    public void  trainApplyList(Map map,IdeaObserver ideaObserver){
        // Sent without common data and yields a list of TrainApplyListDataBean.
        Observable<BaseDataBean<List<TrainApplyListDataBean>>> observable= IdeaApi.getApiService().trainApplyList(map);
        subscibe(observable,ideaObserver);
    }
    //我的培训
    public void  myTrain(Map map,IdeaObserver ideaObserver){
        // Like trainApplyList, the map is sent as given.
        Observable<BaseDataBean<List<TrainApplyListDataBean>>> observable= IdeaApi.getApiService().myTrain(map);
        subscibe(observable,ideaObserver);
    }
    //我的培训报名
    public void  myTrainApplyList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Unlike myTrain above, this one adds token and userId before sending.
        Observable<BaseDataBean<List<TrainApplyListDataBean>>> observable= IdeaApi.getApiService().myTrainApplyList(map);
        subscibe(observable,ideaObserver);
    }
    //我的活动
    public void  myHdApplyList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Same element type as the training application lists, TrainApplyListDataBean.
        Observable<BaseDataBean<List<TrainApplyListDataBean>>> observable= IdeaApi.getApiService().myHdApplyList(map);
        subscibe(observable,ideaObserver);
    }
    //轮播图列表
    public void  bannerList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Payload is a list of BannerListDataBean items.
        Observable<BaseDataBean<List<BannerListDataBean>>> observable= IdeaApi.getApiService().bannerList(map);
        subscibe(observable,ideaObserver);
    }
    //意向信息
    public void  resumeIntension(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Typed as a list of BannerListDataBean, the same element type bannerList yields.
        Observable<BaseDataBean<List<BannerListDataBean>>> observable= IdeaApi.getApiService().resumeIntension(map);
        subscibe(observable,ideaObserver);
    }
    //简历信息
    public void  resumeInfo(Map map,IdeaObserver ideaObserver){
        // Sent without common data; the payload is a single ReumeInfoDataBean.
        Observable<BaseDataBean<ReumeInfoDataBean>> observable= IdeaApi.getApiService().resumeInfo(map);
        subscibe(observable,ideaObserver);
    }
    //删除教育信息
    public void  delEduExperience(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Deletion answers with an untyped BaseDataBean, like delWorkExperience below.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().delEduExperience(map);
        subscibe(observable,ideaObserver);
    }
    //删除工作经历
    public void  delWorkExperience(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().delWorkExperience(map);
        subscibe(observable,ideaObserver);
    }
    //活动列表
    public void  activityList(Map map,IdeaObserver ideaObserver){
        // Activities reuse TrainApplyListDataBean and skip addCommonData.
        Observable<BaseDataBean<List<TrainApplyListDataBean>>> observable= IdeaApi.getApiService().activityList(map);
        subscibe(observable,ideaObserver);
    }
    //培训详情
    public void  trainApplyDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Training detail and activityDetail below share TrainApplyDetailDataBean.
        Observable<BaseDataBean<TrainApplyDetailDataBean>> observable= IdeaApi.getApiService().trainApplyDetail(map);
        subscibe(observable,ideaObserver);
    }
    //活动详情
    public void  activityDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean<TrainApplyDetailDataBean>> observable= IdeaApi.getApiService().activityDetail(map);
        subscibe(observable,ideaObserver);
    }
    //报名活动
    public void  applyActivity(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Applying for an activity or a training both return only the bare wrapper.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().applyActivity(map);
        subscibe(observable,ideaObserver);
    }
    //报名培训
    public void  trainApply(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().trainApply(map);
        subscibe(observable,ideaObserver);
    }
    //头条列表
    public void  TZList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Differs from tZList below only by the case of its first letter: this one adds common
        // data and yields WDListDataBean items, so callers must pick the right spelling.
        Observable<BaseDataBean<List<WDListDataBean>>> observable= IdeaApi.getApiService().TZList(map);
        subscibe(observable,ideaObserver);
    }
    //问道列表
    public void  trainWDList(Map map,IdeaObserver ideaObserver){
        // Sent without common data and, like TZList, yields WDListDataBean items.
        Observable<BaseDataBean<List<WDListDataBean>>> observable= IdeaApi.getApiService().trainWDList(map);
        subscibe(observable,ideaObserver);
    }
    //我的关注
    public void  myFollowList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // The following list and followMyList both yield FollowDataBean items.
        Observable<BaseDataBean<List<FollowDataBean>>> observable= IdeaApi.getApiService().myFollowList(map);
        subscibe(observable,ideaObserver);
    }
    //关注我的
    public void  followMyList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean<List<FollowDataBean>>> observable= IdeaApi.getApiService().followMyList(map);
        subscibe(observable,ideaObserver);
    }
    //达人列表
    public void  tZList(Map map,IdeaObserver ideaObserver){
        // Sent as given, with no token or userId, and yields TzDataBean items rather than the
        // WDListDataBean of TZList.
        Observable<BaseDataBean<List<TzDataBean>>> observable= IdeaApi.getApiService().tZList(map);
        subscibe(observable,ideaObserver);
    }
    //附近的人
    public void  nearby(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Payload is a list of NearbyDataBean items.
        Observable<BaseDataBean<List<NearbyDataBean>>> observable= IdeaApi.getApiService().nearby(map);
        subscibe(observable,ideaObserver);
    }
    //关注列表
    public void  followList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Yields GzListDataBean items, a different type from the FollowDataBean of the two follow
        // lists above.
        Observable<BaseDataBean<List<GzListDataBean>>> observable= IdeaApi.getApiService().followList(map);
        subscibe(observable,ideaObserver);
    }
    //问道详情
    public void  trainWDDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Typed as a list of WDListDataBean, while wDDetail below yields a single
        // TzDetailDataBean.
        Observable<BaseDataBean<List<WDListDataBean>>> observable= IdeaApi.getApiService().trainWDDetail(map);
        subscibe(observable,ideaObserver);
    }
    //物资详情
    public void  goodsDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Goods detail is a single GoodsDetailDataBean.
        Observable<BaseDataBean<GoodsDetailDataBean>> observable= IdeaApi.getApiService().goodsDetail(map);
        subscibe(observable,ideaObserver);
    }
    //所有详情
    public void  allDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Answered with the untyped wrapper, so the observer must read the payload without a
        // declared type.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().allDetail(map);
        subscibe(observable,ideaObserver);
    }
    //问道评论
    public void  wDComment(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().wDComment(map);
        subscibe(observable,ideaObserver);
    }
    //头像和昵称更改
    public void  updateUser(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Avatar and nickname changes return only the wrapper.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().updateUser(map);
        subscibe(observable,ideaObserver);
    }
    //探长详情
    public void  tZDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Single TzDetailDataBean; wDDetail reuses this type.
        Observable<BaseDataBean<TzDetailDataBean>> observable= IdeaApi.getApiService().tZDetail(map);
        subscibe(observable,ideaObserver);
    }
    //问道详情
    public void  wDDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Same payload type as tZDetail, from a different endpoint.
        Observable<BaseDataBean<TzDetailDataBean>> observable= IdeaApi.getApiService().wDDetail(map);
        subscibe(observable,ideaObserver);
    }
    //解决
    public void  doSolve(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Answers with the bare wrapper.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().doSolve(map);
        subscibe(observable,ideaObserver);
    }
    //物资评论
    public void  goodsComment(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Posting a comment, in this and the following comment and reply methods, always adds
        // common data and returns an untyped BaseDataBean.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().goodsComment(map);
        subscibe(observable,ideaObserver);
    }
    //培训评论
    public void  videoComment(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().videoComment(map);
        subscibe(observable,ideaObserver);
    }

    //生活视频评论
    public void  videoLifeComment(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().videoLifeComment(map);
        subscibe(observable,ideaObserver);
    }

    //探长详情评论
    public void  tZComment(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().tZComment(map);
        subscibe(observable,ideaObserver);
    }
    //问道评论回复
    public void  wDCommentReply(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Replies follow the same shape as top-level comments: common data added, untyped wrapper
        // returned.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().wDCommentReply(map);
        subscibe(observable,ideaObserver);
    }
    //生活视频评论回复
    public void  videoLifeCommentReply(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().videoLifeCommentReply(map);
        subscibe(observable,ideaObserver);
    }
    //物资评论回复
    public void  goodsCommentReply(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().goodsCommentReply(map);
        subscibe(observable,ideaObserver);
    }
    //探长评论回复
    public void  tZCommentReply(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().tZCommentReply(map);
        subscibe(observable,ideaObserver);
    }
    //物物列表
    public void  unUserGoods(Map map,IdeaObserver ideaObserver){
        // Sent without common data and yields a list of GoodsDataBean items; myUserGoods shares
        // the type.
        Observable<BaseDataBean<List<GoodsDataBean>>> observable= IdeaApi.getApiService().unUserGoods(map);
        subscibe(observable,ideaObserver);
    }
    //我的物资
    public void  myUserGoods(Map map,IdeaObserver ideaObserver){
        // Also skips addCommonData, so the caller's map must identify the user itself if the
        // server needs it.
        Observable<BaseDataBean<List<GoodsDataBean>>> observable= IdeaApi.getApiService().myUserGoods(map);
        subscibe(observable,ideaObserver);
    }
    //物资下架
    public void  underGoods(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Taking goods off the shelf and deleting them both return only the wrapper.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().underGoods(map);
        subscibe(observable,ideaObserver);
    }
    //物资删除
    public void  deleteGoods(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().deleteGoods(map);
        subscibe(observable,ideaObserver);
    }
    //圆梦空间列表
    public void  ygtList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Returns a single YgtDataBean object rather than a list.
        Observable<BaseDataBean<YgtDataBean>> observable= IdeaApi.getApiService().ygtList(map);
        subscibe(observable,ideaObserver);
    }
    //问道发布
    public void  releaseWd2(Map map,String img[],IdeaObserver ideaObserver){
        addCommonData(map);
        // The image array goes to the service as its own argument beside the map; addCommonData
        // only touches the map, not the array.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().releaseWd2(map,img);
        subscibe(observable,ideaObserver);
    }

    //个人履历添加图片
    public void  addGallay(Map map,String img[],IdeaObserver ideaObserver){
        addCommonData(map);
        // Same two-argument request shape as releaseWd2, map plus image array.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().addGallay(map,img);
        subscibe(observable,ideaObserver);
    }
    //反馈

    public void  advice(Map map,String img[],IdeaObserver ideaObserver){
        addCommonData(map);
        // Feedback also carries an image array next to the map.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().advice(map,img);
        subscibe(observable,ideaObserver);
    }

    //物资发布
    public void  releaseGoods(Map map,String img[],IdeaObserver ideaObserver){
        addCommonData(map);
        // Goods release uses the same map-plus-images shape.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().releaseGoods(map,img);
        subscibe(observable,ideaObserver);
    }
    //置顶
    public void  top(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Each of this method and the next three returns a TopDataBean; they differ only in
        // endpoint.
        Observable<BaseDataBean<TopDataBean>> observable= IdeaApi.getApiService().top(map);
        subscibe(observable,ideaObserver);
    }
    //生活视频置顶
    public void  lifeTop(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean<TopDataBean>> observable= IdeaApi.getApiService().lifeTop(map);
        subscibe(observable,ideaObserver);
    }
    //问道视频置顶
    public void  wdTop(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
       Observable<BaseDataBean<TopDataBean>> observable= IdeaApi.getApiService().wdTop(map);
        subscibe(observable,ideaObserver);
    }
    //视频置顶
    public void  vedioTop(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean<TopDataBean>> observable= IdeaApi.getApiService().vedioTop(map);
        subscibe(observable,ideaObserver);
    }
    //圆梦空间物资详情
    public void  ygtGoodsDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Detail payload is a YgtDetailDesDataBean.
        Observable<BaseDataBean<YgtDetailDesDataBean>> observable= IdeaApi.getApiService().ygtGoodsDetail(map);
        subscibe(observable,ideaObserver);
    }
    //圆梦空间删除物资
    public void  ygtDelGoods(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Deletion answers with the bare wrapper.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().ygtDelGoods(map);
        subscibe(observable,ideaObserver);
    }

    //关注
    public void  doFollow(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Follow and cancelFollow take the same map shape and return only the wrapper.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().doFollow(map);
        subscibe(observable,ideaObserver);
    }
    //取关
    public void  cancelFollow(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().cancelFollow(map);
        subscibe(observable,ideaObserver);
    }
    //取消收藏
    public void  cancelCollect(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Cancelling and adding a collection both return the untyped wrapper.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().cancelCollect(map);
        subscibe(observable,ideaObserver);
    }
    //收藏
    public void  collect(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().collect(map);
        subscibe(observable,ideaObserver);
    }
    //收藏列表
    public void  collectList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Payload is a list of CollectDataBean items.
        Observable<BaseDataBean<List<CollectDataBean>>> observable= IdeaApi.getApiService().collectList(map);
        subscibe(observable,ideaObserver);
    }
    //TZ发布
    public void  releaseTz(Map map,String img[],IdeaObserver ideaObserver){
        addCommonData(map);
        // Same map-plus-images shape as the other release methods.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().releaseTz(map,img);
        subscibe(observable,ideaObserver);
    }
    //作品提交
    public void  submitWork(Map<String, RequestBody> bodyMap,IdeaObserver ideaObserver){
        // Unlike every other method, takes a Map of RequestBody parts, adds no common data and
        // yields a raw Response of ResponseBody, so the observer sees the HTTP status and an
        // unparsed body instead of a BaseDataBean.
        Observable<Response<ResponseBody>> observable= IdeaApi.getApiService().submitWork(bodyMap);
        subscibe(observable,ideaObserver);
    }
    //活动发布
    public void  releaseActivity(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Activity and training releases send only the map with common data, no image argument.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().releaseActivity(map);
        subscibe(observable,ideaObserver);
    }
    //培训发布
    public void  releaseTrain(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().releaseTrain(map);
        subscibe(observable,ideaObserver);
    }
    //圆梦空间详情列表
    public void  ygtDetailList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Payload is a list of YgtListDataBean items.
        Observable<BaseDataBean<List<YgtListDataBean>>> observable= IdeaApi.getApiService().ygtDetailList(map);
        subscibe(observable,ideaObserver);
    }
    //免费圆梦空间详情列表
    public void  ygtFreeDetailList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // The free variant is typed only as the untyped wrapper, unlike ygtDetailList.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().ygtFreeDetailList(map);
        subscibe(observable,ideaObserver);
    }
    //获取物资类型
    public void  getGoodsType(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Goods types reuse EducationDataBean, as do the education, experience, time and salary
        // type lookups below.
        Observable<BaseDataBean<List<EducationDataBean>>> observable= IdeaApi.getApiService().getGoodsType(map);
        subscibe(observable,ideaObserver);
    }
    //获取资料分类
    public void  dataCategory(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean<List<DataCategoryDataBean>>> observable= IdeaApi.getApiService().dataCategory(map);
        subscibe(observable,ideaObserver);
    }
    //获取工作类型
    public void  getWorkTyep(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Work types come back as plain strings rather than objects.
        Observable<BaseDataBean<List<String>>> observable= IdeaApi.getApiService().getWorkTyep(map);
        subscibe(observable,ideaObserver);
    }
    //获取学历类型
    public void  getEducationType(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean<List<EducationDataBean>>> observable= IdeaApi.getApiService().getEducationType(map);
        subscibe(observable,ideaObserver);
    }
    //获取经验类型
    public void  getExperienceType(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean<List<EducationDataBean>>> observable= IdeaApi.getApiService().getExperienceType(map);
        subscibe(observable,ideaObserver);
    }
    //获取时间类型
    public void  getTimeType(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean<List<EducationDataBean>>> observable= IdeaApi.getApiService().getTimeType(map);
        subscibe(observable,ideaObserver);
    }
    //获取福利类型
    public void  getRewardType(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Reward types use RewardDataBean, the one lookup here with its own item type.
        Observable<BaseDataBean<List<RewardDataBean>>> observable= IdeaApi.getApiService().getRewardType(map);
        subscibe(observable,ideaObserver);
    }
    //获取薪资类型
    public void  getSalaryType(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean<List<EducationDataBean>>> observable= IdeaApi.getApiService().getSalaryType(map);
        subscibe(observable,ideaObserver);
    }

    //生活视频列表
    public void  videoLifeList(Map map,IdeaObserver ideaObserver){
        // Sent without common data and yields LifeVideoListDataBean items.
        Observable<BaseDataBean<List<LifeVideoListDataBean>>> observable= IdeaApi.getApiService().videoLifeList(map);
        subscibe(observable,ideaObserver);
    }

    //圆梦空间发布
    public void  releaseYgt(Map map,List<String> imgs,List<String> prices,List<String> priceOptionIds,IdeaObserver ideaObserver){
        addCommonData(map);
        // The three lists are passed in this fixed order; prices and priceOptionIds are both
        // List<String>, so swapping them still compiles but sends each list under the other's
        // meaning.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().releaseYgt(map,imgs,prices,priceOptionIds);
        subscibe(observable,ideaObserver);
    }

    //支付圆梦空间
    public void  payYgt(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
      // Payment payload is a YgtPayDataBean.
      Observable<BaseDataBean<YgtPayDataBean>> observable= IdeaApi.getApiService().payYgt(map);
        subscibe(observable,ideaObserver);
    }
    //圆梦空间视频
    public void  ygtVideoList(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Shares LifeVideoListDataBean with videoLifeList, but adds common data.
        Observable<BaseDataBean<List<LifeVideoListDataBean>>> observable= IdeaApi.getApiService().ygtVideoList(map);
        subscibe(observable,ideaObserver);
    }

    //圆梦空间记录列表
    public void  ygtRecoder(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Payload is a list of YgtRecordDataBean items.
        Observable<BaseDataBean<List<YgtRecordDataBean>>> observable= IdeaApi.getApiService().ygtRecoder(map);
        subscibe(observable,ideaObserver);
    }
    //获取相册列表
    public void  ygtGallery(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Payload is a list of YgtGallaryDataBean items.
        Observable<BaseDataBean<List<YgtGallaryDataBean>>> observable= IdeaApi.getApiService().ygtGallery(map);
        subscibe(observable,ideaObserver);
    }
    //删除相册
    public void  deleteYgtGallery(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().deleteYgtGallery(map);
        subscibe(observable,ideaObserver);
    }
    //保存信息
    public void  savePosition(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Returns only the wrapper after saving.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().savePosition(map);
        subscibe(observable,ideaObserver);
    }

    //获取微信支付信息
    public void  wxPay(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Typed as WxPayDataBean, while getWxPayData below returns the untyped wrapper.
        Observable<BaseDataBean<WxPayDataBean>> observable= IdeaApi.getApiService().wxPay(map);
        subscibe(observable,ideaObserver);
    }

    //获取用户账户信息
    public void  userWollet(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Account details come back as a UserAccountDataBean.
        Observable<BaseDataBean<UserAccountDataBean>> observable= IdeaApi.getApiService().userWollet(map);
        subscibe(observable,ideaObserver);
    }

    //微信提交请求
    public void  userReflect(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Uses the same UserAccountDataBean payload as userWollet.
        Observable<BaseDataBean<UserAccountDataBean>> observable= IdeaApi.getApiService().userReflect(map);
        subscibe(observable,ideaObserver);
    }
    //获取头条新闻
    public void  topListNews(Map map,IdeaObserver ideaObserver){
        // This method and the next five send the map as given; the three detail calls among them
        // yield MaterialDetailDataBean and the three list calls yield TopNewsDataBean items.
        Observable<BaseDataBean<List<TopNewsDataBean>>> observable= IdeaApi.getApiService().topListNews(map);
        subscibe(observable,ideaObserver);
    }
    //获取频道资料详情
    public void  dataDetail(Map map,IdeaObserver ideaObserver){
        Observable<BaseDataBean<MaterialDetailDataBean>> observable= IdeaApi.getApiService().dataDetail(map);
        subscibe(observable,ideaObserver);
    }
    //头版数据详情
    public void  topLineDataDetail(Map map,IdeaObserver ideaObserver){
        Observable<BaseDataBean<MaterialDetailDataBean>> observable= IdeaApi.getApiService().topLineDataDetail(map);
        subscibe(observable,ideaObserver);
    }
    /**
     * Like dataDetail and topLineDataDetail, sent without common data and parsed as
     * MaterialDetailDataBean.
     */
    public void  materialDetail(Map map,IdeaObserver ideaObserver){
        Observable<BaseDataBean<MaterialDetailDataBean>> observable= IdeaApi.getApiService().materialDetail(map);
        subscibe(observable,ideaObserver);
    }
    /**
     * List of TopNewsDataBean, the same element type as topListNews and listNews.
     */
    public void  dataLists(Map map,IdeaObserver ideaObserver){
        Observable<BaseDataBean<List<TopNewsDataBean>>> observable= IdeaApi.getApiService().dataLists(map);
        subscibe(observable,ideaObserver);
    }
    /**
     * Last of the calls that skip addCommonData for news data.
     */
    public void  listNews(Map map,IdeaObserver ideaObserver){
        Observable<BaseDataBean<List<TopNewsDataBean>>> observable= IdeaApi.getApiService().listNews(map);
        subscibe(observable,ideaObserver);
    }
    //看点视频发布
    public void  releaseVideo(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Video release returns only the wrapper, as does ygtReleaseVideo below.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().releaseVideo(map);
        subscibe(observable,ideaObserver);
    }
    //圆梦空间视频发布
    public void  ygtReleaseVideo(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean> observable= IdeaApi.getApiService().ygtReleaseVideo(map);
        subscibe(observable,ideaObserver);
    }
    //作品发布
    public void  releaseWork(Map map,String[] img,IdeaObserver ideaObserver){
        addCommonData(map);
        // Same map-plus-images shape as the other release methods.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().releaseWork(map,img);
        subscibe(observable,ideaObserver);
    }
    //获取个人履历
    public void  getVita(Map map,IdeaObserver ideaObserver){
        // Sent without common data and parsed as VitaDetailDataBean.
        Observable<BaseDataBean<VitaDetailDataBean>> observable= IdeaApi.getApiService().getVita(map);
        subscibe(observable,ideaObserver);
    }

    //获去微信支付信息
    public void  getWxPayData(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Answered with the untyped wrapper.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().getWxPayData(map);
        subscibe(observable,ideaObserver);
    }
    //问道评论列表
    public void  wdCommenLists(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Calls the service method commenLists; the payload is a list of CommentsDataBean, the
        // same type every comment list here uses.
        Observable<BaseDataBean<List<CommentsDataBean>>> observable= IdeaApi.getApiService().commenLists(map);
        subscibe(observable,ideaObserver);
    }

    //邀约
    public void  inviteList(Map map,IdeaObserver ideaObserver){
      // Sent without common data; yields InviteDataBean items.
      Observable<BaseDataBean<List<InviteDataBean>>> observable= IdeaApi.getApiService().inviteList(map);
        subscibe(observable,ideaObserver);
    }

    //删除邀约
    public void  delInvite(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Deletion returns only the wrapper.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().delInvite(map);
        subscibe(observable,ideaObserver);
    }
    //邀约详情
    public void  inviteDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Detail is a single InviteDetailDataBean.
        Observable<BaseDataBean<InviteDetailDataBean>> observable= IdeaApi.getApiService().inviteDetail(map);
        subscibe(observable,ideaObserver);
    }


    //邀约报名
    public void  applyInvite(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Applying to an invitation returns only the wrapper.
        Observable<BaseDataBean> observable= IdeaApi.getApiService().applyInvite(map);
        subscibe(observable,ideaObserver);
    }

    //融云
    public void  getRongToken(IdeaObserver ideaObserver){
        // Builds its own new map instead of taking one, so the request carries exactly the two
        // common entries, token and userId, and nothing else.
        Map<String, RequestBody> map=new HashMap<>();
        addCommonData(map);
        Observable<BaseDataBean<RongYunDataBean>> observable= IdeaApi.getApiService().getRongToken(map);
        subscibe(observable,ideaObserver);
    }
    //获取用户详情
    public void  getPersonDetail(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
       // Payload is a PersonDetailDataBean.
       Observable<BaseDataBean<PersonDetailDataBean>> observable= IdeaApi.getApiService().getPersonDetail(map);
        subscibe(observable,ideaObserver);
    }
    //物资评论列表
    public void  goodsCommenLists(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Goods, training, life and detective comment lists all yield CommentsDataBean items from
        // different endpoints.
        Observable<BaseDataBean<List<CommentsDataBean>>> observable= IdeaApi.getApiService().goodsCommenLists(map);
        subscibe(observable,ideaObserver);
    }
    //培训评论列表
    public void  trainCommentLists(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean<List<CommentsDataBean>>> observable= IdeaApi.getApiService().trainCommentLists(map);
        subscibe(observable,ideaObserver);
    }
    //看点评论列表
    public void  lifeCommentLists(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        Observable<BaseDataBean<List<CommentsDataBean>>> observable= IdeaApi.getApiService().lifeCommentLists(map);
        subscibe(observable,ideaObserver);
    }

    //探长评论列表
    public void  tzCommenLists(Map map,IdeaObserver ideaObserver){
        addCommonData(map);
        // Calls the service method commenTzLists.
        Observable<BaseDataBean<List<CommentsDataBean>>> observable= IdeaApi.getApiService().commenTzLists(map);
        subscibe(observable,ideaObserver);
    }


    //添加公共参数 token 和 userId
    //省市区
    public void  areaLists(Map map,IdeaObserver ideaObserver){
        // Area lookup is sent as given, with no token or userId.
        Observable<BaseDataBean<List<AreaDataBean>>> observable= IdeaApi.getApiService().areaLists(map);
        subscibe(observable,ideaObserver);
    }

    /**
     * Mutates the caller's map in place and returns nothing, so the caller's own map holds the
     * added token and userId after the call. Whatever SPUtils returns is stored, replacing any
     * token or userId keys the caller already set. A null map throws NullPointerException, and a
     * map that cannot be modified throws UnsupportedOperationException. Because the map is raw,
     * any value type is accepted at compile time.
     */
    private void addCommonData(Map map) {
        map.put("token", SPUtils.getToken());
        map.put("userId", SPUtils.getUserID());
    }

    /**
     * Takes a raw Observable and Observer, which is how every typed Observable above can go
     * through one helper; a mismatch between the Observable's type and what the observer expects
     * is only found at run time.
     */
    private void subscibe(Observable observable, Observer IdeaObserver) {
        // subscribeOn(Schedulers.io()) keeps the network work off the main thread, where Android
        // rejects network calls, and observeOn(AndroidSchedulers.mainThread()) moves every
        // callback back to it so the observer can touch views. No Disposable is kept here, so only
        // the observer can cancel the request.
        observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(IdeaObserver);
    }
}
