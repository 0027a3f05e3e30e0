package app.calroren.photoframe.albumflowerframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * List adapter that shows each AdItem as a name label and an image loaded by Picasso, with the
 * logo drawable as placeholder.
 */
public class ItemInfoAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<AdItem> items = new ArrayList<>();
    ImageView imageView;
    TextView textView;

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    public ItemInfoAdapter(Context context, ArrayList<AdItem> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled view is reused. Only a null view inflates R.layout.items.
        if (view == null) {
            view = this.inflater.inflate(R.layout.items, viewGroup, false);
        }
        // The imageView and textView fields only hold the views of the row bound most recently.
        this.imageView = view.findViewById(R.id.image_orignal);
        this.textView = view.findViewById(R.id.text);

        this.textView.setText(this.items.get(position).getName());
        RequestCreator request = Picasso.with(this.context).load(this.items.get(position).getImage());
        request.placeholder(R.drawable.logo);
        // fit() makes Picasso wait for the ImageView's measured size and scale the image to it.
        request.fit();
        request.into(this.imageView);
        return view;
    }
}
