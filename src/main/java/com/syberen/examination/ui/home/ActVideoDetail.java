/*
 * Video detail screen titled with the name of the VideoBean passed in the serializable extra
 * intent_value_a.
 */
package com.syberen.examination.ui.home;

import android.os.Bundle;

import com.syberen.examination.base.BaseActivity;
import com.syberen.examination.bean.VideoBean;

public class ActVideoDetail extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        _setTitle(((VideoBean) getIntent().getSerializableExtra("intent_value_a")).name);
    }
}
