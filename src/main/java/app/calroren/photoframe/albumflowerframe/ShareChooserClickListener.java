/*
 * Shares the photo the pager currently shows. It resolves the photo's path, wraps it in a
 * FileProvider content URI, and sends it with the app name as subject and shareText as body
 * through a system chooser started with request code 11.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import androidx.core.content.FileProvider;

class ShareChooserClickListener implements View.OnClickListener {
    final ShareFromPagerActivity activity;

    ShareChooserClickListener(ShareFromPagerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type image/jpg is set whatever the file's real format is.
        intent.setType("image/jpg");
        String appName = this.activity.getResources().getString(R.string.app_name);
        // imagePath ends up holding the file path of the photo at currentPosition, and get throws if
        // currentPosition is outside photoPaths.
        this.activity.imagePath = DisplayYourWorkActivity.photoPaths.get(this.activity.currentPosition);
        File file = new File(this.activity.imagePath);
        // The authority, package name plus ".provider", must match the provider declared for this
        // app or getUriForFile fails; the camera capture on the start screen uses the same string.
        Uri uri = FileProvider.getUriForFile(activity, this.activity.getApplicationContext().getPackageName() + ".provider", file);
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, this.activity.shareText);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // When the chooser closes, the activity's onActivityResult receives request code 11.
        this.activity.startActivityForResult(Intent.createChooser(intent, "Share Via"), 11);
    }
}
