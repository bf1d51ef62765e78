package com.zennolio.gamesdk.net.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程加载图片，在主线程设置到 ImageView
 */
public class ImageLoader {

    public enum Type {
        LIFO
    }

    private static ImageLoader mInstance;
    private final ExecutorService mThreadPool;

    private ImageLoader(int threadCount) {
        mThreadPool = Executors.newFixedThreadPool(threadCount);
    }

    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (mInstance == null) {
            mInstance = new ImageLoader(threadCount);
        }
        return mInstance;
    }

    /**
     * @param isFromNet path 为网址时为 true，为本地文件路径时为 false
     */
    public void loadImage(final String path, final ImageView imageView, final boolean isFromNet) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    if (isFromNet) {
                        try (InputStream in = new URL(path).openStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                    } else {
                        bitmap = BitmapFactory.decodeFile(path);
                    }
                } catch (Exception e) {
                    Log.e("xinxin", "加载图片失败：" + path + " " + e.getMessage());
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
