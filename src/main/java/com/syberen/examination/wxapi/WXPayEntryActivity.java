/*
 * Receives the WeChat SDK's payment result and reports it to one static listener, then closes.
 * Both onCreate and onNewIntent pass the delivered intent to the API object, which calls back
 * onResp. A successful pay response goes to paySuccessListener with empty strings; any other
 * response goes to payFailedListener.
 */
package com.syberen.examination.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syberen.examination.pay.NewPayUtils;
import com.syberen.examination.pay.OnPayListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    /**
     * Static so it can be set before this activity is created; each call to setOnPayListener
     * replaces it, and if it is null, results are dropped.
     */
    private static OnPayListener listener;

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = NewPayUtils.getWxApi(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    public static void setOnPayListener(OnPayListener l) {
        listener = l;
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 means the WeChat payment succeeded
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK){
            if(listener != null) {
                listener.paySuccessListener("","");
            }
            finish();
        }else{
            if(listener != null) {
                listener.payFailedListener();
            }
            finish();
        }
    }
}
