/*
 * Binds a subject's menu entries to cards in a RecyclerView. A row is highlighted when its menu
 * text matches the value saved under SharedPref.clickeble. Each row also shows a count badge, read
 * from the SubjectInfo field that matches the row id, and an icon chosen by id and loaded through
 * Glide. The play button and the whole card each get a press-scale effect and their own click
 * listener, and the two listeners share one per-row state array. The constructor runs
 * SharedPref.init before any row is bound, because binding reads SharedPref.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.List;

import app.content.model.SubjectInfo;
import touch.scale.ScaleTouchHelper;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    /**
     * Activity used for resources, colours, Glide loading and font sizing of every row.
     */
    public Activity context;
    /**
     * Rows come from SubjectInfo.getMenu(). getItemCount and onBindViewHolder index into this list
     * directly, so it must not be null.
     */
    public List<SubjectInfo.MenuItem> items;
    public String menuTitle;
    /**
     * The whole SubjectInfo is kept so that onBindViewHolder can read the per-category count
     * strings for the badges.
     */
    public SubjectInfo menuData;
    public MenuCallback callback;

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView countView;
        public AppCompatTextView titleView;
        public AppCompatTextView subtitleView;
        public ImageView playButton;
        public ImageView iconView;
        public RelativeLayout backgroundLayout;
        public CardView cardView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            countView = (AppCompatTextView) itemView.findViewById(R.id.material_count);
            titleView = (AppCompatTextView) itemView.findViewById(R.id.title);
            subtitleView = (AppCompatTextView) itemView.findViewById(R.id.subtitle);
            playButton = (ImageView) itemView.findViewById(R.id.play);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.two);
            cardView = (CardView) itemView.findViewById(R.id.mainView);
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        // Font sizing is applied once per inflated view, not on every bind, so recycled rows keep
        // the size set when they were created.
        CommanFuncation.applyfontSize(context, view);
        return new MenuViewHolder(view);
    }

    public MenuAdapter(Activity context, SubjectInfo data, String title, MenuCallback callback) {
        this.context = context;
        SharedPref.init(context);
        this.items = data.getMenu();
        this.menuData = data;
        SharedPref.init(context);
        this.menuTitle = title;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        final SubjectInfo.MenuItem item = items.get(position);

        // One-element array so that the two listeners created below can share and update the same
        // int. A new array is made on every bind, so rebinding a row resets its state to 0.
        final int[] clickState = {0};

        // The row is highlighted when its menu text exactly equals the stored value
        // (case-sensitive). Both branches set the background, the drawable and the tint, so a
        // recycled view never keeps the previous row's look.
        if (SharedPref.read(SharedPref.clickeble, "").equals(item.getMenu())) {
            holder.playButton.setBackground(context.getResources().getDrawable(R.drawable.play));
            holder.backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.tfour));
            holder.playButton.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            holder.playButton.setBackground(context.getResources().getDrawable(R.drawable.relativebackground));
            holder.playButton.setColorFilter(ContextCompat.getColor(context, R.color.tfour), android.graphics.PorterDuff.Mode.SRC_IN);

            holder.backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.border));
        }

        holder.titleView.setText(item.getMenu());


        // The badge source depends on the row id: "3" getPathyaPustak, "1" getBalShrushti, "5"
        // getOtherMaterial, "2" getBluePrint, "7" getOldPaper, "6" getEssay, "11" getPracticeExam,
        // "8" getVideoLacture. For example, id "6" with getEssay() returning "4" shows "4". A
        // count of "0" hides the badge with INVISIBLE, which keeps its space so the layout does
        // not shift. Every branch sets visibility explicitly, so a recycled holder never keeps an
        // old badge.
        if (item.getId().equals("3")) {
            if (!menuData.getPathyaPustak().equalsIgnoreCase("0")) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(menuData.getPathyaPustak());
            } else {
                holder.countView.setVisibility(View.INVISIBLE);
            }
        } else if (item.getId().equals("1")) {
            if (!menuData.getBalShrushti().equalsIgnoreCase("0")) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(menuData.getBalShrushti());
            } else {
                holder.countView.setVisibility(View.INVISIBLE);
            }

        } else if (item.getId().equals("5")) {
            if (!menuData.getOtherMaterial().equalsIgnoreCase("0")) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(menuData.getOtherMaterial());
            } else {
                holder.countView.setVisibility(View.INVISIBLE);
            }

        } else if (item.getId().equals("2")) {

            if (!menuData.getBluePrint().equalsIgnoreCase("0")) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(menuData.getBluePrint());
            } else {
                holder.countView.setVisibility(View.INVISIBLE);
            }


        } else if (item.getId().equals("7")) {

            if (!menuData.getOldPaper().equalsIgnoreCase("0")) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(menuData.getOldPaper());
            } else {
                holder.countView.setVisibility(View.INVISIBLE);
            }


        } else if (item.getId().equals("6")) {
            if (!menuData.getEssay().equalsIgnoreCase("0")) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(menuData.getEssay());
            } else {
                holder.countView.setVisibility(View.INVISIBLE);
            }


        } else if (item.getId().equals("11")) {
            if (!menuData.getPracticeExam().equalsIgnoreCase("0")) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(menuData.getPracticeExam());
            } else {
                holder.countView.setVisibility(View.INVISIBLE);
            }


        } else if (item.getId().equals("8")) {
            if (!menuData.getVideoLacture().equalsIgnoreCase("0")) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(menuData.getVideoLacture());
            } else {
                holder.countView.setVisibility(View.INVISIBLE);
            }


        } else {
            // Id "12", and any id not listed above, never shows a count.
            holder.countView.setVisibility(View.INVISIBLE);
        }

        // The play button scales to 0.97 on press, with press duration 50, release duration 125
        // and the default interpolators. Its listener receives the adapter, the shared clickState,
        // the item and the holder.
        ScaleTouchHelper playTouchHelper = ScaleTouchHelper.create(holder.playButton);
        playTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        playTouchHelper.setPressDuration(50L);
        playTouchHelper.setReleaseDuration(125L);
        playTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        playTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        playTouchHelper.setOnClickListener(new MenuPlayClickListener(this, clickState, item, holder));

        // The icon is chosen from the row id alone and centre-cropped into iconView.
        Glide.with(context).load(CommanFuncation.getMenuIcon(item.getId())).centerCrop().into(holder.iconView);

        // The whole card gets the same press effect. Its listener shares clickState with the play
        // button's listener.
        ScaleTouchHelper cardTouchHelper = ScaleTouchHelper.create(holder.cardView);
        cardTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        cardTouchHelper.setPressDuration(50L);
        cardTouchHelper.setReleaseDuration(125L);
        cardTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        cardTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        cardTouchHelper.setOnClickListener(new MenuCardClickListener(this, clickState, item, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Told after every tap on a row, whether or not the tap opened a screen. The screen hosting
     * the menu provides it.
     */
    public interface MenuCallback {
        void onItemClicked();
    }
}
