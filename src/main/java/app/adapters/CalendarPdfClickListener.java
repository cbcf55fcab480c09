/*
 * Handles a tap on one dated PDF card. It either opens the PDF in PDFActivity or shows a toast
 * saying no file exists.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.content.model.DatedContentItem;
import dravoto.shalasafar.Activities.PDFActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

/**
 * A new instance is built on every bind. It keeps the adapter, for its activity, and the item the
 * row showed at that bind.
 */
public class CalendarPdfClickListener implements View.OnClickListener {
    public final CalendarPdfListAdapter adapter;
    public final DatedContentItem item;

    public CalendarPdfClickListener(CalendarPdfListAdapter adapter, DatedContentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // An empty path shows a message. A non-empty one opens PDFActivity with the path under
        // "url" and the title under "title". The path must not be null.
        if (item.getFilePath().length() == 0 || item.getFilePath().equals("")) {
            // No activity starts in this branch, so the user stays on the list.
            CommanFuncation.tostMessage(adapter.activity, adapter.activity.getResources().getString(R.string.filepathnot), false);
        } else {
            Intent intent = new Intent(adapter.activity, PDFActivity.class);
            intent.putExtra("url", item.getFilePath());
            intent.putExtra("title", item.getTitle());
            // The launch uses the adapter's activity, so that activity must still be alive when
            // the card is tapped.
            adapter.activity.startActivity(intent);
        }
    }
}
