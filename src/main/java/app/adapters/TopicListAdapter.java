/*
 * RecyclerView adapter that lists ArchiveItem entries as numbered cards built from
 * R.layout.item_pustak, the same layout HeaderListAdapter uses. Each bind writes "subject-title"
 * as the main text and the board as a sub-label. It then wraps the card in a ScaleTouchHelper
 * whose click goes to TopicClickListener. The listener field stays public so the click listener
 * can reach the callback through the adapter.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.ArchiveItem;
import app.study.callback.ContentCallback;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;
import touch.scale.ScaleTouchHelper;

import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public List<ArchiveItem> items;
    public Activity activity;
    /**
     * Receives every card click through TopicClickListener.
     */
    public ContentCallback listener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }



    public TopicListAdapter(Activity activity, List<ArchiveItem> items, ContentCallback listener) {
        this.activity = activity;
        // SharedPref is initialised with the activity before any view is created.
        SharedPref.init(activity);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pustak, viewGroup, false);
        // Font size is applied once, when a view is created, not on rebind.
        CommanFuncation.applyfontSize(activity, rootView);
        return new TopicViewHolder(rootView);
    }


    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView subject;
        public AppCompatTextView number;
        public AppCompatTextView boardName;

        public CardView card;

        public TopicViewHolder(View rootView) {
            super(rootView);
            this.number = (AppCompatTextView) rootView.findViewById(R.id.no);
            this.subject = (AppCompatTextView) rootView.findViewById(R.id.subject);
            this.boardName = (AppCompatTextView) rootView.findViewById(R.id.boardname);
            this.card = rootView.findViewById(R.id.show);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder viewHolder = (TopicViewHolder) holder;

        ArchiveItem item = items.get(position);

        // 1-based: position 0 shows "1.".
        viewHolder.number.setText((position + 1) + ".");

        // Example: subject name "Science" and title "Unit 1" show as "Science-Unit 1". Through
        // string concatenation, a null part shows as "null".
        viewHolder.subject.setText((item.getSubjectName() + "-" + item.getTitle()));
        // No visibility change is made here, unlike HeaderListAdapter, so the label shows as the
        // layout defines it.
        viewHolder.boardName.setText(item.getBoard());

        // A fresh helper is created on each bind with scale 0.97, press duration 50 and release
        // duration 125. Clicks are received through the helper, not set on the card directly.
        ScaleTouchHelper scaleHelper = ScaleTouchHelper.create(viewHolder.card);
        scaleHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        scaleHelper.setPressDuration(50L);
        scaleHelper.setReleaseDuration(125L);
        scaleHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleHelper.setOnClickListener(new TopicClickListener(this, item));
    }

}
