// Stand-in for xUtils3's image manager: a small working replacement written for this project.
package org.xutils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.xutils.ImageManager;
import org.xutils.http.HttpManagerImpl;
import org.xutils.x;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Decodes http(s), file: and assets:// images with BitmapFactory on a background thread and sets
 * them on the main looper. An animated GIF shows its first frame.
 */
public final class ImageManagerImpl implements ImageManager {

    private static final String ASSETS = "assets://";

    // The latest bind of each view (main thread only), so a recycled view shows only its newest image.
    private final Map<ImageView, Object> bound = new WeakHashMap<ImageView, Object>();

    @Override
    public void bind(final ImageView view, final String url, final ImageOptions options) {
        if (options.imageScaleType != null) {
            view.setScaleType(options.imageScaleType);
        }
        if (options.loadingDrawableId != 0) {
            view.setImageResource(options.loadingDrawableId);
        }
        final Object token = new Object();
        bound.put(view, token);
        Thread thread = new Thread(() -> {
            final Bitmap bitmap = load(url);
            new Handler(Looper.getMainLooper()).post(() -> show(view, token, options, bitmap));
        }, "xutils-image");
        thread.setDaemon(true);
        thread.start();
    }

    private void show(ImageView view, Object token, ImageOptions options, Bitmap bitmap) {
        if (bound.get(view) != token) {
            return;
        }
        bound.remove(view);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (options.failureDrawableId != 0) {
            view.setImageResource(options.failureDrawableId);
        }
    }

    private static Bitmap load(String url) {
        if (url == null) {
            return null;
        }
        try {
            InputStream in = url.startsWith(ASSETS)
                    ? x.app().getAssets().open(url.substring(ASSETS.length()))
                    : new URL(HttpManagerImpl.rewriteUrl(url)).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            System.err.println("image " + url + ": " + e);
            return null;
        }
    }
}
