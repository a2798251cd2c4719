/*
 * Screen with the toolbar layout; init only sets a fixed title.
 */
package com.syberen.examination.ui.home;

import android.os.Bundle;

import com.syberen.examination.base.BaseActivity;

public class ActHotContent extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        _setTitle("热点内容");
    }
}
