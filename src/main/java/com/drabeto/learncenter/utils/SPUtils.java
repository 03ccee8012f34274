/*
 * Reads and writes app settings and the signed-in user's profile fields in one private
 * SharedPreferences file named by PREFERENCE_NAME, reached through MyApplication.context, so that
 * context must be set before any method here runs. Every method opens the preferences again rather
 * than caching them, and every writer uses commit, which writes synchronously. String getters
 * return "" for a missing key, and isFirst returns true. The token and user id writers also copy
 * the new value into static fields of MyApplication. getLocation refreshes the latitude and
 * longitude held in MyApplication from the device's last known fix.
 */
package com.drabeto.learncenter.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.drabeto.learncenter.common.MyApplication;

public class SPUtils {

    /**
     * Keys inside the preferences file; classId and the user_* keys below are written as literals
     * instead.
     */
    private static String isFirst_key = "isFirst";
    private static String isSearchRecord_key="isSearchRecord";
    private static final String PREFERENCE_NAME = "superservice_ly";


    /**
     * Stores the first-launch flag and returns commit's result, true when the write reached
     * storage.
     */
    public static boolean first(boolean isFirst) {
        SharedPreferences settings = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putBoolean(isFirst_key, isFirst);
        return editor.commit();
    }

    public static boolean isFirst() {
        SharedPreferences settings = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The default of true makes a fresh install, or one whose data was cleared, read as a
        // first launch until first(false) is stored.
        return settings.getBoolean(isFirst_key, true);
    }

    /**
     * Saves the whole search record as one string and replaces any earlier value, so callers must
     * merge old entries themselves before calling.
     */
    public static boolean putSearchRecord(String stringRecord){
        SharedPreferences settings = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString(isSearchRecord_key, stringRecord);
        return editor.commit();
    }

    public static String getSearchRecord(){
        SharedPreferences settings = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(isSearchRecord_key, "");
    }

    public static boolean putClassID(String id){
        SharedPreferences settings = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString("classId", id);
        return editor.commit();
    }

    /**
     * Returns "" when no class id was ever stored, so callers cannot tell an empty id from a
     * missing one.
     */
    public static String getClassID(){
        SharedPreferences settings = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString("classId", "");
    }

    /**
     * 用于客户端使用的token保存
     * @param token
     */
    public static void putToken(String token){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = shared.edit();

        // The commit runs before the static copy below is updated, so the stored value is already
        // in place when MyApplication.token changes.
        editor.putString("token", token);
        editor.commit();
        // Keeps an in-memory copy for code that reads MyApplication.token; getToken reads the file
        // instead, so both agree only when the token goes through this method.
        MyApplication.token = token;
    }

    public static String getToken(){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String token = shared.getString("token", "");

        return token;
    }
    public static void putUserID(String userID){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = shared.edit();

        editor.putString("user_id", userID);
        editor.commit();
        // Same mirroring as putToken: MyApplication.userId changes only through this method, while
        // getUserID reads the stored value.
        MyApplication.userId = userID;
    }
    public static String getUserID(){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String user_id = shared.getString("user_id", "");

        return user_id;
    }

    /**
     * The profile fields below all follow one pattern: a plain string under a user_* key,
     * including age and birthday, which are not parsed or checked here.
     */
    public static void putUserIcon(String icon){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = shared.edit();

        editor.putString("user_icon", icon);
        editor.commit();
    }
    public static String getUserIcon(){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String user_icon = shared.getString("user_icon", "");

        return user_icon;
    }

    public static void putUserName(String name){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = shared.edit();

        editor.putString("user_name", name);
        editor.commit();
    }
    public static String getUserName(){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String userName = shared.getString("user_name", "");

        return userName;
    }

    public static void putUserMobile(String mobile){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = shared.edit();

        editor.putString("user_mobile", mobile);
        editor.commit();
    }
    public static String getUserMobile(){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String mobile = shared.getString("user_mobile", "");

        return mobile;
    }

    public static void putUserSign(String sign){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = shared.edit();

        editor.putString("user_sign", sign);
        editor.commit();
    }
    public static String getUserSign(){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String sign = shared.getString("user_sign", "");

        return sign;
    }

    public static void putUserAge(String age){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = shared.edit();

        editor.putString("user_age", age);
        editor.commit();
    }
    public static String getUserAge(){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String age = shared.getString("user_age", "");

        return age;
    }

    public static void putUserSex(String sex){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = shared.edit();

        editor.putString("user_sex", sex);
        editor.commit();
    }
    public static String getUserSex(){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String sex = shared.getString("user_sex", "");

        return sex;
    }
    public static void putUserBirthday(String birthday){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = shared.edit();

        editor.putString("user_birthday", birthday);
        editor.commit();
    }
    public static String getUserBirthday(){
        SharedPreferences shared = MyApplication.context.
                getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String birthday = shared.getString("user_birthday", "");

        return birthday;
    }

    /**
     * The device location as {latitude, longitude}, the values MyApplication holds ("" when
     * unknown): first taken from the device's last known location, when the app may read it.
     */
    public static String[] getLocation() {
        Context context = MyApplication.context;
        // Without fine location permission the lookup is skipped, and the method returns whatever
        // MyApplication already held.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers; the first one in that order with a
            // cached fix wins and the loop stops.
            for (String provider : manager.getProviders(true)) {
                // getLastKnownLocation returns a cached fix and does not request a new one, so it
                // is null for a provider that has never had a fix.
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    MyApplication.latitude = String.valueOf(location.getLatitude());
                    MyApplication.longitude = String.valueOf(location.getLongitude());
                    break;
                }
            }
        }
        // If no provider had a fix, the values from an earlier call or from MyApplication's start
        // state come back unchanged.
        return new String[]{MyApplication.latitude, MyApplication.longitude};
    }

}
