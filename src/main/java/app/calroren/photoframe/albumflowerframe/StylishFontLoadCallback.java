package app.calroren.photoframe.albumflowerframe;

import android.graphics.Typeface;
import android.widget.Toast;

/**Callback for font loading
 *
 */
class StylishFontLoadCallback extends b.g.f.p.c_2 {
    final StylishWordActivity activity;

    StylishFontLoadCallback(StylishWordActivity a) {
        activity = a;
    }

    @Override
    public void a(Typeface typeface) {
        // Keeps the font on the activity and shows it on the preview.
        activity.typeface = typeface;
        activity.previewText.setTypeface(typeface);
    }

    @Override
    public void a(int errorCode) {
        Toast.makeText(activity,
                activity.getString(R.string.request_failed, errorCode),
                Toast.LENGTH_LONG).show();
    }
}
