/*
 * Supplies chapter rows to a spinner from a list of ChapterQuestions, using R.layout.item_chspin
 * for both the closed spinner and its drop-down. The closed view shows only the chapter name. The
 * drop-down also shows the question count for every entry after the first. The list given to the
 * constructor is kept as items and read directly by getCount, getItem and both view methods, so
 * changes to that list appear on the next redraw.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.content.model.ChapterQuestions;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.List;

public class ChapterSpinnerAdapter extends ArrayAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    public List<ChapterQuestions> items;


    public ChapterSpinnerAdapter(Activity activity, int resourceId, int textviewId, List<ChapterQuestions> list) {
        super(activity, resourceId, textviewId, list);
        // SharedPref is initialised with the activity when the adapter is made, before any row is
        // built.
        SharedPref.init(activity);
        this.activity = activity;
        this.items = list;
    }

    @Override
    public int getCount() {
        // The count and items come from the items field itself rather than through ArrayAdapter's
        // own storage.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }



    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // A recycled row is reused as it is. A new one is inflated, with no parent attached, only
        // when none is passed in.
        View row = cnvtView;
        if (cnvtView == null) {
            this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = this.inflater.inflate(R.layout.item_chspin, null);
        }
        // Font size is applied on every call, including to recycled rows.
        CommanFuncation.applyfontSize(this.activity, row);
        TextView tv1 = (AppCompatTextView) row.findViewById(R.id.chname);
        TextView tv2 = (AppCompatTextView) row.findViewById(R.id.Qno);
        // The first entry shows no question count
        if (position <= 0) {
            tv2.setVisibility(View.GONE);
        } else {
            tv2.setVisibility(View.VISIBLE);
        }
        // Both texts are rewritten on each call so a recycled row keeps no text from its earlier
        // position. For position 0 the count is still set but stays hidden.
        tv1.setText(this.items.get(position).getChapter());
        tv2.setText(String.valueOf(this.items.get(position).getNumberOfQuestion()));
        return row;
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        View row = cnvtView;
        if (cnvtView == null) {
            this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = this.inflater.inflate(R.layout.item_chspin, null);
        }
        TextView tv1 = (AppCompatTextView) row.findViewById(R.id.chname);
        TextView tv2 = (AppCompatTextView) row.findViewById(R.id.Qno);
        tv1.setText(this.items.get(position).getChapter());
        // The count view is hidden for every position here, so the closed spinner shows only the
        // chapter name, even though its text is still set below.
        tv2.setVisibility(View.GONE);
        tv2.setText(String.valueOf(this.items.get(position).getNumberOfQuestion()));
        return row;
    }
}
