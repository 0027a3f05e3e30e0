/*
 * Volley error listener that drops every error, so a failed request leaves no trace here.
 */
package app.calroren.photoframe.albumflowerframe;

final class IgnoreErrorListener implements com.android.volley.Response.ErrorListener
{
    IgnoreErrorListener()
    {
        // do nothing
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        // do nothing
    }
}
