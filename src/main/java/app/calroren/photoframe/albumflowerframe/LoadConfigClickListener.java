package app.calroren.photoframe.albumflowerframe;

import android.view.View;

class LoadConfigClickListener implements View.OnClickListener {
    final AskUserToStartActivity activity;

    LoadConfigClickListener(AskUserToStartActivity askUserToStartActivity) {
        this.activity = askUserToStartActivity;
    }

    @Override
    public void onClick(View view) {
        // An AsyncTask runs only once, so each click needs a new LoadConfigTask.
        this.activity.new LoadConfigTask().execute();
    }
}
