// Plain stand-in for JMessage IM's callback (an IM sign-in service, not served).
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
