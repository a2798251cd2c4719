/*
 * Login screen that checks that both fields are filled and posts them to the login API. On success
 * it stores the returned token and user JSON, then closes with RESULT_OK.
 */
package com.syberen.examination.ui.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.syberen.examination.R;
import com.syberen.examination.base.BaseActivity;
import com.syberen.examination.bean.ParmsBean;
import com.syberen.http.API;
import com.syberen.http.RequestCallBack;
import com.syberen.http.RequestUtils;

import sing.butterknife.BindView;
import sing.butterknife.OnClick;
import sing.util.SharedPreferencesUtil;
import sing.util.StringUtil;

public class ActLogin extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getViewLayout() {
        return R.layout.act_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        _setTitle("登录");
    }

    @OnClick(R.id.tv_login)
    public void login() {
        String mobile = etMobile.getText().toString();
        String password = etPassword.getText().toString();
        // Empty input stops here with a toast, and no request is sent.
        if (StringUtil.isEmpty(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        new RequestUtils(this, null)
                .tag(TAG)
                .parms(new ParmsBean("mobile", mobile))
                .parms(new ParmsBean("password", password))
                .url(API.NETWORK_LOGIN)
                .setCallBack(false, new RequestCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // MyApplication reads these keys: a non-empty token counts as logged in,
                        // and user is parsed into a UserBean.
                        SharedPreferencesUtil.put("token", object.getString("token"));
                        SharedPreferencesUtil.put("user", object.getString("user"));
                        // RESULT_OK tells the screen that started the login, such as MainActivity,
                        // that it worked; on failure this screen stays open and the server message
                        // is shown.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
