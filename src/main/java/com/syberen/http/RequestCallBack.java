/*
 * Abstract callback whose success and error hooks do nothing unless a subclass overrides them.
 */
package com.syberen.http;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;

public abstract class RequestCallBack {

    public void onSuccess(JSONObject jsonObject) {

    }

    public void onError(VolleyError error) {

    }
}
