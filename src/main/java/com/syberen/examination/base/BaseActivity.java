/*
 * Base screen that inflates a layout, binds its views and then calls init. On each resume it
 * records itself as the foreground screen that ContextHandler starts activities from. It also
 * toggles a no-data view against a content view.
 */
package com.syberen.examination.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.syberen.examination.R;

import sing.butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity {

    protected final String TAG = getClass().getSimpleName();
    private View noData;
    private View content;

    /**
     * Subclasses that keep this default get the toolbar layout, which has the tv_title and tv_back
     * views that _setTitle looks up.
     */
    protected int getViewLayout() {
        return R.layout.toolbar;
    }

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewLayout());
        // Binding has to follow setContentView so that bound fields exist by the time init runs.
        ButterKnife.bind(this, getWindow().getDecorView());
        init(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContextHandler.current = this;
    }

    protected void _setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }

    protected void setStatue(View noData, View content) {
        this.noData = noData;
        this.content = content;
    }

    protected boolean setHaveData(boolean haveData) {
        return showData(noData, content, haveData);
    }

    /**
     * Changes no views until setStatue has supplied a noData view; it returns haveData so callers
     * can use the call as a condition.
     */
    static boolean showData(View noData, View content, boolean haveData) {
        if (noData != null) {
            noData.setVisibility(haveData ? View.GONE : View.VISIBLE);
            content.setVisibility(haveData ? View.VISIBLE : View.GONE);
        }
        return haveData;
    }
}
