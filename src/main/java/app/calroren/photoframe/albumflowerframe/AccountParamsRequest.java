package app.calroren.photoframe.albumflowerframe;

import java.util.HashMap;
import java.util.Map;

import c.b.a.a.m;
import c.b.a.r.a_2;
import c.b.a.r.b_2;

class AccountParamsRequest extends m {
    final PhotoFrameEditorActivity activity;

    AccountParamsRequest(PhotoFrameEditorActivity paramPhotoFrameEditorActivity, int paramInt, String paramString, b_2 paramResponseListener, a_2 paramErrorListener) {
        super(paramInt, paramString, paramResponseListener, paramErrorListener);
        this.activity = paramPhotoFrameEditorActivity;
    }

    /**
     * The request sends two parameters: the account name from resources under pub_name, and this
     * app's package name under package_name.
     */
    protected Map<String, String> r() {
        HashMap localHashMap = new HashMap();
        localHashMap.put("pub_name", this.activity.getResources().getString(R.string.account_name));
        localHashMap.put("package_name", this.activity.getPackageName());
        return localHashMap;
    }
}
