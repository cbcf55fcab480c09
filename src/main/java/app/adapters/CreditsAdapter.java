/*
 * Binds a list of Category records into RecyclerView cards built from item_credits, one card per
 * entry. Each card shows a name, a description, the education value in brackets and a round
 * profile image. Glide loads that image from SharedPref.URL joined with the entry's image path.
 * The adapter holds the caller's list directly, so getItemCount and binding follow whatever that
 * list contains at the time.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.Category;
import com.bumptech.glide.Glide;
import de.hdodenhof.circleimageview.CircleImageView;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.List;

public class CreditsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<Category> credits;

    public CreditsAdapter(Activity activity, List<Category> credits) {
        this.activity = activity;
        SharedPref.init(activity);
        this.credits = credits;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credits, parent, false);
        // Font sizing is applied once when a card is created, not on each bind, so a recycled card
        // keeps the sizing it was created with.
        CommanFuncation.applyfontSize(activity, view);

        return new CreditsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CreditsAdapter.CreditsViewHolder holder = (CreditsAdapter.CreditsViewHolder) viewHolder;
        Category category = credits.get(position);

        holder.nameText.setText(category.getName());
        holder.descText.setText(category.getDescription());
        holder.descText.setText(category.getDescription());
        // Education is wrapped in parentheses, so "MA" shows as "(MA)"; a null value shows as
        // "(null)" through string concatenation.
        holder.educationText.setText("(" + category.getEducation() + ")");

        // The image address is a plain concatenation of SharedPref.URL and the stored path, with
        // nothing inserted between them.
        Glide.with(activity).load(SharedPref.URL + category.getImage())
                .into(holder.profileImage);
    }

    @Override
    public int getItemCount() {
        return credits.size();
    }

    public class CreditsViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage;
        public AppCompatTextView nameText, educationText, descText;

        public CreditsViewHolder(@NonNull View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profile_image);
            educationText = itemView.findViewById(R.id.education);
            nameText = itemView.findViewById(R.id.name);
            descText = itemView.findViewById(R.id.desc);
        }
    }
}
