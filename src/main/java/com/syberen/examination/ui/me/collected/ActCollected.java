/*
 * Screen using the toolbar layout; init only sets a fixed title text.
 */
package com.syberen.examination.ui.me.collected;

import android.os.Bundle;

import com.syberen.examination.base.BaseActivity;

public class ActCollected extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        _setTitle("收藏");
    }
}
