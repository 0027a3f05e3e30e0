/*
 * Opens ShareFromPagerActivity for a tapped grid item with request code 5. It passes the item's
 * path from the shared photoPaths list as "IMG_PATH" and its position as "pos".
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WorkItemClickListener implements AdapterView.OnItemClickListener
{
    final DisplayYourWorkActivity activity;

    WorkItemClickListener(DisplayYourWorkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ShareFromPagerActivity.class);
        intent.putExtra("IMG_PATH",DisplayYourWorkActivity.photoPaths.get(position));
        intent.putExtra("pos",position);
        activity.startActivityForResult(intent, 5);
    }
}
