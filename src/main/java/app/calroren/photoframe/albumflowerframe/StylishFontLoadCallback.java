/*
 * Receives the result of a downloadable-font request made by StylishWordActivity. On success it
 * stores the typeface on the activity and shows it in the preview. On failure it shows a long
 * toast built from the request_failed string and the error code, and leaves the activity's
 * typeface field unchanged.
 */
package app.calroren.photoframe.albumflowerframe;

import android.graphics.Typeface;
import android.widget.Toast;

/**Callback for font loading
 *
 */
class StylishFontLoadCallback extends androidx.core.provider.FontsContractCompat.FontRequestCallback {
    final StylishWordActivity activity;

    StylishFontLoadCallback(StylishWordActivity a) {
        activity = a;
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        activity.typeface = typeface;
        activity.previewText.setTypeface(typeface);
    }

    @Override
    public void onTypefaceRequestFailed(int errorCode) {
        Toast.makeText(activity,
                activity.getString(R.string.request_failed, errorCode),
                Toast.LENGTH_LONG).show();
    }
}
