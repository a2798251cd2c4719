/*
 * Steps through a serialized list of questions one at a time. It saves the number answered under a
 * per-exam key, so a later visit resumes where the last one stopped.
 */
package com.syberen.examination.ui.exam;

import android.os.Bundle;
import android.widget.TextView;

import com.syberen.examination.R;
import com.syberen.examination.base.BaseActivity;
import com.syberen.examination.bean.Example;
import com.syberen.examination.bean.MyStudyBean;

import java.util.List;

import sing.butterknife.BindView;
import sing.butterknife.OnClick;
import sing.util.SharedPreferencesUtil;

public class ActExaming extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    private List<Example> list;
    private String key;
    private int index;

    @Override
    protected int getViewLayout() {
        return R.layout.act_text;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        _setTitle(((MyStudyBean) bundle.getSerializable("intent_value_d")).name);
        // Questions arrive in the extra intent_value_e; the progress key built next joins the int
        // extras f and c, so 2 and 7 give type2,7.
        list = (List<Example>) bundle.getSerializable("intent_value_e");
        // 已做题数，ActSelfExam按此显示进度
        key = "type" + bundle.getInt("intent_value_f") + "," + bundle.getInt("intent_value_c");
        // Resumes at the saved count but no further than the last question: with 5 questions and a
        // saved 5, index becomes 4 and the screen shows 5/5.
        index = Math.min((Integer) SharedPreferencesUtil.get(key, 0), list.size() - 1);
        ((TextView) findViewById(R.id.tv_btn)).setText("下一题");
        show();
    }

    private void show() {
        tvContent.setText((index + 1) + "/" + list.size() + "\n" + list.get(index).title);
    }

    @OnClick(R.id.tv_btn)
    public void next() {
        index++;
        // Saved before the bounds check, so after the last question the stored count equals the
        // list size.
        SharedPreferencesUtil.put(key, index);
        if (index < list.size()) {
            show();
        } else {
            finish();
        }
    }
}
