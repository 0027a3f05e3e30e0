// Stand-in for the StartApp SDK's Banner: a placeholder banner view showing "Ad" on a solid colour.
// It loads itself when made and tells its listener it received the ad, posted to the main thread.
// It never fails by itself.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {
    private String adTag;

    public Banner(Context context, final BannerListener listener) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReceiveAd(Banner.this);
                }
            }
        });
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }
}
