/*
 * Shows a numbered list of exam papers as cards. Each card shows a start label, or, when the paper
 * has a result, its marks and grade in bold with a show-result label. Rows are reused, so each
 * bind resets the labels before applying the result case. A tap runs a PaperClickListener that
 * holds this adapter and the paper. That listener casts the callback field to DownloadHolder, so
 * the callback given here must be one.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.ExamPaper;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;
import touch.scale.ScaleTouchHelper;

import java.util.List;

public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.ExamViewHolder> {
    public Activity activity;
    public List<ExamPaper> items;
    public ExamCallback callback;

    public ExamListAdapter(Activity activity, List<ExamPaper> items, ExamCallback callback) {
        this.activity = activity;
        SharedPref.init(activity);
        this.items = items;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ExamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pustak, parent, false);
        CommanFuncation.applyfontSize(activity, view);
        return new ExamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExamViewHolder holder, int position) {
        ExamPaper paper = items.get(position);
        // Numbers are 1-based: position 0 shows "1." and position 4 shows "5.".
        holder.numberText.setText((position + 1) + ".");
        holder.subjectText.setText(paper.getTitle());
        // The start label and a blank plain result line are set first and are overwritten only for
        // papers that have a result.
        holder.showTitleText.setText(activity.getResources().getString(R.string.startExam));
        holder.boardNameText.setTypeface(null, Typeface.NORMAL);
        holder.boardNameText.setText("");
        if (paper.getResult() != null) {
            holder.boardNameText.setTypeface(null, Typeface.BOLD);
            // Example: obtained 18, total 25 and grade B give the text "18/25  Grade :B".
            holder.boardNameText.setText(paper.getResult().getObtainMark() + "/" + paper.getResult().getTotalMarks() + "  Grade :" + paper.getResult().getGrade());
            holder.showTitleText.setText(activity.getResources().getString(R.string.showResult));
        }
        // A fresh ScaleTouchHelper is built on the card at each bind, with scale 0.97, press
        // duration 50 and release duration 125, the same settings the other list adapters here
        // use.
        ScaleTouchHelper scaleTouchHelper = ScaleTouchHelper.create(holder.card);
        scaleTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchHelper.setPressDuration(50);
        scaleTouchHelper.setReleaseDuration(125);
        scaleTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        // The listener keeps the paper object itself, so a tap acts on the paper bound to this row
        // at its last bind.
        scaleTouchHelper.setOnClickListener(new PaperClickListener(this, paper));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once from item_pustak; card takes the touch effect and the clicks.
     */
    public class ExamViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView showTitleText, numberText, subjectText, boardNameText;
        public CardView card;


        public ExamViewHolder(View itemView) {
            super(itemView);
            numberText = (AppCompatTextView) itemView.findViewById(R.id.no);
            subjectText = (AppCompatTextView) itemView.findViewById(R.id.subject);
            boardNameText = (AppCompatTextView) itemView.findViewById(R.id.boardname);
            card = (CardView) itemView.findViewById(R.id.show);
            showTitleText = (AppCompatTextView) itemView.findViewById(R.id.showtitle);
        }
    }

    /**
     * Declares no methods; the object passed as callback must also be a DownloadHolder, because
     * PaperClickListener casts it to that type.
     */
    public interface ExamCallback {

    }
}
