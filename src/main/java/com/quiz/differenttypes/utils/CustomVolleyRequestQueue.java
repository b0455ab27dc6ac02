/*
 * Builds a started Volley queue with a 10 MB disk cache under the app's cache directory, plus an
 * ImageLoader over that queue. Both are shared through a synchronized, lazily filled getInstance.
 * Bitmaps are looked up in a small in-memory cache first, and the disk cache backs the network
 * responses.
 */
package com.quiz.differenttypes.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

/**
 * One Volley queue for the app, with an ImageLoader that keeps the last few bitmaps in memory.
 */
public class CustomVolleyRequestQueue {

    public static CustomVolleyRequestQueue instance;

    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    public CustomVolleyRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), "volley");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir, 10 * 1024 * 1024),
                new BasicNetwork(new HurlStack()));
        requestQueue.start();
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // sizeOf is not overridden, so the cache counts entries rather than bytes: it holds at
            // most 20 bitmaps, whatever their size.
            public final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the shared instance does not hold on to the
            // activity that first asked for it.
            instance = new CustomVolleyRequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
