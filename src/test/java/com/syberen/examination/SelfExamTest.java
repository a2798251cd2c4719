/*
 * Tests the self-exam list reached through MainActivity.exam(). The rows cover three states (in
 * progress, finished and not bought), along with answering a question and saving progress, buying
 * through WeChat pay, and an account with no exams. open signs in, starts MainActivity and keeps
 * the started ActSelfExam in selfExam, which row, rows, tap and returned all read. tap clicks a
 * row's button and waits for the started screen. returned hands that screen's intent back as an
 * activity result so the list can reload.
 */
package com.syberen.examination;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.syberen.examination.ui.MainActivity;
import com.syberen.examination.ui.exam.ActConfirmOrder;
import com.syberen.examination.ui.exam.ActExamGrades;
import com.syberen.examination.ui.exam.ActExaming;
import com.syberen.examination.ui.me.ActSelfExam;
import com.syberen.examination.wxapi.WXEntryActivity;
import com.syberen.examination.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sing.util.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 1000dp height leaves room for all three rows to be laid out, and the childCount checks rely
 * on that, since RecyclerView only creates children for rows that fit.
 */
@Config(qualifiers = "h1000dp")
public class SelfExamTest extends AppTest {

    private ActSelfExam selfExam;

    private String row(int row, int id) {
        return text(rows().getChildAt(row), id);
    }

    private RecyclerView rows() {
        return selfExam.findViewById(R.id.recycler_view);
    }

    private void open(String mobile, String password) throws Exception {
        // The receiver of a bound method reference is evaluated once, so login runs a single time
        // and its screen is then polled until it closes after a successful sign-in.
        until(login(mobile, password)::isFinishing);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.exam();
        selfExam = next(main, ActSelfExam.class);
    }

    private <T extends Activity> T tap(int row, Class<T> screen) throws Exception {
        rows().getChildAt(row).findViewById(R.id.tv_btn).performClick();
        // The button does not start its screen at once, so the test waits for the intent before
        // next takes it.
        until(() -> shadowOf(selfExam).peekNextStartedActivity() != null);
        return next(selfExam, screen);
    }

    private void returned(Activity screen, int resultCode) {
        // receiveResult delivers the result to selfExam's onActivityResult for the request started
        // with that intent; null means no result data.
        shadowOf(selfExam).receiveResult(screen.getIntent(), resultCode, null);
    }

    @Test
    public void listsExamsInThreeStatesAndSavesProgress() throws Exception {
        open("13800000001", "123456");
        until(() -> rows().getChildCount() == 3);
        assertEquals("继续做题", row(0, R.id.tv_btn));
        assertEquals("当前进度0%", row(0, R.id.tv_progress));
        assertEquals("查看试卷", row(1, R.id.tv_btn));
        assertEquals(100, ((ProgressBar) rows().getChildAt(1).findViewById(R.id.progress_bar)).getProgress());
        assertEquals("购买", row(2, R.id.tv_btn));

        ActExaming examing = tap(0, ActExaming.class);
        assertEquals("英语模拟卷一", text(examing, R.id.tv_title));
        assertTrue(text(examing, R.id.tv_content).contains("apple"));
        examing.findViewById(R.id.tv_btn).performClick();
        // Answering moves the counter to question 2 of 4 and saves 1 under the key asserted next.
        assertTrue(text(examing, R.id.tv_content).startsWith("2/4"));
        assertEquals(1, SharedPreferencesUtil.get("type1,1", 0));
        returned(examing, Activity.RESULT_CANCELED);
        // After the result comes back the row reloads: 1 of 4 questions done gives 25% and a done
        // count of 1.
        until(() -> row(0, R.id.tv_progress).equals("当前进度25%"));
        assertEquals("已完成1", row(0, R.id.tv_finish_num));

        assertEquals("数学模拟卷一", text(tap(1, ActExamGrades.class), R.id.tv_title));
    }

    @Test
    public void buyingIsUnpaidUntilWeChatAnswersPaid() throws Exception {
        open("13800000001", "123456");
        until(() -> rows().getChildCount() == 3);
        ActConfirmOrder order = tap(2, ActConfirmOrder.class);
        assertEquals("政治模拟卷一\n￥19.9元", text(order, R.id.tv_content));
        order.findViewById(R.id.tv_btn).performClick();
        // Paying from the order screen must end in the failure toast, with the order still open.
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        WXPayEntryActivity wechat = Robolectric.setupActivity(WXPayEntryActivity.class);
        PayResp answer = new PayResp();
        // The callback screen is started on its own, as WeChat would open it. The toast is reset
        // first, so the nonzero errCode must raise a new failure toast and close only the callback
        // screen.
        answer.errCode = -2;
        ShadowToast.reset();
        wechat.onResp(answer);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(wechat.isFinishing());
        assertFalse(order.isFinishing());

        // A zero errCode counts as paid: the order screen, still open, must finish with RESULT_OK.
        answer.errCode = 0;
        Robolectric.setupActivity(WXPayEntryActivity.class).onResp(answer);
        until(order::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        // Handing that result back reloads the list, and the third exam now shows the view-paper
        // button.
        returned(order, Activity.RESULT_OK);
        until(() -> row(2, R.id.tv_btn).equals("查看试卷"));
        // WXEntryActivity is only set up, which checks that it can be created without error.
        Robolectric.setupActivity(WXEntryActivity.class);
    }

    @Test
    public void noExamsShowsNoData() throws Exception {
        open("13800000002", "654321");
        // The second account has no exams, so the no-data view must show and the list must be
        // hidden.
        until(() -> selfExam.findViewById(R.id.no_data).isShown());
        assertFalse(rows().isShown());
    }
}
