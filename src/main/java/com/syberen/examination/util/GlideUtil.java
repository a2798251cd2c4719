/*
 * Static Glide helpers that load an image into an ImageView with a shared placeholder drawable.
 */
package com.syberen.examination.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syberen.examination.R;

public class GlideUtil {

    public static void loadSquareNoline(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).apply(RequestOptions.placeholderOf(R.mipmap.bg_f2f2f2)).into(iv);
    }

    /**
     * 界面已关闭时不加载
     */
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView iv) {
        // Glide refuses loads tied to a destroyed Activity, so such calls return early instead.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(bitmap).apply(RequestOptions.placeholderOf(R.mipmap.bg_f2f2f2)).into(iv);
    }

    /**
     * 圆形头像，空时显示占位图
     */
    public static void loadHead(String url, ImageView iv) {
        // Glide.with(iv) ties the request to the view's own lifecycle rather than to a Context
        // passed in.
        Glide.with(iv).load(url).apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.bg_f2f2f2)).into(iv);
    }
}
