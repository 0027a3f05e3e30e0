package app.calroren.photoframe.albumflowerframe;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class AccountParamsRequest extends StringRequest {
    final PhotoFrameEditorActivity activity;

    AccountParamsRequest(PhotoFrameEditorActivity paramPhotoFrameEditorActivity, int paramInt, String paramString, Response.Listener<String> paramResponseListener, Response.ErrorListener paramErrorListener) {
        super(paramInt, paramString, paramResponseListener, paramErrorListener);
        this.activity = paramPhotoFrameEditorActivity;
    }

    /**
     * The request sends two parameters: the account name from resources under pub_name, and this
     * app's package name under package_name.
     */
    protected Map<String, String> getParams() {
        HashMap localHashMap = new HashMap();
        localHashMap.put("pub_name", this.activity.getResources().getString(R.string.account_name));
        localHashMap.put("package_name", this.activity.getPackageName());
        return localHashMap;
    }
}
