/*
 * Keeps the logged-in user's uid, name, photo, vip level and id number in one private
 * SharedPreferences file, one key per field. Getters return an empty string or 0 when nothing is
 * stored yet. Setters write with apply, which updates the in-memory values at once and writes to
 * disk in the background, so a read right after a set in the same process already sees the new
 * value.
 */
package com.yundangbao.commoncore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户信息，存在 SharedPreferences
 */
public class PreferenceProvider {

    /**
     * Preferences file name; changing it leaves values stored under the old name unreachable.
     */
    private static final String NAME = "commoncore_user";
    private static final String KEY_UID = "uid";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PHOTO = "photo";
    private static final String KEY_VIP = "vip";
    private static final String KEY_ID_NUMBER = "id_number";

    private final SharedPreferences mPreferences;

    public PreferenceProvider(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getUId() {
        return mPreferences.getString(KEY_UID, "");
    }

    public void setUId(String uid) {
        mPreferences.edit().putString(KEY_UID, uid).apply();
    }

    public String getUserName() {
        return mPreferences.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        mPreferences.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public String getPhoto() {
        return mPreferences.getString(KEY_PHOTO, "");
    }

    public void setPhoto(String photo) {
        mPreferences.edit().putString(KEY_PHOTO, photo).apply();
    }

    /**
     * 会员等级，大于 0 为会员
     */
    public int getVip() {
        return mPreferences.getInt(KEY_VIP, 0);
    }

    public void setVip(int vip) {
        mPreferences.edit().putInt(KEY_VIP, vip).apply();
    }

    /**
     * 学习天数（分享卡片上显示）
     */
    public String getIdNumber() {
        return mPreferences.getString(KEY_ID_NUMBER, "");
    }

    public void setIdNumber(String idNumber) {
        mPreferences.edit().putString(KEY_ID_NUMBER, idNumber).apply();
    }
}
