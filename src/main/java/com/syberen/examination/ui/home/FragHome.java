/*
 * Builds the home tab. It stretches the toolbar under the status bar, sizes a 16:9 header, wires
 * shortcut buttons to other screens and fills a vertical course list from the server. init runs
 * once: it lays out the views and then calls request, which the pull-to-refresh listener calls
 * again, and each reply with data replaces the shared list. Tapping a row goes through clickItem,
 * which opens recorded courses directly. For other course types it first updates the chat account
 * on the server and logs in to JMessage. MyAdapter binds each row and grabs a frame of the video
 * as the cover when a recorded course has no cover URL.
 */
package com.syberen.examination.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syberen.examination.MyApplication;
import com.syberen.examination.R;
import com.syberen.examination.base.BaseFragment;
import com.syberen.examination.base.ContextHandler;
import com.syberen.examination.bean.HomeBean;
import com.syberen.examination.bean.ParmsBean;
import com.syberen.examination.bean.VideoBean;
import com.syberen.examination.listener.OnItemClickListener;
import com.syberen.examination.ui.MainActivity;
import com.syberen.examination.ui.health.ActHealth;
import com.syberen.examination.ui.live.ActLiving;
import com.syberen.examination.util.GlideUtil;
import com.syberen.examination.util.Utils;
import com.syberen.examination.widget.FlowLayout;
import com.syberen.http.RequestCallBack;
import com.syberen.http.RequestUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import sing.BaseAdapter;
import sing.BaseViewHolder;
import sing.MaterialRefreshLayout;
import sing.MaterialRefreshListener;
import sing.butterknife.BindView;
import sing.butterknife.OnClick;
import sing.util.ScreenUtil;
import sing.util.SharedPreferencesUtil;
import sing.util.StringUtil;

public class FragHome extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    List<HomeBean.Banner> bannerList = new ArrayList<>();
    private Dialog dialog;
    private static final String TAG = FragHome.class.getSimpleName();
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;

    /**
     * Holds the last parsed reply; its items are copied into list, which is the list the adapter
     * actually reads.
     */
    private List<VideoBean> mTemp;
    @BindView(R.id.id_flowlayout)
    FlowLayout flowLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    private MyAdapter adapter;

    @Override
    protected int getViewLayout() {
        return R.layout.frag_home;
    }

    @Override
    protected void init(View view) {

        // The status bar height is added to the toolbar height and given back as top padding, so
        // the toolbar draws behind the status bar while its content stays below it; a 56px toolbar
        // with a 72px status bar becomes 128px tall with 72px top padding.
        int height = Utils.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams params1 = toolbar.getLayoutParams();
        params1.height = params1.height + height;
        toolbar.setLayoutParams(params1);
        toolbar.setPadding(0, height, 0, 0);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bgcolor));
        toolbar.setBackgroundColor(Color.parseColor("#F87643"));
        _setHindBack();
        _setTitle("满天星课堂");
        FrameLayout layout = view.findViewById(R.id.ll_parent);
        // The cast only holds while ll_parent sits inside a LinearLayout; any other parent makes
        // it throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(getActivity());
        // 16:9 from the screen width with integer division: a 1080px screen gives 1080 * 9 / 16 =
        // 607px.
        params.height = (params.width) * 9 / 16;
        layout.setLayoutParams(params);

        flowLayout.setMaxLine(2);

        view.findViewById(R.id.tv_jian_exam1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextHandler.toActivity(ActAiTitle.class);
            }
        });
        view.findViewById(R.id.tv_self_exam1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextHandler.toActivity(ActVideoLivingList.class);
            }
        });
        view.findViewById(R.id.tv_graduate_exam1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextHandler.toActivity(ActTitleNews.class);
            }
        });

        // list is a field initialised at its declaration further down, so it already exists here;
        // the adapter keeps this same list, so the later clear and addAll in request show up after
        // notifyDataSetChanged.
        adapter = new MyAdapter(getActivity(), list, R.layout.row_video_new, new OnItemClickListener() {
            @Override
            public void OnClock(int position, Object date, int viewId) {

                clickItem((VideoBean) date);

            }
        });
        recyclerView2.setAdapter(adapter);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Pull-to-refresh simply repeats the initial request, so both paths share one reply
        // handler.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                request();
            }
        });
        request();
    }

    private void request() {
        // Falls back to an empty token when none is saved; listType 2 selects the list this tab
        // shows.
        String token = (String) SharedPreferencesUtil.get("token", "");
        new RequestUtils(getActivity(), refreshLayout)
                .tag(TAG)
                .parms(new ParmsBean("token", token))
                .parms(new ParmsBean("listType", 2))
                .url("https://api.example/?service=Video.GetListNew")
                .setCallBack(false, new RequestCallBack() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mTemp = JSON.parseArray(json.get("videos").toString(), VideoBean.class);
                        // Rows are replaced only when setHaveData returns true for the has-data
                        // flag computed here; an empty reply passes false.
                        if (setHaveData(mTemp.size() > 0)) {
                            list.clear();
                            list.addAll(mTemp);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void show() {
        // Centers the dialog and makes it 80% of the screen width before showing it, e.g. 1080px
        // gives 864px.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ScreenUtil.getScreenWidth(mActivity) * 8 / 10;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }


    private void clickItem(final VideoBean date) {
        // Type 1 opens the recorded-course detail page with the item as a serializable extra;
        // every other type takes the live branch below.
        if (date.type == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("intent_value_a", date);
            ContextHandler.toActivity(ActVideoDetail.class, bundle);
        } else {
            // Live courses: refresh the IM account on the server, log in to JMessage, then open the live room
            String token = MyApplication.getInstance().getToken();
            new RequestUtils(getActivity(), refreshLayout)
                    .tag(TAG)
                    .url("https://api.example/?service=User.Jiguang_update")
                    .parms(new ParmsBean("token", token))
                    .setCallBack(false, new RequestCallBack() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            // The user name is a fixed prefix plus the user's second id; the live
                            // room opens inside gotResult whatever responseCode reports, so
                            // navigation waits until the login attempt has finished.
                            JMessageClient.login("keju" + MyApplication.getInstance().getUserId_2(), "password", new BasicCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("intent_value_a", date);
                                    ContextHandler.toActivity(ActLiving.class, bundle);
                                }
                            });
                        }
                    });
        }
    }

    @OnClick(R.id.tv_self_exam1)
    public void selfExam1() {
        ((MainActivity) getActivity()).library();
        Intent intent = new Intent();
        intent.setAction("type1");
        getActivity().sendBroadcast(intent);
    }

    @OnClick(R.id.tv_graduate_exam1)
    public void graduateExam1() {
        ((MainActivity) getActivity()).library();
        Intent intent = new Intent();
        intent.setAction("type2");
        getActivity().sendBroadcast(intent);
    }

    private void dialogHealth() {
        if (!check()) {
            return;
        }

        ContextHandler.toActivity(ActHealth.class);
        dismiss();
    }

    @OnClick(R.id.tv_xinli_exam)
    public void health() {
        // Each shortcut handler returns early when check() is false and navigates only when it
        // passes.
        if (!check()) {
            return;
        }
        ContextHandler.toActivity(ActHealth.class);
    }

    @OnClick(R.id.tv_self_exam)
    public void selfExam() {
        if (!check()) {
            return;
        }
        Bundle bundle = new Bundle();
        // ActHotContent reads an int code from intent_value_a: 1 here, 3 in certificate.
        bundle.putInt("intent_value_a", 1);
        ContextHandler.toActivity(ActHotContent.class, bundle);
    }

    @OnClick(R.id.tv_graduate_exam)
    public void graduateExam() {
        if (!check()) {
            return;
        }
        // Opens the shared web screen with a title in intent_value_a and the page address in
        // intent_value_b.
        Bundle bundle = new Bundle();
        bundle.putString("intent_value_a", "考研");
        bundle.putString("intent_value_b", "http://help.example/keju/ask.html");
        ContextHandler.toActivity(ActCommonWeb.class, bundle);
    }

    @OnClick(R.id.tv_certificate)
    public void certificate() {
        if (!check()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("intent_value_a", 3);
        ContextHandler.toActivity(ActHotContent.class, bundle);
    }

    private List<VideoBean> list = new ArrayList<>();

    /**
     * Static, so it holds no reference to the fragment; it keeps the activity for image loading
     * and for getting back to the UI thread, plus a listener that receives every row tap.
     */
    static class MyAdapter extends BaseAdapter<VideoBean> {

        private OnItemClickListener listener;
        private int width = 0;
        private int height = 0;
        private Activity context;

        public MyAdapter(Activity context, List<VideoBean> data, int layoutId, OnItemClickListener listener) {
            super(context, data, layoutId);
            this.listener = listener;
            this.context = context;
            int margin = context.getResources().getDimensionPixelSize(R.dimen.dp_15_x);
            width = ScreenUtil.getScreenWidth(context) - margin * 2;
            height = width / 16 * 9;
        }

        @Override
        protected void bindData(BaseViewHolder holder, final VideoBean date, final int position) {

            ImageView iv = holder.getView(R.id.iv_icon);
            // Tags the image view with the row's item so loadCover can later tell whether the view
            // has been rebound to another row.
            iv.setTag(R.id.iv_icon, date);

            holder.setText(R.id.tv_title, date.name)
                    .setText(R.id.tv_num, "共" + date.num + "节课")
                    .setText(R.id.tv_price, "￥" + date.price + "元")
                    .setOnItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // viewId is always 0 here; clickItem uses only the item.
                            listener.OnClock(position, date, 0);
                        }
                    });

            // Type 1 is a recorded course: show the video badge and use the cover URL, or grab a
            // frame from vaddr when the cover is empty. Type 2 is live and always loads cover.
            if (date.type == 1) {
                holder.getView(R.id.tv_video).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_living).setVisibility(View.GONE);
                String loadUrl = date.cover;
                if (StringUtil.isEmpty(loadUrl)) {
                    loadCover(iv, date.vaddr);
                }else {
                    GlideUtil.loadSquareNoline(context, loadUrl, iv);
                }
            } else if (date.type == 2) {
                holder.getView(R.id.tv_video).setVisibility(View.GONE);
                holder.getView(R.id.tv_living).setVisibility(View.VISIBLE);
                GlideUtil.loadSquareNoline(context, date.cover, iv);
            }

        }

        // Grabs a frame of the video off the UI thread and shows it as the cover, if the row still shows that video
        private void loadCover(final ImageView iv, final String url) {

            // The placeholder goes in first so a recycled view does not keep showing the previous
            // row's cover while the frame is fetched.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(R.mipmap.bg_f2f2f2);
            final Object video = iv.getTag(R.id.iv_icon);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Fetching a frame from the video address can be slow, so each bind starts its
                    // own thread instead of blocking the UI thread.
                    final Bitmap b = Utils.getVideoThumbnail(url);
                    if (context != null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reference comparison against the item captured before the thread
                                // started: if the view was rebound meanwhile, its tag differs and
                                // this bitmap is dropped.
                                if (iv.getTag(R.id.iv_icon) == video) {
                                    GlideUtil.loadBitmap(context, b, iv);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
