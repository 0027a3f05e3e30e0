/*
 * Switches the sticker grid to the category at the clicked position by building a new image
 * adapter for that category.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;

class FrameCategoryClickListener implements View.OnClickListener {
    final int position;
    final StickerForEditorActivity.CategoryAdapter adapter;

    FrameCategoryClickListener(StickerForEditorActivity.CategoryAdapter categoryAdapter, int itemPosition) {
        adapter = categoryAdapter;
        position = itemPosition;
    }

    public void onClick(View view) {
        // The adapter gets the category's item count and a one-based category number, so position
        // 0 becomes category 1. The new adapter is stored on the activity before the grid uses it.
        adapter.activity.stickerAdapter = adapter.activity.new StickerImageAdapter(
                adapter.activity, adapter.categories.get(position).count, position + 1
        );
        adapter.activity.stickerGrid.setAdapter(this.adapter.activity.stickerAdapter);
    }
}
