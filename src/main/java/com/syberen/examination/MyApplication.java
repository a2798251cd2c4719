/*
 * Application singleton that sets up SharedPreferencesUtil when the app starts. It reads back the
 * token and user JSON that the login screen stores, and it decides whether the user is logged in
 * from the token alone.
 */
package com.syberen.examination;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.syberen.examination.base.ContextHandler;
import com.syberen.examination.bean.UserBean;
import com.syberen.examination.ui.login.ActLogin;

import sing.util.SharedPreferencesUtil;
import sing.util.StringUtil;

public class MyApplication extends Application {

    public static final int REQUEST_LOGIN = 1003;
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs; RequestUtils and BaseFragment rely on it.
        instance = this;
        // Must run before any get or put on SharedPreferencesUtil.
        SharedPreferencesUtil.init(this);
    }

    public String getToken() {
        return (String) SharedPreferencesUtil.get("token", "");
    }

    public UserBean getUserBean() {
        String user = (String) SharedPreferencesUtil.get("user", "");
        // An empty or missing user entry gives null instead of being parsed.
        return StringUtil.isEmpty(user) ? null : JSON.parseObject(user, UserBean.class);
    }

    public int getUserId_2() {
        return getUserBean().id;
    }

    /**
     * 已登录返回true；未登录时，有界面则打开登录页
     */
    public boolean isLogin(Activity activity) {
        if (!StringUtil.isEmpty(getToken())) {
            return true;
        }
        if (activity != null) {
            // Started with REQUEST_LOGIN from the foreground screen; MainActivity checks that code
            // to return to the home tab when login is cancelled.
            ContextHandler.toActivity(ActLogin.class, REQUEST_LOGIN, null);
        }
        return false;
    }
}
