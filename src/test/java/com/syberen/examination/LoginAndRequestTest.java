/*
 * Checks the login screen and the request helper. Empty phone or password must each raise a prompt
 * toast. A wrong password must leave the login screen open, the app logged out and no user stored,
 * while a correct sign-in stores a 32-character token and the user. The second test sends
 * RequestUtils calls through one RequestCallBack that appends every success or error to a single
 * list, so the list's size counts the answers so far. It also points the api.host property at an
 * unreachable address to force a network error.
 */
package com.syberen.examination;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.syberen.examination.bean.ParmsBean;
import com.syberen.examination.ui.login.ActLogin;
import com.syberen.http.RequestCallBack;
import com.syberen.http.RequestUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginAndRequestTest extends AppTest {

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordThenSavesUser() throws Exception {
        MyApplication app = MyApplication.getInstance();
        // The empty-field toasts are read straight after each call, so these checks must finish
        // before the call returns; the wrong-password toast further down is awaited with until
        // because it comes later.
        ActLogin login = login("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        login = login("13800000001", "wrong");
        until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(app.isLogin(null));
        assertNull(app.getUserBean());

        // The no-argument login() must end signed in as the account whose nickname and id are
        // asserted below; only the token's length, 32 characters, is fixed, not its value.
        login();
        assertTrue(app.isLogin(null));
        assertEquals(32, app.getToken().length());
        assertEquals("小星", app.getUserBean().nickname);
        assertEquals(1, app.getUserId_2());
    }

    @Test
    public void requestsGoToApiHostAndReportErrors() throws Exception {
        List<Object> answers = new ArrayList<>();
        RequestCallBack callBack = new RequestCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                answers.add(jsonObject);
            }

            @Override
            public void onError(VolleyError error) {
                answers.add(error);
            }
        };
        // Each request uses a fresh RequestUtils, and all of them share callBack, so answers fills
        // in the order the answers arrive.
        new RequestUtils(null, null).parms(new ParmsBean("listType", 2))
                .url("http://api.example/?service=Video.GetListNew").setCallBack(false, callBack);
        until(() -> answers.size() == 1);
        // The first answer must be a JSONObject holding three videos; the cast fails if an error
        // came first.
        assertEquals(3, ((JSONObject) answers.get(0)).getJSONArray("videos").size());

        // An unknown token must end in the login prompt toast, and it must add nothing to answers,
        // since index 1 must later hold this test's VolleyError.
        new RequestUtils(null, null).parms(new ParmsBean("token", "unknown"))
                .url("http://api.example/?service=Order.GetTimeScore").setCallBack(false, callBack);
        until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // setProperty returns the old value, which is put back right after the request is made, so
        // local port 1 applies to this one request. This assumes api.host is already set:
        // setProperty rejects a null value.
        String host = System.setProperty("api.host", "http://127.0.0.1:1/");
        new RequestUtils(null, null).url("http://api.example/?service=Order.GetTimeScore").setCallBack(false, callBack);
        System.setProperty("api.host", host);
        until(() -> answers.size() == 2);
        // The failed request must reach onError and also show the generic failure toast.
        assertTrue(answers.get(1) instanceof VolleyError);
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
    }
}
