/*
 * Click handler that offers the current pager image to other apps via ACTION_ATTACH_DATA. It takes
 * the path at currentPosition from DisplayYourWorkActivity.photoPaths, wraps it in a content Uri
 * under the package name plus ".provider", and opens a chooser with request code 11.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ShareProfilePicClickListener  implements View.OnClickListener {
    final ShareFromPagerActivity activity;
    ShareProfilePicClickListener(ShareFromPagerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        try{
            // An out-of-range currentPosition or a failing Uri lookup falls to the outer catch, which
            // shows the generic error toast.
            File file = new File(DisplayYourWorkActivity.photoPaths.get(activity.currentPosition));
            Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.getApplicationContext ().getPackageName () + ".provider", file);

            Intent intent = new Intent(android.content.Intent.ACTION_ATTACH_DATA);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // setDataAndType sets both the Uri and the type, replacing the type-only setType
            // above.
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("mimeType", "image/*");
            // The read grant lets whichever app is chosen open the content Uri without its own
            // storage access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                activity.startActivityForResult(Intent.createChooser(intent, "Set as Profile Pic"), 11);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity, "Failed to take action.", Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
        }
    }
}
