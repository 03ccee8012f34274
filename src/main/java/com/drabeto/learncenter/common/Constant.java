/*
 * Holds app-wide values: the WeChat app id, the API base URL, an environment switch, storage
 * paths, a few string names and a page size.
 */
package com.drabeto.learncenter.common;

import android.os.Environment;

public class Constant {

    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Read once from the api.base.url system property. The literal default applies when it is
     * unset.
     */
    public final static String BASE_URL = System.getProperty("api.base.url", "http://www.app-host.example/app/");
    public static boolean release = false;//false:测试环境,true正式环境
    /**
     * Computed at class load from the external storage root and ends with a slash. The recorder
     * path below appends to it.
     */
    public static final String PIC_PATH = Environment.getExternalStorageDirectory()+ "/Fancy/VeltaNex/";
    /** Video recorder cache dir; EasyTalkVideoListActivity appends a time stamp to it per recording. */
    public static String videoCachePath = PIC_PATH + "recorder/";
    /**
     * These are non-final statics, so any code can reassign them at runtime.
     */
    public static String LOCATION_STRING="Location_Str";
    public static String VIDEO_PATH = "video_path";
    public static String KEY_FROM = "veltanex";
    public static int PAGE_NUM = 20;

}
