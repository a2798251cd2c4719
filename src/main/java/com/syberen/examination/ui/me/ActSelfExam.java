/*
 * Lists the user's practice exams in a pull-to-refresh list and sends each row to one of three
 * screens: continue the exam, view the graded paper, or buy it. request() loads the list with the
 * stored token and also keeps the response's score and price in fields. exam() and buy() later
 * pass those fields on in their bundles, so both rely on at least one successful load. The inner
 * adapter binds each row and picks the button's action from isfinish and ispay. The list is
 * reloaded on return from the order screen with RESULT_OK, or from the exam screen with any
 * result, so progress and payment state update.
 */
package com.syberen.examination.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syberen.examination.R;
import com.syberen.examination.base.BaseActivity;
import com.syberen.examination.base.ContextHandler;
import com.syberen.examination.bean.Example;
import com.syberen.examination.bean.MyCertExamBean;
import com.syberen.examination.bean.MyStudyBean;
import com.syberen.examination.bean.ParmsBean;
import com.syberen.examination.ui.exam.ActConfirmOrder;
import com.syberen.examination.ui.exam.ActExamGrades;
import com.syberen.examination.ui.exam.ActExaming;
import com.syberen.http.RequestCallBack;
import com.syberen.http.RequestUtils;
import com.sing.MaterialProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sing.BaseAdapter;
import sing.BaseViewHolder;
import sing.MaterialRefreshLayout;
import sing.MaterialRefreshListener;
import sing.butterknife.BindView;
import sing.util.SharedPreferencesUtil;

public class ActSelfExam extends BaseActivity{
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.refresh_layout) MaterialRefreshLayout refreshLayout;
    @BindView(R.id.no_data) LinearLayout noData;

    private MyAdapter adapter;
    private List<MyCertExamBean> list = new ArrayList<>();
    /**
     * Set by each successful list load and sent as intent_value_a to the exam and order screens;
     * it stays 0 until the first response arrives, and score likewise.
     */
    double price;
    long score;

    @Override protected void init(Bundle savedInstanceState) {
        _setTitle("我的模拟考题");
        setStatue(noData, recyclerView);
        // The adapter wraps this same list instance, which request() clears and refills in place,
        // so the list field must not be reassigned or the adapter would show stale rows.
        adapter = new MyAdapter(this, list, R.layout.row_cert_exam);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                request();
            }
        });
        // First load; later loads come from pull-to-refresh and from onActivityResult.
        request();
    }
    /**
     * 获取我的考试列表
     */
    private void request() {
        String token = (String) SharedPreferencesUtil.get("token", "");

        new RequestUtils(this, refreshLayout)
                .tag(TAG)
                .parms(new ParmsBean("token", token))
                .url("https://api.example/?service=User.GetMyStudyExam")
                .setCallBack(false, new RequestCallBack() {
                    @Override public void onSuccess(JSONObject object) {
                        score = object.getLong("score");
                        price = object.getDouble("price");
                        // The exam array is parsed before the list is touched, so a parse failure
                        // throws before the shown rows are cleared.
                        List<MyCertExamBean> data = JSON.parseArray(object.get("exam").toString(), MyCertExamBean.class);
                        list.clear();
                        list.addAll(data);
                        // The adapter is notified only when setHaveData returns true, and it is
                        // given whether the refilled list is non-empty.
                        if (setHaveData(list.size() > 0))
                            adapter.notifyDataSetChanged();
                    }
                });
    }
    /**
     * 继续做题
     */
    private void exam(final MyCertExamBean data) {
        String token = (String) SharedPreferencesUtil.get("token", "");

        new RequestUtils(this, null)
                .tag(TAG)
                .parms(new ParmsBean("token", token))
                .parms(new ParmsBean("examid", data.examid))
                .url("https://api.example/?service=User.GetMyStudyExamS")
                .setCallBack(false, new RequestCallBack() {
                    @Override public void onSuccess(JSONObject object) {
                        // This local list holds the question bank from the lib field and hides the
                        // activity's exam list inside this callback.
                        List<Example> list = JSON.parseArray(object.getString("lib"), Example.class);
                        Bundle bundle = new Bundle();
                        // Keys a, b, c and f carry the same values that buy() sends, but here d is
                        // a MyStudyBean holding only the subject name and e carries the parsed
                        // questions.
                        bundle.putDouble("intent_value_a", price);
                        bundle.putLong("intent_value_b", score);
                        bundle.putInt("intent_value_c", data.examid);
                        MyStudyBean myStudyBean = new MyStudyBean();
                        myStudyBean.name = data.subject;
                        bundle.putSerializable("intent_value_d", myStudyBean);
                        bundle.putSerializable("intent_value_e", (Serializable) list);
                        bundle.putInt("intent_value_f", 1);
                        // Request code 1001 makes onActivityResult reload the list whatever result
                        // the exam screen returns.
                        ContextHandler.toActivity(ActExaming.class, 1001, bundle);
                    }
                });
    }
    /**
     * 查看答案
     */
    private void lookAnswer(MyCertExamBean bean) {
        Bundle bundle = new Bundle();
        // The graded-paper screen gets the subject, the exam id and the flag 1, but no price or
        // score, and is opened without a request code, so closing it does not reload the list.
        bundle.putString("intent_value_a", bean.subject);
        bundle.putInt("intent_value_b", bean.examid);
        bundle.putInt("intent_value_c", 1);
        ContextHandler.toActivity(ActExamGrades.class, bundle);
    }
    /**
     * 购买
     */
    private void buy(MyCertExamBean bean) {
        Bundle bundle = new Bundle();
        bundle.putDouble("intent_value_a", price);
        bundle.putLong("intent_value_b", score);
        bundle.putInt("intent_value_c", bean.examid);
        bundle.putString("intent_value_d", bean.subject);
        bundle.putInt("intent_value_f", 1);
        // Request code 1000 is handled only with RESULT_OK, so backing out of the order screen
        // leaves the list as it was.
        ContextHandler.toActivity(ActConfirmOrder.class, 1000, bundle);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (1000 == requestCode && Activity.RESULT_OK == resultCode) {// 购买
            request();
        } else if (requestCode == 1001) {// 考试
            request();
        }
    }

    @Override protected int getViewLayout() {
        return R.layout.base_layout;
    }

    /**
     * Binds one row per exam: the subject, the total question count c, a progress label and bar,
     * and a single button whose label and click action depend on the row's state.
     */
    class MyAdapter extends BaseAdapter<MyCertExamBean> {

        public MyAdapter(Context context, List<MyCertExamBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override protected void bindData(BaseViewHolder holder, final MyCertExamBean data, int position) {
            holder
                    .setText(R.id.tv_subject, data.subject)
                    .setText(R.id.tv_total, "共" + data.c + "题");

            // A finished exam always shows 100% and c completed, and ispay then picks between
            // viewing the paper and buying it.
            if (data.isfinish == 1) {
                holder.setText(R.id.tv_progress, "当前进度100%");
                MaterialProgressBar progressBar = holder.getView(R.id.progress_bar);
                progressBar.setProgress(100);
                holder.setText(R.id.tv_finish_num, "已完成" + data.c);
                if (data.ispay == 1) {
                    holder.setText(R.id.tv_btn, "查看试卷");
                    holder.setOnChildClickListener(R.id.tv_btn, new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            lookAnswer(data);
                        }
                    });
                } else {
                    holder.setText(R.id.tv_btn, "购买");
                    holder.setOnChildClickListener(R.id.tv_btn, new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            buy(data);
                        }
                    });
                }
            } else {
                // For unfinished exams, the answered count is read from the preference key
                // type1,<examid> and defaults to 0 when nothing is stored, which gives 0%.
                int finish = (Integer) SharedPreferencesUtil.get("type1," + data.examid, 0);
                // Integer arithmetic truncates: 7 answered out of c = 30 gives 700 / 30 = 23,
                // shown as 当前进度23%.
                String progress = finish * 100 / data.c + "%";
                if (progress.contains("."))
                    progress = progress.substring(0, progress.indexOf(".")) + "%";
                holder.setText(R.id.tv_progress, "当前进度" + progress);
                MaterialProgressBar progressBar = holder.getView(R.id.progress_bar);
                // The bar gets the same truncated percentage, which stays within 0 to 100 while
                // the stored count does not exceed c.
                progressBar.setProgress(finish * 100 / data.c);
                holder.setText(R.id.tv_finish_num, "已完成" + finish);

                holder.setText(R.id.tv_btn, "继续做题");
                holder.setOnChildClickListener(R.id.tv_btn, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        exam(data);
                    }
                });
            }
        }
    }
}
