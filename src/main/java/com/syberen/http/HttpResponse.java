/*
 * Parses a response body with fastjson; a missing ret reads as 0, and a missing data or msg as
 * null.
 */
package com.syberen.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 接口返回：{"ret":200,"data":{…},"msg":""}
 */
public class HttpResponse {
    public int ret;
    public JSONObject data;
    public String msg;

    public HttpResponse(String s) {
        JSONObject json = JSON.parseObject(s);
        ret = json.getIntValue("ret");
        data = json.getJSONObject("data");
        msg = json.getString("msg");
    }
}
