/*
 * Click handler that shares the current pager image through shareToInstagram. It takes the path at
 * currentPosition from DisplayYourWorkActivity.photoPaths, stores it in the activity's imagePath
 * field, and builds a content Uri under the package name plus ".provider". The message is "Made
 * with #" followed by the app_name string, " By " and the account_name string.
 */
package app.calroren.photoframe.albumflowerframe;

import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareImageFallbackClickListener  implements View.OnClickListener {
    final ShareFromPagerActivity activity;
    ShareImageFallbackClickListener(ShareFromPagerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.imagePath = DisplayYourWorkActivity.photoPaths.get(activity.currentPosition);

        File file = new File(activity.imagePath);
        Uri uri1 = androidx.core.content.FileProvider.getUriForFile(
                activity, activity.getApplicationContext ().getPackageName () + ".provider", file);
        String myMessage1 = "Made with #" + activity.getResources().getString(R.string.app_name) + " By " + activity.getResources().getString(R.string.account_name);
        activity.shareToInstagram("image/*", uri1, myMessage1);
    }
}
