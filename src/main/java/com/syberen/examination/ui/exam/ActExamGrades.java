/*
 * Screen with the toolbar layout, titled from the string extra intent_value_a.
 */
package com.syberen.examination.ui.exam;

import android.os.Bundle;

import com.syberen.examination.base.BaseActivity;

public class ActExamGrades extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        _setTitle(getIntent().getStringExtra("intent_value_a"));
    }
}
