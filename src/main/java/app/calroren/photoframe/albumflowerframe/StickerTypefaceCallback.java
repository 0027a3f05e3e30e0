/*
 * Receives the result of a font request for the editor. On success it stores the typeface, builds
 * a new centred TextSticker from the activity's text over a transparent background, colours it and
 * adds it to the sticker view. On failure it shows the reason code in a long toast.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Layout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.provider.FontsContractCompat;
import com.xiaopo.flying.sticker.TextSticker;

class StickerTypefaceCallback
        extends FontsContractCompat.FontRequestCallback {
    final PhotoFrameEditorActivity activity;

    StickerTypefaceCallback(PhotoFrameEditorActivity paramPhotoFrameEditorActivity) {
        this.activity = paramPhotoFrameEditorActivity;
    }

    public void onTypefaceRetrieved(Typeface typeface) {
        this.activity.textTypeface = typeface;
        // Each retrieved typeface creates a new sticker and replaces the activity's textSticker
        // reference.
        this.activity.textSticker = new TextSticker(this.activity);
        this.activity.textSticker.setDrawable(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.sticker_transparent_background));
        this.activity.textSticker.setText(this.activity.text);
        this.activity.textSticker.setTypeface(this.activity.textTypeface);
        this.activity.textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        if (TextStyleSettings.textColor != null) {
            // A colour chosen in TextStyleSettings.textColor wins; defaultColor is used only when
            // that is null.
            this.activity.textSticker.setTextColor(TextStyleSettings.textColor);
        } else {
            this.activity.textSticker.setTextColor(TextStyleSettings.defaultColor);
        }
        // resizeText runs after the text and typeface are set, since the fitted size depends on
        // both.
        this.activity.textSticker.resizeText();
        this.activity.stickerView.addSticker(this.activity.textSticker);
    }

    public void onTypefaceRequestFailed(int reason) {
        Activity localActivity = this.activity;
        // request_failed is formatted with the integer reason code that FontsContractCompat passes
        // in.
        Toast.makeText(localActivity, localActivity.getString(R.string.request_failed, reason), Toast.LENGTH_LONG).show();
    }
}
