/*
 * Shows a list of year papers in a RecyclerView, with one card per paper showing its 1-based
 * number, board name and title. Each bind wraps the card in a press-scale touch helper. The
 * helper's click goes to a BoardClickListener built from this adapter and the bound paper, so the
 * listener can reach the adapter's activity and callback. The list is kept by reference, so it
 * must stay non-null and the adapter must be notified after it changes.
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

import java.util.List;

import app.content.model.YearPaper;
import app.study.callback.ContentCallback;
import touch.scale.ScaleTouchHelper;

public class BoardAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<YearPaper> boards;
    public ContentCallback callback;

    public BoardAdapter(Activity activity, List<YearPaper> boards, ContentCallback callback) {
        this.activity = activity;
        SharedPref.init(activity);
        this.boards = boards;
        this.callback = callback;
    }

    @NonNull
    @Override
    public BoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pustak, parent, false);
        // Font sizing is applied once per created view, not on every rebind.
        CommanFuncation.applyfontSize(activity,view);
        return new BoardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates BoardViewHolder instances.
        BoardViewHolder viewHolder = (BoardViewHolder) holder;
        final YearPaper item = boards.get(position);
        // Positions are zero-based, so position 0 shows "1." and position 4 shows "5.".
        viewHolder.numberText.setText((position + 1) + ".");
        // The board string resource is appended directly after the board value, with no separator
        // added here.
        viewHolder.boardNameText.setText(item.getBoard()+activity.getResources().getString(R.string.board));
        viewHolder.subjectText.setText(item.getTitle());

        // A fresh helper is set up on each bind, with the card shrinking to 0.97 over 50 ms on
        // press and recovering over 125 ms on release.
        ScaleTouchHelper helper = ScaleTouchHelper.create(viewHolder.card);
        helper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        helper.setPressDuration(50);
        helper.setReleaseDuration(125);
        helper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        helper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);

        // The listener captures the paper for this position, so a recycled card gets a new
        // listener for its new item.
        helper.setOnClickListener(new BoardClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        // boards must be non-null, or this throws when the RecyclerView asks for its size.
        return boards.size();
    }

    public class BoardViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView subjectText, boardNameText, numberText;
        public CardView card;

        public BoardViewHolder(@NonNull View itemView) {
            super(itemView);

            numberText = itemView.findViewById(R.id.no);
            subjectText = itemView.findViewById(R.id.subject);
            boardNameText = itemView.findViewById(R.id.boardname);
            card = itemView.findViewById(R.id.show);
        }
    }
}
