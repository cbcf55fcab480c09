/*
 * Supplies the rows of a spinner that lists CategoryRef entries, each drawn from the
 * item_childspin layout. The closed spinner shows only the entry's name. The open drop-down shows
 * the name plus a second line made of the std string followed by the entry's standard. Both row
 * methods inflate a new view on every call and read from the same list handed to the parent
 * ArrayAdapter, so positions line up with the adapter's count.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import app.content.model.CategoryRef;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.List;

public class ChildSpinnerAdapter extends ArrayAdapter<CategoryRef> {

    public Context context;
    public LayoutInflater inflater;
    public List<CategoryRef> items;

    public ChildSpinnerAdapter(Activity context, int resourceId, int textviewId, List<CategoryRef> items) {
        super(context, resourceId, textviewId, items);
        this.context = context;
        SharedPref.init(context);
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        AppCompatTextView childName, childStd;
        // convertView is ignored, so a fresh row is inflated for every drop-down entry, and the
        // inflater field is fetched again on each call rather than cached.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItem = inflater.inflate(R.layout.item_childspin, null, false);
        CommanFuncation.applyfontSize(context, listItem);

        childName = (AppCompatTextView) listItem.findViewById(R.id.childName);
        childStd = (AppCompatTextView) listItem.findViewById(R.id.childStd);

        CategoryRef category = items.get(position);
        childName.setText(category.getName());
        // The standard is appended directly after the std string, with no separator added here.
        childStd.setText(context.getResources().getString(R.string.std) + category.getStandard());
        return listItem;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppCompatTextView childName, childStd;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItem = inflater.inflate(R.layout.item_childspin, null, false);
        childName = (AppCompatTextView) listItem.findViewById(R.id.childName);
        childStd = (AppCompatTextView) listItem.findViewById(R.id.childStd);

        CategoryRef category = items.get(position);
        childName.setText(category.getName());
        // The standard line is hidden in the closed spinner, so only the name shows there; its
        // text is still filled in even though it is not visible.
        childStd.setVisibility(View.GONE);
        childStd.setText(context.getResources().getString(R.string.std) + category.getStandard());
        return listItem;
    }

}
