package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * ViewPager adapter that shows one image file per page, decoding each one at reduced size.
 * instantiateItem builds an ImageView that fills the page, and destroyItem removes it. The path
 * list is a static field, so each new adapter replaces the list that every instance reads.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    Activity activity;
    public static ArrayList<String> imagePaths;

    @Override
    public Parcelable saveState() {
        return null;
    }

    public PhotoPagerAdapter(Activity activity, ArrayList<String> arrayList) {
        imagePaths = arrayList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ImageView imageView = new ImageView(this.activity);
        // -1 is MATCH_PARENT, for both width and height.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // When the file is missing, the ImageView is still returned but never added to the pager.
        if (new File(imagePaths.get(position)).exists()) {
            imageView.setImageBitmap(decodeSampledBitmap(imagePaths.get(position), 600, 440));
            ((ViewPager) view).addView(imageView, 0);
        }
        return imageView;
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    /**
     * Reads the file twice: first for its bounds only, then to decode with a power-of-two sample
     * size. If either read fails, it logs the exception to Crashlytics and returns null.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (FileInputStream boundsStream = new FileInputStream(path)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            int sampleSize = 1;
            // The sample size doubles while the halved image still covers both requested sizes.
            // For a 3000x2000 photo at 600x440: 1500x1000 fits, so it becomes 2; 750x500 fits, so
            // it becomes 4; 375 is below 600, so it stops, and the decoded image is about 750x500.
            while (options.outWidth / sampleSize / 2 >= reqWidth && options.outHeight / sampleSize / 2 >= reqHeight) {
                sampleSize *= 2;
            }
            BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
            sampledOptions.inSampleSize = sampleSize;
            try (FileInputStream sampledStream = new FileInputStream(path)) {
                return BitmapFactory.decodeStream(sampledStream, null, sampledOptions);
            }
        } catch (IOException e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Each page's key object is its ImageView itself.
        return view == obj;
    }
}
