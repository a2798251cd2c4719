/*
 * Screen using the toolbar layout; init only sets a fixed title text.
 */
package com.syberen.examination.ui.me.info;

import android.os.Bundle;

import com.syberen.examination.base.BaseActivity;

public class ActPerfectInfo extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        _setTitle("完善资料");
    }
}
