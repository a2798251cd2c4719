/*
 * Shows an order summary and pays for it through WeChat. init fills the text from the launching
 * intent's extras. Tapping the button posts the exam id to the order endpoint and passes the
 * returned order object to NewPayUtils.wxPay. A listener registered on WXPayEntryActivity before
 * that call receives the outcome. On success the order id goes to the confirm endpoint, whose
 * success sets RESULT_OK and finishes. A reported failure, or a false return from wxPay, shows a
 * toast instead.
 */
package com.syberen.examination.ui.exam;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.syberen.examination.MyApplication;
import com.syberen.examination.R;
import com.syberen.examination.base.BaseActivity;
import com.syberen.examination.bean.ParmsBean;
import com.syberen.examination.pay.NewPayUtils;
import com.syberen.examination.pay.OnPayListener;
import com.syberen.examination.wxapi.WXPayEntryActivity;
import com.syberen.http.API;
import com.syberen.http.RequestCallBack;
import com.syberen.http.RequestUtils;

import sing.butterknife.BindView;
import sing.butterknife.OnClick;

public class ActConfirmOrder extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getViewLayout() {
        return R.layout.act_text;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        _setTitle("确认订单");
        Bundle bundle = getIntent().getExtras();
        // For a description "Mock test" and a price of 50, this shows two lines, "Mock test" and
        // "￥50.0元", because a double prints with a decimal part.
        tvContent.setText(bundle.getString("intent_value_d") + "\n￥" + bundle.getDouble("intent_value_a") + "元");
        ((TextView) findViewById(R.id.tv_btn)).setText("微信支付");
    }

    /**
     * 下单并调起微信支付，支付成功后确认订单
     */
    @OnClick(R.id.tv_btn)
    public void pay() {
        new RequestUtils(this, null)
                .tag(TAG)
                .parms(new ParmsBean("token", MyApplication.getInstance().getToken()))
                .parms(new ParmsBean("examid", getIntent().getIntExtra("intent_value_c", 0)))
                .url(API.NETWORK_PUT_ORDER)
                .setCallBack(false, new RequestCallBack() {
                    @Override
                    public void onSuccess(final JSONObject order) {
                        // The listener is set before wxPay starts the payment, so the later result
                        // reaching WXPayEntryActivity already has a handler. The order object is
                        // captured so that its orderid is read only once payment succeeds.
                        WXPayEntryActivity.setOnPayListener(new OnPayListener() {
                            @Override
                            public void paySuccessListener(String s1, String s2) {
                                confirm(order.getString("orderid"));
                            }

                            @Override
                            public void payFailedListener() {
                                payFailed();
                            }
                        });
                        // A false return from wxPay is handled the same way as a payment failure
                        // reported through the listener.
                        if (!NewPayUtils.wxPay(ActConfirmOrder.this, order)) {
                            payFailed();
                        }
                    }
                });
    }

    private void payFailed() {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
    }

    private void confirm(String orderid) {
        new RequestUtils(this, null)
                .tag(TAG)
                .parms(new ParmsBean("token", MyApplication.getInstance().getToken()))
                .parms(new ParmsBean("orderid", orderid))
                .url(API.NETWORK_CONFIRMORDER)
                .setCallBack(false, new RequestCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // The result is set only after the server confirms the order, so the
                        // calling screen sees RESULT_OK only for a confirmed order.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
