/*
 * Screen with the toolbar layout; init only sets a fixed title.
 */
package com.syberen.examination.ui.me;

import android.os.Bundle;

import com.syberen.examination.base.BaseActivity;

public class ActMyExam extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        _setTitle("资格证书");
    }
}
