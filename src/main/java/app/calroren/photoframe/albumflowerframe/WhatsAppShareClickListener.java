/*
 * Shares the image on the pager's current page to WhatsApp: it records that page's path on the
 * activity, wraps the file in a FileProvider content URI and passes it with the share text to
 * shareToWhatsApp.
 */
package app.calroren.photoframe.albumflowerframe;

import android.net.Uri;
import android.view.View;

import java.io.File;

import androidx.core.content.FileProvider;

class WhatsAppShareClickListener implements View.OnClickListener {
    final ShareFromPagerActivity activity;

    WhatsAppShareClickListener(ShareFromPagerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.imagePath = DisplayYourWorkActivity.photoPaths.get(this.activity.currentPosition);
        File file = new File(this.activity.imagePath);
        // The authority is the package name plus ".provider", which must match the declared
        // provider's authority.
        Uri uri = FileProvider.getUriForFile(activity, this.activity.getApplicationContext().getPackageName() + ".provider", file);
        this.activity.shareToWhatsApp("image/*", uri, this.activity.shareText);
    }
}
