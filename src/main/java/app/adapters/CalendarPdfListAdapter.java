/*
 * Shows DatedContentItem entries as numbered cards in the item_pustak row layout, each with its
 * date and title. Each row is inflated once with the app font size. On every bind it is filled
 * from the item at that position and given a press-scale helper, whose click goes to a
 * CalendarPdfClickListener. That listener reads this adapter's public activity field to start
 * PDFActivity or show a toast, so the field must stay set.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.DatedContentItem;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;
import touch.scale.ScaleTouchHelper;

import java.util.List;

/**
 * Lists dated PDF items. A tap opens the PDF viewer directly, so no ContentCallback is needed.
 */
public class CalendarPdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Stored by reference. Edits to the list need a notify call before the rows change.
     */
    public List<DatedContentItem> items;
    /**
     * Used here for font sizing. Through the click listener, it is also used to open PDFs and show
     * toasts.
     */
    public Activity activity;

    @Override
    public int getItemCount() {
        // The list must not be null. An empty list shows no rows.
        return this.items.size();
    }



    public CalendarPdfListAdapter(Activity activity, List<DatedContentItem> items) {
        // SharedPref.init runs before any view holder is created.
        SharedPref.init(activity);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pustak, viewGroup, false);
        // Applied once when a row is created, not again on rebind.
        CommanFuncation.applyfontSize(activity, rootView);
        return new PdfViewHolder(rootView);
    }


    /**
     * Holds one row's three text views and the card that reacts to touches.
     */
    public class PdfViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView subject;
        public AppCompatTextView number;
        public AppCompatTextView boardName;

        public CardView card;

        public PdfViewHolder(View rootView) {
            super(rootView);
            this.subject = (AppCompatTextView) rootView.findViewById(R.id.subject);
            this.number = (AppCompatTextView) rootView.findViewById(R.id.no);
            this.boardName = (AppCompatTextView) rootView.findViewById(R.id.boardname);
            // The scale helper attaches to this card, found by id show, not to the row's root
            // view.
            this.card = rootView.findViewById(R.id.show);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is always a PdfViewHolder, because onCreateViewHolder builds no other type.
        PdfViewHolder viewHolder = (PdfViewHolder) holder;

        DatedContentItem item = items.get(position);

        // Numbering is 1-based with a trailing dot, so position 4 shows "5.".
        viewHolder.number.setText((position + 1) + ".");

        // The boardname view shows the item's date here.
        viewHolder.boardName.setText(item.getDate());
        // The title goes into the view with id subject.
        viewHolder.subject.setText(item.getTitle());

        // Set on every bind so a recycled card opens the item now bound to it. The card shrinks to
        // 97% in 50 ms on press and returns in 125 ms.
        ScaleTouchHelper scaleHelper = ScaleTouchHelper.create(viewHolder.card);
        scaleHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        scaleHelper.setPressDuration(50L);
        scaleHelper.setReleaseDuration(125L);
        scaleHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleHelper.setOnClickListener(new CalendarPdfClickListener(this, item));
    }

}
