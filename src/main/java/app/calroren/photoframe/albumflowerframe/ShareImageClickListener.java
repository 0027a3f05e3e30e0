/*
 * Click handler that shares the current pager image. It stores the photo path at currentPosition into
 * the activity's imagePath field, builds a content Uri for that file under the package name plus
 * ".provider", and passes it to shareToFacebook. The message is "Made with #" followed by the
 * app_name string, " By " and the account_name string.
 */
package app.calroren.photoframe.albumflowerframe;

import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareImageClickListener implements View.OnClickListener {
    final ShareFromPagerActivity activity;
    ShareImageClickListener(ShareFromPagerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.imagePath = DisplayYourWorkActivity.photoPaths.get(activity.currentPosition);

        File file = new File(activity.imagePath);
        Uri uri1 = androidx.core.content.FileProvider.getUriForFile(
                activity, activity.getApplicationContext ().getPackageName () + ".provider", file);
        String myMessage1 = "Made with #" + activity.getResources().getString(R.string.app_name) + " By " + activity.getResources().getString(R.string.account_name);
        activity.shareToFacebook("image/*", uri1, myMessage1);
    }
}
