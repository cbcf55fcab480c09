/*
 * Shows a list of Notice items as cards with a title, a message and an image. Each part is hidden
 * with GONE when its value is null or empty, so the card shrinks to what is present. Otherwise the
 * part is made visible again, so a recycled view never keeps a hidden or stale part. Images are
 * fetched from SharedPref.URL followed by the notice's file path.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.List;

import app.content.model.Notice;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.NotifyViewHolder> {
    public Activity context;
    public List<Notice> items;

    public class NotifyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView titleView;
        public AppCompatTextView descriptionView;
        public AppCompatImageView imageView;

        public NotifyViewHolder(View itemView) {
            super(itemView);
            titleView = (AppCompatTextView) itemView.findViewById(R.id.title);
            descriptionView = (AppCompatTextView) itemView.findViewById(R.id.description);
            imageView = (AppCompatImageView) itemView.findViewById(R.id.imageview);
        }
    }

    @Override
    public NotifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notify, parent, false);
        // Font sizing happens only when a row is inflated, not when it is rebound.
        CommanFuncation.applyfontSize(context, view);

        return new NotifyViewHolder(view);
    }

    public NotifyAdapter(Activity context, List<Notice> data) {
        this.context = context;
        SharedPref.init(context);

        this.items = data;

    }

    @Override
    public void onBindViewHolder(NotifyViewHolder holder, int position) {
        final Notice item = items.get(position);

        // equalsIgnoreCase("") matches only the empty string, so a title made of spaces is still
        // shown.
        if (item.getTitle() == null || item.getTitle().equalsIgnoreCase("")) {

            holder.titleView.setVisibility(View.GONE);
        } else {

            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.getTitle());
        }
        // The message uses the same null-or-empty rule as the title.
        if (item.getMessage() == null || item.getMessage().equalsIgnoreCase("")) {

            holder.descriptionView.setVisibility(View.GONE);
        } else {

            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(item.getMessage());
        }
        if (item.getFilePath() == null || item.getFilePath().equalsIgnoreCase("")) {

            holder.imageView.setVisibility(View.GONE);

        } else {

            holder.imageView.setVisibility(View.VISIBLE);
            // The URL is plain concatenation: a file path "a/b.jpg" becomes SharedPref.URL +
            // "a/b.jpg", with no separator added. DiskCacheStrategy.ALL keeps both the fetched and
            // the resized image on disk, so a rebound row can be served from the cache.
            Glide.with(context).load(SharedPref.URL + item.getFilePath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);

        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
