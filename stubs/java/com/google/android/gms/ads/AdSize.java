// Stand-in for the AdMob SDK's AdSize: a banner size in dp. SMART_BANNER is the preset size the app uses for its
// full-width banner (width -1 = the width of the parent).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
