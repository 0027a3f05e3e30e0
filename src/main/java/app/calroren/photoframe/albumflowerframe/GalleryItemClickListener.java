/*
 * Reacts to taps in the editor's frame strip. The final position asks for more frames: when the
 * network is up, it sets up a progress dialog, clears frameInfos and starts the remote config
 * request; when offline, it shows a toast. Any other position becomes the selected frame, which is
 * decoded from framesDirPath and set as the frame view's background. Exceptions are printed rather
 * than raised.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

class GalleryItemClickListener
        implements AdapterView.OnItemClickListener {
    final PhotoFrameEditorActivity activity;

    GalleryItemClickListener(PhotoFrameEditorActivity paramPhotoFrameEditorActivity) {
        this.activity = paramPhotoFrameEditorActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is set before the try, so every tap, even one that later throws, marks the work as
        // unsaved.
        this.activity.saved = false;
        try {
            // the last item is the "load more frames" entry
            if (this.activity.frameFiles.size() - 1 == position) {
                if (this.activity.adHelper.isNetworkAvailable()) {
                    this.activity.progressDialog = new ProgressDialog(this.activity);
                    this.activity.progressDialog.setMessage("Please wait... Checking for new frames..");
                    this.activity.progressDialog.setIndeterminate(true);
                    // The user cannot cancel the dialog.
                    this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    this.activity.progressDialog.setCancelable(false);
                    // frameInfos is reset to a fresh list before the request starts.
                    this.activity.frameInfos = new ArrayList();
                    this.activity.requestRemoteConfig();
                } else {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            } else {
                // For example, with 5 entries in frameFiles, positions 0 to 3 land here and are
                // recorded as selectedPosition, while position 4 is the load-more entry.
                this.activity.selectedPosition = position;
                BitmapDrawable frameDrawable = new BitmapDrawable(this.activity.getResources(), BitmapFactory.decodeFile(this.activity.framesDirPath + "/" + this.activity.frameFiles.get(position)));
                this.activity.frameImage.setBackground(frameDrawable);
                // savedFile is cleared along with saved, so no earlier saved file stands for the
                // newly chosen frame.
                this.activity.savedFile = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
