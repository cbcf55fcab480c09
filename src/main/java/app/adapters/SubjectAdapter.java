/*
 * Lists ChapterVideo chapters as numbered cards built from item_pustak, each showing the chapter
 * name, its video lecture count and a show button. Each bind also writes the subject name into a
 * title view that the constructor finds in the hosting activity. That title therefore holds the
 * subject of the most recently bound row. The show card's taps are wired through a
 * ScaleTouchHelper, which is given a SubjectClickListener for that chapter.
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

import app.content.model.ChapterVideo;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.List;
import touch.scale.ScaleTouchHelper;

public class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<ChapterVideo> subjects;
    public AppCompatTextView titleText;

    public SubjectAdapter(Activity activity, List<ChapterVideo> subjects) {
        this.activity = activity;
        SharedPref.init(activity);
        this.subjects = subjects;
        // The activity must already contain a view with id title when the adapter is built;
        // otherwise titleText stays null and the first bind fails on setText.
        titleText = activity.findViewById(R.id.title);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pustak, parent, false);
        CommanFuncation.applyfontSize(activity, view);

        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SubjectViewHolder holder = (SubjectViewHolder) viewHolder;
        ChapterVideo subject = subjects.get(position);

        titleText.setText(subject.getSubjectName());
        // Numbers are one-based, so position 0 shows "1".
        holder.numberText.setText(String.valueOf(position + 1));
        holder.subjectNameText.setText(subject.getChapter());

        // item_pustak is shared with SamacharPdfListAdapter. Visibility is set explicitly on each bind
        // because a recycled holder keeps its earlier state.
        holder.materialCountText.setVisibility(View.VISIBLE);
        holder.materialCountText.setText(subject.getVideoLacture());
        holder.boardNameText.setVisibility(View.GONE);

        holder.showTitleText.setText(activity.getResources().getString(R.string.show));
        // Press animation and click handling for the card
        ScaleTouchHelper helper = ScaleTouchHelper.create(holder.showCard);
        // The card scales to 0.97 while pressed, with a 50 ms press and a 125 ms release.
        helper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        helper.setPressDuration(50L);
        helper.setReleaseDuration(125L);
        helper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        helper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        // The helper and listener are built afresh on each bind with the current chapter, so a
        // recycled card is wired to the chapter it now shows.
        helper.setOnClickListener(new SubjectClickListener(this, subject));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView numberText, subjectNameText;
        public AppCompatTextView materialCountText, boardNameText;
        public CardView showCard;
        public AppCompatTextView showTitleText;

        public SubjectViewHolder(@NonNull View itemView) {
            super(itemView);
            materialCountText = itemView.findViewById(R.id.material_count);
            subjectNameText = itemView.findViewById(R.id.subject);
            boardNameText = itemView.findViewById(R.id.boardname);
            numberText = itemView.findViewById(R.id.no);
            showCard = itemView.findViewById(R.id.show);
            showTitleText = itemView.findViewById(R.id.showtitle);
        }
    }


}
