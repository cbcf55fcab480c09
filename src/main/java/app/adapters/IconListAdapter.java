/*
 * Fills a list with rows from the listitem layout, each pairing an icon with a label taken from an
 * IndexedLabel array. For each row, the entry's index field is handed to Glide as the image source
 * and its label is set as the row text.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.content.model.IndexedLabel;
import com.bumptech.glide.Glide;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

public class IconListAdapter extends ArrayAdapter<IndexedLabel> {

    public Context context;
    public IndexedLabel[] icons = null;

    public IconListAdapter(Activity context, int resourceId, IndexedLabel[] icons) {
        super(context, resourceId, icons);

        SharedPref.init(context);
        this.context = context;
        this.icons = icons;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast to Activity holds because the constructor accepts only an Activity; a new row
        // is inflated on every call and convertView is never reused.
        View listItem = ((Activity) context).getLayoutInflater().inflate(R.layout.listitem, parent, false);
        CommanFuncation.applyfontSize(context, listItem);

        ImageView iv = (ImageView) listItem.findViewById(R.id.Icon);
        AppCompatTextView tv = (AppCompatTextView) listItem.findViewById(R.id.AppCompatTextViewName);

        IndexedLabel item = icons[position];
        Glide.with(context).load(item.index)
                .into(iv);
        tv.setText(item.label);

        return listItem;
    }
}
