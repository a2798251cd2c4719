/*
 * Home screen that hosts three tab fragments in one container and switches between them by showing
 * one and hiding the others. It selects the current tab again on every start. When a login started
 * with REQUEST_LOGIN ends without success, it goes back to the first tab.
 */
package com.syberen.examination.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.syberen.examination.MyApplication;
import com.syberen.examination.R;
import com.syberen.examination.base.BaseActivity;
import com.syberen.examination.base.ContextHandler;
import com.syberen.examination.ui.home.FragHome;
import com.syberen.examination.ui.home.FragVideoList;
import com.syberen.examination.ui.me.ActSelfExam;
import com.syberen.examination.ui.me.FragMe;

public class MainActivity extends BaseActivity {

    /**
     * init replaces these with fragments the system restored under the tags tab0 to tab2, so
     * afterwards the array refers to the attached instances.
     */
    private final Fragment[] fragments = {new FragHome(), new FragVideoList(), new FragMe()};
    private final int[] tabs = {R.id.tab_home, R.id.tab_video, R.id.tab_me};
    private int current;

    @Override
    protected int getViewLayout() {
        return R.layout.act_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            final int index = i;
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);// 重建时沿用已恢复的
            if (restored != null) {
                fragments[i] = restored;
            } else {
                // Only new fragments are added; adding on top of restored ones would stack
                // duplicates in the container.
                transaction.add(R.id.container, fragments[i], "tab" + i);
            }
            findViewById(tabs[i]).setOnClickListener(v -> select(index));
        }
        // commitNow attaches the fragments at once, so select in onStart can show and hide them.
        transaction.commitNow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on the first start as well; current is not saved, so a recreated screen starts
        // again on tab 0.
        select(current);
    }

    /**
     * 显示第index个标签，只有它的fragment得到可见提示
     */
    private void select(int index) {
        current = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            findViewById(tabs[i]).setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
        for (Fragment fragment : fragments) {
            // Fragments without a view yet are skipped. The others learn whether they are the
            // selected tab; for example select(2) gives FragMe true and the other two false.
            if (fragment.getView() != null) {
                fragment.setUserVisibleHint(fragment == fragments[index]);
            }
        }
    }

    public void library() {
        select(1);
    }

    public void exam() {
        ContextHandler.toActivity(ActSelfExam.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActLogin sets RESULT_OK only after a successful login, so backing out arrives here with
        // RESULT_CANCELED.
        if (requestCode == MyApplication.REQUEST_LOGIN && resultCode != RESULT_OK) {// 取消登录回到首页
            select(0);
        }
    }
}
