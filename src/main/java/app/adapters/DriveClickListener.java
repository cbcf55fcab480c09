/*
 * Handles clicks on one ChapterPage card of a HeaderListAdapter. If the page's file path contains
 * SharedPref.base_URL, it opens GoogleDrivePDF with that path and the title. Otherwise it passes
 * the page to the adapter's ContentCallback.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.content.model.ChapterPage;
import dravoto.shalasafar.Activities.GoogleDrivePDF;
import dravoto.shalasafar.Utils.SharedPref;

public class DriveClickListener implements View.OnClickListener {
    public final HeaderListAdapter adapter;
    public final ChapterPage item;

    public DriveClickListener(HeaderListAdapter adapter, ChapterPage item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Files on the app's own server open in the PDF viewer; others go to the callback
        if (item.getFilePath().contains(SharedPref.base_URL)) {
            // The adapter's activity is the context that starts the viewer. The page-number and
            // pre-pages extras are sent as empty strings.
            Intent intent = new Intent(this.adapter.activity, GoogleDrivePDF.class);
            intent.putExtra("url", this.item.getFilePath());
            intent.putExtra("EXTRA_CHAPTER_PHYSICAL_PAGE_NO", "");
            intent.putExtra("EXTRA_DIGITAL_BOOK_PRE_PAGES", "");
            intent.putExtra("title", this.item.getTitle());
            this.adapter.activity.startActivity(intent);
            return;
        }
        // Reached only when the path does not contain base_URL, such as a link on another host,
        // which is left to the callback.
        this.adapter.listener.handleResult(item);

    }
}
