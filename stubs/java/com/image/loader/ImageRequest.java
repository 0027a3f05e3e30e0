// Stand-in for the image loading library's request (com.image.loader, also imported as image.loader.core):
// shows the placeholder, decodes the image off the main thread and sets it on the ImageView on the main
// looper, scaled to the view's size when fit() was asked. A newer request into the same view wins.
package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageRequest {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    /** The latest request made into each view (touched on the main thread only). */
    private static final Map<ImageView, ImageRequest> LATEST = new WeakHashMap<>();

    private final Context context;
    private final String path;
    private int placeholderId;
    private boolean fit;

    ImageRequest(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public void placeholder(int resId) {
        placeholderId = resId;
    }

    /** Scales the loaded image to the view's size. */
    public void fit() {
        fit = true;
    }

    public void into(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        LATEST.put(view, this);
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = decode();
            main.post(() -> deliver(view, bitmap));
        });
    }

    private void deliver(ImageView view, Bitmap bitmap) {
        if (LATEST.get(view) != this) {
            return;
        }
        LATEST.remove(view);
        if (bitmap == null) {
            return;
        }
        if (fit && view.getWidth() > 0 && view.getHeight() > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, view.getWidth(), view.getHeight(), true);
        }
        view.setImageBitmap(bitmap);
    }

    private Bitmap decode() {
        try (InputStream in = open()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.w("ImageRequest", "cannot load " + path, e);
            return null;
        }
    }

    private InputStream open() throws Exception {
        if (path.startsWith(ASSET_PREFIX)) {
            return context.getAssets().open(path.substring(ASSET_PREFIX.length()));
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return new URL(path).openStream();
        }
        return new FileInputStream(path.startsWith("file://") ? path.substring("file://".length()) : path);
    }
}
