/*
 * Small helpers for the status bar height, a video frame as a Bitmap, and a course label for a
 * type number.
 */
package com.syberen.examination.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class Utils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimen by name; an id of 0 means it was not found, and the height
        // is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 取视频的一帧，取不到返回null
     */
    public static Bitmap getVideoThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The overload that takes a header map accepts network URLs; a bad source throws, and
            // the method then returns null.
            retriever.setDataSource(url, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // Errors from release are swallowed so they cannot replace the frame or null
                // already returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static String getVideoType(int type) {
        switch (type) {
            case 1:
                return "自考课程";
            case 2:
                return "考研课程";
            default:
                return "全部课程";
        }
    }
}
