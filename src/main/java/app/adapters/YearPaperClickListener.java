/*
 * On a year tap, refills the owning activity's selectedPaperList with the oldPapers items whose
 * year equals names at this position. It then opens OldPaperActivity with that list plus the title
 * and subject from the activity's own intent. No screen opens when nothing matches.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.callbacks.YearCallbackHolder;

import dravoto.shalasafar.Activities.OldPaperActivity;

import app.content.model.ArchiveItem;

import java.io.Serializable;

public class YearPaperClickListener implements View.OnClickListener {
    public final YearListAdapter adapter;
    public final int position;

    public YearPaperClickListener(YearListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's callback must be a YearCallbackHolder. Any other type throws
        // ClassCastException here.
        YearCallbackHolder holder = (YearCallbackHolder) adapter.callback;
        // The year comes from the activity's names list, not the adapter's years list.
        String year = holder.owner.activity.names.get(position);
        // collect the papers of the chosen year
        holder.owner.activity.selectedPaperList.clear();
        for (ArchiveItem item : holder.owner.activity.oldPapers) {
            // An exact, case-sensitive match; an item whose year is null throws
            // NullPointerException here.
            if (item.getYear().equals(year)) {
                holder.owner.activity.selectedPaperList.add(item);
            }
        }
        if (holder.owner.activity.selectedPaperList.size() > 0) {
            Intent intent = new Intent(holder.owner.activity, OldPaperActivity.class);
            intent.putExtra("title", holder.owner.activity.getIntent().getStringExtra("title"));
            intent.putExtra("selectedPaperList", (Serializable) holder.owner.activity.selectedPaperList);
            intent.putExtra("subject", holder.owner.activity.getIntent().getSerializableExtra("subject"));
            holder.owner.activity.startActivity(intent);
        }
    }
}
