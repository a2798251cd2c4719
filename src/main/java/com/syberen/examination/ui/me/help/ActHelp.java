/*
 * Screen with the toolbar layout; init only sets a fixed title.
 */
package com.syberen.examination.ui.me.help;

import android.os.Bundle;

import com.syberen.examination.base.BaseActivity;

public class ActHelp extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        _setTitle("帮助中心");
    }
}
