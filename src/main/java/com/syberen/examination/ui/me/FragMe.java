/*
 * Shows the "me" tab: a header with the user's avatar, nickname and total study time, plus fixed
 * shortcut icons for an exam list, purchased items, favourites, messages, help and about. The
 * header is refreshed each time the tab becomes visible, through setUserVisibleHint, which also
 * calls request(), and in onResume while the tab is visible. In both cases it falls back to an
 * empty avatar and 未登录 when there is no user bean or check() fails. request() also fetches the
 * study time, but only when the application reports a login. Results from the purchased and
 * favourites screens both lead to MainActivity.exam().
 */
package com.syberen.examination.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syberen.examination.MyApplication;
import com.syberen.examination.R;
import com.syberen.examination.base.BaseFragment;
import com.syberen.examination.base.ContextHandler;
import com.syberen.examination.bean.MeBean;
import com.syberen.examination.bean.ParmsBean;
import com.syberen.examination.bean.UserBean;
import com.syberen.examination.listener.OnItemClickListener;
import com.syberen.examination.ui.MainActivity;
import com.syberen.examination.ui.home.ActMessage;
import com.syberen.examination.ui.me.collected.ActCollected;
import com.syberen.examination.ui.me.help.ActHelp;
import com.syberen.examination.ui.me.info.ActPerfectInfo;
import com.syberen.examination.ui.me.purchased.ActPurchased;
import com.syberen.examination.ui.me.setting.ActSetting;
import com.syberen.examination.util.GlideUtil;
import com.syberen.examination.util.Utils;
import com.syberen.http.RequestCallBack;
import com.syberen.http.RequestUtils;

import java.util.List;

import sing.BaseAdapter;
import sing.BaseViewHolder;
import sing.butterknife.BindView;
import sing.butterknife.OnClick;
import sing.util.ScreenUtil;
import sing.util.SharedPreferencesUtil;

public class FragMe extends BaseFragment {
    private final String TAG = FragMe.class.getSimpleName();

    @BindView(R.id.iv_head) ImageView ivHead;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    long hour;
    long minute;
    private String mNickname;
    private int mTotaltime;
    private ImageView zgz;
    private ImageView yg;
    private ImageView sc;
    private ImageView message;
    private ImageView help;
    private ImageView about;
    @Override protected void init(View view) {
        // The toolbar is made taller by the status bar height and given a top padding of the same
        // amount, so its content sits below the status bar while its background extends behind it.
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        params.height += Utils.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(params);
        toolbar.setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, 0);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bgcolor));
        toolbar.setBackgroundColor(Color.parseColor("#F87643"));



        _setHindBack();
        // 设置标题
        _setTitle("我的");
        // 设置右边按钮
        _setRight(R.drawable.select_setting, new View.OnClickListener() {
            @Override public void onClick(View v) {
                setting();
            }
        });




        zgz = view.findViewById(R.id.zgz);
        yg = view.findViewById(R.id.yg);
        sc = view.findViewById(R.id.sc);
        message = view.findViewById(R.id.messgae);
        help = view.findViewById(R.id.help);
        about = view.findViewById(R.id.about);

        // Opens ActMyExam with intent_value_a = 3; unlike the settings and profile entries, none
        // of these shortcuts calls check() first.
        zgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("intent_value_a", 3);
                ContextHandler.toActivity(ActMyExam.class,bundle);
            }
        });
        yg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request codes 1001 and 1002 are the two that onActivityResult handles.
                startActivityForResult(new Intent(getActivity(),ActPurchased.class), 1001);
            }
        });
        sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(),ActCollected.class),1002);
            }
        });
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextHandler.toActivity(ActMessage.class);
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextHandler.toActivity(ActHelp.class);
            }
        });

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextHandler.toActivity(ActAbout.class);
            }
        });
    }

    /**
     * 个性化设置
     */
    public void setting() {
        // Same guard as perfectInfo(): when check() returns false, the screen is not opened.
        if (!check())
            return;
        ContextHandler.toActivity(ActSetting.class);
    }
    /**
     * 完善资料
     */
    @OnClick(R.id.iv_head)
    public void perfectInfo(){
        if (!check())
            return;
        ContextHandler.toActivity(ActPerfectInfo.class);
    }
    /**
     * User taken from the application and read again on each visibility change and in each
     * request().
     */
    private UserBean mBean;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            mBean = MyApplication.getInstance().getUserBean();
            // The bean is shown only when it exists and check() passes; otherwise the header gets
            // an empty avatar path and 未登录.
            if (mBean != null&&check()) {
                GlideUtil.loadHead(mBean.avatar,ivHead);
                tvName.setText(mBean.nickname);
                Log.d("ll：",mBean.nickname+"");

            }else {
                GlideUtil.loadHead("",ivHead);
                tvName.setText("未登录");

            }
            // request() repeats this header update and then fetches the study time.
            request();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible tab refreshes here. When check() passes but the bean is null, the header
        // keeps whatever it showed before.
        if (getUserVisibleHint()){
            if (!check()){
                GlideUtil.loadHead("",ivHead);
                tvName.setText("未登录");
            }else {
                UserBean bean = MyApplication.getInstance().getUserBean();
                if (bean != null) {
                    GlideUtil.loadHead(bean.avatar, ivHead);
                    tvName.setText(bean.nickname);
                }
            }
        }

    }
    /**
     * 请求
     */
    private void request() {
        mBean = MyApplication.getInstance().getUserBean();
        if (mBean != null&&check()) {
            GlideUtil.loadHead(mBean.avatar,ivHead);
            tvName.setText(mBean.nickname);
            Log.d("ll：",mBean.nickname+"");

        }else {
            GlideUtil.loadHead("",ivHead);
            tvName.setText("未登录");
        }

        // Without a login the header has already been reset above, but no study-time request is
        // sent and tvTime keeps its last text.
        if (!MyApplication.getInstance().isLogin(null))
            return;

        String token = (String) SharedPreferencesUtil.get("token", "");

        // Unlike the activity's requests, this one passes no context or refresh layout to the
        // helper.
        new RequestUtils(null, null)
                .tag(TAG)
                .parms(new ParmsBean("token", token))
                .url("https://api.example/?service=Order.GetTimeScore")
                .setCallBack(false, new RequestCallBack() {
                    @Override public void onSuccess(JSONObject object) {
                        long totaltime = object.getLong("totaltime");
                        // totaltime is split as minutes: 135 gives h = 2 and 135 - 120 = 15, shown
                        // as 累计学习2小时15分钟.
                        long h = totaltime / 60;
                        tvTime.setText("累计学习" + h + "小时" + (totaltime - h * 60) + "分钟");
                    }
                });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the purchased and favourites screens trigger the same MainActivity.exam() call, and
        // only with RESULT_OK; the cast requires the host activity to be a MainActivity.
        if (Activity.RESULT_OK == resultCode && 1001 == requestCode) {// 购买成功
            ((MainActivity)getActivity()).exam();
        }else if (Activity.RESULT_OK == resultCode && 1002 == requestCode) {
            ((MainActivity)getActivity()).exam();
        }
    }

    @Override protected int getViewLayout() {
        return R.layout.frag_menew;
    }

    /**
     * Grid-cell adapter for MeBean items: each cell is a square of the computed width with an icon
     * a quarter that size, and a click sends the position, the item and 0 to the listener.
     */
    class MyAdapter extends BaseAdapter<MeBean> {
        private OnItemClickListener listener;
        private int width;

        public MyAdapter(Context context, List<MeBean> data, int layoutId, OnItemClickListener listener) {
            super(context, data, layoutId);
            this.listener = listener;

            int padding = getResources().getDimensionPixelSize(R.dimen.dp_15_x);
            int line = getResources().getDimensionPixelSize(R.dimen.dp_1_x);
            // Three cells fit across the screen after the padding on both sides and three divider
            // widths: a 1080 px screen with 45 px padding and 3 px lines gives (1080 - 90 - 9) / 3
            // = 327 px per cell.
            width = (ScreenUtil.getScreenWidth(context) - padding * 2 - line * 3) / 3;
        }

        @Override protected void bindData(BaseViewHolder holder, final MeBean data, final int position) {
            View view = holder.getView(R.id.parent);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = width;
            view.setLayoutParams(params);
            // A null item still gets its square size but no text, icon or click listener.
            if (data != null) {
                // The icon is a square a quarter of the cell width, 81 px in the 327 px example,
                // and this replaces any layout params it had.
                holder.getView(R.id.iv).setLayoutParams(new LinearLayout.LayoutParams(width / 4, width / 4));
                holder.setText(R.id.tv, data.title)
                        .setImageResource(R.id.iv, data.res)
                        .setOnItemClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                listener.OnClock(position, data, 0);
                            }
                        });
            }
        }
    }
}
