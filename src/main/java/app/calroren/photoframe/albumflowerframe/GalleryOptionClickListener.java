/*
 * Opens the system image picker from the main option screen; the picked image is delivered to the
 * activity that started the pick.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryOptionClickListener implements View.OnClickListener {
    final MainOptionChoiceActivity activity;

    GalleryOptionClickListener(MainOptionChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Picks an image; the result comes back with request code 2.
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        activity.startActivityForResult(pick, 2);
    }
}
