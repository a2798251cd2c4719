/*
 * Screen using the toolbar layout; init only sets a fixed title text.
 */
package com.syberen.examination.ui.me.purchased;

import android.os.Bundle;

import com.syberen.examination.base.BaseActivity;

public class ActPurchased extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        _setTitle("已购");
    }
}
