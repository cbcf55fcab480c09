/*
 * Lists ContentItem books as numbered cards that show each item's title and date. The row number
 * comes from the list position. A tap goes through a press-scale effect to a BookClickListener.
 * That listener either opens the PDF viewer for the item's file path or warns that the path is
 * missing, and it reaches the activity through this adapter's public context field.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.List;

import app.content.model.ContentItem;
import touch.scale.ScaleTouchHelper;

public class PustakAdapter extends RecyclerView.Adapter<PustakAdapter.PustakViewHolder> {
    public Activity context;
    public List<ContentItem> items;

    public class PustakViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView numberView;
        public AppCompatTextView subjectView;
        public AppCompatTextView boardView;
        public CardView showCard;

        public PustakViewHolder(View itemView) {
            super(itemView);
            numberView = (AppCompatTextView) itemView.findViewById(R.id.no);
            subjectView = (AppCompatTextView) itemView.findViewById(R.id.subject);
            boardView = (AppCompatTextView) itemView.findViewById(R.id.boardname);
            showCard = (CardView) itemView.findViewById(R.id.show);
        }
    }

    @Override
    public PustakViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pustak, parent, false);
        CommanFuncation.applyfontSize(context, view);

        return new PustakViewHolder(view);
    }

    public PustakAdapter(Activity context, List<ContentItem> data) {
        SharedPref.init(context);
        this.context = context;
        this.items = data;
    }

    @Override
    public void onBindViewHolder(PustakViewHolder holder, int position) {
        final ContentItem item = items.get(position);

        // The row number is 1-based: position 0 shows "1." and position 9 shows "10.". Numbering
        // follows list order, not any id in the item.
        StringBuilder sb = new StringBuilder();
        sb.append(position + 1);
        sb.append(".");
        holder.numberView.setText(sb.toString());

        holder.subjectView.setText(item.getTitle());

        // boardView receives the item's date string.
        holder.boardView.setText(item.getDate());

        // Each bind creates a new helper on the card with scale 0.97, press duration 50, release
        // duration 125 and the default interpolators. The click goes to a new BookClickListener
        // for this item.
        ScaleTouchHelper scaleTouchHelper = ScaleTouchHelper.create(holder.showCard);
        scaleTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchHelper.setPressDuration(50L);
        scaleTouchHelper.setReleaseDuration(125L);
        scaleTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setOnClickListener(new BookClickListener(PustakAdapter.this, item));

    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
