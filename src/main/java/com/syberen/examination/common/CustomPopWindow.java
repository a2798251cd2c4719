/*
 * PopupWindow subclass whose dissmiss method simply forwards to dismiss.
 */
package com.syberen.examination.common;

import android.widget.PopupWindow;

public class CustomPopWindow extends PopupWindow {

    public void dissmiss() {
        dismiss();
    }
}
