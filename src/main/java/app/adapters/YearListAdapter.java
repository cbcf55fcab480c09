/*
 * Lists years as tappable cards, one per string in years, showing each string unchanged. A tap
 * builds a YearPaperClickListener with the row position. That listener casts callback to
 * YearCallbackHolder, reads the year from the owning activity's names list at that position, and
 * opens that year's papers.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;
import touch.scale.ScaleTouchHelper;

import java.util.List;

public class YearListAdapter extends RecyclerView.Adapter<YearListAdapter.YearViewHolder> {
    public Activity activity;
    /**
     * The click listener reads the year from the activity's names by position, not from this
     * list. This list must keep the same order as names.
     */
    public List<String> years;
    /**
     * Read by YearPaperClickListener through this adapter; the adapter itself never uses it.
     */
    public YearCallback callback;

    public YearListAdapter(Activity activity, List<String> years, YearCallback callback) {
        this.activity = activity;
        SharedPref.init(activity);
        this.years = years;
        this.callback = callback;
    }

    @NonNull
    @Override
    public YearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year, parent, false);
        CommanFuncation.applyfontSize(activity, view);
        return new YearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YearViewHolder holder, int position) {
        String year = years.get(position);
        holder.yearText.setText(year);
        ScaleTouchHelper scaleTouchHelper = ScaleTouchHelper.create(holder.card);
        scaleTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchHelper.setPressDuration(50);
        scaleTouchHelper.setReleaseDuration(125);
        scaleTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        // The listener stores the position, not the year, so a list reordered without a rebind
        // opens another year.
        scaleTouchHelper.setOnClickListener(new YearPaperClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // The count follows years only; names must hold at least as many entries, since a tap
        // indexes it by the same position.
        return years.size();
    }

    /**
     * Holds the year label from tv_year and the card from show that receives touch effects.
     */
    public class YearViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView yearText;
        public CardView card;


        public YearViewHolder(View itemView) {
            super(itemView);
            yearText = (AppCompatTextView) itemView.findViewById(R.id.tv_year);
            card = (CardView) itemView.findViewById(R.id.show);
        }
    }

    /**
     * This interface has no methods. Callers must pass an object that YearPaperClickListener can
     * cast to YearCallbackHolder.
     */
    public interface YearCallback {

    }
}
