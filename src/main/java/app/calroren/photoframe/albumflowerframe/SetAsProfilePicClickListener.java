/*
 * Offers the saved image, through a chooser titled "Set as Profile Pic", to any app that accepts
 * ACTION_ATTACH_DATA. The chooser is started with request code 11, and failures end in a toast
 * instead of a crash.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class SetAsProfilePicClickListener implements View.OnClickListener
{
    final ShareAfterSaveActivity activity;

    SetAsProfilePicClickListener(ShareAfterSaveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            Uri uri = androidx.core.content.FileProvider.getUriForFile(activity,activity.getApplicationContext().getPackageName() + ".provider", activity.imageFile);
            Intent sendIntent = new Intent(Intent.ACTION_ATTACH_DATA);
            sendIntent.setType("image/*");
            sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
            sendIntent.setDataAndType(uri, "image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.putExtra("mimeType", "image/*");
            // Gives the chosen app read access to the content URI; without it the receiver cannot
            // open the file.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivityForResult(Intent.createChooser(sendIntent, "Set as Profile Pic"),11);
            }
            catch (ActivityNotFoundException e)
            {
                // This inner catch handles the case where no activity matches. The outer catch
                // covers other failures, such as getUriForFile rejecting a file outside the
                // provider paths.
                Toast.makeText(activity, "Failed to take action.", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
        }
    }
}
