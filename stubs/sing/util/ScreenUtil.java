// Stand-in for the `sing` utility library's screen helper (not served by any registry).
package sing.util;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
