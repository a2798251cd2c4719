/*
 * Drives MainActivity under Robolectric through its home, video and profile tabs, the home course
 * list, the video grid and the shortcuts, and checks each screen that a click starts. The main
 * field holds the activity built by start() or by a controller, and every helper reads it. tab(i)
 * gives the i-th fragment's view only while that fragment is shown, list waits until a
 * RecyclerView has rows, and opens clicks a view, takes the screen main started and asserts it
 * shows a title. Tests that need a signed-in user call login() and then start() again, so a fresh
 * MainActivity is built after the sign-in.
 */
package com.syberen.examination;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.syberen.examination.ui.MainActivity;
import com.syberen.examination.ui.health.ActHealth;
import com.syberen.examination.ui.home.ActAiTitle;
import com.syberen.examination.ui.home.ActCommonWeb;
import com.syberen.examination.ui.home.ActHotContent;
import com.syberen.examination.ui.home.ActMessage;
import com.syberen.examination.ui.home.ActTitleNews;
import com.syberen.examination.ui.home.ActVideoDetail;
import com.syberen.examination.ui.home.ActVideoLivingList;
import com.syberen.examination.ui.live.ActLiving;
import com.syberen.examination.ui.login.ActLogin;
import com.syberen.examination.ui.me.ActAbout;
import com.syberen.examination.ui.me.ActMyExam;
import com.syberen.examination.ui.me.collected.ActCollected;
import com.syberen.examination.ui.me.help.ActHelp;
import com.syberen.examination.ui.me.info.ActPerfectInfo;
import com.syberen.examination.ui.me.purchased.ActPurchased;
import com.syberen.examination.ui.me.setting.ActSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Set by start() or directly in lateCoversKeepToTheirRows; the helpers below read it, so one
     * of those must run first.
     */
    private MainActivity main;

    /**
     * Fragments are taken by position, so indexes 0, 1 and 2 rely on the home, video and profile
     * fragments being added in that order. A hidden fragment gives null, which is how the switch
     * test tells which tab is visible.
     */
    private View tab(int index) {
        Fragment fragment = main.getSupportFragmentManager().getFragments().get(index);
        return fragment.isHidden() ? null : fragment.getView();
    }

    /**
     * Rows are not there right after start, so reading children sooner would find none; the wait
     * ends once at least one row is laid out.
     */
    private RecyclerView list(View tab, int id) throws Exception {
        RecyclerView list = tab.findViewById(id);
        until(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * setupActivity takes the activity through create, start and resume, so its fragments and
     * views exist when it returns.
     */
    private void start() {
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /** Taps the view and opens the screen it started, which shows a title. */
    private <T extends Activity> T opens(View tab, int id, Class<T> screen) {
        tab.findViewById(id).performClick();
        T opened = next(main, screen);
        assertFalse(text(opened, R.id.tv_title).isEmpty());
        return opened;
    }

    @Test
    public void startShowsHomeAndTabsSwitch() {
        start();
        assertEquals("满天星课堂", text(tab(0), R.id.tv_title));
        main.findViewById(R.id.tab_video).performClick();
        // Tapping the video tab must hide the home fragment, so tab(0) becomes null, and must show
        // the video fragment.
        assertTrue(tab(0) == null && tab(1) != null);
        main.findViewById(R.id.tab_me).performClick();
        assertTrue(tab(1) == null && tab(2) != null);
        // library() switches to the video tab as a tap would, so the profile fragment is hidden
        // again.
        main.library();
        assertTrue(tab(2) == null && tab(1) != null);
    }

    @Test
    public void homeListsCoursesAndRefreshAsksAgain() throws Exception {
        start();
        RecyclerView list = list(tab(0), R.id.recycler_view2);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 is the live course: its live badge shows and its video badge doesn't, while row 0
        // shows the video badge.
        View live = list.getChildAt(1);
        assertEquals("考研数学直播", text(live, R.id.tv_title));
        assertEquals("共12节课", text(live, R.id.tv_num));
        assertEquals("￥199元", text(live, R.id.tv_price));
        assertTrue(live.findViewById(R.id.tv_living).isShown() && !live.findViewById(R.id.tv_video).isShown());
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_video).isShown());

        SwipeRefreshLayout refresh = tab(0).findViewById(R.id.refresh_layout);
        // SwipeRefreshLayout keeps its listener in the private mListener field with no getter, so
        // reflection fetches it and calls onRefresh as a pull would; this ties the test to that
        // field name in the support library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is turned on first, so the wait below proves the refresh handler turned it
        // off once it was done.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        until(() -> !refresh.isRefreshing());
    }

    @Test
    public void homeCourseOpensDetailOrLiveRoom() throws Exception {
        // login() runs before start() so the home screen is built for a signed-in user.
        login();
        start();
        RecyclerView list = list(tab(0), R.id.recycler_view2);
        list.getChildAt(0).performClick();
        assertEquals("自考英语精讲", text(next(main, ActVideoDetail.class), R.id.tv_title));
        list.getChildAt(1).performClick();
        // The live room is not started at once on the click, so the test waits for the intent
        // before next reads it; the detail screen above needs no wait.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("考研数学直播", text(next(main, ActLiving.class), R.id.tv_title));
    }

    @Test
    public void homeShortcutsOpenScreensGatedByLogin() throws Exception {
        start();
        opens(tab(0), R.id.tv_jian_exam1, ActAiTitle.class);
        opens(tab(0), R.id.tv_self_exam1, ActVideoLivingList.class);
        opens(tab(0), R.id.tv_graduate_exam1, ActTitleNews.class);
        // Before login, each of these four shortcuts must open the login screen instead of its
        // content.
        for (int id : new int[]{R.id.tv_xinli_exam, R.id.tv_self_exam, R.id.tv_graduate_exam, R.id.tv_certificate}) {
            opens(tab(0), id, ActLogin.class);
        }
        login();
        // A fresh MainActivity is started after login so it sees the session; the earlier one is
        // simply replaced in main.
        start();
        opens(tab(0), R.id.tv_xinli_exam, ActHealth.class);
        opens(tab(0), R.id.tv_self_exam, ActHotContent.class);
        opens(tab(0), R.id.tv_certificate, ActHotContent.class);
        ActCommonWeb web = opens(tab(0), R.id.tv_graduate_exam, ActCommonWeb.class);
        assertEquals("考研", text(web, R.id.tv_title));
        // The web screen must load the help page URL into its WebView, read through the shadow's
        // last loaded URL.
        assertEquals("http://help.example/keju/ask.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void videoGridListsCoursesAndOpensDetail() throws Exception {
        start();
        main.library();
        // tab(1) is non-null only because library() has just shown the video tab.
        RecyclerView grid = list(tab(1), R.id.recycler_view);
        assertEquals("全部课程", text(tab(1), R.id.tv_title));
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("本套课程共8堂课", text(grid.getChildAt(1), R.id.tv_num));
        assertEquals("考研", text(grid.getChildAt(1), R.id.tv_type));
        grid.getChildAt(2).performClick();
        assertEquals("自考语文基础", text(next(main, ActVideoDetail.class), R.id.tv_title));
    }

    /** A cover fetched for a row that was rebound since, or for a closed screen, is dropped. */
    @Test
    public void lateCoversKeepToTheirRows() throws Exception {
        // The controller is kept so the activity can be paused, stopped and destroyed later while
        // fetches are still pending.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        RecyclerView home = list(tab(0), R.id.recycler_view2);
        RecyclerView.ViewHolder row = home.getChildViewHolder(home.getChildAt(0));
        // Binding row 0 and sleeping 200 ms gives its fetch time to run before the same holder is
        // rebound to row 1.
        home.getAdapter().onBindViewHolder(row, 0);
        Thread.sleep(200);
        home.getAdapter().onBindViewHolder(row, 1);
        // The icon's tag after the second bind must be the very same object after the main looper
        // runs its pending work, so nothing delivered for row 0 replaced it.
        Object cover = row.itemView.findViewById(R.id.iv_icon).getTag();
        shadowOf(getMainLooper()).idle();
        assertSame(cover, row.itemView.findViewById(R.id.iv_icon).getTag());
        main.library();
        RecyclerView grid = list(tab(1), R.id.recycler_view);
        // Both lists bind again and the activity is destroyed before the looper runs, so anything
        // arriving afterwards reaches a closed screen; the test passes if idling does not throw.
        home.getAdapter().onBindViewHolder(row, 0);
        grid.getAdapter().onBindViewHolder(grid.getChildViewHolder(grid.getChildAt(0)), 0);
        Thread.sleep(200);
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void meShowsUserAndOpensScreens() throws Exception {
        start();
        main.findViewById(R.id.tab_me).performClick();
        // Before login the name field must show the not-signed-in text.
        assertEquals("未登录", text(tab(2), R.id.tv_name));
        login();
        start();
        main.findViewById(R.id.tab_me).performClick();
        assertEquals("小星", text(tab(2), R.id.tv_name));
        // The study time appears after the tab shows, so it is awaited, while the name above is
        // read at once.
        until(() -> text(tab(2), R.id.tv_time).equals("累计学习2小时15分钟"));
        opens(tab(2), R.id.zgz, ActMyExam.class);
        opens(tab(2), R.id.yg, ActPurchased.class);
        opens(tab(2), R.id.sc, ActCollected.class);
        opens(tab(2), R.id.messgae, ActMessage.class);
        opens(tab(2), R.id.help, ActHelp.class);
        opens(tab(2), R.id.about, ActAbout.class);
        opens(tab(2), R.id.iv_right, ActSetting.class);
        opens(tab(2), R.id.iv_head, ActPerfectInfo.class);
    }
}
