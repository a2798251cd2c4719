/*
 * Starts activities from the screen that BaseActivity last recorded as resumed, so callers need no
 * Context of their own.
 */
package com.syberen.examination.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ContextHandler {

    // 前台的界面，BaseActivity.onResume设置
    static Activity current;

    public static void toActivity(Class<?> cls) {
        toActivity(cls, null);
    }

    public static void toActivity(Class<?> cls, Bundle bundle) {
        // A negative request code makes startActivityForResult behave like startActivity, so no
        // result is delivered.
        toActivity(cls, -1, bundle);
    }

    public static void toActivity(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(current, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        current.startActivityForResult(intent, requestCode);
    }
}
