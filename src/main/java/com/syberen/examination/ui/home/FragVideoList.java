/*
 * Shows recorded courses in a two-column grid with pull-to-refresh. Each request fetches the full
 * list into allVideos. setList then fills the adapter's list with either all of them or only those
 * whose vtype matches the current type, and it updates the header title. type starts at 3 and is
 * kept across refreshes, so a refresh reapplies the current filter. Tapping a tile opens the
 * detail page with that course attached.
 */
package com.syberen.examination.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syberen.examination.R;
import com.syberen.examination.base.BaseFragment;
import com.syberen.examination.base.ContextHandler;
import com.syberen.examination.bean.ParmsBean;
import com.syberen.examination.bean.VideoBean;
import com.syberen.examination.common.CustomPopWindow;
import com.syberen.examination.listener.OnItemClickListener;
import com.syberen.examination.util.GlideUtil;
import com.syberen.examination.util.Utils;
import com.syberen.http.RequestCallBack;
import com.syberen.http.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import sing.BaseAdapter;
import sing.BaseViewHolder;
import sing.MaterialRefreshLayout;
import sing.MaterialRefreshListener;
import sing.butterknife.BindView;
import sing.util.ScreenUtil;
import sing.util.SharedPreferencesUtil;

public class FragVideoList extends BaseFragment {

    private final String TAG = FragVideoList.class.getSimpleName();
    /**
     * 3 means no filter; any other value is matched against vtype and turned into the header text
     * by Utils.getVideoType.
     */
    private int type = 3;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout noData;
    private MyAdapter adapter;
    private List<VideoBean> list = new ArrayList<>();
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;

    @Override
    protected int getViewLayout() {
        return R.layout.act_video_list;
    }

    @Override
    protected void init(View view) {
        setStatue(noData, recyclerView);
        // The lambda passes position and item on to onItemClick and drops viewId.
        adapter = new MyAdapter(getActivity(), list, R.layout.row_video_list1, (position, data, viewId) -> this.onItemClick(position, (VideoBean) data));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Set before any data arrives, so every row uses the square-tile layout row_video_list2
        // chosen in getLayoutId.
        adapter.setShow(true);
        // The two-column grid is the layout manager that stays in effect; the tile width in
        // MyAdapter is computed for exactly two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                request();
            }
        });
        request();
    }

    // Type 3 shows every video; other types filter by the video's vtype
    private void setList(CustomPopWindow popWindow, int type) {
        this.type = type;
        // popWindow may be null, as when request reapplies the current filter after a reply.
        if (popWindow != null) {
            popWindow.dissmiss();
        }
        list.clear();
        if (type == 3) {
            list.addAll(allVideos);
        } else {
            for (int i = 0; i < allVideos.size(); i++) {
                // type is autoboxed for this equals call; a null vtype throws
                // NullPointerException.
                if (allVideos.get(i).vtype.equals(type)) {
                    list.add(allVideos.get(i));
                }
            }
        }
        if (setHaveData(list.size() > 0)) {
            adapter.notifyDataSetChanged();
        }
        tvTitle.setText(Utils.getVideoType(type));
        // Turns the title arrow to 90 degrees once a filter has been applied.
        ivTitle.setRotation(90);
    }

    private List<VideoBean> allVideos = new ArrayList<>();

    private void onItemClick(int i, VideoBean v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_value_a", v);
        ContextHandler.toActivity(ActVideoDetail.class, bundle);
    }

    private void request() {
        String token = (String) SharedPreferencesUtil.get("token", "");
        new RequestUtils(getActivity(), refreshLayout)
                .tag(TAG)
                .parms(new ParmsBean("token", token))
                .parms(new ParmsBean("listType", 1))
                .url("https://api.example/?service=Video.GetList")
                .setCallBack(false, new RequestCallBack() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        allVideos.clear();
                        // The field now points to the freshly parsed list, so setList always
                        // filters the latest reply.
                        allVideos = JSON.parseArray(json.get("videos").toString(), VideoBean.class);
                        setList(null, type);
                    }
                });
    }

    /**
     * Non-static so it can use the fragment's getResources and getActivity.
     */
    class MyAdapter extends BaseAdapter<VideoBean> implements BaseAdapter.MultiTypeSupport<VideoBean> {
        private List<VideoBean> list;
        private OnItemClickListener listener;
        private int width = 0;
        private boolean isShow = false;
        private int margin;
        private FrameLayout.LayoutParams params;

        public MyAdapter(Context context, List<VideoBean> data, int layoutId, OnItemClickListener listener) {
            super(context, data, layoutId);
            this.listener = listener;
            // Registers itself as its own multi-type support so getLayoutId decides each row's
            // layout.
            this.multiTypeSupport = this;
            // Keeps the data list to recognise the last row in bindData.
            this.list = data;
            this.margin = getResources().getDimensionPixelSize(R.dimen.dp_15_x);
            // Tile width for two columns with three margins (left, middle, right): a 1080px screen
            // with 45px margins gives (1080 - 135) / 2 = 472px.
            width = (ScreenUtil.getScreenWidth(context) - margin * 3) / 2;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        @Override
        protected void bindData(BaseViewHolder holder, final VideoBean date, final int position) {
            final ImageView iv = holder.getView(R.id.iv_icon);
            iv.setTag(R.id.iv_icon, date);
            if (isShow) {
                // Layout params are taken once from the first bound image and that same object is
                // set on every later row, making each image a width-by-width square.
                if (params == null) {
                    params = (FrameLayout.LayoutParams) iv.getLayoutParams();
                    params.width = width;
                    params.height = width;
                }
                iv.setLayoutParams(params);

                // Only the last row gets bottom padding equal to the margin; other rows reset it
                // to zero because a recycled view may have been the last row before.
                if (position == list.size() - 1) {
                    holder.getView(R.id.tv_price).setPadding(0, 0, 0, margin);
                } else {
                    holder.getView(R.id.tv_price).setPadding(0, 0, 0, 0);
                }
            }
            holder.setText(R.id.tv_title, date.name);
            holder.setText(R.id.tv_num, "本套课程共" + date.num + "堂课");
            holder.setText(R.id.tv_type, date.ptypename);
            holder.setText(R.id.tv_price, "￥" + date.price + "元");
            holder.setOnChildClickListener(R.id.parent, v -> listener.OnClock(position, date, 0));
            // Unlike the home list, the cover here always comes from a frame of vaddr, never from
            // a cover URL.
            loadCover(iv, date.vaddr);
        }

        // Grabs a frame of the video off the UI thread and shows it as the cover, if the row still shows that video
        private void loadCover(final ImageView iv, final String url) {

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(R.mipmap.bg_f2f2f2);
            final Object video = iv.getTag(R.id.iv_icon);
            new Thread(() -> {
                final Bitmap b = Utils.getVideoThumbnail(url);
                // getActivity is read only after the frame is fetched; if the fragment has been
                // detached by then it returns null and the cover is skipped.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        if (iv.getTag(R.id.iv_icon) == video) {
                            GlideUtil.loadBitmap(activity, b, iv);
                        }
                    });
                }
            }).start();
        }

        @Override
        public int getLayoutId(VideoBean date, int position) {
            if (isShow){
                return R.layout.row_video_list2;
            }else {
                return R.layout.row_video_list1;
            }
        }
    }
}
