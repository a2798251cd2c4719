/*
 * General web screen that takes its title from the extra intent_value_a and its page URL from
 * intent_value_b, and loads that URL into the bound WebView during init.
 */
package com.syberen.examination.ui.home;

import android.os.Bundle;
import android.webkit.WebView;

import com.syberen.examination.R;
import com.syberen.examination.base.BaseActivity;

import sing.butterknife.BindView;

public class ActCommonWeb extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getViewLayout() {
        return R.layout.act_common_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        _setTitle(getIntent().getStringExtra("intent_value_a"));
        webView.loadUrl(getIntent().getStringExtra("intent_value_b"));
    }
}
