/*
 * On click, builds a FileProvider URI for the saved image and sends it, with the activity's stored
 * shareText, to its WhatsApp share. The captioned listeners instead compose their own text.
 */
package app.calroren.photoframe.albumflowerframe;

import android.net.Uri;
import android.view.View;

class StoredTextShareClickListener implements View.OnClickListener
{
    final ShareAfterSaveActivity activity;

    StoredTextShareClickListener(ShareAfterSaveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", activity.imageFile);
        activity.shareToWhatsApp("image/*", uri, activity.shareText);
    }
}
