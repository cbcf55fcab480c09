/*
 * RecyclerView adapter that shows ChapterPage entries as numbered cards built from
 * R.layout.item_pustak. Each bind fills the card and writes the item's subject name into a header
 * view that belongs to the host activity. It also gives the card a press-scale effect whose click
 * is handled by DriveClickListener. The activity and listener fields are public so that
 * DriveClickListener can start the PDF viewer or call back through them.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.ChapterPage;
import app.study.callback.ContentCallback;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;
import touch.scale.ScaleTouchHelper;

import java.util.List;

public class HeaderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public List<ChapterPage> items;
    public Activity activity;
    public ContentCallback listener;
    /**
     * Shared by all rows: it lives in the activity's layout, not inside any card.
     */
    public AppCompatTextView header;

    @Override
    public int getItemCount() {
        return this.items.size();
    }



    public HeaderListAdapter(Activity activity, List<ChapterPage> items, ContentCallback listener) {
        this.activity = activity;
        SharedPref.init(activity);
        this.items = items;
        this.listener = listener;

        // The activity's content view must already be set when this adapter is built, or
        // findViewById returns null and the first bind fails on it.
        header = (AppCompatTextView) activity.findViewById(R.id.header);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pustak, viewGroup, false);
        // Font size is applied once per created view, so rebinding a recycled holder does not
        // apply it again.
        CommanFuncation.applyfontSize(activity, rootView);
        return new HeaderViewHolder(rootView);
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView subject;
        public AppCompatTextView number;
        public AppCompatTextView boardName;

        public CardView card;

        public HeaderViewHolder(View rootView) {
            super(rootView);
            this.subject = (AppCompatTextView) rootView.findViewById(R.id.subject);

            this.boardName = (AppCompatTextView) rootView.findViewById(R.id.boardname);
            this.number = (AppCompatTextView) rootView.findViewById(R.id.no);
            this.card = rootView.findViewById(R.id.show);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;

        ChapterPage item = items.get(position);

        // Numbers are 1-based: position 0 shows "1.".
        viewHolder.number.setText(String.valueOf(position + 1) + ".");


        // Every bind overwrites the shared header, so it shows the subject name of whichever item
        // was bound last, which is not always the top one.
        header.setText(item.getSubjectName());
        // A new ScaleTouchHelper is created for the card on every bind, with scale 0.97, press
        // duration 50 and release duration 125. The click is set through the helper rather than on
        // the card.
        ScaleTouchHelper scaleHelper = ScaleTouchHelper.create(viewHolder.card);
        scaleHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        scaleHelper.setPressDuration(50L);
        scaleHelper.setReleaseDuration(125L);
        scaleHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleHelper.setOnClickListener(new DriveClickListener(this, item));
        viewHolder.subject.setText(item.getChapter());

        // The board label is filled in but hidden, so only the number and chapter show.
        viewHolder.boardName.setVisibility(View.GONE);
        viewHolder.boardName.setText(item.getBoard() + " " + activity.getResources().getString(R.string.board));
    }

}
