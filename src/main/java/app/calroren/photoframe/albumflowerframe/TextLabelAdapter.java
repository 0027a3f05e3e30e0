/*
 * Gallery adapter that draws one fixed-size, white-on-black label per entry in labels. The array
 * is static, so each new adapter replaces the labels seen by all instances.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

public class TextLabelAdapter extends BaseAdapter {
    /**
     * getCount reads this array, so it must be set and non-null before the adapter is attached.
     */
    public static String[] labels;
    public TextView textView;
    Context context;

    public TextLabelAdapter(Context c, String[] list) {
        context = c;
        labels = list;
    }

    @Override
    public final int getCount() {
        return labels.length;
    }

    @Override
    public final Object getItem(int pos) {
        // No item objects or ids are exposed, so callers work from the position alone.
        return null;
    }

    @Override
    public final long getItemId(int pos) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is made on every call and also stored in textView, which therefore holds
        // the last view built.
        textView = new TextView(context);

        if (convertView == null) {
            textView.setText(labels[position]);
            // This second setText replaces the label, so the text shown is "Aa" plus the position,
            // for example "Aa2" for the third cell.
            textView.setText("Aa" + position);
            textView.setPadding(5, 5, 5, 5);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setSingleLine();
            // The size is 180 by 150 raw pixels, not dp.
            textView.setLayoutParams(new Gallery.LayoutParams(180, 150));
            return textView;
        }
        return null;
    }
}
