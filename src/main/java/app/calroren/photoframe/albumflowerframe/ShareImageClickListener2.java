package app.calroren.photoframe.albumflowerframe;

import android.net.Uri;
import android.view.View;

import java.io.File;

import androidx.core.content.FileProvider;

class ShareImageClickListener2 implements View.OnClickListener {
    final ShareFromPagerActivity activity;

    ShareImageClickListener2(ShareFromPagerActivity paramShareFromPagerActivity) {
        this.activity = paramShareFromPagerActivity;
    }

    public void onClick(View paramView) {
        this.activity.mimeType = DisplayYourWorkActivity.photoPaths.get(this.activity.frameCounter);
        File localFile = new File(this.activity.mimeType);
        Uri localUri = FileProvider.getUriForFile(activity, this.activity.getApplicationContext().getPackageName() + ".provider", localFile);
        this.activity.shareToWhatsApp("image/*", localUri, this.activity.shareText);
    }
}
