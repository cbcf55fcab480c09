/*
 * Builds a fixed grid of six dashboard tiles. For each position, the tile's background comes from
 * drawables, its icon background from colors and its label from names. The tile count is
 * drawables.length, so names and colors each need at least six entries or binding throws
 * ArrayIndexOutOfBoundsException. Taps go through GridItemClickListener, which hands the position
 * to the callback cast as DashboardMenuClickListener.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import touch.scale.ScaleTouchHelper;

public class IconGridAdapter extends RecyclerView.Adapter<IconGridAdapter.IconViewHolder> {
    public Activity activity;
    /**
     * Six tile backgrounds, indexed by position; their count alone sets getItemCount.
     */
    public int[] drawables = {R.drawable.one,
            R.drawable.two,
            R.drawable.three,
            R.drawable.four,
            R.drawable.five,
            R.drawable.six};
    public String[] names;
    /**
     * Drawable resource ids, not colour values: each is loaded with getDrawable and set as the
     * icon's background.
     */
    public int[] colors;
    /**
     * Must be a DashboardMenuClickListener at runtime, since the click listener casts it to that
     * type.
     */
    public GridCallback callback;

    public IconGridAdapter(Activity activity, String[] names, int[] colors, GridCallback callback) {
        this.activity = activity;
        this.names = names;
        this.colors = colors;
        this.callback = callback;
        AppCompatSpinner selectedViewSpinner = (AppCompatSpinner) activity.findViewById(R.id.selectedchild);
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        CommanFuncation.applyfontSize(activity, view);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        holder.imageView.setBackgroundDrawable(activity.getResources().getDrawable(colors[position]));
        holder.nameText.setText(names[position]);
        holder.layout.setBackground(activity.getResources().getDrawable(drawables[position]));
        // Label text is always white, whatever the tile background.
        holder.nameText.setTextColor(activity.getResources().getColor(R.color.white));
        ScaleTouchHelper scaleTouchHelper = ScaleTouchHelper.create(holder.card);
        scaleTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchHelper.setPressDuration(50);
        scaleTouchHelper.setReleaseDuration(125);
        scaleTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        // The listener holds only the position; the callback decides what each index opens.
        scaleTouchHelper.setOnClickListener(new GridItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    /**
     * Looks up the tile's views once from item_home: the name label, the icon, the card for touch
     * effects and the layout that gets the tile background.
     */
    public class IconViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameText;
        public ImageView imageView;
        public CardView card;
        public LinearLayout layout;

        public IconViewHolder(View itemView) {
            super(itemView);
            nameText = (AppCompatTextView) itemView.findViewById(R.id.name);
            imageView = (ImageView) itemView.findViewById(R.id.imageview);
            card = (CardView) itemView.findViewById(R.id.mainView);
            layout = (LinearLayout) itemView.findViewById(R.id.view);
        }
    }

    /**
     * Receives the tapped tile's position. Callers must pass an object that GridItemClickListener
     * can cast to DashboardMenuClickListener.
     */
    public interface GridCallback {
        void openMenuItem(int position);
    }
}
