/*
 * Grid adapter whose data lives in the static list DisplayYourWorkActivity.photoPaths rather than
 * in the adapter. Every instance and that activity therefore read and change the same paths. Each
 * cell inflates grid_item once and loads its picture from the path as a file URI.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

public class ImageGridAdapter extends BaseAdapter
{
    private final LayoutInflater inflater;

    public ImageGridAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
    }

    /**
     * No notifyDataSetChanged follows here, so the caller must refresh the grid after adding or
     * clearing paths.
     */
    void addPath(String path)
    {
        DisplayYourWorkActivity.photoPaths.add(path);
    }

    @Override
    public int getCount()
    {
        return DisplayYourWorkActivity.photoPaths.size();
    }

    @Override
    public String getItem(int position)
    {
        return DisplayYourWorkActivity.photoPaths.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids equal positions, so an item's id changes when earlier paths are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        if (view == null)
        {
            view = inflater.inflate(R.layout.grid_item, parent, false);
            // The ImageView is cached in the view's tag under R.id.picture, so recycled cells skip
            // findViewById.
            view.setTag(R.id.picture, view.findViewById(R.id.picture));
        }

        ImageView picture = (ImageView) view.getTag(R.id.picture);

        // The picture is decoded on the UI thread each time a cell is bound.
        picture.setImageURI(Uri.fromFile(new File(getItem(position))));

        return view;
    }

    void clearPaths()
    {
        DisplayYourWorkActivity.photoPaths.clear();
    }
}
