/*
 * Cancel button of the exit screen: it returns RESULT_OK with the extra "code" set to "12" and
 * finishes. The caller tells cancel from confirm by this extra, not by the result code.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ExitCancelClickListener implements View.OnClickListener
{
    final ExitOurAppActivity activity;

    ExitCancelClickListener(ExitOurAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("code","12");
        activity.setResult(Activity.RESULT_OK,returnIntent);
        activity.finish();
    }
}
