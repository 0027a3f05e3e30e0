/*
 * Confirm button of the exit screen: it returns RESULT_OK with the extra "code" set to "11" and
 * finishes. The paired cancel button uses "12" with the same result code.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ExitOkClickListener implements View.OnClickListener
{
    final ExitOurAppActivity activity;

    ExitOkClickListener(ExitOurAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("code","11");
        activity.setResult(Activity.RESULT_OK,returnIntent);
        activity.finish();
    }
}
