/*
 * Shares the saved image through a generic ACTION_SEND chooser titled "Share Via". The intent
 * carries the app name as subject, the activity's shareText as text and a FileProvider URI as the
 * stream, and the chooser is started with request code 11.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareSendClickListener implements View.OnClickListener
{
    final ShareAfterSaveActivity activity;

    ShareSendClickListener(ShareAfterSaveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/jpg");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,activity.getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.shareText);
        sendIntent.putExtra(Intent.EXTRA_STREAM,androidx.core.content.FileProvider.getUriForFile(activity,activity.getApplicationContext().getPackageName() + ".provider", activity.imageFile));
        // Read permission lets the receiving app open the content URI.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try
        {
            activity.startActivityForResult(Intent.createChooser(sendIntent, "Share Via"), 11);
        }
        catch (ActivityNotFoundException e)
        {
            // Shown only when no app can take the chooser intent. Other exceptions, such as one
            // from getUriForFile above, are not caught here.
            Toast.makeText(activity, "Failded to Share", Toast.LENGTH_SHORT).show();
        }
    }
}
