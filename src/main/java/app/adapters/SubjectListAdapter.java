/*
 * Shows subjects as coloured tiles, one per SubjectInfo, each with the subject name and an icon
 * resource chosen from the subject id by CommanFuncation.getSubjectIcon. Tile and text colours
 * come from two parallel six-entry arrays and repeat by position. Tapping a tile runs a
 * SubjectMenuClickListener built with this adapter and that subject.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.content.model.SubjectInfo;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;
import touch.scale.ScaleTouchHelper;

import java.util.List;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.SubjectViewHolder> {
    public Activity activity;
    public List<SubjectInfo> items;
    public String title;
    /**
     * Tile background colours; entry i pairs with textColors[i].
     */
    public int colors[] = {R.color.one,
            R.color.two,
            R.color.three,
            R.color.four,
            R.color.five,
            R.color.six};

    /**
     * Both arrays need at least six entries, since the index is position % 6.
     */
    public int textColors[] = {R.color.tone, R.color.ttwo, R.color.tthree, R.color.tfour, R.color.tfive, R.color.tsix};

    public SubjectListAdapter(Activity activity, List<SubjectInfo> items, String title) {
        this.activity = activity;
        SharedPref.init(activity);
        this.items = items;
        this.title = title;
    }

    @NonNull
    @Override
    public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        CommanFuncation.applyfontSize(activity, view);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, int position) {
        SubjectInfo subjectInfo = items.get(position);
        // colours repeat every six items
        int color = position % 6;
        // Example: position 8 gives 8 % 6 = 2, so the tile uses R.color.three with text colour
        // R.color.tthree.
        holder.layout.setBackgroundColor(activity.getResources().getColor(colors[color]));
        holder.nameText.setTextColor(activity.getResources().getColor(textColors[color]));
        holder.nameText.setText(subjectInfo.getSubjectName());
        // The icon is applied twice from the same resource id: here as the view's background, then
        // by Glide as the image content drawn on top of it.
        holder.imageView.setBackgroundDrawable(activity.getResources().getDrawable(CommanFuncation.getSubjectIcon(subjectInfo.getSubjectId())));
        Glide.with(activity).load(CommanFuncation.getSubjectIcon(subjectInfo.getSubjectId())).into(holder.imageView);
        ScaleTouchHelper scaleTouchHelper = ScaleTouchHelper.create(holder.card);
        // Passes 10 as the mode directly, where the other adapters pass
        // CommanFuncation.MODE_SCALE.
        scaleTouchHelper.setScale(10, 0.97f);
        scaleTouchHelper.setPressDuration(50);
        scaleTouchHelper.setReleaseDuration(125);
        scaleTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        // The listener keeps the SubjectInfo object, so a tap acts on the subject bound at this
        // row's last bind.
        scaleTouchHelper.setOnClickListener(new SubjectMenuClickListener(this, subjectInfo));
    }

    @Override
    public int getItemCount() {
        // Row count follows items; the colour arrays cycle, so any list length works.
        return items.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class SubjectViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameText;
        public ImageView imageView;
        public CardView card;
        public LinearLayout layout;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            nameText = (AppCompatTextView) itemView.findViewById(R.id.name);
            imageView = (ImageView) itemView.findViewById(R.id.imageview);
            card = (CardView) itemView.findViewById(R.id.mainView);
            layout = (LinearLayout) itemView.findViewById(R.id.view);

        }
    }

}
