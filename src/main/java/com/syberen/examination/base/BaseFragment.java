/*
 * Provides a base for fragments: onCreateView inflates the layout that a subclass names, caches
 * the host activity and the view with id toolbar, binds annotated fields, then passes the view to
 * the subclass's init. The toolbar helpers look up children of that cached view, so they need
 * onCreateView to have run and a layout that contains a toolbar. setStatue stores two views that
 * setHaveData later hands to BaseActivity.showData.
 */
package com.syberen.examination.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syberen.examination.MyApplication;
import com.syberen.examination.R;

import sing.butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected View toolbar;
    protected Activity mActivity;
    private View noData;
    private View content;

    protected abstract int getViewLayout();

    protected abstract void init(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getViewLayout(), container, false);
        mActivity = getActivity();
        toolbar = view.findViewById(R.id.toolbar);
        // Binding runs before init so that annotated fields are already filled when the subclass's
        // init uses them.
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    protected void _setHindBack() {
        toolbar.findViewById(R.id.tv_back).setVisibility(View.GONE);
    }

    protected void _setTitle(String title) {
        ((TextView) toolbar.findViewById(R.id.tv_title)).setText(title);
    }

    protected void _setRight(int drawable, View.OnClickListener listener) {
        ImageView right = toolbar.findViewById(R.id.iv_right);
        right.setImageResource(drawable);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    protected boolean check() {
        return MyApplication.getInstance().isLogin(getActivity());
    }

    protected void setStatue(View noData, View content) {
        this.noData = noData;
        this.content = content;
    }

    protected boolean setHaveData(boolean haveData) {
        // setStatue must be called first, otherwise both views passed on are null; the result is
        // whatever showData returns.
        return BaseActivity.showData(noData, content, haveData);
    }

    public void show() {
    }

    public void dismiss() {
    }
}
