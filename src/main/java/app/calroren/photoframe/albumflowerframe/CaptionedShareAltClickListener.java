/*
 * On click, turns the saved image into a content URI through the app's FileProvider, whose
 * authority is the package name plus ".provider". It passes that URI, with a caption built from
 * two string resources, to the activity's Instagram share.
 */
package app.calroren.photoframe.albumflowerframe;

import android.net.Uri;
import android.view.View;

class CaptionedShareAltClickListener implements View.OnClickListener
{
    final ShareAfterSaveActivity activity;

    CaptionedShareAltClickListener (ShareAfterSaveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", activity.imageFile);

        // For an app_name of "X" and an account_name of "Y", the caption reads "Made with #X By
        // Y".
        String text = "Made with #" + activity.getResources().getString(R.string.app_name) + " By " + activity.getResources().getString(R.string.account_name);

        activity.shareToInstagram("image/*", uri, text);
    }

}
