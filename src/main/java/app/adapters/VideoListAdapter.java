/*
 * Lists chapter videos as cards with a thumbnail fetched from img.youtube.com, using the video id
 * that CommanFuncation.getVideoId takes from each chapter's link. Besides the rows, the adapter
 * writes to one activity-level text view found once in the constructor. Taps go to a
 * VideoClickListener holding this adapter and the chapter.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.content.model.ChapterInfo;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;
import touch.scale.ScaleTouchHelper;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    public Activity activity;
    public List<ChapterInfo> items;
    /**
     * A single view in the activity layout, not in a row; findViewById gives null if the activity
     * has no chname view.
     */
    public AppCompatTextView channelNameText;

    public VideoListAdapter(Activity mActivity, List<ChapterInfo> items) {
        this.activity = mActivity;
        this.items = items;
        SharedPref.init(activity);
        // Looked up once, so the activity's content view must be set before this adapter is built.
        channelNameText = (AppCompatTextView) activity.findViewById(R.id.chname);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pustak1, parent, false);
        CommanFuncation.applyfontSize(activity, view);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        ChapterInfo chapterInfo = items.get(position);
        // Each bind overwrites this shared label, so after scrolling it shows the chapter of the
        // last bound row, not a visible or tapped one.
        channelNameText.setText(chapterInfo.getChapter());
        String thumbnailUrl = "https://img.youtube.com/vi/" + CommanFuncation.getVideoId(chapterInfo.getLink()) + "/0.jpg";
        // DiskCacheStrategy.ALL keeps both the fetched image and the transformed image in Glide's
        // disk cache for later binds.
        Glide.with(activity).load(thumbnailUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
        ScaleTouchHelper scaleTouchHelper = ScaleTouchHelper.create(holder.playCard);
        scaleTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchHelper.setPressDuration(50);
        scaleTouchHelper.setReleaseDuration(125);
        scaleTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setOnClickListener(new VideoClickListener(this, chapterInfo));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public CardView playCard;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.imageview);
            playCard = (CardView) itemView.findViewById(R.id.play);
        }

    }

}
