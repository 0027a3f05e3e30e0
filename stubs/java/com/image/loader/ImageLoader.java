// Stand-in for the image loading library the app imports as com.image.loader (and as image.loader.core,
// the same thing under another name): ImageLoader.with(context).load(path) starts an ImageRequest.
package com.image.loader;

import android.content.Context;

public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /** A file:///android_asset/ path, a file path (or file:// URI) or an http(s) URL. */
    public ImageRequest load(String path) {
        return new ImageRequest(context, path);
    }
}
