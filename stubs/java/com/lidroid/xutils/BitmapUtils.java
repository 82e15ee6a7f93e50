/*
 * Stand-in for the xUtils library's BitmapUtils (com.lidroid.xutils), which no registry serves; written
 * for this project from its callers: the main app's utils.BitmapHelp (new BitmapUtils(context)),
 * CorpImageAdapter, GzdcWclYhLookActivity, GzdcHisYhzgLookActivity (display with a BitmapLoadCallBack),
 * GzdcHistLookSpAdapter (configDefaultLoadingImage / LoadFailedImage / BitmapConfig, display),
 * CorpImageFragment (PauseOnScrollListener).
 *
 * display(imageView, uri[, callBack]) shows the default loading image in the view at once, then loads
 * the image on a worker thread: an http(s) URL is fetched (HttpURLConnection), anything else is read as
 * a file path. It is decoded in the configured pixel format, scaled down by powers of two while it
 * stays larger than the screen, and handed on the main thread to the callback's onLoadCompleted (without a
 * callback: set as the view's image), or onLoadFailed gets the default load-failed image (without a
 * callback: shown when there is one). A bitmap once loaded is kept in a memory cache (by URI) and shown
 * again from there. A view given a new display() before an older one finished gets only the newest.
 * pauseTasks()/resumeTasks() (PauseOnScrollListener) hold loads back before they start fetching.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BitmapUtils {

    private static final int TIMEOUT_MS = 15000;

    /** Bitmaps already shown, by URI; an eighth of the heap. */
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private static final ExecutorService loaders = Executors.newFixedThreadPool(3, new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "BitmapUtils");
            t.setDaemon(true);
            return t;
        }
    });

    private final Context context;
    private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();
    /** The load each view waits for (main thread only). */
    private final Map<ImageView, Object> current = new WeakHashMap<ImageView, Object>();
    private final Object pauseLock = new Object();
    private boolean paused = false;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        defaultConfig.setLoadingDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        defaultConfig.setLoadFailedDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        defaultConfig.setBitmapConfig(config);
        return this;
    }

    public void display(ImageView container, String uri) {
        display(container, uri, null);
    }

    public void display(final ImageView container, final String uri, BitmapLoadCallBack<ImageView> callBack) {
        final BitmapLoadCallBack<ImageView> call = callBack != null ? callBack : new DefaultCallBack();
        final BitmapDisplayConfig config = defaultConfig.cloneNew();
        final Object token = new Object();
        current.put(container, token);
        // Only the memory cache is consulted; xUtils also looks in its disk cache before fetching.
        Bitmap cached = uri == null ? null : memoryCache.get(uri);
        if (cached != null) {
            current.remove(container);
            call.onLoadCompleted(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        if (config.getLoadingDrawable() != null) {
            container.setImageDrawable(config.getLoadingDrawable());
        }
        loaders.execute(new Runnable() {
            public void run() {
                waitWhilePaused();
                Bitmap bitmap = null;
                try {
                    if (uri != null && uri.length() > 0) {
                        bitmap = load(container, uri, config, call, token);
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                if (result != null) {
                    memoryCache.put(uri, result);
                }
                onMainThread(new Runnable() {
                    public void run() {
                        if (current.get(container) != token) {
                            return;
                        }
                        current.remove(container);
                        if (result != null) {
                            call.onLoadCompleted(container, uri, result, config, BitmapLoadFrom.URI);
                        } else {
                            call.onLoadFailed(container, uri, config.getLoadFailedDrawable());
                        }
                    }
                });
            }
        });
    }

    /** (The main looper is looked up at each post: one BitmapUtils may be shared for the app's lifetime.) */
    private static void onMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Holds back loads not yet begun until resumeTasks(). */
    public void pauseTasks() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    public void resumeTasks() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    private void waitWhilePaused() {
        synchronized (pauseLock) {
            while (paused) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** The decoded image, or null; on a worker thread. */
    private Bitmap load(final ImageView container, final String uri, final BitmapDisplayConfig config,
                        final BitmapLoadCallBack<ImageView> call, final Object token) throws Exception {
        byte[] data;
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
            try {
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                if (conn.getResponseCode() >= 300) {
                    return null;
                }
                final long total = conn.getContentLengthLong();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                InputStream in = conn.getInputStream();
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                        final long done = bytes.size();
                        if (total > 0) {
                            onMainThread(new Runnable() {
                                public void run() {
                                    if (current.get(container) == token) {
                                        call.onLoading(container, uri, config, total, done);
                                    }
                                }
                            });
                        }
                    }
                } finally {
                    in.close();
                }
                data = bytes.toByteArray();
            } finally {
                conn.disconnect();
            }
        } else {
            // Any other URI is read as a file path here; xUtils also reads "assets/" URIs from the
            // app's assets.
            File file = new File(uri);
            if (!file.isFile()) {
                return null;
            }
            FileInputStream in = new FileInputStream(file);
            try {
                data = new byte[(int) file.length()];
                int off = 0;
                int n;
                while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                    off += n;
                }
            } finally {
                in.close();
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        int sample = 1;
        while (options.outWidth / (sample * 2) >= screen.widthPixels
                || options.outHeight / (sample * 2) >= screen.heightPixels) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = config.getBitmapConfig();
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** Without a callback of the caller's: the bitmap, or the load-failed image, goes into the view. */
    private static class DefaultCallBack extends BitmapLoadCallBack<ImageView> {
        @Override
        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                    BitmapLoadFrom from) {
            container.setImageBitmap(bitmap);
        }

        @Override
        public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
            if (drawable != null) {
                container.setImageDrawable(drawable);
            }
        }
    }
}
