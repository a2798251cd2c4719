/*
 * Fluent builder for form POST requests. tag, parms and url collect settings; setCallBack sends
 * them on one Volley queue shared by all instances and passes the reply to the caller's callback.
 */
package com.syberen.http;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.syberen.examination.MyApplication;
import com.syberen.examination.bean.ParmsBean;

import java.util.HashMap;
import java.util.Map;

import sing.MaterialRefreshLayout;

/**
 * 请求：表单POST，返回ret为200时回调onSuccess(data)，否则提示msg
 * 设置了系统属性api.host时，请求发到该地址，保留?service=…
 */
public class RequestUtils {

    /**
     * Created lazily on the first send using the application context, so it outlives any screen.
     */
    private static RequestQueue queue;
    private final Context context;
    private final MaterialRefreshLayout refreshLayout;
    private final Map<String, String> parms = new HashMap<>();
    private String tag;
    private String url;

    public RequestUtils(Context context, MaterialRefreshLayout refreshLayout) {
        // A null context falls back to the application, which is then used only for toasts.
        this.context = context != null ? context : MyApplication.getInstance();
        this.refreshLayout = refreshLayout;
    }

    public RequestUtils tag(String tag) {
        this.tag = tag;
        return this;
    }

    public RequestUtils parms(ParmsBean parmsBean) {
        // Values become strings, so a null value is sent as the text null, and a repeated key
        // overwrites the earlier value.
        parms.put(parmsBean.key, String.valueOf(parmsBean.value));
        return this;
    }

    public RequestUtils url(String url) {
        this.url = url;
        return this;
    }

    public void setCallBack(boolean flag, final RequestCallBack callBack) {
        String host = System.getProperty("api.host");
        if (host != null) {
            // Keeps the query from the first '?' onward, so the url must contain one: with host
            // H/, a url ending in ?service=X becomes H/?service=X.
            url = host + url.substring(url.indexOf('?'));
        }
        VolleyInterface volleyInterface = new VolleyInterface() {
            @Override
            public void onMySuccess(HttpResponse response) {
                finishRefresh();
                // Only ret 200 reaches onSuccess; any other ret shows msg, and the callback is not
                // called.
                if (response.ret == 200) {
                    callBack.onSuccess(response.data);
                } else {
                    Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                finishRefresh();
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                // On transport errors the toast is shown and onError is still called.
                callBack.onError(error);
            }
        };
        StringRequest request = new StringRequest(Request.Method.POST, url,
                volleyInterface.loadingListener(), volleyInterface.errorListener()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return parms;
            }
        };
        // The tag lets queue.cancelAll(tag) drop these requests; screens pass their TAG.
        request.setTag(tag);
        request.setShouldCache(false);
        if (queue == null) {
            queue = Volley.newRequestQueue(MyApplication.getInstance());
        }
        queue.add(request);
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}
