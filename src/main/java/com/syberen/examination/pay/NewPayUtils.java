/*
 * Builds a WeChat Pay request from an order JSON returned by the server, then sends it through a
 * newly registered WeChat API instance.
 */
package com.syberen.examination.pay;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.syberen.examination.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class NewPayUtils {

    public static IWXAPI getWxApi(Context context) {
        String appId = context.getString(R.string.wx_app_id);
        // A new API object is created and registered with the app id from resources on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    /**
     * 用下单返回的订单调起微信支付，微信不在时返回false
     */
    public static boolean wxPay(Context context, JSONObject order) {
        PayReq req = new PayReq();
        // Each field is copied from the order under the key names the server returns; a missing
        // key leaves that field null.
        req.appId = order.getString("appid");
        req.partnerId = order.getString("partnerid");
        req.prepayId = order.getString("prepayid");
        req.packageValue = order.getString("package");
        req.nonceStr = order.getString("noncestr");
        req.timeStamp = order.getString("timestamp");
        req.sign = order.getString("sign");
        return getWxApi(context).sendReq(req);
    }
}
