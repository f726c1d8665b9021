package com.welvitix.handan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvitix.handan.R;

/**
 * Glide 加载图片；没有地址或加载中时显示灰色占位
 */
public class ImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // dontAnimate shows the image with no fade from the placeholder.
        Glide.with(context)
                .load(url)
                .placeholder(R.color.img_placeholder)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadImageForVisaSize(Context context, String url, ImageView imageView, int width, int height) {
        // override decodes at width by height pixels, whatever the view's size.
        Glide.with(context)
                .load(url)
                .placeholder(R.color.img_placeholder)
                .override(width, height)
                .into(imageView);
    }
}
