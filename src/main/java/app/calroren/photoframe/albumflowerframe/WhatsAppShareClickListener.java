package app.calroren.photoframe.albumflowerframe;

import android.net.Uri;
import android.view.View;

import java.io.File;

import androidx.core.content.FileProvider;

class WhatsAppShareClickListener implements View.OnClickListener {
    final ShareFromPagerActivity activity;

    WhatsAppShareClickListener(ShareFromPagerActivity paramShareFromPagerActivity) {
        this.activity = paramShareFromPagerActivity;
    }

    public void onClick(View paramView) {
        this.activity.imagePath = DisplayYourWorkActivity.photoPaths.get(this.activity.currentPosition);
        File localFile = new File(this.activity.imagePath);
        Uri localUri = FileProvider.getUriForFile(activity, this.activity.getApplicationContext().getPackageName() + ".provider", localFile);
        this.activity.shareToWhatsApp("image/*", localUri, this.activity.shareText);
    }
}
