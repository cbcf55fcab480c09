/*
 * Shows SamacharItem entries as numbered cards built from the item_pustak layout, with the date on
 * one line and the title on another. Unlike the other list adapters here, its constructor does not
 * initialise SharedPref; it only stores the activity and the list. Rows are inflated with the app
 * font size. Each bind attaches a press-scale helper whose click goes to a
 * SamacharPdfClickListener, which reads the activity back from this adapter.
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

import app.content.model.SamacharItem;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import java.util.List;
import touch.scale.ScaleTouchHelper;

/**
 * Lists PDF items with number, date and title. Tapping a card opens the PDF through
 * SamacharPdfClickListener.
 */
public class SamacharPdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for font sizing and, by the click listener, to open PDFs and show toasts, so it must
     * not be null.
     */
    public Activity activity;
    /**
     * Must not be null. Its size is the row count, and bind positions index into it.
     */
    public List<SamacharItem> items;

    public SamacharPdfListAdapter(Activity activity, List<SamacharItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pustak, parent, false);
        // Applied once per created row, not on each rebind.
        CommanFuncation.applyfontSize(activity, view);
        return new PdfViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // This is always a PdfViewHolder, because onCreateViewHolder creates no other type.
        PdfViewHolder holder = (PdfViewHolder) viewHolder;
        SamacharItem item = items.get(position);

        // 1-based label with a trailing dot, so position 0 shows "1.".
        holder.numberText.setText((position + 1) + ".");
        // item_pustak is shared with SubjectAdapter. Here the boardname line carries the date and
        // the subject line carries the title.
        holder.boardText.setText(item.getDate());
        holder.subjectText.setText(item.getTitle());

        // Press animation and click handling for the card
        ScaleTouchHelper helper = ScaleTouchHelper.create(holder.showCard);
        // A scale of 0.97 means a 200 px wide card shrinks to 194 px while pressed.
        helper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        helper.setPressDuration(50L);
        helper.setReleaseDuration(125L);
        helper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        helper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        // Each bind creates a new listener tied to this row's item.
        helper.setOnClickListener(new SamacharPdfClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows. A null list throws here.
        return items.size();
    }

    /**
     * Holds the row's three text views and the card that the press animation attaches to.
     */
    public class PdfViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView numberText, subjectText, boardText;
        public CardView showCard;

        public PdfViewHolder(@NonNull View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.no);
            subjectText = itemView.findViewById(R.id.subject);
            boardText = itemView.findViewById(R.id.boardname);
            // The scale helper attaches to this card, not to the row's root view.
            showCard = itemView.findViewById(R.id.show);
        }
    }
}
