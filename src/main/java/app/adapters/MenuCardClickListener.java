/*
 * Handles a tap on a menu row in two fixed steps. First it flips a shared on/off flag and repaints
 * the row. Then it picks a destination screen by comparing the item's id string. Every destination
 * gets the adapter's menuData under "subject" and a title under "title", and the current activity
 * is closed after the new one starts. MenuAdapter supplies context, menuData, menuTitle and
 * callback. The holder supplies the play button and background layout that are repainted. The
 * toggle runs before navigation, so the SharedPref write happens even when the activity then
 * closes.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import dravoto.shalasafar.Activities.BalShrustiActivity;
import dravoto.shalasafar.Activities.BlueprintActivity;
import dravoto.shalasafar.Activities.ChapterListActivity;
import dravoto.shalasafar.Activities.EassayActivity;
import dravoto.shalasafar.Activities.ExamPaperActivity;
import dravoto.shalasafar.Activities.OtherMaterialActivity;
import dravoto.shalasafar.Activities.PathyapustakActivity;
import dravoto.shalasafar.Activities.QuestionSelectionActivity;
import dravoto.shalasafar.Activities.YearListActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.SharedPref;

import app.content.model.SubjectInfo;

/**
 * Toggles the tapped row's highlight, then opens the activity chosen by the menu id. It closes the
 * current activity and always notifies the callback.
 */
public class MenuCardClickListener implements View.OnClickListener {

    /**
     * A one-element array, so the toggle state can be changed in place and shared with anyone
     * holding the same array.
     */
    public final int[] clickState;
    /**
     * This menu entry's id picks the destination, and its menu text is both saved and used as the
     * title.
     */
    public final SubjectInfo.MenuItem item;
    /**
     * Supplies context, menuData, menuTitle and callback. Its context must be an Activity, because
     * finish is called on it.
     */
    public final MenuAdapter fragment;
    /**
     * The row whose playButton and backgroundLayout are repainted on every tap.
     */
    public final MenuAdapter.MenuViewHolder holder;

    /**
     * clickState is stored by reference, not copied, so a flip here is seen by every other holder
     * of the same array.
     */
    public MenuCardClickListener(MenuAdapter fragment, int[] clickState, SubjectInfo.MenuItem menuItem, MenuAdapter.MenuViewHolder viewHolder) {
        this.fragment = fragment;
        this.clickState = clickState;
        this.item = menuItem;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {

        // Going 0 to 1 highlights the row and saves the menu name under clickeble. Going 1 to 0
        // restores the plain look, but the saved name stays.
        if (clickState[0] == 0) {
            // With state 0, the first tap sets 1 and a second tap sets 0 again, so the highlight
            // alternates on each tap.
            clickState[0] = 1;

            // Every 0-to-1 tap overwrites this single key, so the name of the last row switched on
            // is what stays stored.
            SharedPref.write(SharedPref.clickeble,item.getMenu());
            // The highlighted look is the play drawable tinted white on a tfour background.
            holder.playButton.setBackground(fragment.context.getResources().getDrawable(R.drawable.play));
            holder.playButton.setColorFilter(ContextCompat.getColor(fragment.context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            holder.backgroundLayout.setBackgroundColor(fragment.context.getResources().getColor(R.color.tfour));

        }
        else {

            clickState[0] = 0;

            // The plain look is the relativebackground drawable tinted tfour on a border
            // background.
            holder.playButton.setBackground(fragment.context.getResources().getDrawable(R.drawable.relativebackground));
            holder.playButton.setColorFilter(ContextCompat.getColor(fragment.context, R.color.tfour), android.graphics.PorterDuff.Mode.SRC_IN);
            holder.backgroundLayout.setBackgroundColor(fragment.context.getResources().getColor(R.color.border));

        }
        // Both are assigned only in branches that navigate. An id that matches nothing leaves them
        // unused.
        Intent intent;
        String title;
        // item.getId() must not be null, because equals is called on it. Ids "3", "1", "5", "2",
        // "7" and "6" each open their own screen, titled with the menu name.
        if (item.getId().equals("3")) {
            intent = new Intent(fragment.context, PathyapustakActivity.class);
            title = item.getMenu();
            intent.putExtra("title", title);
            // menuData is passed unchanged under "subject" to every destination, so its type must
            // be one that Intent.putExtra accepts.
            intent.putExtra("subject", fragment.menuData);
            fragment.context.startActivity(intent);
            // The current activity finishes right after starting the next one, so pressing back
            // does not return here.
            fragment.context.finish();

        }

        else if (item.getId().equals("1")) {
            // This branch passes item.getMenu() directly as the title, with no local variable, and
            // the result is the same.
            intent = new Intent(fragment.context, BalShrustiActivity.class);
            intent.putExtra("title", item.getMenu());
            intent.putExtra("subject", fragment.menuData);
            // Only the id "1" branch adds the extra "click" = "2".
            intent.putExtra("click", "2");
            fragment.context.startActivity(intent);
            fragment.context.finish();

        }

        else if (item.getId().equals("5")) {
            intent = new Intent(fragment.context, OtherMaterialActivity.class);
            title = item.getMenu();
            intent.putExtra("title", title);
            intent.putExtra("subject", fragment.menuData);
            fragment.context.startActivity(intent);
            fragment.context.finish();


        }
        else if (item.getId().equals("2")) {
            intent = new Intent(fragment.context, BlueprintActivity.class);
            title = item.getMenu();
            intent.putExtra("title", title);
            intent.putExtra("subject", fragment.menuData);
            fragment.context.startActivity(intent);
            fragment.context.finish();


        }

        else if (item.getId().equals("7")) {
            intent = new Intent(fragment.context, YearListActivity.class);
            title = item.getMenu();
            intent.putExtra("title", title);
            intent.putExtra("subject", fragment.menuData);
            fragment.context.startActivity(intent);
            fragment.context.finish();


        }
        else if (item.getId().equals("6")) {
            intent = new Intent(fragment.context, EassayActivity.class);
            title = item.getMenu();
            intent.putExtra("title", title);
            intent.putExtra("subject", fragment.menuData);
            fragment.context.startActivity(intent);
            fragment.context.finish();


        }

        else if (!item.getId().equals("11")) {


            // Ids "12" and "8" use fragment.menuTitle as the title. Any other id in this branch
            // starts nothing and leaves the current activity open.
            if(item.getId().equals("12")) {

                intent = new Intent(fragment.context, QuestionSelectionActivity.class);
                intent.putExtra("title", fragment.menuTitle);
                intent.putExtra("subject", fragment.menuData);
                fragment.context.startActivity(intent);
                // finish only asks the activity to close. This method keeps running, down to the
                // callback at the end.
                fragment.context.finish();


            }
            else if(item.getId().equals("8")) {


                intent = new Intent(fragment.context, ChapterListActivity.class);
                intent.putExtra("title", fragment.menuTitle);
                intent.putExtra("subject", fragment.menuData);
                fragment.context.startActivity(intent);
                fragment.context.finish();


            }

        }
        else {
                // Reached only for id "11".
                intent = new Intent(fragment.context, ExamPaperActivity.class);
                // As in the first six branches, the title is the item's own menu text, not
                // menuTitle.
                title = item.getMenu();
                intent.putExtra("title", title);
                intent.putExtra("subject", fragment.menuData);
                fragment.context.startActivity(intent);
                // After this, control still reaches the callback below.
                fragment.context.finish();

        }

        // Runs on every tap, including taps that open nothing.
        fragment.callback.onItemClicked();
    }
}
