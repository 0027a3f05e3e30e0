/*
 * Click handler that forwards every tap to the activity's showPrivacyPolicy.
 */
package app.calroren.photoframe.albumflowerframe;

import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final AskUserToStartActivity activity;

    PrivacyPolicyClickListener(AskUserToStartActivity askUserToStartActivity) {
        this.activity = askUserToStartActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPrivacyPolicy();
    }
}
