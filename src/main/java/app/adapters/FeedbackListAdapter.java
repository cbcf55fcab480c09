/*
 * Lists complaints as numbered cards showing subject and message, and tapping a card opens a
 * detail dialog through FeedbackClickListener. The adapter also carries the state that this
 * listener and DialogDismissListener share: the activity used to build the dialog, the list read
 * by position, and the dialog field holding the most recently opened dialog.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import app.content.model.Complaint;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;
import touch.scale.ScaleTouchHelper;

import java.util.List;

public class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.FeedbackViewHolder> {
    public Activity activity;
    public List<Complaint> items;
    /**
     * Null until the first tap; each tap overwrites it with the new dialog.
     */
    public AlertDialog dialog;

    public FeedbackListAdapter(Activity mActivity, List<Complaint> items) {
        SharedPref.init(mActivity);
        this.activity = mActivity;
        this.items = items;
    }

    @NotNull
    @Override
    public FeedbackListAdapter.FeedbackViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false);
        CommanFuncation.applyfontSize(activity, view);
        return new FeedbackViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NotNull FeedbackListAdapter.FeedbackViewHolder holder, int position) {
        Complaint complaint = items.get(position);
        // Display numbers start at 1: position 2 shows "3.".
        holder.numberText.setText((position + 1) + ".");
        holder.subjectText.setText(complaint.getSubject());
        holder.messageText.setText(complaint.getMassage());
        ScaleTouchHelper scaleTouchHelper = ScaleTouchHelper.create(holder.card);
        scaleTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchHelper.setPressDuration(50);
        scaleTouchHelper.setReleaseDuration(125);
        scaleTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        // The listener keeps the index, not the complaint, and reads items at that index on tap.
        // If the list changes without a rebind, a tap shows another entry or goes out of range.
        scaleTouchHelper.setOnClickListener(new FeedbackClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the number, subject and message labels and the card that receives taps, looked up once
     * from item_feedback.
     */
    public class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView numberText, subjectText, messageText;
        public CardView card;

        public FeedbackViewHolder(@NotNull View itemView) {
            super(itemView);
            numberText = (AppCompatTextView) itemView.findViewById(R.id.no);
            subjectText = (AppCompatTextView) itemView.findViewById(R.id.subject);
            messageText = (AppCompatTextView) itemView.findViewById(R.id.message);
            card = (CardView) itemView.findViewById(R.id.show);
        }
    }

}
