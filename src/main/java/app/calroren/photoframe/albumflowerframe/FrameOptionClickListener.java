/*
 * Sends the chosen sticker's relative path back to the activity that started the picker, then
 * closes the picker.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FrameOptionClickListener implements View.OnClickListener {
    final int position;
    final StickerForEditorActivity.StickerImageAdapter adapter;

    FrameOptionClickListener(StickerForEditorActivity.StickerImageAdapter imageAdapter, int itemPosition) {
        adapter = imageAdapter;
        position = itemPosition;
    }

    public void onClick(View view) {
        StringBuilder pathBuilder;
        adapter.unusedIndex = this.position;
        Intent intent = new Intent();
        // The path is the category, a slash, the item position, then the activity's extension. For
        // example, category 2 and position 5 give "2/5" followed by that extension.
        pathBuilder = new StringBuilder();
        pathBuilder.append(adapter.categoryIndex);
        pathBuilder.append("/");
        pathBuilder.append(position);
        pathBuilder.append(adapter.activity.extension);
        intent.putExtra("imgPath", pathBuilder.toString());
        // The caller receives RESULT_OK with the "imgPath" extra, and finish() then returns
        // control to it.
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
