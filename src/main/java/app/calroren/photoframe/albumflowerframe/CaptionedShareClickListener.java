/*
 * On click, builds a FileProvider URI for the saved image and a caption from the app_name and
 * account_name strings. It passes both to the activity's Facebook share.
 */
package app.calroren.photoframe.albumflowerframe;

import android.net.Uri;
import android.view.View;

class CaptionedShareClickListener implements View.OnClickListener
{
    final ShareAfterSaveActivity activity;

    CaptionedShareClickListener (ShareAfterSaveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // getUriForFile throws IllegalArgumentException when imageFile lies outside the provider's
        // configured paths, and this method does not catch it.
        Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", activity.imageFile);

        String text = "Made with #" + activity.getResources().getString(R.string.app_name) + " By " + activity.getResources().getString(R.string.account_name);

        activity.shareToFacebook("image/*", uri, text);
    }
}
