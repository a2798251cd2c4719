/*
 * Base for Robolectric tests in which each test gets its own stub server process. Static helpers
 * fill in and submit the login screen, pump the main looper until a condition holds, read view
 * text, and open the screen started most recently.
 */
package com.syberen.examination;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syberen.examination.ui.login.ActLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against stubs/server.py, started on a free port with api.host pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private Process server;

    @Before
    public void startServer() throws Exception {
        int port;
        // Binding to port 0 asks the OS for a free port, which is released before the server
        // claims it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ProcessBuilder("python3", "stubs/server.py", "" + port).inheritIO().start();
        // RequestUtils reads this property and sends each request to the stub instead of the host
        // in its URL.
        System.setProperty("api.host", "http://127.0.0.1:" + port + "/");
        // Polls up to 100 times, 50 ms apart (about 5 seconds in all), until the server accepts a
        // connection.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
    }

    @After
    public void stopServer() {
        server.destroy();
    }

    /** Runs the main looper, where Volley answers, until done. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms of real time for the network thread, then advances the main
        // looper by 20 ms so queued callbacks run; after 500 rounds the assert fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    public static ActLogin login(String mobile, String password) {
        ActLogin login = Robolectric.setupActivity(ActLogin.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    public static void login() throws InterruptedException {
        // ActLogin finishes only after a successful reply, so isFinishing turning true means the
        // token has been stored.
        until(login("13800000001", "123456")::isFinishing);
    }

    /** The text of a view in a screen or in a row. */
    public static String text(Object in, int id) {
        View parent = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The screen that activity started last, opened as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the recorded intent, so each started screen can be
        // fetched only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
