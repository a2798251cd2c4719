// Plain stand-in for JMessage IM's client (an IM sign-in service, not served): every login succeeds.
package cn.jpush.im.android.api;

import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    public static void login(String userName, String password, BasicCallback callback) {
        callback.gotResult(0, "Success");
    }
}
