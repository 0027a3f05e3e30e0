package app.calroren.photoframe.albumflowerframe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped app's page from the exit screen's grid.
 */
class AppItemClickListener implements AdapterView.OnItemClickListener {
    final ExitOurAppActivity activity;

    AppItemClickListener(ExitOurAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's own item, so the grid's adapter must hold AdItem
        // objects or this cast fails.
        AdItem app = (AdItem) parent.getItemAtPosition(position);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getUrl())));
    }
}
