package app.calroren.photoframe.albumflowerframe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import androidx.core.content.FileProvider;

class ShareChooserClickListener implements View.OnClickListener {
    final ShareFromPagerActivity activity;

    ShareChooserClickListener(ShareFromPagerActivity paramShareFromPagerActivity) {
        this.activity = paramShareFromPagerActivity;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent("android.intent.action.SEND");
        localIntent.setType("image/jpg");
        String str = this.activity.getResources().getString(R.string.app_name);
        // imagePath ends up holding the file path of the photo at currentPosition, and get throws if
        // currentPosition is outside photoPaths.
        this.activity.imagePath = DisplayYourWorkActivity.photoPaths.get(this.activity.currentPosition);
        File localFile = new File(this.activity.imagePath);
        Uri localUri = FileProvider.getUriForFile(activity, this.activity.getApplicationContext().getPackageName() + ".provider", localFile);
        localIntent.putExtra("android.intent.extra.SUBJECT", str);
        localIntent.putExtra("android.intent.extra.TEXT", this.activity.shareText);
        localIntent.putExtra("android.intent.extra.STREAM", localUri);
        // Request code 11 comes back through the activity's onActivityResult. The chooser title is
        // fixed English text.
        this.activity.startActivityForResult(Intent.createChooser(localIntent, "Share Via"), 11);
    }
}
