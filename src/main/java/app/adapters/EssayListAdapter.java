/*
 * Shows SubjectResource items as cards built from item_pustak, each with its position number,
 * subject name and title. The adapter is typed to its own BookViewHolder, so binding needs no
 * cast. The constructor initialises SharedPref with the activity before any row is created. Each
 * created row gets the app font size. Each bind hands the row's item and this adapter to a new
 * ResourcePdfClickListener, which is attached to the card's press-scale helper.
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

import app.content.model.SubjectResource;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;
import touch.scale.ScaleTouchHelper;

import java.util.List;

/**
 * Lists SubjectResource items as numbered cards. A tap on a card goes to a
 * ResourcePdfClickListener built for that card's item.
 */
public class EssayListAdapter extends RecyclerView.Adapter<EssayListAdapter.BookViewHolder> {
    /**
     * Used here for font sizing. The click listener can also reach it through this adapter.
     */
    public Activity activity;
    /**
     * Kept by reference. Replacing or editing the list needs a notify call on this adapter.
     */
    public List<SubjectResource> items;

    public EssayListAdapter(Activity mActivity, List<SubjectResource> items) {
        this.activity = mActivity;
        // This call passes the field, not the argument, so it must come after the field is
        // assigned. Swapping the two lines would pass null.
        SharedPref.init(activity);
        this.items = items;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row gets matching layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pustak, parent, false);
        // Font size is applied once per created row, not on each bind.
        CommanFuncation.applyfontSize(activity, view);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        SubjectResource subjectResource = items.get(position);
        // Numbering starts at 1, so position 0 shows "1." and position 9 shows "10.".
        holder.numberText.setText((position + 1) + ".");
        holder.boardNameText.setText(subjectResource.getSubjectName());
        holder.subjectText.setText(subjectResource.getTitle());
        // The scale helper and its click listener are set up again on every bind. A recycled card
        // is therefore wired to the item it now shows, not the one it showed before.
        ScaleTouchHelper scaleTouchHelper = ScaleTouchHelper.create(holder.card);
        // When pressed, the card shrinks to 97% of its size over 50 ms. On release it returns over
        // 125 ms.
        scaleTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchHelper.setPressDuration(50);
        scaleTouchHelper.setReleaseDuration(125);
        scaleTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setOnClickListener(new ResourcePdfClickListener(this, subjectResource));
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, so the list must not be null.
        return items.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class BookViewHolder extends RecyclerView.ViewHolder {

        /**
         * All three are looked up once per row, in the constructor below.
         */
        public AppCompatTextView numberText, subjectText, boardNameText;
        public CardView card;


        public BookViewHolder(View itemView) {
            super(itemView);
            numberText = (AppCompatTextView) itemView.findViewById(R.id.no);
            subjectText = (AppCompatTextView) itemView.findViewById(R.id.subject);
            boardNameText = (AppCompatTextView) itemView.findViewById(R.id.boardname);
            // This is an explicit cast, so the view with id show must be a CardView or a
            // ClassCastException is thrown.
            card = (CardView) itemView.findViewById(R.id.show);
        }
    }

}
