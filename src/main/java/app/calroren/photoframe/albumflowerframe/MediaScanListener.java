/*
 * Callback for media scan completion that holds the editor activity. onScanCompleted ignores the
 * path and URI, so a finished scan triggers nothing.
 */
package app.calroren.photoframe.albumflowerframe;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener
        implements MediaScannerConnection.OnScanCompletedListener {
    final PhotoFrameEditorActivity activity;

    MediaScanListener(PhotoFrameEditorActivity paramPhotoFrameEditorActivity) {
        this.activity = paramPhotoFrameEditorActivity;
    }

    public void onScanCompleted(String path, Uri uri) {
    }
}
