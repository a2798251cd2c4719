/*
 * Screen with the toolbar layout; init only sets a fixed title.
 */
package com.syberen.examination.ui.health;

import android.os.Bundle;

import com.syberen.examination.base.BaseActivity;

public class ActHealth extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        _setTitle("心理");
    }
}
