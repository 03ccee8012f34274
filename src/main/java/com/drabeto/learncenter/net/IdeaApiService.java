/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation, and each method POSTs to a path relative to the base URL and returns an
 * Observable of the parsed reply. All methods but one send form-encoded fields from a map the
 * caller builds. A few also send repeated array fields for images or prices, and one sends
 * multipart parts. Most replies are wrapped in BaseDataBean and typed by the payload expected, and
 * several paths are declared more than once with different payload types, so one server reply can
 * be read in different shapes. The interface holds no state, and any call order is up to callers.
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Retrofit rejects a method when it is first used, or when the service is created if eager
 * validation is on. It does so if the method lacks an HTTP annotation, mixes form and multipart
 * encoding, or has a return type no registered call adapter accepts. The Observable returns here
 * require an RxJava call adapter on the Retrofit instance.
 */
public interface IdeaApiService {
    @FormUrlEncoded
    @POST("banner/lists")
    Observable<BaseDataBean<List<BannerListDataBean>>> bannerList(@FieldMap Map<String, Object> params);


    //登录相关开始

    @FormUrlEncoded
    @POST("public/sendSmsCode")
    Observable<BaseDataBean> sendSmsCode(@FieldMap Map<String, Object> params);

    /**
     * register and login both read their payload into LoginDataBean, so one handler type can serve
     * either reply.
     */
    @FormUrlEncoded
    @POST("passport/reg")
    Observable<BaseDataBean<LoginDataBean>> register(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("passport/login")
    Observable<BaseDataBean<LoginDataBean>> login(@FieldMap Map<String, Object> params);
    /**
     * The WeChat login payload is read into its own WxLoginDataBean rather than the LoginDataBean
     * used by the phone login above.
     */
    @FormUrlEncoded
    @POST("passport/wxLogin")
    Observable<BaseDataBean<WxLoginDataBean>> wxLogin(@FieldMap Map<String, Object> params);
    //登录相关结束

    //个人信息修改

    @FormUrlEncoded
    @POST("user/updateUser")
    Observable<BaseDataBean> updateUser(@FieldMap Map<String, Object> params);
    //个人信息修改结束

    @FormUrlEncoded
    @POST("index/index")
    Observable<BaseDataBean<HomeDataBean>> homeDate(@FieldMap Map<String, Object> params);


    /**
     * Paged or filtered lists take their paging and filter keys from the caller's map; nothing
     * here fixes which keys are sent.
     */
    @FormUrlEncoded
    @POST("case/lists")
    Observable<BaseDataBean<List<WDListDataBean>>> trainWDList(@FieldMap Map<String, Object> params);

    /**
     * case/detail is also declared as wDDetail with a TzDetailDataBean payload. This method reads
     * the same path as a list of WDListDataBean, so the method a caller picks decides which shape
     * the reply's data must have.
     */
    @FormUrlEncoded
    @POST("case/detail")
    Observable<BaseDataBean<List<WDListDataBean>>> trainWDDetail(@FieldMap Map<String, Object> params);

    /**
     * This map takes RequestBody values. A Map<String, Object> built for the methods beside it
     * cannot be passed here, so callers must build the map type each method declares.
     */
    @FormUrlEncoded
    @POST("case/top")
    Observable<BaseDataBean<TopDataBean>> wdTop(@FieldMap Map<String, RequestBody> params);

    /**
     * Declared with raw BaseDataBean, so no payload type is given here and only the wrapper's own
     * fields carry a meaning for the caller.
     */
    @FormUrlEncoded
    @POST("case/comment")
    Observable<BaseDataBean> wDComment(@FieldMap Map<String, Object> params);
    /**
     * The reply endpoint is separate from the comment endpoint above. Which comment is answered
     * rests entirely on the keys the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("case/reply")
    Observable<BaseDataBean> wDCommentReply(@FieldMap Map<String, Object> params);

    /**
     * Comment lists for cases, training, forum posts, life videos and goods all read into
     * CommentsDataBean, so one list adapter type can hold any of them.
     */
    @FormUrlEncoded
    @POST("case/commentLists")
    Observable<BaseDataBean<List<CommentsDataBean>>> commenLists(@FieldMap Map<String, RequestBody> params);
    /**
     * Same path as trainWDDetail above, read here as a single TzDetailDataBean, the same payload
     * type tZDetail uses for forum posts.
     */
    @FormUrlEncoded
    @POST("case/detail")
    Observable<BaseDataBean<TzDetailDataBean>> wDDetail(@FieldMap Map<String,Object>params);
    /**
     * Like the other action endpoints, it returns raw BaseDataBean and carries no payload type.
     */
    @FormUrlEncoded
    @POST("case/doSolve")
    Observable<BaseDataBean> doSolve(@FieldMap Map<String,Object>params);


    /**
     * Training details and activity details share TrainApplyDetailDataBean, so one detail screen
     * type can render either.
     */
    @FormUrlEncoded
    @POST("train/detail")
    Observable<BaseDataBean<TrainApplyDetailDataBean>> trainApplyDetail(@FieldMap Map<String,Object>params);


    /**
     * Activity lists, training lists and the user's own training and activity lists all read into
     * TrainApplyListDataBean.
     */
    @FormUrlEncoded
    @POST("activity/lists")
    Observable<BaseDataBean<List<TrainApplyListDataBean>>> activityList(@FieldMap Map<String, Object> params);

    /**
     * Pairs with activityList: a list item's identifier is what a caller would place in this map
     * to fetch one activity.
     */
    @FormUrlEncoded
    @POST("activity/detail")
    Observable<BaseDataBean<TrainApplyDetailDataBean>> activityDetail(@FieldMap Map<String, Object> params);
    /**
     * The path segment doEntroll must stay spelled exactly as written, since Retrofit sends it
     * verbatim.
     */
    @FormUrlEncoded
    @POST("activity/doEntroll")
    Observable<BaseDataBean> applyActivity(@FieldMap Map<String, Object> params);
    /**
     * Same verbatim doEntroll path segment as applyActivity, under train instead of activity.
     */
    @FormUrlEncoded
    @POST("train/doEntroll")
    Observable<BaseDataBean> trainApply(@FieldMap Map<String, Object> params);
    /**
     * Returns the same list type as activityList but from the train path, so the two can share one
     * adapter.
     */
    @FormUrlEncoded
    @POST("train/lists")
    Observable<BaseDataBean<List<TrainApplyListDataBean>>> trainApplyList(@FieldMap Map<String, Object> params);

    /**
     * Uses a RequestBody map like the case comment list, unlike the Object map of the training
     * detail call.
     */
    @FormUrlEncoded
    @POST("train/commentLists")
    Observable<BaseDataBean<List<CommentsDataBean>>> trainCommentLists(@FieldMap Map<String, RequestBody> params);


    /**
     * collect and cancelCollect take the same map type and post to paired paths, so a toggle can
     * reuse one parameter map for both.
     */
    @FormUrlEncoded
    @POST("collect/doSave")
    Observable<BaseDataBean> collect(@FieldMap Map<String, RequestBody> params);
    /**
     * The reverse of collect, with no payload type in the reply.
     */
    @FormUrlEncoded
    @POST("collect/cancel")
    Observable<BaseDataBean> cancelCollect(@FieldMap Map<String, RequestBody> params);
    /**
     * Returns the collected items as CollectDataBean, a type separate from the item types they
     * were collected from.
     */
    @FormUrlEncoded
    @POST("collect/lists")
    Observable<BaseDataBean<List<CollectDataBean>>> collectList(@FieldMap Map<String, RequestBody> params);

    /**
     * user/myTrain and user/train are different paths that return the same TrainApplyListDataBean
     * list type.
     */
    @FormUrlEncoded
    @POST("user/myTrain")
    Observable<BaseDataBean<List<TrainApplyListDataBean>>> myTrain(@FieldMap Map<String,Object>params);
    /**
     * The user's activity list uses the same item type as the public activity list.
     */
    @FormUrlEncoded
    @POST("user/activity")
    Observable<BaseDataBean<List<TrainApplyListDataBean>>> myHdApplyList(@FieldMap Map<String,Object>params);

    /**
     * Second user training path, parsed identically to myTrain.
     */
    @FormUrlEncoded
    @POST("user/train")
    Observable<BaseDataBean<List<TrainApplyListDataBean>>> myTrainApplyList(@FieldMap Map<String,Object>params);
    /**
     * Reads the user's base profile into PersonCenterDataBean, while user/allDetail below reads a
     * fuller PersonDetailDataBean.
     */
    @FormUrlEncoded
    @POST("user/baseDetail")
    Observable<BaseDataBean<PersonCenterDataBean>> baseDetail(@FieldMap Map<String,Object>params);
    /**
     * Live training list reads into TrainListDataBean, the same item type as the video lists
     * below.
     */
    @FormUrlEncoded
    @POST("train/live")
    Observable<BaseDataBean<List<TrainListDataBean>>> trainLiveVedioList(@FieldMap Map<String,Object>params);
    /**
     * concern/follow and concern/fun both read into FollowDataBean, so the two follow directions
     * share one item type.
     */
    @FormUrlEncoded
    @POST("concern/follow")
    Observable<BaseDataBean<List<FollowDataBean>>> myFollowList(@FieldMap Map<String,Object>params);

    /**
     * Video list and video detail share TrainListDataBean: the list returns many and the detail
     * returns one.
     */
    @FormUrlEncoded
    @POST("material/videoLists")
    Observable<BaseDataBean<List<TrainListDataBean>>> materialVideoLists(@FieldMap Map<String,Object>params);
    /**
     * Material video detail returns a single TrainListDataBean rather than a list.
     */
    @FormUrlEncoded
    @POST("material/videoDetail")
    Observable<BaseDataBean<TrainListDataBean>> materialVideoDetail(@FieldMap Map<String,Object>params);

    /**
     * Same list/detail pairing as the material videos, but under the train path.
     */
    @FormUrlEncoded
    @POST("train/videoLists")
    Observable<BaseDataBean<List<TrainListDataBean>>> videoLists(@FieldMap Map<String,Object>params);
    /**
     * Train video detail returns one TrainListDataBean.
     */
    @FormUrlEncoded
    @POST("train/videoDetail")
    Observable<BaseDataBean<TrainListDataBean>> videoDetail(@FieldMap Map<String,Object>params);
    /**
     * Despite the detail path, this reply is read as a list of TrainListDataBean, not a single
     * item.
     */
    @FormUrlEncoded
    @POST("train/liveDetail")
    Observable<BaseDataBean<List<TrainListDataBean>>> videoListsDetail(@FieldMap Map<String,Object>params);


    /**
     * Video top takes an Object map, whereas case and forum top take RequestBody maps, though all
     * three return TopDataBean.
     */
    @FormUrlEncoded
    @POST("train/videoTop")
    Observable<BaseDataBean<TopDataBean>> videoTop(@FieldMap Map<String,Object>params);
    /**
     * Posts a video comment and returns no typed payload.
     */
    @FormUrlEncoded
    @POST("train/videoComment")
    Observable<BaseDataBean> videoComment(@FieldMap Map<String,Object>params);

    /**
     * cancelFollow and doFollow take the same map type, so a follow toggle can reuse one parameter
     * map.
     */
    @FormUrlEncoded
    @POST("concern/cancelFollow")
    Observable<BaseDataBean> cancelFollow(@FieldMap Map<String, RequestBody> params);


    /**
     * The reverse of cancelFollow, posting to concern/doFollow.
     */
    @FormUrlEncoded
    @POST("concern/doFollow")
    Observable<BaseDataBean> doFollow(@FieldMap Map<String, RequestBody> params);

    /**
     * Reads the whole resume into VitaDetailDataBean.
     */
    @FormUrlEncoded
    @POST("resume/index")
    Observable<BaseDataBean<VitaDetailDataBean>> getVita(@FieldMap Map<String,Object>params);

    /**
     * The job-intention options are read with the banner item type BannerListDataBean.
     */
    @FormUrlEncoded
    @POST("resume/intension")
    Observable<BaseDataBean<List<BannerListDataBean>>> resumeIntension(@FieldMap Map<String,Object>params);
    /**
     * getPersonVita and editPersonVita are identical declarations of resume/doInfo, so either
     * sends the same request and only the name differs.
     */
    @FormUrlEncoded
    @POST("resume/doInfo")
    Observable<BaseDataBean> getPersonVita(@FieldMap Map<String,Object>params);
    /**
     * Identical to getPersonVita: same path, same map type, same raw reply.
     */
    @FormUrlEncoded
    @POST("resume/doInfo")
    Observable<BaseDataBean> editPersonVita(@FieldMap Map<String,Object>params);

    /**
     * The String varargs becomes one form field per element, each named Imgdata[] with the
     * brackets kept in the name, placed after the map fields. Null elements are skipped, and
     * calling with no images adds no field. The capitalisation of this name differs between
     * methods (Imgdata, imgdata, imgData) and must stay as written for each path.
     */
    @FormUrlEncoded
    @POST("case/doSave")
    Observable<BaseDataBean> releaseWd2(@FieldMap Map<String, Object> params,@Field("Imgdata[]") String... requests);

    /**
     * Forum posts send their images under the same Imgdata[] name as case posts.
     */
    @FormUrlEncoded
    @POST("forum/doSave")
    Observable<BaseDataBean> releaseTz(@FieldMap Map<String, Object> params,@Field("Imgdata[]") String... requests);

    /**
     * Activity and training releases send no separate image array, only the RequestBody map.
     */
    @FormUrlEncoded
    @POST("activity/doSave")
    Observable<BaseDataBean> releaseActivity(@FieldMap Map<String, RequestBody> params);


    /**
     * Takes only the RequestBody map, like releaseActivity.
     */
    @FormUrlEncoded
    @POST("train/doSave")
    Observable<BaseDataBean> releaseTrain(@FieldMap Map<String, RequestBody> params);

    /**
     * user/allDetail is declared twice: here typed as PersonDetailDataBean, and below as raw
     * BaseDataBean with no payload type.
     */
    @FormUrlEncoded
    @POST("user/allDetail")
    Observable<BaseDataBean<PersonDetailDataBean>> getPersonDetail(@FieldMap Map<String, Object> params);
    /**
     * Raw second declaration of user/allDetail, with no payload type.
     */
    @FormUrlEncoded
    @POST("user/allDetail")
    Observable<BaseDataBean> allDetail(@FieldMap Map<String, Object> params);

    /**
     * resume/info reads into ReumeInfoDataBean, a different type from the VitaDetailDataBean read
     * from resume/index.
     */
    @FormUrlEncoded
    @POST("resume/info")
    Observable<BaseDataBean<ReumeInfoDataBean>> resumeInfo(@FieldMap Map<String, Object> params);

    /**
     * Received resumes and delivered resumes use separate item types, ReciveResumeDataBean and
     * PullResumeDataBean.
     */
    @FormUrlEncoded
    @POST("user/recieveResume")
    Observable<BaseDataBean<List<ReciveResumeDataBean>>> recieveResume(@FieldMap Map<String, Object> params);
    /**
     * Delivered resumes are read as PullResumeDataBean items.
     */
    @FormUrlEncoded
    @POST("user/deliverResume")
    Observable<BaseDataBean<List<PullResumeDataBean>>> deliverResume(@FieldMap Map<String, Object> params);

    /**
     * Recruit list, detail, deliver and delete all take RequestBody maps.
     */
    @FormUrlEncoded
    @POST("recruit/lists")
    Observable<BaseDataBean<List<InviteDataBean>>> inviteList(@FieldMap Map<String, RequestBody> params);


    /**
     * Returns a single InviteDetailDataBean for one recruit entry.
     */
    @FormUrlEncoded
    @POST("recruit/detail")
    Observable<BaseDataBean<InviteDetailDataBean>> inviteDetail(@FieldMap Map<String, RequestBody> params);


    /**
     * Applying to a recruit entry posts to resume/deliver, not to a recruit path.
     */
    @FormUrlEncoded
    @POST("resume/deliver")
    Observable<BaseDataBean> applyInvite(@FieldMap Map<String, RequestBody> params);


    /**
     * Deletes a recruit entry and returns no typed payload.
     */
    @FormUrlEncoded
    @POST("recruit/del")
    Observable<BaseDataBean> delInvite(@FieldMap Map<String, RequestBody> params);

    /**
     * Education, work-year, time and salary options all read into EducationDataBean, so one picker
     * type can show any of them.
     */
    @FormUrlEncoded
    @POST("recruit/education")
    Observable<BaseDataBean<List<EducationDataBean>>> getEducationType(@FieldMap Map<String, RequestBody> params);

    /**
     * Work-year options, read with the same EducationDataBean type.
     */
    @FormUrlEncoded
    @POST("recruit/workyear")
    Observable<BaseDataBean<List<EducationDataBean>>> getExperienceType(@FieldMap Map<String, RequestBody> params);

    /**
     * Time options, read with the same EducationDataBean type.
     */
    @FormUrlEncoded
    @POST("recruit/time")
    Observable<BaseDataBean<List<EducationDataBean>>> getTimeType(@FieldMap Map<String, RequestBody> params);

    /**
     * Welfare options use their own RewardDataBean type instead.
     */
    @FormUrlEncoded
    @POST("recruit/welfare")
    Observable<BaseDataBean<List<RewardDataBean>>> getRewardType(@FieldMap Map<String, RequestBody> params);

    /**
     * Salary options, read with the same EducationDataBean type.
     */
    @FormUrlEncoded
    @POST("recruit/salary")
    Observable<BaseDataBean<List<EducationDataBean>>> getSalaryType(@FieldMap Map<String, RequestBody> params);

    /**
     * Positions come back as plain strings, with no bean wrapping each entry.
     */
    @FormUrlEncoded
    @POST("recruit/position")
    Observable<BaseDataBean<List<String>>> getWorkTyep(@FieldMap Map<String, RequestBody> params);

    /**
     * Recruit images go under the lowercase imgdata[] field name.
     */
    @FormUrlEncoded
    @POST("recruit/doSave")
    Observable<BaseDataBean> releaseWork(@FieldMap Map<String, Object> params,@Field("imgdata[]") String... requests);

    //资讯部分
    @FormUrlEncoded
    @POST("material/infoLists")
    Observable<BaseDataBean<List<TopNewsDataBean>>> listNews(@FieldMap Map<String, RequestBody> params);
    /**
     * News, top-line and material data lists all read into TopNewsDataBean.
     */
    @FormUrlEncoded
    @POST("topLine/lists")
    Observable<BaseDataBean<List<TopNewsDataBean>>> topListNews(@FieldMap Map<String, RequestBody> params);
    /**
     * Material data list, read with the same TopNewsDataBean item type.
     */
    @FormUrlEncoded
    @POST("material/dataLists")
    Observable<BaseDataBean<List<TopNewsDataBean>>> dataLists(@FieldMap Map<String, RequestBody> params);
    /**
     * Data, top-line and info details share MaterialDetailDataBean, so one detail view can render
     * any of the three.
     */
    @FormUrlEncoded
    @POST("material/dataDetail")
    Observable<BaseDataBean<MaterialDetailDataBean>> dataDetail(@FieldMap Map<String, RequestBody> params);

    /**
     * Categories are read into DataCategoryDataBean.
     */
    @FormUrlEncoded
    @POST("material/dataCategory")
    Observable<BaseDataBean<List<DataCategoryDataBean>>> dataCategory(@FieldMap Map<String, RequestBody> params);

    /**
     * Top-line detail returns the shared MaterialDetailDataBean type.
     */
    @FormUrlEncoded
    @POST("topLine/detail")
    Observable<BaseDataBean<MaterialDetailDataBean>> topLineDataDetail(@FieldMap Map<String, RequestBody> params);
    /**
     * Info detail returns the shared MaterialDetailDataBean type.
     */
    @FormUrlEncoded
    @POST("material/infoDetail")
    Observable<BaseDataBean<MaterialDetailDataBean>> materialDetail(@FieldMap Map<String, RequestBody> params);

    /**
     * Life video list items are LifeVideoListDataBean, the same type the goods-trial video list
     * and the single video detail use.
     */
    @FormUrlEncoded
    @POST("videoLife/lists")
    Observable<BaseDataBean<List<LifeVideoListDataBean>>> videoLifeList(@FieldMap Map<String, RequestBody> params);

    /**
     * videoLife/top and videoLife/praise are separate paths that both return TopDataBean.
     */
    @FormUrlEncoded
    @POST("videoLife/top")
    Observable<BaseDataBean<TopDataBean>> lifeTop(@FieldMap Map<String, RequestBody> params);

    /**
     * The praise path returns the same TopDataBean as videoLife/top.
     */
    @FormUrlEncoded
    @POST("videoLife/praise")
    Observable<BaseDataBean<TopDataBean>> vedioTop(@FieldMap Map<String, RequestBody> params);

    /**
     * Video publishing takes an Object map and no repeated array fields.
     */
    @FormUrlEncoded
    @POST("videoLife/publish")
    Observable<BaseDataBean> releaseVideo(@FieldMap Map<String, Object> params);

    /**
     * Life video comments use the shared CommentsDataBean list type.
     */
    @FormUrlEncoded
    @POST("videoLife/commentLists")
    Observable<BaseDataBean<List<CommentsDataBean>>> lifeCommentLists(@FieldMap Map<String, RequestBody> params);

    /**
     * Posts a life video comment and returns no typed payload.
     */
    @FormUrlEncoded
    @POST("videoLife/comment")
    Observable<BaseDataBean> videoLifeComment(@FieldMap Map<String, Object> params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of below the
     * base URL's path, unlike its siblings. The two give the same URL only when the base URL has
     * no path.
     */
    @FormUrlEncoded
    @POST("/videoLife/reply")
    Observable<BaseDataBean> videoLifeCommentReply(@FieldMap Map<String, Object> params);

    /**
     * Forum comment and reply mirror the case comment and reply pair, under the forum path.
     */
    @FormUrlEncoded
    @POST("forum/comment")
    Observable<BaseDataBean> tZComment(@FieldMap Map<String, Object> params);
    /**
     * Forum reply, with the target comment given only by the caller's map.
     */
    @FormUrlEncoded
    @POST("forum/reply")
    Observable<BaseDataBean> tZCommentReply(@FieldMap Map<String, Object> params);

    /**
     * Reads into the same TzDetailDataBean as wDDetail.
     */
    @FormUrlEncoded
    @POST("forum/detail")
    Observable<BaseDataBean<TzDetailDataBean>> tZDetail(@FieldMap Map<String,Object>params);

    /**
     * Position saving takes a RequestBody map and returns no typed payload.
     */
    @FormUrlEncoded
    @POST("user/savePosition")
    Observable<BaseDataBean> savePosition(@FieldMap Map<String,RequestBody>params);

    /**
     * Forum comment list, read with the shared CommentsDataBean type.
     */
    @FormUrlEncoded
    @POST("forum/commentLists")
    Observable<BaseDataBean<List<CommentsDataBean>>> commenTzLists(@FieldMap Map<String, RequestBody> params);
    /**
     * Forum top returns TopDataBean, like the case and video top calls.
     */
    @FormUrlEncoded
    @POST("forum/top")
    Observable<BaseDataBean<TopDataBean>> top(@FieldMap Map<String, RequestBody> params);
    /**
     * forum/lists is declared twice, read as TzDataBean here and as WDListDataBean in TZList.
     * Java's case sensitivity lets both names exist.
     */
    @FormUrlEncoded
    @POST("forum/lists")
    Observable<BaseDataBean<List<TzDataBean>>> tZList(@FieldMap Map<String,Object>params);

    /**
     * Second declaration of forum/lists, read as WDListDataBean items.
     */
    @FormUrlEncoded
    @POST("forum/lists")
    Observable<BaseDataBean<List<WDListDataBean>>> TZList(@FieldMap Map<String,Object>params);

    /**
     * concern/fun reads into FollowDataBean, the same type as concern/follow.
     */
    @FormUrlEncoded
    @POST("concern/fun")
    Observable<BaseDataBean<List<FollowDataBean>>> followMyList(@FieldMap Map<String,Object>params);

    /**
     * user/follow reads into GzListDataBean rather than FollowDataBean.
     */
    @FormUrlEncoded
    @POST("user/follow")
    Observable<BaseDataBean<List<GzListDataBean>>> followList(@FieldMap Map<String,Object>params);

    /**
     * Detail returns a single LifeVideoListDataBean, the same type as one item of videoLifeList.
     */
    @FormUrlEncoded
    @POST("videoLife/detail")
    Observable<BaseDataBean<LifeVideoListDataBean>> fancyVideoDetail(@FieldMap Map<String,Object>params);

    /**
     * Reads the RongYun token into RongYunDataBean.
     */
    @FormUrlEncoded
    @POST("public/getRongToken")
    Observable<BaseDataBean<RongYunDataBean>> getRongToken(@FieldMap Map<String, RequestBody> params);

    /**
     * Nearby users are read into NearbyDataBean items.
     */
    @FormUrlEncoded
    @POST("user/nearby")
    Observable<BaseDataBean<List<NearbyDataBean>>> nearby(@FieldMap Map<String,Object>params);

    /**
     * Education and work experience each have a delete path and a save path, all returning raw
     * BaseDataBean.
     */
    @FormUrlEncoded
    @POST("resume/delEduExperience")
    Observable<BaseDataBean> delEduExperience(@FieldMap Map<String,Object>params);
    /**
     * Deletes one work experience entry.
     */
    @FormUrlEncoded
    @POST("resume/delWorkExperience")
    Observable<BaseDataBean> delWorkExperience(@FieldMap Map<String,Object>params);
    /**
     * Saves one education experience entry.
     */
    @FormUrlEncoded
    @POST("resume/doEduExperience")
    Observable<BaseDataBean> doEduExperience(@FieldMap Map<String,Object>params);
    /**
     * Saves one work experience entry.
     */
    @FormUrlEncoded
    @POST("resume/doWorkExperience")
    Observable<BaseDataBean> doWorkExperience(@FieldMap Map<String,Object>params);

    /**
     * Saves the job intention whose options resumeIntension reads.
     */
    @FormUrlEncoded
    @POST("resume/doIntension")
    Observable<BaseDataBean> doIntension(@FieldMap Map<String,Object>params);

    /**
     * Feedback images go under lowercase imgdata[].
     */
    @FormUrlEncoded
    @POST("question/doSave")
    Observable<BaseDataBean> advice(@FieldMap Map<String, Object> params, @Field("imgdata[]") String... requests);

    /**
     * Password recovery returns only the wrapper, with no payload type.
     */
    @FormUrlEncoded
    @POST("passport/findPwd")
    Observable<BaseDataBean> findPwd(@FieldMap Map<String, Object> params);

    @Multipart //记住上传图片要多个该字段
    @POST("travels/releaseTravel")
    Observable<Response<ResponseBody>> submitWork(@PartMap Map<String, RequestBody> params);

    /**
     * Reads the app version info into AppDataBean.
     */
    @FormUrlEncoded
    @POST("public/appVersion")
    Observable<BaseDataBean<AppDataBean>> upDataApp(@FieldMap Map<String,Object>params);

    /**
     * Posts to index/sign and returns no typed payload.
     */
    @FormUrlEncoded
    @POST("index/sign")
    Observable<BaseDataBean> sign(@FieldMap Map<String,Object>params);


    //商品市场
    @FormUrlEncoded
    @POST("goods/lists")
    Observable<BaseDataBean> goodsList(@FieldMap Map<String, Object> params);


    /**
     * Returns a single GoodsDetailDataBean for one goods entry.
     */
    @FormUrlEncoded
    @POST("goods/detail")
    Observable<BaseDataBean<GoodsDetailDataBean>> goodsDetail(@FieldMap Map<String,Object>params);

    /**
     * Deletes a goods entry and returns no typed payload.
     */
    @FormUrlEncoded
    @POST("goods/del")
    Observable<BaseDataBean> deleteGoods(@FieldMap Map<String,Object>params);


    /**
     * Goods images use the camel-case imgData[] name.
     */
    @FormUrlEncoded
    @POST("goods/doSave")
    Observable<BaseDataBean> releaseGoods(@FieldMap Map<String,Object>params,@Field("imgData[]") String... requests);

    /**
     * Goods types reuse EducationDataBean, the same shape as the recruit option lists.
     */
    @FormUrlEncoded
    @POST("goods/typeLists")
    Observable<BaseDataBean<List<EducationDataBean>>> getGoodsType(@FieldMap Map<String,RequestBody>params);

    /**
     * The user's own goods come from user/goods, read as GoodsDataBean items.
     */
    @FormUrlEncoded
    @POST("user/goods")
    Observable<BaseDataBean<List<GoodsDataBean>>> myUserGoods(@FieldMap Map<String,Object>params);

    /**
     * Typed redeclaration of goods/lists: goodsList above is raw, this one reads GoodsDataBean
     * items.
     */
    @FormUrlEncoded
    @POST("goods/lists")
    Observable<BaseDataBean<List<GoodsDataBean>>> unUserGoods(@FieldMap Map<String,Object>params);

    /**
     * Posts to goods/under and returns no typed payload.
     */
    @FormUrlEncoded
    @POST("goods/under")
    Observable<BaseDataBean> underGoods(@FieldMap Map<String,Object>params);
    /**
     * Goods comment and reply mirror the case and forum pairs, under the goods path.
     */
    @FormUrlEncoded
    @POST("goods/comment")
    Observable<BaseDataBean> goodsComment(@FieldMap Map<String,Object>params);
    /**
     * Goods reply, with the target comment given only by the caller's map.
     */
    @FormUrlEncoded
    @POST("goods/reply")
    Observable<BaseDataBean> goodsCommentReply(@FieldMap Map<String,Object>params);
    /**
     * Goods comment list, read with the shared CommentsDataBean type.
     */
    @FormUrlEncoded
    @POST("goods/commentLists")
    Observable<BaseDataBean<List<CommentsDataBean>>> goodsCommenLists(@FieldMap Map<String, RequestBody> params);
    /**
     * wxPay/orderPay is declared twice: typed as WxPayDataBean with a RequestBody map here, raw
     * with an Object map in getWxPayData.
     */
    @FormUrlEncoded
    @POST("wxPay/orderPay")
    Observable<BaseDataBean<WxPayDataBean>> wxPay(@FieldMap Map<String,RequestBody>params);
    /**
     * Raw second declaration of wxPay/orderPay, taking an Object map.
     */
    @FormUrlEncoded
    @POST("wxPay/orderPay")
    Observable<BaseDataBean> getWxPayData(@FieldMap Map<String,Object>params);

    /**
     * System messages are read as one MsgSysDataBean, not a list.
     */
    @FormUrlEncoded
    @POST("message/system")
    Observable<BaseDataBean<MsgSysDataBean>> msgSystem(@FieldMap Map<String,Object>params);
    /**
     * message/comment and message/commentReply are each declared twice. Here they read as
     * MsgCommentDataBean lists, and below as a single UnReadMsg, so the method chosen fixes the
     * expected shape.
     */
    @FormUrlEncoded
    @POST("message/comment")
    Observable<BaseDataBean<List<MsgCommentDataBean>>> msgComment(@FieldMap Map<String,Object>params);
    /**
     * Comment replies read as a MsgCommentDataBean list.
     */
    @FormUrlEncoded
    @POST("message/commentReply")
    Observable<BaseDataBean<List<MsgCommentDataBean>>> commentReply(@FieldMap Map<String,Object>params);

    /**
     * Same path as commentReply, read as UnReadMsg.
     */
    @FormUrlEncoded
    @POST("message/commentReply")
    Observable<BaseDataBean<UnReadMsg>> unReadCommentReply(@FieldMap Map<String,Object>params);
    /**
     * Same path as msgComment, read as UnReadMsg.
     */
    @FormUrlEncoded
    @POST("message/comment")
    Observable<BaseDataBean<UnReadMsg>> unReadComment(@FieldMap Map<String,Object>params);

    /**
     * Goods-trial list items are YgtListDataBean, while ygtList reads the sygt index as one
     * YgtDataBean.
     */
    @FormUrlEncoded
    @POST("sygt/goodsList")
    Observable<BaseDataBean<List<YgtListDataBean>>> ygtDetailList(@FieldMap Map<String, RequestBody> params);
    /**
     * Posts to sygt/tryUse and returns no typed payload.
     */
    @FormUrlEncoded
    @POST("sygt/tryUse")
    Observable<BaseDataBean> ygtFreeDetailList(@FieldMap Map<String, RequestBody> params);

    /**
     * Takes an Object map, unlike the RequestBody maps of its sygt neighbours.
     */
    @FormUrlEncoded
    @POST("sygt/uploadVideo")
    Observable<BaseDataBean> ygtReleaseVideo(@FieldMap Map<String, Object> params);
    /**
     * Reuses LifeVideoListDataBean from the life video lists.
     */
    @FormUrlEncoded
    @POST("sygt/video")
    Observable<BaseDataBean<List<LifeVideoListDataBean>>> ygtVideoList(@FieldMap Map<String, RequestBody> params);

    /**
     * Each List becomes repeated form fields, one per element, in list order. A null list adds
     * nothing and null elements are skipped. Nothing here ties prices[] to priceOptions[], so any
     * pairing by position rests on the order in which the caller fills both lists.
     */
    @FormUrlEncoded
    @POST("sygt/setGoods")
    Observable<BaseDataBean> releaseYgt(@FieldMap Map<String, RequestBody> params
                                   ,@Field("prices[]") List<String> prices
                                   ,@Field("priceOptions[]") List<String> priceOptions
                                   ,@Field("imgData[]") List<String> imgData);

    /**
     * Deletes a goods-trial entry and returns no typed payload.
     */
    @FormUrlEncoded
    @POST("sygt/delGoods")
    Observable<BaseDataBean> ygtDelGoods(@FieldMap Map<String, RequestBody> params);

    /**
     * Gallery list, upload and delete: the list returns YgtGallaryDataBean items, and the upload
     * sends images as repeated imgdata[] fields.
     */
    @FormUrlEncoded
    @POST("sygt/gallery")
    Observable<BaseDataBean<List<YgtGallaryDataBean>>> ygtGallery(@FieldMap Map<String, RequestBody> params);
    /**
     * Gallery images go under lowercase imgdata[], after the map fields.
     */
    @FormUrlEncoded
    @POST("sygt/uploadGallery")
    Observable<BaseDataBean> addGallay(@FieldMap Map<String, Object> params,@Field("imgdata[]") String... requests);

    /**
     * Returns a single YgtDetailDesDataBean for one goods-trial entry.
     */
    @FormUrlEncoded
    @POST("sygt/goodsDetail")
    Observable<BaseDataBean<YgtDetailDesDataBean>> ygtGoodsDetail(@FieldMap Map<String, RequestBody> params);

    /**
     * Removes a gallery entry and returns no typed payload.
     */
    @FormUrlEncoded
    @POST("sygt/delGallery")
    Observable<BaseDataBean> deleteYgtGallery(@FieldMap Map<String, RequestBody> params);

    /**
     * Reads the sygt index into one YgtDataBean.
     */
    @FormUrlEncoded
    @POST("sygt/index")
    Observable<BaseDataBean<YgtDataBean>> ygtList(@FieldMap Map<String, Object> params);

    /**
     * Purchase reads its payment data into YgtPayDataBean, separate from the WxPayDataBean of
     * orderPay.
     */
    @FormUrlEncoded
    @POST("sygt/purchase")
    Observable<BaseDataBean<YgtPayDataBean>> payYgt(@FieldMap Map<String, RequestBody> params);
    /**
     * The user's goods-trial records are read as YgtRecordDataBean items.
     */
    @FormUrlEncoded
    @POST("user/sygt")
    Observable<BaseDataBean<List<YgtRecordDataBean>>> ygtRecoder(@FieldMap Map<String, RequestBody> params);

    /**
     * Withdrawal and wallet reads both return UserAccountDataBean, so a screen can refresh its
     * balance from either reply.
     */
    @FormUrlEncoded
    @POST("wxPay/userWithdraw")
    Observable<BaseDataBean<UserAccountDataBean>> userReflect(@FieldMap Map<String, RequestBody> params);
    /**
     * Reads the user's account into UserAccountDataBean.
     */
    @FormUrlEncoded
    @POST("user/account")
    Observable<BaseDataBean<UserAccountDataBean>> userWollet(@FieldMap Map<String, RequestBody> params);

    /**
     * Area lists take an Object map and read into AreaDataBean items.
     */
    @FormUrlEncoded
    @POST("public/areaLists")
    Observable<BaseDataBean<List<AreaDataBean>>> areaLists(@FieldMap Map<String, Object> params);
}
