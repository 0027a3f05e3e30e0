/*
 * Click handler that asks AskUserToStartActivity to load the consent form, which
 * ConsentFormCallback shows once it has loaded.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;

class ConsentClickListener implements View.OnClickListener {
    final AskUserToStartActivity activity;

    ConsentClickListener(AskUserToStartActivity askUserToStartActivity) {
        this.activity = askUserToStartActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadConsentForm();
    }
}
