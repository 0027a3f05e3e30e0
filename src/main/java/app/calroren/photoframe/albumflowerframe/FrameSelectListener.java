/*
 * Handles taps in a filter list. The tapped position is passed to applyFilter together with the
 * untouched sourceBitmap, and the result becomes the preview. The current frame is then reloaded
 * from disk and filtered the same way.
 */
package app.calroren.photoframe.albumflowerframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

class FrameSelectListener implements AdapterView.OnItemClickListener {
    final PhotoFrameEditorActivity activity;

    FrameSelectListener(PhotoFrameEditorActivity photoFrameEditorActivity) {
        this.activity = photoFrameEditorActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.saved = false;
        // Filtering from sourceBitmap rather than previewBitmap makes each pick replace the last
        // filter instead of stacking on it.
        this.activity.previewBitmap = this.activity.applyFilter(this.activity.sourceBitmap, position);
        TouchTransformView.setBitmap(this.activity.previewBitmap);
        // Detaching and reattaching previewView makes the container show the view again with the
        // bitmap just handed to TouchTransformView.
        this.activity.previewContainer.removeView(this.activity.previewView);
        this.activity.previewContainer.addView(this.activity.previewView);
        // Clearing savedFile means the edited picture has to be saved again.
        this.activity.savedFile = null;
        // Position 0 of frameFiles gets no overlay. Only a selected position above 0 is decoded
        // from framesDirPath.
        if (this.activity.selectedPosition > 0) {
            Bitmap bitmap = new BitmapDrawable(this.activity.getResources(), BitmapFactory.decodeFile(this.activity.framesDirPath + "/" + this.activity.frameFiles.get(this.activity.selectedPosition))).getBitmap();
            if (bitmap != null) {
                this.activity.frameImage.setBackground(new BitmapDrawable(this.activity.getResources(), this.activity.applyFilter(bitmap, position)));
            }
        }
    }
}
