/*
 * Handles a tap on a subject resource by opening PDFActivity, passing the resource's file path as
 * "url" and its title as "title", launched from the adapter's activity.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.content.model.SubjectResource;
import dravoto.shalasafar.Activities.PDFActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

/**
 * Opens a subject resource's PDF, using EssayListAdapter's activity as the context.
 */
public class ResourcePdfClickListener implements View.OnClickListener {
    public final EssayListAdapter adapter;
    public final SubjectResource item;

    public ResourcePdfClickListener(EssayListAdapter adapter, SubjectResource item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null path and an empty path both count as missing; either one shows the filepathnot
        // toast instead of starting anything.
        if (item.getFilePath() != null && !item.getFilePath().equals("")) {
            Intent intent = new Intent(adapter.activity, PDFActivity.class);
            intent.putExtra("url", item.getFilePath());
            intent.putExtra("title", item.getTitle());
            adapter.activity.startActivity(intent);
        } else {
            CommanFuncation.tostMessage(adapter.activity, adapter.activity.getResources().getString(R.string.filepathnot), false);
        }
    }
}
