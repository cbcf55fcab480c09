/*
 * Shows a list of SubjectContent items as numbered cards built from the item_pustak row layout.
 * The constructor stores the activity, list and ContentCallback in public fields.
 * onCreateViewHolder inflates a row, applies the app font size and wraps the row in a
 * BookViewHolder. onBindViewHolder fills the number, title and subject name, then attaches a
 * press-scale helper. That helper's click goes to a FilePathClickListener, which receives this
 * adapter and the row's item.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.SubjectContent;
import app.study.callback.ContentCallback;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;
import touch.scale.ScaleTouchHelper;

import java.util.List;

/**
 * Lists book content. Tapping a card passes the item to the ContentCallback unless its file path
 * is empty.
 */
public class BlueprintListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Kept by reference, not copied. After the list changes, a notify call on this adapter is
     * needed before the rows update.
     */
    public List<SubjectContent> items;
    public Activity activity;
    /**
     * Never invoked inside this class. Each FilePathClickListener is given the adapter, which
     * carries this field.
     */
    public ContentCallback listener;

    @Override
    public int getItemCount() {
        // A null list throws here. An empty list is allowed and shows no rows.
        return this.items.size();
    }



    /**
     * SharedPref.init runs before any view holder is created.
     */
    public BlueprintListAdapter(Activity activity, List<SubjectContent> items, ContentCallback listener) {
        SharedPref.init(activity);
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The topic, PDF and header lists use the same row layout and bind the same three text
        // views.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pustak, viewGroup, false);
        // Font sizing happens once per inflated row. Binding never touches it again.
        CommanFuncation.applyfontSize(activity, rootView);
        return new BookViewHolder(rootView);
    }


    /**
     * Holds the three text views and the card of one row, so binding does not search the view tree
     * each time.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView subject;
        public AppCompatTextView number;
        public AppCompatTextView boardName;

        public CardView card;

        public BookViewHolder(View rootView) {
            super(rootView);
            this.subject = (AppCompatTextView) rootView.findViewById(R.id.subject);
            this.number = (AppCompatTextView) rootView.findViewById(R.id.no);
            this.boardName = (AppCompatTextView) rootView.findViewById(R.id.boardname);
            // There is no explicit cast here, because the generic findViewById infers CardView
            // from the field type.
            this.card = rootView.findViewById(R.id.show);

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder creates no other holder type.
        BookViewHolder viewHolder = (BookViewHolder) holder;

        // RecyclerView supplies the position, which stays between 0 and items.size() minus one.
        SubjectContent item = items.get(position);

        // Numbering is 1-based with a trailing dot, so position 0 shows "1.".
        viewHolder.number.setText((position + 1) + ".");

        viewHolder.subject.setText(item.getTitle());
        // The row's second line shows the subject name, under the title set just above.
        viewHolder.boardName.setText(item.getSubjectName());

        // A scale helper is attached on every bind, and clicks go through it rather than the card.
        // The listener is rebuilt here so a recycled card opens the item now bound to it. The card
        // shrinks to 97% in 50 ms on press and returns in 125 ms.
        ScaleTouchHelper scaleHelper = ScaleTouchHelper.create(viewHolder.card);
        scaleHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        scaleHelper.setPressDuration(50L);
        scaleHelper.setReleaseDuration(125L);
        scaleHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleHelper.setOnClickListener(new FilePathClickListener(this, item));
    }

}
